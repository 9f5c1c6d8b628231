/*
 * Registration writes into ComponentRegistry's shared maps: the post view-holder factory under
 * Post.ITEM_TYPE_POST, module components in componentFactories and row extras in extraFactories.
 * Every entry is added only when its key is absent, so repeated calls, or names another module
 * stored first, keep the existing factory. Each component factory comes from the private factory
 * helper, which turns a lambda over (inflater, parent) into a BaseComponentFactory.
 * getPostRichMediaComponentFactory uses the same helper and gives a new factory on each call.
 */
package cn.syvefen.android.square.compoentservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.square.component.BaseComponentFactory
import app.square.component.ComponentRegistry
import app.square.component.PostComponentParams
import app.window.TeenageReportDialog
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.component.square.post.PostUserFactory
import cn.syvefen.android.component.square.post.SquareUserAdapter
import cn.syvefen.android.component.square.post.component.PostChosenComponent
import cn.syvefen.android.component.square.post.component.PostGiftComponent
import cn.syvefen.android.component.square.post.component.PostHotCommentComponent
import cn.syvefen.android.component.square.post.component.PostHotRingComponent
import cn.syvefen.android.component.square.post.component.PostMedalRankComponent
import cn.syvefen.android.component.square.post.component.PostMarkComponent
import cn.syvefen.android.component.square.post.component.PostRichMediaComponent
import cn.syvefen.android.component.square.post.component.PostRiskComponentCreator
import cn.syvefen.android.component.square.post.component.PostTextComponent
import cn.syvefen.android.component.square.post.component.PostTimeLineComponent
import cn.syvefen.android.component.square.post.component.PostTopicComponent
import cn.syvefen.android.square.bean.SongExistModel
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqLayoutPostHotCommentBinding
import cn.syvefen.android.square.databinding.CSqPostComponentHotSoulBinding
import cn.syvefen.android.square.databinding.CSqPostComponentMedalRankBinding
import cn.syvefen.android.square.databinding.PostComponentChosenBinding
import cn.syvefen.android.square.databinding.PostComponentGiftBinding
import cn.syvefen.android.square.databinding.PostComponentMarkBinding
import cn.syvefen.android.square.databinding.PostComponentRichMediaBinding
import cn.syvefen.android.square.databinding.PostComponentTextBinding
import cn.syvefen.android.square.databinding.PostComponentTimelineBinding
import cn.syvefen.android.square.databinding.PostComponentTopicBinding
import cn.syvefen.android.square.post.bean.Post
import com.chad.library.adapter.base.BaseQuickAdapter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The square component's service: it fills the post registry (the post row and its parts by
 * module name) and shows the teenage-mode dialog the H5 bridge asks for. Members nothing calls
 * do nothing.
 */
@Router(path = "/service/squareService")
class SquareServiceImpl : SquareService {

    /**
     * A plain stored flag that starts false; no member of this class reads or writes it.
     */
    override var showTeenageReportDialog: Boolean = false

