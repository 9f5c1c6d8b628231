/*
 * Lets the user pick a preset avatar head from a sliding list, shows the chosen head with an
 * animation on a GL view, and then confirms that head or starts without one. initView wires the
 * views and asks MUSelectViewModel to load the prop data. The prop LiveData fills the adapter.
 * Each list item change makes the view model build that avatar on a background thread, and the
 * resulting pair is handed to the renderer. The scene extra decides the path: scenes "1", "2" and
 * "3" send both buttons to metaHumanViewModel and hide the start button, while any other scene
 * sends them to nawaBundleViewModel. A DoAvatarFinish event then closes the page or moves on to
 * the preview.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.profile.UserSession
import app.util2.DisplayUtils
import cn.quarolor.android.nawa.ui.MetaHumanBundleViewModel
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseSelectActivityBinding
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.lib.sensetime.ui.metaverse.adapter.MUSelectAdapter
import cn.syvefen.lib.sensetime.ui.view.AvatarBsRenderer
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Router
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.soulface.pta.entity.AvatarPTA
import org.greenrobot.eventbus.Subscribe

@Router(path = "/avatar/select")
@RegisterEventBus
@StatusBar(show = false)
class MUSelectActivity : BaseKotlinActivity(), IPageParams {

    private lateinit var viewBinding: LCmMetaUniverseSelectActivityBinding

    private var selectViewModel: MUSelectViewModel? = null

    private var nawaBundleViewModel: NawaAvatarBundleViewModel? = null

    private var metaHumanViewModel: MetaHumanBundleViewModel? = null

    private var renderer: AvatarBsRenderer? = null

    private var scene: String? = null

    private var adapter: MUSelectAdapter? = null

    override fun getLayoutId(): Int = R.layout.l_cm_meta_universe_select_activity

    /**
     * Received through EventBus. Outside scenes "1"–"3", a null event leaves the page open. A
     * non-null event opens MUPreviewActivity with the avatar id as a Long extra, then closes this
     * page.
     */
    @Subscribe
    fun handleEvent(finish: DoAvatarFinish?) {
        // Scenes "1", "2" and "3" only close this page; the others open the preview
        if (scene == "1" || scene == "2" || scene == "3") {
            finish()
            return
        }

        if (finish != null) {
            val avatarId = finish.avatarId
            val intent = Intent(this, MUPreviewActivity::class.java)
            intent.putExtra("avatarId", avatarId.toLong())
            // Under standard CLEAR_TOP behaviour, if a preview page is already in the task, the
            // pages above it are closed instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    override fun initView() {
        // Binds to the existing flContentView view instead of inflating, so the layout from
        // getLayoutId must already be set when initView runs.
        viewBinding = LCmMetaUniverseSelectActivityBinding.bind(findViewById(R.id.flContentView))
        scene = intent.getStringExtra("scene")
        selectViewModel = ViewModelProvider(this).get(MUSelectViewModel::class.java)
        // readIntent and fromPreset must both be set before any selection, because selectAvatar
        // reads fromPreset when building the avatar.
        selectViewModel?.readIntent(intent)
        if (scene == "1" || scene == "2" || scene == "3") {
            selectViewModel?.fromPreset = true
        }
        nawaBundleViewModel = ViewModelProvider(this).get(NawaAvatarBundleViewModel::class.java)
        metaHumanViewModel = ViewModelProvider(this).get(MetaHumanBundleViewModel::class.java)
        // The cast is nullable, so if the title has no layout params the status-bar offset is
        // skipped.
        val frameParams = viewBinding.cnbTitle.layoutParams as FrameLayout.LayoutParams?
        frameParams?.let {
            it.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = it
        }
        viewBinding.cnbTitle.getBackView().setOnClickListener(::onBackClick)
        viewBinding.tvJustIt.setOnClickListener(::onConfirmClick)
        // The start button is shown only outside scenes "1"–"3".
        viewBinding.tvStart.visibleOrGone(scene != "1" && scene != "2" && scene != "3")
        viewBinding.tvStart.setOnClickListener(::onStartClick)
        viewBinding.rvAvatarList.setSlideOnFling(true)
        viewBinding.rvAvatarList.setItemTransitionTimeMillis(150)
        adapter = MUSelectAdapter()
        // A tap only scrolls the tapped item into place. The selection itself comes from the
        // item-changed listener below, not from the tap.
        adapter!!.setOnItemClickListener { quickAdapter, view, position -> onAdapterItemClick(quickAdapter, view, position) }
        viewBinding.rvAvatarList.addOnItemChangedListener(::onAvatarSelected)
        selectViewModel?.avatarProp?.observe(this, ::onAvatarPropLoaded)
        selectViewModel?.avatarAndAnimation?.observe(this, ::onAvatarPairLoaded)
        // Sets avatarProp synchronously on the main thread. The observers registered above get
        // that value once the activity is started.
        selectViewModel?.loadAvatarProp()
    }

    private fun onAvatarSelected(holder: RecyclerView.ViewHolder?, position: Int) {
        // The position comes from the list's current-item callback and indexes the head list added
        // in bindAvatarProps.
        val item = adapter!!.getItem(position)
        selectViewModel?.selectAvatar(item as RingCustomAvatarData)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onConfirmClick(view: View) {
        if (scene == "1" || scene == "2" || scene == "3") {
            // selectedAvatar stays null until the list has reported its first current item, and
            // null is passed through as is.
            metaHumanViewModel?.launchCustomAvatar(this, selectViewModel?.selectedAvatar)
        } else {
            nawaBundleViewModel?.prepareAndSaveAvatar(this, selectViewModel?.selectedAvatar)
        }
        // The confirm and start buttons log the same click event name.
        RingAnalyticsV2.getInstance().onEvent("clk", "3Davatar_select_success_click", LinkedHashMap<String, Any>())
    }

    private fun onStartClick(view: View) {
        if (scene == "1" || scene == "2" || scene == "3") {
            // Passes null instead of the selected avatar on both paths.
            metaHumanViewModel?.launchAvatarBody(this, null)
        } else {
            nawaBundleViewModel?.switchAvatar(this, null)
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "3Davatar_select_success_click", LinkedHashMap<String, Any>())
    }

    private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        viewBinding.rvAvatarList.smoothScrollToPosition(position)
    }

    private fun onAvatarPropLoaded(mo: MUAvatarPropMo?) {
        // loadAvatarProp posts null when the prop data is missing or the current gender has no
        // heads. The page then shows a failure toast and closes.
        if (mo == null) {
            ToastPresenter.showString("加载失败，请重新进入")
            finish()
            return
        }
        bindAvatarProps(mo)
    }

    private fun onAvatarPairLoaded(pair: Pair<AvatarPTA, String>?) {
        // The renderer is null until bindAvatarProps has run, so a pair that arrives earlier is
        // dropped.
        renderer?.setAvatarAndBs(pair?.first, pair?.second)
    }

    private fun bindAvatarProps(mo: MUAvatarPropMo) {
        // Chooses the head list again by the current user's gender. Any gender other than MALE
        // gets the female list.
        val mo = if (UserSession.getCurrentUser().gender == Gender.MALE) mo.male else mo.female
        mo?.head?.let { heads ->
            adapter?.addData(heads)
            viewBinding.rvAvatarList.adapter = adapter
            // Makes the GL view non-opaque before the renderer is attached to it.
            viewBinding.glvAvatar.isOpaque = false
            renderer = AvatarBsRenderer(viewBinding.glvAvatar)
            // Start from the middle of the list
            viewBinding.rvAvatarList.scrollToPosition(heads.size / 2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume follow the activity lifecycle. Both are skipped while the renderer has
        // not been created yet.
        renderer?.pauseScene()
    }

    override fun onResume() {
        super.onResume()
        renderer?.resumeScene()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun params(): MutableMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        // The analytics page params carry "from" only when the intent supplied it.
        selectViewModel?.sourceFrom?.let { params["from"] = it }
        return params
    }

    override fun id(): String {
        return "3Davatar_select"
    }
}
