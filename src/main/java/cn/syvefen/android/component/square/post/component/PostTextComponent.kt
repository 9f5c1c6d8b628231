/*
 * Renders a post's text body with emoji and spans, plus an optional jump-route row, and wires a
 * tap to open post detail and a long press to the copy popup. bindData works in order: it sets
 * listeners, swaps in a fresh EmojiTextWatcher, then sets visibility and content, then sets up the
 * route row. The text is set twice: at once as emoji-sized text, then, once the posted runnable
 * runs, as the full spannable built for the source page. The body is hidden when its content is
 * empty or when a private post is not visible to the current viewer.
 */
package cn.syvefen.android.component.square.post.component

import android.content.Intent
import android.view.View
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.PostComponentTextBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.utils.PageNameMapper
import cn.syvefen.lib.basic.app.MartianApp
import cn.cynevel.android.component.SoulRouter
import com.vanniktech.emoji.TextViewFixTouchConsume
import app.emoji2.EmojiTextWatcher
import app.profile.UserSession
import app.analytics.track.SquareTracker
import app.util2.DisplayUtils

/**
 * 动态文本组件
 */
class PostTextComponent(private val binding: PostComponentTextBinding) : BaseComponent<PostComponentTextBinding, Post>(binding){

    private val viewBinding: PostComponentTextBinding = binding

    /**
     * Kept so the watcher added by the previous bind can be removed; without it, each rebind of a
     * recycled view would stack another watcher on the same TextView.
     */
    private var emojiTextWatcher: EmojiTextWatcher? = null

    override fun bindData(data: Post, position: Int) {
        super.bindData(data, position)
        // Needed so link spans in the built spannable react to taps inside the TextView.
        viewBinding.postContent.movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
        viewBinding.root.setOnLongClickListener {
            showCopyPopup(data)
            // Returning true consumes the long press, so the click listener does not also open the
            // detail page.
            true
        }
        binding.root.setOnClickListener {
            openPostDetail(data)
        }

        val editText = viewBinding.postContent
        emojiTextWatcher?.let { editText.removeTextChangedListener(it) }
        val watcher = EmojiTextWatcher(
            editText,
            DisplayUtils.dpToPx(0f).toInt(),
            255,
            true
        )
        editText.addTextChangedListener(watcher)
        emojiTextWatcher = watcher

        if(StringUtils.isEmpty(data.content) || isHiddenForViewer){
            viewBinding.root.visibility = View.GONE
        }else{
            viewBinding.root.visibility = View.VISIBLE
            val parent = extraData?.pageParams?.id()
            // Only the HomePage_TAMain page id maps to USER_HOME; any other id, including null,
            // falls back to MINE_PAGE.
            val source = if("HomePage_TAMain" == parent) "USER_HOME" else "MINE_PAGE"
            // The posted runnable runs after the synchronous assignment below, so the source-aware
            // spannable replaces the plain emoji-sized text.
            editText.post {
                setSmileText(data,source)
            }
            editText.text = RingSmileUtils.getSmiledTextSized(
                activity,
                data.content,
                editText.textSize.toInt(),
                DisplayUtils.dpToPx(1f).toInt()
            )
        }


        if(data.hasRoute()){
            viewBinding.activityLayout.visibility = View.VISIBLE
            // Falls back to the string resource when the route model or its jumpContent is null or
            // empty.
            viewBinding.activityName.text = if (data.unifyJumpRouteModel?.jumpContent.isNullOrEmpty())MartianApp.getInstance().getText(R.string.c_square_view_detail) else data.unifyJumpRouteModel.jumpContent
            viewBinding.activityLayout.setOnClickListener {
                onJumpRouteClick(data)
            }
        }else{
            viewBinding.activityLayout.visibility = View.GONE
        }
    }


    private fun onJumpRouteClick(data: Post) {
        // With an empty jumpUrl, the click neither navigates nor records tracking.
        if(data.unifyJumpRouteModel?.jumpUrl.isNotEmpty()){
            val url = data.unifyJumpRouteModel.jumpUrl
            // Homepage routes carry SINGLE_TOP and CLEAR_TOP, so an existing homepage activity
            // lower in the task is reused and the activities above it are cleared, rather than
            // another copy being stacked.
            if(url.contains("/common/homepage")){
                SoulRouter.instance().build(url).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP).navigateFrom( AppListenerHelper.getTopActivity())
            }else{
                SoulRouter.instance().build(url).navigateFrom(AppListenerHelper.getTopActivity())
            }
            SquareTracker.trackSquareLinkClick(data.id.toString(),null)
        }
    }

    private fun setSmileText(data: Post,source:String?){
        viewBinding.postContent.text = RingSmileUtils.buildPostSpannable(
            data,
            activity,
            source,
            extraData?.pageParams
        )
    }

    /**
     * Passes both the id and the whole serialized post. "my" is true only when the viewer's
     * encrypted id matches the author's, and source and sourceType are both mapped from the page
     * id, with an empty string used when there are no page params.
     */
    fun openPostDetail(post: Post){
        SoulRouter.instance().build("/post/postDetail")
            .withLong("KEY_POST_ID", post.id)
            .withSerializable("post", post)
            .withBoolean("openKeyboard", false)
            .withBoolean("my",UserSession.getCurrentUserIdEcpt() == post.authorIdEcpt)
            .withString("source",PageNameMapper.getPageTypeName(extraData?.pageParams?.id() ?: ""))
            .withString("sourceType",PageNameMapper.getPageSourceName(extraData?.pageParams?.id() ?: ""))
            .withString("algExt", post.algExt)
            .navigate()
    }

    /**
     * Hidden only when all three conditions hold: the post is private, hasTopicLimit is exactly
     * false (null does not hide), and the viewer is not the author. For example, with a private
     * post, hasTopicLimit false and author "a", viewer "b" gets the text hidden while viewer "a"
     * sees it.
     */
    private val isHiddenForViewer: Boolean
        get() {
            return data?.visibility == PostVisibility.PRIVATE&& extraData?.hasTopicLimit == false
                    && data?.authorIdEcpt.orEmpty() !=  UserSession.getCurrentUserIdEcpt()
        }


}