    /**
     * Registers the post row, one component factory per module name of ComponentRegistry, and the
     * extra components (medal rank, hot ring, hot comment) every row adds after them.
     */
    override fun initSquareComponents() {
        // The explicit get-then-put keeps a post factory that is already registered; a new
        // PostUserFactory is stored only when the slot is empty.
        if (ComponentRegistry.viewHolderFactories.get(Post.ITEM_TYPE_POST) == null) {
            ComponentRegistry.viewHolderFactories.put(Post.ITEM_TYPE_POST, PostUserFactory())
        }
        // getOrPut runs its lambda only for a missing name, so a factory is built only when needed
        // and an entry already under that name is not replaced.
        val factories = ComponentRegistry.componentFactories
        // Each binding inflates with attachToParent false: the parent supplies layout params but
        // the view is not added, which leaves attaching to whoever holds the built component.
        factories.getOrPut("timeline") { factory { PostTimeLineComponent(PostComponentTimelineBinding.inflate(it.first, it.second, false)) } }
        factories.getOrPut("mark") { factory { PostMarkComponent(PostComponentMarkBinding.inflate(it.first, it.second, false)) } }
        factories.getOrPut("text") { factory { PostTextComponent(PostComponentTextBinding.inflate(it.first, it.second, false)) } }
        // richMedia reuses the public factory method rather than an inline lambda, so both paths
        // build the same component type.
        factories.getOrPut("richMedia") { getPostRichMediaComponentFactory() }
        // risk is the one module whose factory is a class of its own rather than one built by the
        // helper.
        factories.getOrPut("risk") { PostRiskComponentCreator() }
        factories.getOrPut("tag") { factory { PostTopicComponent(PostComponentTopicBinding.inflate(it.first, it.second, false)) } }
        factories.getOrPut("recHighLight") { factory { PostChosenComponent(PostComponentChosenBinding.inflate(it.first, it.second, false)) } }
        factories.getOrPut("gift") { factory { PostGiftComponent(PostComponentGiftBinding.inflate(it.first, it.second, false)) } }
        // Extras live in their own map, keyed apart from the module names above, with the same
        // keep-if-present rule.
        val extras = ComponentRegistry.extraFactories
        extras.getOrPut("medalRank") { factory { PostMedalRankComponent(CSqPostComponentMedalRankBinding.inflate(it.first, it.second, false)) } }
        extras.getOrPut("hotRing") { factory { PostHotRingComponent(CSqPostComponentHotSoulBinding.inflate(it.first, it.second, false)) } }
        extras.getOrPut("hotComment") { factory { PostHotCommentComponent(CSqLayoutPostHotCommentBinding.inflate(it.first, it.second, false)) } }
    }

    /**
     * The helper infers VB as the concrete rich-media binding; the cast widens it to ViewBinding,
     * which the compiler cannot check, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getPostRichMediaComponentFactory(): BaseComponentFactory<ViewBinding, Post> =
        factory { PostRichMediaComponent(PostComponentRichMediaBinding.inflate(it.first, it.second, false)) } as BaseComponentFactory<ViewBinding, Post>

    /**
     * VB is inferred from the component the lambda returns. buildComponent takes the inflater from
     * the parent's context and passes the pair to build, so each call makes a fresh component with
     * its own inflated binding.
     */
    private fun <VB : ViewBinding> factory(build: (Pair<LayoutInflater, ViewGroup>) -> BaseComponent<VB, Post>) =
        object : BaseComponentFactory<VB, Post>() {
            override fun buildComponent(parent: ViewGroup): BaseComponent<VB, Post> = build(LayoutInflater.from(parent.context) to parent)
        }

    /**
     * manTry is not used; a null activity means no dialog, and a dialog is built anew on each
     * call.
     */
    override fun showTeenageModeDialog(activity: AppCompatActivity?, manTry: Boolean) {
        if (activity != null) TeenageReportDialog(activity).show()
    }

    /**
     * context, source, lcc and onMoreClick are all ignored; each call returns a new adapter with
     * default PostComponentParams.
     */
    override fun postLccAdapter(context: Context, source: String?, lcc: Int, onMoreClick: ((position: Int, item: Post) -> Unit)?): BaseQuickAdapter<*, *> =
        SquareUserAdapter(PostComponentParams())

    override fun getChatRoomConfig() {}

    override fun addSecretTab() {}

    override fun initRecCacheList() {}

    override fun resetCache() {}

    override fun getDeepLinkInfo() {}

    override fun checkClipBoardFromHeaven(rootFragment: Fragment) {}

    override fun handleSplashAdDismiss(rootFragment: Fragment) {}

    override fun startPublishBirthday(activity: Activity, fragmentManager: FragmentManager) {}

    /** Nothing calls it and no API in the tree asks whether a song exists. */
    override fun isSongExist(songId: String, httpCallback: SimpleHttpCallback<SongExistModel?>) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
