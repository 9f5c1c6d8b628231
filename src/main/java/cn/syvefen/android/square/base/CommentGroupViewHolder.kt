/*
 * Renders one comment row of a post's comment list and handles what the user does with it. onBind
 * fills the name, avatar, like state, text, image, badges, sub-replies and time from a
 * CommentInfo, and wires clicks that open a profile or an image preview, or go to the Callback.
 * Text comes from commentString, which joins a reply header, clickable name spans, an image marker
 * and smiley and emoji spans; the sub-reply group reuses the same method. onCreate has to run
 * before binding, because it creates the shared color and image spans that commentString and
 * subCommentPrefix attach. Long presses open showMenu, whose items lead to reply, copy, report,
 * delete, pin or prohibit flows that call the server and then update the adapter, the Post's
 * comment count and the Callback.
 */
package cn.syvefen.android.square.base

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.cons.Role
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.BaseBottomMenuDialog
import cn.syvefen.android.square.R
import cn.syvefen.android.square.comment.action.CancelMakeTopAction
import cn.syvefen.android.square.comment.action.MakeTopAction
import cn.syvefen.android.square.comment.bean.CommentFile
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.databinding.ItemCommentGroupBinding
import cn.syvefen.android.square.post.PostHelper
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.ui.LongPressLinkMovementMethod
import cn.syvefen.android.square.utils.DrawableUtils
import cn.syvefen.android.square.utils.SeedsDialogUtils
import cn.syvefen.android.square.utils.SquareConfig
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lufficc.lightadapter.LightAdapter
import com.sinping.iosdialog.dialog.utils.DialogUtils
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.emoji3.OffsetImageSpan
import app.share.ShareImageUtils
import app.analytics.track.SquareTracker
import app.comment2.CommentRequests
import app.context.AppHolder
import app.eventbus.EventBusHelper
import app.profile.UserSession
import commentevent.CommentEvent
import app.util2.ClipboardUtils
import app.util2.CollectionUtils2
import app.util2.DisplayUtils
import app.util2.SharedPrefs
import app.util2.ToastUtils
import dimen.DimenUtils
import web.UrlBuilder
import transform.RoundedCornersTransform

/**
 * Holds the binding for one comment row plus the post and adapter it belongs to. The owner assigns
 * post, detailAdapter or detailCommentAdapter, isDetailComment and currentTab, and calls onCreate
 * once, all before onBind.
 */
class CommentGroupViewHolder(
    var commentView: ItemCommentGroupBinding,
    val callback: Callback? = null
) : BaseViewHolder(commentView.root) {
    /**
     * Switches several rules: doLike reads data from detailCommentAdapter instead of
     * detailAdapter, the pin items are left out of the menu, and delete is not offered for the
     * detail page's first comment.
     */
    var isDetailComment = false
    /**
     * Created in onCreate. The other code in this holder never reads it.
     */
    var redSpan: ForegroundColorSpan? = null
    /**
     * Null until onCreate runs. commentString attaches this single instance to the author and
     * reply-to names of every comment it builds.
     */
    var nickNameSpan: ForegroundColorSpan? = null
    var context: Context = commentView.root.context
    /**
     * Null until onCreate runs. It is the 15 sp icon that subCommentPrefix draws over its
     * one-character placeholder.
     */
    var commentImageSpan: OffsetImageSpan? = null
    var commentInfo: CommentInfo? = null
    /**
     * Used by removeData and doLike only while detailCommentAdapter is null, so it must be
     * assigned in that case or those calls throw on an uninitialized lateinit.
     */
    lateinit var detailAdapter: LightAdapter<Any>
    var detailCommentAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null
    var post: Post? = null
    /**
     * Forwarded to buildAtSpannable each time the comment text is rendered.
     */
    var chatSource: String? = ""
    /**
     * updateSpecialOperationUI shows the pinned tag only when this equals 1. The default of -1
     * hides the tag until the owner sets a tab.
     */
    var currentTab = -1
    /**
     * Screen width less 132 dp. onBind passes it to commentImage, and commentImage halves it
     * before sizing the image.
     */
    val maxImageWidth = DisplayUtils.getScreenWidth() - DimenUtils.dpToPx(132)

    /**
     * Hands the events of this row back to the list owner. The holder still performs navigation,
     * requests and adapter removal itself, and calls these methods afterwards, or instead when
     * only the owner should react, as with reply taps.
     */
    interface Callback {
        fun onCommentReport(commentId: Long)
        fun onCommentDelete(commentInfo: CommentInfo)
        fun onSubCommentClick(commentInfo: CommentInfo, rootComment: CommentInfo)
        fun onSubAllReplyComment(root: CommentInfo)
        fun onCommentLikeClick(replyComment: CommentInfo?)
        fun onMakeTopChangeSuccess()
        fun onCommentAvatarClick(authorIdEcpt: String)
        fun onReplayClick(comment: CommentInfo)
    }

    /**
     * Span placed over a nickname inside the comment text. With reply set it targets the
     * replied-to user instead of the author.
     */
    class AtUserClickableSpan(private val comment: CommentInfo, private var reply: Boolean = false) : ClickableSpan() {
        override fun onClick(widget: View) {
            // With reply false the target is the author, and with reply true it is
            // replyToUserIdEcpt.
            var idEcpt = comment.authorIdEcpt
            if (reply) {
                idEcpt = comment.replyToUserIdEcpt
            }
            // If the target is the current user, it goes to the home screen at tab index 2 and
            // clears any activities above it rather than opening a profile.
            if (UserSession.getCurrentUserIdEcpt() == idEcpt) {
                SoulRouter.instance().build("/common/homepage").withInt("home_idex", 2)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigateWithContext(AppListenerHelper.getTopActivity())
            } else if (!reply && (comment.officialTag == 1 || idEcpt == null || idEcpt.isBlank())) {
                return
            } else {
                SoulRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", idEcpt)
                    .withString("KEY_SOURCE", "AT")
                    .withString("KEY_CHAT_SOURCE", "")
                    .navigate()
            }
        }

        /**
         * Gives the name the same night or day color that onCreate gives nickNameSpan, without an
         * underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color =
                (if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) 0xFF20A6AF else 0xFF25D4D0).toInt()
            ds.isUnderlineText = false
        }
    }

    /**
     * Returns {width, height} in px for a comment image. A missing dimension yields a fixed
     * 222×143 dp box.
     */
    private fun calculateInSampleSize(comm: CommentFile, maxWidth: Int = 0): IntArray {
        var height = comm.height
        var width = comm.width
        if (height == 0 || width == 0) {
            return intArrayOf(DisplayUtils.dpToPx(222f).toInt(), DisplayUtils.dpToPx(143f).toInt())
        }
        // With a width cap it never enlarges: an image narrower than the cap keeps its own size,
        // and a wider one is scaled to the cap with its aspect ratio kept. With a cap of 400, an
        // 800×600 image becomes 400×300.
        if (maxWidth > 0) {
            return if (maxWidth > width) {
                intArrayOf(width, height)
            } else {
                intArrayOf(maxWidth, (maxWidth.toFloat() * 1.0f * height / width).toInt())
            }
        }

        // With no cap, it shrinks until the image fits inside 222×143 dp, fixing the height first.
        // At a density where 143 dp is 429 px, a 1000×2000 image becomes 214×429 in one pass and
        // the loop ends.
        while (height > DisplayUtils.dpToPx(143f) || width > DisplayUtils.dpToPx(222f)) {
            if (height > DisplayUtils.dpToPx(143f)) {
                width =
                    (DisplayUtils.dpToPx(143f) * width / height).toInt()
                height = (DisplayUtils.dpToPx(143f)).toInt()
            } else if (width > DisplayUtils.dpToPx(222f)) {
                height =
                    (DisplayUtils.dpToPx(222f) * height / width).toInt()
                width = (DisplayUtils.dpToPx(222f)).toInt()
            }
        }
        return intArrayOf(width, height)
    }

    /**
     * 帖子评论
     */
    private fun commentDesc(comment: CommentInfo) {
        // Without this movement method the clickable name and image spans inside the text would
        // not respond to taps.
        commentView.commentTvDesc.setMovementMethod(LongPressLinkMovementMethod())
        val commString: SpannableString = commentString(comment)
        commentView.commentTvDesc.text = commString
        //防止写入的内容去掉表情等全是空格
        if (commString.isBlank()) {
            // Collapsing to zero height stops a blank line from taking space when only whitespace
            // is left. onBind later reads this text to decide on the image spacer.
            commentView.commentTvDesc.layoutParams.height = 0
        } else {
            commentView.commentTvDesc.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        (commentView.commentTvDesc.parent as ViewGroup).setOnLongClickListener { v: View? ->
            showMenu(
                comment
            )
            true
        }
        (commentView.commentTvDesc.parent as ViewGroup).setOnClickListener { v: View? ->
            if (callback != null) {
                callback.onReplayClick(comment)
            }
        }
    }

    /**
     * 评论头像
     */
    private fun commentHead(comment: CommentInfo) {
        // An official or anonymous author gets an anonymous avatar and no guardian pendant.
        if (comment.officialTag == 1 || (!TextUtils.isEmpty(comment.state) && comment.state == "ANONYMOUS")) {
            commentView.commentHeader.setGuardianPendant(null)

            val url = SquareConfig.anonymousUserAvatar
            val isNewAnonymousUserAvatar = SquareConfig.isCharFlagA
            // The configured anonymous avatar URL is used only when the flag is on and the URL is
            // non-empty. Otherwise the service draws one from the author's avatar name and color.
            if (isNewAnonymousUserAvatar && url.isNotEmpty()) {
                HeadHelper.loadAvatarSimple(commentView.commentHeader, url)
            } else {
                val service = SoulRouter.instance().service(HeadHelperService::class.java)
                service?.setNewAnonymousUserAvatar(commentView.commentHeader, comment.authorAvatarName, comment.authorAvatarColor)
            }
        } else {
            val service = SoulRouter.instance().service(HeadHelperService::class.java)
            service?.setNewAvatar(commentView.commentHeader, comment.authorAvatarName, comment.authorAvatarColor)
            // The pendant is sized for a 48 dp avatar.
            service?.setAvatarGuardianPendant(comment.commodityUrl,
                commentView.commentHeader,
                DimenUtils.dpToPx(48))
        }

        commentView.commentHeader.setOnClickListener {
            val authorIdEcpt = comment.authorIdEcpt
            // A missing author id is logged as a client error with the post and comment ids, and
            // the tap goes no further.
            if (authorIdEcpt.isNullOrEmpty()) {
                SLogHolder.logApi.writeClientError(100406001,
                    " postId=${post?.id}, commentId=${comment.id}, comment.authorIdEcpt=${comment.authorIdEcpt}"
                )
                return@setOnClickListener
            }

            // Tapping your own avatar opens home tab 2. Tapping an official or anonymous author
            // does nothing and skips the callback. Any other author's profile opens, and the
            // callback is told.
            if (UserSession.getCurrentUserIdEcpt() == authorIdEcpt) {
                SoulRouter.instance().build("/common/homepage")
                    .withInt("home_idex", 2)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigateWithContext(AppListenerHelper.getTopActivity())
                callback?.onCommentAvatarClick(authorIdEcpt)
            } else if (comment.officialTag == 1 || (!TextUtils.isEmpty(comment.state) && comment.state == "ANONYMOUS")) {
                return@setOnClickListener
            } else {
                SoulRouter.instance().build("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", comment.authorIdEcpt)
                    .withString("KEY_SOURCE", "AT")
                    .withString("KEY_CHAT_SOURCE", "")
                    .navigate()
                callback?.onCommentAvatarClick(authorIdEcpt)
            }
        }
    }

    /**
     * 评论图片
     */
    fun commentImage(comment: CommentFile, commentInfo: CommentInfo, commentImage: ImageView, maxWidth: Int = 0) {
        // Opens the preview with a one-item URL list and the image's on-screen rect as the
        // animation start. The exception catch also covers a null post, which makes post!! throw,
        // in which case the tap does nothing.
        commentImage.setOnClickListener { view ->
            try {
                // Passing through a set leaves a one-element list.
                val set = setOf(comment.url)
                val imageUrl = ArrayList(set)
                val listPhotoFrame = ArrayList<Rect>()
                listPhotoFrame.add(ShareImageUtils.getVisibleRect(view))
                SoulRouter.instance().build("/imgpreview/commonImgPreActivity")
                    .withSerializable("KEY_PHOTO", imageUrl)
                    .withInt("KEY_TYPE", 2)
                    .withSerializable("KEY_START_RECT", listPhotoFrame)
                    .withSerializable("KEY_COMMENTINFO", commentInfo)
                    .withLong("KEY_POST_ID", post!!.id)
                    .navigateWithContext(context)
            } catch (ignored: Exception) {
            }

        }
        // Returns true so the long press is consumed here and does not fall through to the row's
        // menu listener.
        commentImage.setOnLongClickListener { view ->
            try {
                CommentImageLongClick(
                    context, commentInfo, comment.url, post
                ).show()
            } catch (ignored: Exception) {
            }
            true
        }

        // The cap passed in is halved first. With the default maxWidth of 0 the cap is 0, which
        // selects the fit-in-box path of calculateInSampleSize.
        val requestWidthHeight: IntArray = calculateInSampleSize(comment, (maxWidth / 2.0f).toInt())
        // Tall results are capped at 280 dp with the aspect ratio kept. Where 280 dp is 840 px,
        // 300×900 becomes 280×840.
        if (requestWidthHeight[1] > DimenUtils.dpToPx(280)) {
            val COMMENT_HEIGHT = DimenUtils.dpToPx(280)
            requestWidthHeight[0] = (requestWidthHeight[0] * COMMENT_HEIGHT * 1.0f / requestWidthHeight[1]).toInt()
            requestWidthHeight[1] = COMMENT_HEIGHT
        }
        // The view's layout size is fixed before loading, so the row already has its final height
        // while the placeholder shows.
        val params = commentImage.layoutParams
        params.width = requestWidthHeight[0]
        params.height = requestWidthHeight[1]
        commentImage.layoutParams = params

        val options: RequestOptions = RequestOptions()
        options.placeholder(R.drawable.placeholder_loading)
        options.transform(RoundedCornersTransform(4))
        val imageContext = commentImage.context
        // The load is skipped when the view's context is not an Activity or is already destroyed,
        // and the view then keeps its previous content.
        if (imageContext is Activity && !imageContext.isDestroyed) {
            Glide.with(commentImage).asDrawable().apply(options).load(comment.url).into(commentImage)
        }
    }

    /**
     * 评论文字
     */
    fun commentString(
        comment: CommentInfo,
        isSubComment: Boolean = false,
        rootComment: CommentInfo? = null
    ): SpannableString {
        // Builds the full rich text for a comment or sub-reply. Text reads as: reply header, then
        // the optional image marker, then content with @ spans, after which smileys and reflected
        // emoji are turned into image spans at 14 sp.
        var spannableStringBuilder = SpannableStringBuilder()
        val hasFiles = !CollectionUtils2.isEmpty(comment.fileModels)
        // Sub-replies that carry a file begin with the image marker instead of showing the image.
        // This needs post to be set, because post!! is read here.
        if (hasFiles && isSubComment) {
            spannableStringBuilder =
                subCommentPrefix(comment.fileModels[0] as CommentFile, comment, post!!.id)
        }
        // A top-level comment that is not rendered as a sub-reply gets no header, only its
        // content.
        if (comment.replyToId == 0L && !isSubComment) {
            spannableStringBuilder.append(
                RingSmileUtils.buildAtSpannable(
                    comment.atInfoModels, comment.content, context as Activity, chatSource
                )
            )
        } else {
            // The reply-to label is a self string when the current user is the target, an author
            // string when the target is the post's author, and the nickname otherwise. A null
            // becomes an empty string.
            val replyToName: String = if (UserSession.getCurrentUserIdEcpt() == comment.replyToAuthorIdEcpt) {
                context.getString(R.string.me_only)
            } else if (!TextUtils.isEmpty(comment.replyToAuthorIdEcpt)
                && comment.replyToAuthorIdEcpt == post?.authorIdEcpt
            ) {
                context.getString(R.string.author)
            } else {
                comment.replyToNickName
            } ?: ""

            var authorName: String = comment.authorNickName ?: ""
            if (authorName.isBlank()) {
                authorName = ""
            }
            // Your own comments show the fixed self label in place of your nickname.
            if (UserSession.getCurrentUserIdEcpt() == comment.authorIdEcpt) {
                authorName = "我"
            }

            val replyText = context.getString(R.string.reply_only)
            val replyBuilder: SpannableStringBuilder
            // A reply to the root comment shows just "author：". On the detail page even that is
            // dropped, because that page already frames replies to the root.
            if (comment.rootCommentId == comment.replyToId) {
                if (comment.isDetailSubComment) {
                    replyBuilder = SpannableStringBuilder("")
                } else {
                    replyBuilder = SpannableStringBuilder("${authorName}：")
                    replyBuilder.setSpan(
                        nickNameSpan, 0, authorName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    replyBuilder.setSpan(
                        AtUserClickableSpan(comment), 0, authorName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else if (comment.isDetailSubComment) {
                // A detail-page reply to another reply shows the reply word and the target name.
                // The name span starts after the reply word and includes the space before the
                // name.
                replyBuilder =
                    SpannableStringBuilder(context.getString(R.string.reply_only) + " $replyToName" + "：")
                replyBuilder.setSpan(
                    nickNameSpan,
                    replyText.length,
                    replyText.length + " $replyToName".length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                replyBuilder.setSpan(
                    AtUserClickableSpan(comment, true),
                    replyText.length,
                    replyText.length + " $replyToName".length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // Otherwise the header is "author reply-word target：". For author "Ann" and target
                // "Bo" the author span covers 0–3, and the target span starts at 4 plus the length
                // of the reply word and runs 3 characters, counting " Bo".
                replyBuilder = SpannableStringBuilder(
                    authorName +
                            " " + context.getString(R.string.reply_only) + " $replyToName" + "："
                )
                replyBuilder.setSpan(
                    nickNameSpan, 0, authorName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                replyBuilder.setSpan(
                    AtUserClickableSpan(comment), 0, authorName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                replyBuilder.setSpan(
                    nickNameSpan,
                    (authorName + " ").length + replyText.length,
                    (authorName + " ").length + replyText.length + (" $replyToName").length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                replyBuilder.setSpan(
                    AtUserClickableSpan(comment, true),
                    (authorName + " ").length + replyText.length,
                    (authorName + " ").length + replyText.length + (" $replyToName").length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The image marker and content go after the header, so the header is always shown
            // first. The combined builder then replaces the working one.
            replyBuilder.append(
                spannableStringBuilder.append(
                    RingSmileUtils.buildAtSpannable(
                        comment.atInfoModels, comment.content, context as Activity, chatSource
                    )
                )
            )
            spannableStringBuilder = replyBuilder
        }
        val smiledText: Spannable = RingSmileUtils.getSmiledTextBounded(
            context, spannableStringBuilder, DisplayUtils.spToPx(context, 14f
            ), Typeface.NORMAL
        )
        var spanableInfo = ReflectEmojiManager.instance
            .buildEmojiSpannable(smiledText, DisplayUtils.spToPx(context, 14f), true)
        // A null or empty emoji result turns into an empty SpannableString, so callers never get
        // null.
        if (spanableInfo == null || spanableInfo.isEmpty()) {
            spanableInfo = SpannableString("")
        }
        return spanableInfo
    }

    /**
     * Binds every part of the row from one comment. The text is bound before the image block,
     * which reads the text view to decide whether the spacer between them shows.
     */
    fun onBind(context: Context?, comment: CommentInfo) {
        commentInfo = comment

        updateSpecialComment(context, comment)

        /********   名字   ********/
        commentName(comment)

        /********   头像   ********/
        commentHead(comment)
        /********   点赞   ********/
        commentLike(comment)
        /********   背景动画   ********/
        if (comment.showBgAnimation) {
            // The highlight fades out once. showBgAnimation clears the flag when it ends, so a
            // later rebind hides the background instead of replaying it.
            showBgAnimation(commentView.commentBg, comment)
        } else {
            commentView.commentBg.visibility = View.GONE
        }

        // The callback fires as soon as the tap happens, before the like request returns, and is
        // passed the comment stored in commentInfo.
        commentView.commentLikeLayout.setOnClickListener {
            doLike(commentView.commentLikeCount, commentView.commentLike, comment)
            this.callback?.onCommentLikeClick(commentInfo)
        }
        commentView.commentIvSsr.visibility = if (comment.isSsr) View.VISIBLE else View.GONE

        /**
         * 帖子评论
         */
        commentDesc(comment)

        /**
         * 评论图片
         */
        if (!CollectionUtils2.isEmpty(comment.fileModels)) {
            // Only the first file is shown, and only when it has a URL. Without a URL, both the
            // image and the spacer are hidden.
            if (comment.fileModels[0].url != null) {
                val dom: CommentFile = comment.fileModels[0] as CommentFile
                commentImage(dom, comment, commentView.commentImage, maxImageWidth)
                commentView.commentImage.visibility = View.VISIBLE
                // The spacer appears only when there is both visible text and an image.
                val isCommentMessageEmpty = commentView.commentTvDesc.text == null || commentView.commentTvDesc.text.isBlank()

                if (isCommentMessageEmpty) {
                    commentView.commentContentSpace.visibility = View.GONE
                } else {
                    commentView.commentContentSpace.visibility = View.VISIBLE
                }
            } else {
                commentView.commentImage.visibility = View.GONE
                commentView.commentContentSpace.visibility = View.GONE
            }
        } else {
            commentView.commentContentSpace.visibility = View.GONE
            commentView.commentImage.visibility = View.GONE
        }

        // 置顶、作者喜欢标签
        updateSpecialOperationUI(comment)

        /********   子楼层   ********/
        subComment(comment)

        /********   评论时间   ********/
        commentView.commentTime.text = timeFormat(comment.createTime)

        itemLongClick(comment, commentView)

        // Your own comments hide the reply entry and the dot that separates it.
        if (UserSession.getCurrentUserIdEcpt() == comment.authorIdEcpt) {
            commentView.commentPoint.visibility = View.GONE
            commentView.commentReply.visibility = View.GONE
        } else {
            commentView.commentPoint.visibility = View.VISIBLE
            commentView.commentReply.visibility = View.VISIBLE
        }
    }

    /**
     * Removes the comment from whichever adapter this holder was given, preferring
     * detailCommentAdapter.
     */
    fun removeData(comment: CommentInfo) {
        if (detailCommentAdapter != null) {
            detailCommentAdapter!!.remove(comment)
        } else {
            detailAdapter.removeData(comment)
        }
    }

    /**
     * 子楼层
     */
    fun subComment(comment: CommentInfo) {
        // A null sub-comment list hides the group. A non-null but empty list still shows it.
        if (comment.subComments != null) {
            commentView.commentSubGroup.visibility = View.VISIBLE
            // This holder's commentString is passed in, so sub-replies are rendered with the same
            // spans, post and chat source as the main text.
            commentView.commentSubGroup.bind(comment,
                comment.subComments,
                ::commentString
            )
            // Tapping the group hands the root comment to the callback, so the owner can show all
            // replies.
            commentView.commentSubGroup.setOnClickListener { v ->
                if (callback != null) {
                    callback.onSubAllReplyComment(comment)
                }
            }
            if (callback != null) {
                commentView.commentSubGroup.callBack = callback
            }
            commentView.commentSubGroup.rootComment = comment
            commentView.commentSubGroup.commentId = comment.id
            // Returns true so the press is consumed once the menu opens.
            commentView.commentSubGroup.longClick = View.OnLongClickListener { v ->
                showMenu(comment)
                true
            }
            commentView.commentSubGroup.setOnLongClickListener { v ->
                showMenu(comment)
                true
            }
        } else commentView.commentSubGroup.visibility = View.GONE
    }

    /**
     * "查看图片"替代原图片标签
     */
    fun subCommentPrefix(comment: CommentFile, commentInfo: CommentInfo, postId: Long): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append("图")
        // The placeholder character is drawn as commentImageSpan, and the clickable span below
        // covers both the icon and the following label.
        builder.setSpan(commentImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(context.getString(R.string.comment_look_file))
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val set = setOf(comment.url)
                val imageUrl = ArrayList(set)
                val listPhotoFrame = ArrayList<Rect>()
                val rect = ShareImageUtils.getVisibleRect(widget)
                // The start rect is narrowed to 14 sp from the left edge of the text view, so the
                // preview grows from about where the icon sits.
                rect.right = rect.left + DisplayUtils.spToPx(widget.getContext(), 14f)
                listPhotoFrame.add(rect)
                SoulRouter.instance().build("/imgpreview/commonImgPreActivity")
                    .withSerializable("KEY_PHOTO", imageUrl)
                    .withInt("KEY_TYPE", 2)
                    .withSerializable("KEY_START_RECT", listPhotoFrame)
                    .withSerializable("KEY_COMMENTINFO", commentInfo)
                    .withLong("KEY_POST_ID", postId)
                    .navigateWithContext(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = (if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) 0xFF64B3FD else 0xFF64B3FD).toInt()
                ds.isUnderlineText = false
            }
        }
        builder.setSpan(
            clickableSpan,
            0,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * 刪除評論
     * @param comment
     */
    fun doDeleteComment(comment: CommentInfo?) {
        // Locally added comments are removed at once, with no server request. Others wait for the
        // server. Either path decreases post.comments by 1 and needs post to be set.
        if (comment == null) {
            return
        }
        if (comment.isAdd) {
            removeData(comment)
            post!!.comments = post!!.comments - 1
            ToastPresenter.showString(AppHolder.getContext().getString(R.string.delete_only) + AppHolder.getContext().getString(R.string.success_only))
            if (callback != null) {
                callback.onCommentDelete(comment)
            }
            return
        }
        // Only onNext runs the local removal, so the row stays when the server rejects the
        // request.
        CommentRequests.deleteComment(comment.id, post!!.id, object : SimpleHttpCallback<Any?>() {
            override fun onError(errorCode: Int, msg: String?) {
                super.onError(errorCode, msg)
            }

            // A failure inside the local removal is swallowed, so a successful delete can still
            // leave the row in place.
            override fun onNext(o: Any?) {
                try {
                    deleteComment(comment)
                } catch (ignored: Exception) {
                }
            }
        })
    }

    /**
     * Takes the row out of the adapter, tells the callback, lowers the post's comment count and
     * shows a success toast.
     */
    private fun deleteComment(info: CommentInfo?) {
        if (info != null) {
            removeData(info)
            if (callback != null) {
                callback.onCommentDelete(info)
            }
        }
        post!!.comments = post!!.comments - 1
        ToastPresenter.showString(AppHolder.getContext().getString(R.string.delete_only) + AppHolder.getContext().getString(R.string.success_only))
    }

    /**
     * The animation is chosen from the state before the tap, so an unlike plays the dislike
     * animation at once. The request asks for the opposite of the current liked flag. Nothing is
     * sent when post is null, although the animation still plays.
     */
    private fun doLike(txt: TextView, anim: LottieAnimationView, comment: CommentInfo) {
        anim.setAnimation(if (comment.liked) R.raw.lot_post_dislike else R.raw.lot_post_like)
        anim.playAnimation()
        if (post != null) {
            val like = !comment.liked
            CommentRequests.likeComment2(post!!.id, comment.id, like,
                object : SimpleHttpCallback<Any?>() {
                    override fun onError(errorCode: Int, msg: String?) {
                        super.onError(errorCode, msg)
                        val data = if (isDetailComment) detailCommentAdapter?.data else detailAdapter.getData()
                        val commentInfo =
                            data?.find { o -> o is CommentInfo && o.id == comment.id } as CommentInfo?
                        if (commentInfo != null) {
                            removeData(commentInfo)
                        }
                    }

                    override fun onNext(o: Any?) {
                        // A second request for the same state (a quick double tap) changes nothing more.
                        if (comment.liked == like) return
                        // Flips the local state and changes likes by 1, then refreshes the count
                        // and icon. A CommentEvent is posted so other screens showing this comment
                        // can update.
                        if (comment.liked) {
                            comment.liked = false
                            comment.likes = comment.likes - 1
                        } else {
                            comment.liked = true
                            comment.likes = comment.likes + 1
                        }
                        txt.text = comment.getLikeNumbers()
                        if (comment.liked) anim.setImageResource(R.drawable.icon_post_like_selected) else anim.setImageResource(
                            R.drawable.icon_post_like
                        )
                        EventBusHelper.post(CommentEvent(comment))
                    }
                })
        }
    }

    /**
     * Asks for confirmation first. The request then runs against the comment's author and passes
     * the fixed value 1, with a progress dialog on screen until either result arrives.
     */
    private fun doProhibit(comment: CommentInfo?) {
        if (comment == null) {
            return
        }
        DialogUtils.showConfirmDialog(context,
            AppHolder.getContext().getString(R.string.fobbid_other_comment) + "？",
            "",
            object : DialogUtils.OnBtnClick {
                override fun sure() {
                    val loading = ProgressDialog(context)
                    loading.show()
                    CommentRequests.prohibitComment(
                        comment.authorIdEcpt,
                        1,
                        object : SimpleHttpCallback<Any?>() {
                            override fun onNext(resultBody: Any?) {
                                try {
                                    loading.dismiss()
                                    ToastUtils.showFormattedText(
                                        AppHolder.getContext()
                                            .getString(R.string.operate_only) + AppHolder.getContext().getString(R.string.success_only)
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // The dialog is dismissed on error too, so it does not stay open when
                            // the request fails.
                            override fun onError(errorCode: Int, msg: String) {
                                super.onError(errorCode, msg)
                                try {
                                    loading.dismiss()
                                } catch (ignored: Exception) {
                                }
                            }
                        })
                }

                override fun cancel() {}
            })
    }

    /**
     * A long press anywhere on the row opens the same menu as the text and the sub-reply group.
     */
    private fun itemLongClick(comment: CommentInfo, binding: ItemCommentGroupBinding) {
        binding.root.setOnLongClickListener { v: View? ->
            showMenu(comment)
            true
        }
    }

    /**
     * Fades the highlight from fully opaque to transparent over 3 seconds. When it ends it clears
     * the comment's flag and hides the view. A cancelled fade leaves both as they were.
     */
    private fun showBgAnimation(viewBg: View, comment: CommentInfo) {
        viewBg.visibility = View.VISIBLE
        val animatorSet = ObjectAnimator.ofFloat(viewBg, "alpha", 1.0f, 0.0f)
        animatorSet.duration = 3000
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                comment.showBgAnimation = false
                viewBg.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Requires the context to be a FragmentActivity, since it is cast to Activity and
     * FragmentActivity. It hides the keyboard, vibrates for 50 ms, builds item titles by
     * permission, and then matches the tapped title back to an action.
     */
    private fun showMenu(comment: CommentInfo) {
        KeyboardUtils2.setSoftInputVisible(context as Activity, false)
        val vib: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vib.vibrate(50)
        val mString = ArrayList<String>()

        var makeTopAction: MakeTopAction? = null
        var cancelMakeTopAction: CancelMakeTopAction? = null
        // Reply is offered on other people's comments, and only when a post is set.
        if (post != null && UserSession.getCurrentUserIdEcpt() != comment.authorIdEcpt) {
            mString.add(AppHolder.getContext().getString(R.string.music_reply))
        }
        if (!isDetailComment && SquareConfig.isMakeTopEnabled()) {
            // Pinning is offered only to the post's author, only on top-level comments
            // (rootCommentId at most 0), and only outside the detail page. A comment with topType
            // 1 offers unpin, and any other offers pin.
            if (UserSession.getCurrentUserIdEcpt() == post?.authorIdEcpt && comment.rootCommentId <= 0L) {
                if (comment.topType == 1) {
                    cancelMakeTopAction = CancelMakeTopAction(comment)
                    cancelMakeTopAction.setTopId(post?.id ?: 0L)
                    cancelMakeTopAction.setFragmentManager((context as FragmentActivity).supportFragmentManager)
                    // After a success, the local topType changes first so a later menu offers the
                    // opposite action, and the owner is told to refresh.
                    cancelMakeTopAction.successCallback = {
                        comment.topType = 0
                        ToastPresenter.showStringRes(R.string.c_sq_comment_cancel_make_top_success)
                        callback?.onMakeTopChangeSuccess()
                    }
                    cancelMakeTopAction.errorCallback = {}
                    mString.add(cancelMakeTopAction.getActionTitle())
                } else {
                    makeTopAction = MakeTopAction(comment)
                    makeTopAction.setTopId(post?.id ?: 0L)
                    makeTopAction.setFragmentManager((context as FragmentActivity).supportFragmentManager)
                    makeTopAction.successCallback = {
                        comment.topType = 1
                        ToastPresenter.showStringRes(R.string.c_sq_comment_make_top_success)
                        callback?.onMakeTopChangeSuccess()
                    }
                    makeTopAction.errorCallback = {

                    }
                    mString.add(makeTopAction.getActionTitle())
                }
            }
        }
        if (!TextUtils.isEmpty(comment.content)) {
            mString.add(AppHolder.getContext().getString(R.string.copy_only))
        }
        if (UserSession.getCurrentUserIdEcpt() != comment.authorIdEcpt) {
            mString.add(AppHolder.getContext().getString(R.string.square_report))
        }
        // Delete is offered to the comment's author, the post's author and admins. On the detail
        // page the first comment is never deletable from here.
        val isSelf = UserSession.getCurrentUserIdEcpt() == comment.authorIdEcpt
        val isAuthor = post != null && UserSession.getCurrentUserIdEcpt() == post?.authorIdEcpt
        if ((isSelf || isAuthor) || UserSession.getCurrentUser().role == Role.ADMIN) {
            if (!isDetailComment) {
                mString.add(AppHolder.getContext().getString(R.string.delete_only))
            } else {
                if (!comment.isDetailFirstComment ) {
                    mString.add(AppHolder.getContext().getString(R.string.delete_only))
                }
            }
        }
        // The post's author may prohibit an anonymous commenter other than themselves.
        if (post != null) {
            if (UserSession.getCurrentUserIdEcpt() == post?.authorIdEcpt && UserSession.getCurrentUserIdEcpt() != comment.authorIdEcpt
                && ("ANONYMOUS" == comment.state)
            ) {
                mString.add(AppHolder.getContext().getString(R.string.fobbid_nick))
            }
        }
        val optionMenu: BaseBottomMenuDialog<String> = CommentMenuDialog.newInstance(mString)
        optionMenu.setOnItemClickListener(BaseAdapter.OnItemClickListener<String> { item, view, position ->
            optionMenu.dismiss()
            if (AppHolder.getContext().getString(R.string.music_reply) == item) {
                // Reply is done by clicking the row after 200 ms, so the menu can close before the
                // row's own click handler runs.
                itemView.postDelayed({ itemView.performClick() }, 200)
            } else if (AppHolder.getContext().getString(R.string.copy_only) == item) {
                ClipboardUtils.copyText(context, comment.content)
                ToastPresenter.showString(
                    AppHolder.getContext().getString(R.string.copy_only) + AppHolder.getContext().getString(
                        R.string.success_only
                    )
                )
            } else if (AppHolder.getContext().getString(R.string.square_report) == item) {
                // Reporting goes either to an H5 page or to the native request depending on
                // config. The callback is told in both cases, without waiting for the result.
                if (SquareConfig.isUgcCommentReportH5Enabled) {
                    SeedsDialogUtils.openCommentH5(post, comment)
                } else {
                    PostHelper.reportComment(
                        comment, post!!.id
                    ) { success ->
                        if (success) {
                            ToastPresenter.showString(
                                AppHolder.getContext().getString(R.string.square_report) + AppHolder.getContext().getString(
                                    R.string.success_only
                                )
                            )
                        } else {
                            removeData(comment)
                        }
                    }
                }
                callback?.onCommentReport(comment.id)

            } else if (AppHolder.getContext().getString(R.string.delete_only) == item) {
                // The warning text differs when the comment has replies. The button labelled with
                // the delete text is the cancel slot, which is why cancelListener runs
                // doDeleteComment. Swap the labels and the listeners together, or the buttons will
                // do the opposite of what they say.
                if (comment.subCommentCount > 0) {
                    RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                        type = RingDialogType.P35
                        title = "即将删除所有评论和回复，是否确认删除"
                        confirmText = "取消"
                        cancelText = "确认删除"
                        confirmListener = { null }

                        cancelListener = {
                            doDeleteComment(comment)
                        }
                    }).showDialog((context as FragmentActivity).supportFragmentManager)
                } else {
                    RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                        type = RingDialogType.P35
                        title = "确认删除该评论？"
                        confirmText = "取消"
                        cancelText = "确认删除"

                        cancelListener = {
                            doDeleteComment(comment)
                        }
                    }).showDialog((context as FragmentActivity).supportFragmentManager)
                }
            } else if (AppHolder.getContext().getString(R.string.fobbid_nick) == item) {
                doProhibit(comment)
            } else if (AppHolder.getContext().getString(R.string.top_make) == item) {
                // These two branches run only when the tapped title equals the top_make or
                // cancle_top_make string, and the action exists only if it was built earlier in
                // this same call. The click is logged with comment_default 0 for pin and 1 for
                // unpin.
                makeTopAction?.doAction()
                val params = HashMap<String, Any>()
                params["commentId"] = comment.id
                params["comment_default"] = 0
                RingAnalyticsV2.getInstance().onEvent("clk", "Comment_upCLK", params)
            } else if (AppHolder.getContext().getString(R.string.cancle_top_make) == item) {
                cancelMakeTopAction?.doAction()
                val params = HashMap<String, Any>()
                params["commentId"] = comment.id
                params["comment_default"] = 1
                RingAnalyticsV2.getInstance().onEvent("clk", "Comment_upCLK", params)
            }
            // Returns false after handling whichever item was tapped.
            false
        })

        optionMenu.show((context as FragmentActivity).supportFragmentManager, "")

    }

    /**
     * Builds the spans and backgrounds this holder reuses on every bind. Night mode is read once
     * here, so a mode change reaches only holders created after it.
     */
    fun onCreate() {
        val isNight = SharedPrefs.getBooleanById(R.string.sp_night_mode)

        redSpan = ForegroundColorSpan((if (isNight) 0xFF20A6AF else 0xFF25D4D0).toInt())
        nickNameSpan = ForegroundColorSpan((if (isNight) 0xFF20A6AF else 0xFF25D4D0).toInt())
        // The icon bounds are set to 15 sp square because ImageSpan draws a drawable at its
        // bounds.
        val drawable = context.resources.getDrawable(R.drawable.comment_file_icon)
        drawable.setBounds(
            0,
            0,
            DisplayUtils.spToPx(context, 15f),
            DisplayUtils.spToPx(context, 15f)
        )
        commentImageSpan = OffsetImageSpan(drawable, 2)

        val argbColor = Color.parseColor("#1AFE6063")
        val gradientDrawable =
            DrawableUtils.createRoundedBackground(argbColor, DimenUtils.dpToPx(9).toFloat())
        commentView.tvAuthorTop.background = gradientDrawable

        val color: Int = context.resources.getColor(R.color.color_s_04)
        val gradientDrawableUnlisten =
            DrawableUtils.createRoundedBackground(color, DimenUtils.dpToPx(9).toFloat())
        commentView.commentAuthorLike.background = gradientDrawableUnlisten
    }

    /**
     * tonalityType 1 and 2 each show their own badge. A null comment or any other value hides it.
     */
    private fun updateSpecialComment(context: Context?, comment: CommentInfo?) {
        comment ?: run {
            commentView.ivSpecialComment.visibility = View.GONE
            return
        }

        when (comment.tonalityType) {
            1 -> {
                commentView.ivSpecialComment.visibility = View.VISIBLE
                commentView.ivSpecialComment.setImageResource(R.drawable.c_sq_ic_special_comment_amazing)
            }
            2 -> {
                commentView.ivSpecialComment.visibility = View.VISIBLE
                commentView.ivSpecialComment.setImageResource(R.drawable.c_sq_ic_special_comment_warm)
            }
            else -> {
                commentView.ivSpecialComment.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the like icon and count from the comment's saved state. doLike changes them only after
     * the server accepts.
     */
    private fun commentLike(comment: CommentInfo) {
        if (comment.liked) {
            commentView.commentLike.setImageResource(R.drawable.icon_post_like_selected)
        } else {
            commentView.commentLike.setImageResource(R.drawable.icon_post_like)
        }

        commentView.commentLikeCount.text = comment.getLikeNumbers()
    }

    private fun updateSpecialOperationUI(comment: CommentInfo?) {
        // The pinned tag needs the feature on, topType 1 and currentTab 1. The author-like tag
        // needs the comment's flag and its own feature switch. The container hides when neither
        // tag shows.
        val shouldShowTopCommentTag = SquareConfig.isMakeTopEnabled() && comment?.topType == 1 && currentTab == 1

        commentView.tvAuthorTop.visibility = if (shouldShowTopCommentTag) View.VISIBLE else View.GONE
        val shouldShowListenComment = comment?.let { it.authorLiked && SquareConfig.isAuthorLikeEnabled() } ?: false
        commentView.commentAuthorLike.visibility = if (shouldShowListenComment) View.VISIBLE else View.GONE

        commentView.layoutSpecialOperation.visibility = if (shouldShowTopCommentTag || shouldShowListenComment) View.VISIBLE else View.GONE
    }

    private fun commentName(comment: CommentInfo) {
        // Names of the post's author and of the current user get a different night color from
        // other names. In day mode both use the same color. A super VIP shown as such overrides
        // either.
        if (!TextUtils.isEmpty(comment.authorIdEcpt)
            && (comment.authorIdEcpt == post?.authorIdEcpt
                    || comment.authorIdEcpt == UserSession.getCurrentUserIdEcpt())
        ) {
            commentView.commentName.setTextColor(
                (if (!SharedPrefs.getBooleanById(R.string.sp_night_mode)
                    ) 0xFFBABABA
                else 0xFF20A6AF).let {
                    if (comment.superVIP && comment.showSuperVIP) {
                        // The resource color is converted to Long to match the hex literals in the
                        // other branch, and the result is narrowed back to Int.
                        context.resources.getColor(R.color.color_F2C058).toLong()
                    } else {
                        it
                    }
                }.toInt()
            )
        } else {
            commentView.commentName.setTextColor(
                (if (!SharedPrefs.getBooleanById(R.string.sp_night_mode)
                    ) 0xFFBABABA
                else 0xFF686881).let {
                    if (comment.superVIP && comment.showSuperVIP) {
                        context.resources.getColor(R.color.color_F2C058).toLong()
                    } else {
                        it
                    }
                }.toInt()
            )
        }
        val isMine = UserSession.getCurrentUserIdEcpt() == comment.authorIdEcpt
        if (isMine) {
            commentView.commentName.text = String.format("%s", "我")
        } else {
            commentView.commentName.text = comment.authorNickName
        }
        // A super medal loads its icon at 24 dp high with the width scaled to match, so a 60×20
        // icon shows as 72×24 dp. Animated GIFs are started by hand. When the context is
        // destroyed, nothing is loaded and the view keeps its last state.
        if (comment.hasSuperMedal()) {
            if (!GlideUtils.isContextDestroyed(context)) {
                //超级会员逻辑
                commentView.commentVip.visibility = View.VISIBLE
                Glide.with(commentView.commentVip)
                    .load(comment.superVIPMedal.iconUrl)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            val imageWidth = resource.intrinsicWidth
                            val imageHeight = resource.intrinsicHeight

                            val layoutParams = commentView.commentVip.layoutParams
                            val height = DimenUtils.dpToPx(24)
                            layoutParams.height = height
                            layoutParams.width = (imageWidth / imageHeight.toFloat() * height).toInt()

                            commentView.commentVip.layoutParams = layoutParams
                            commentView.commentVip.setImageDrawable(resource)

                            if (resource is GifDrawable) {
                                resource.start()
                            }
                        }
                    })
                commentView.commentVip.setOnClickListener {
                    if (!TextUtils.isEmpty(comment.superVIPMedal.onClickUrl)) {
                        SoulRouter.instance().buildFromUrl(comment.superVIPMedal.onClickUrl).navigate()
                        SquareTracker.trackVipPlatePostComment()
                    }
                }
            }
        } else {
            // Without a medal, the fixed royal icon shows at 24×24 dp only for a displayed super
            // VIP, and tapping it opens the VIP H5 page.
            commentView.commentVip.visibility = if (comment.superVIP && comment.showSuperVIP) View.VISIBLE else View.GONE
            commentView.commentVip.setImageResource(R.drawable.ic_vip_royal_small)
            val layoutParams = commentView.commentVip.layoutParams
            layoutParams.width = DimenUtils.dpToPx(24)
            layoutParams.height = DimenUtils.dpToPx(24)
            commentView.commentVip.layoutParams = layoutParams

            commentView.commentVip.setOnClickListener {
                SoulRouter.instance().build("/H5/H5Activity")
                    .withString(
                        "url",
                        UrlBuilder.buildUrl(Const.H5URL.vip, mapOf("sourceCode" to "1707"))
                    )
                    .withBoolean("isShare", false)
                    .navigate()
            }
        }
        // Same routing as an avatar tap, but with no callback and no check for an empty id.
        commentView.commentName.setOnClickListener {
            if (UserSession.getCurrentUserIdEcpt() == comment.authorIdEcpt) {
                SoulRouter.instance().build("/common/homepage")
                    .withInt("home_idex", 2)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigateWithContext(AppListenerHelper.getTopActivity())
            } else if (comment.officialTag == 1 || (!TextUtils.isEmpty(comment.state) && comment.state == "ANONYMOUS")) {
                return@setOnClickListener
            } else {
                SoulRouter.instance().build("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", comment.authorIdEcpt)
                    .withString("KEY_SOURCE", "AT")
                    .withString("KEY_CHAT_SOURCE", "")
                    .navigate()
            }
        }
    }

    /**
     * Turns a creation time in ms into a relative label using whole-number division. A month
     * counts as 30 days and a year as 12 of those. A null time counts as 0, so it shows years
     * since the epoch.
     */
    private fun timeFormat(creatTime: Long?): String {
        var creatTime = creatTime
        var elapsed = 0L
        if (creatTime == null) {
            creatTime = 0L
        }
        // With 3 days elapsed the values run 259200 s, 4320 min, 72 h and 3 days, so the label is
        // "3天前". At 90 s it is "1分前", and under 60 s it is "刚刚".
        elapsed = (System.currentTimeMillis() - creatTime) / 1000
        if (elapsed < 60L) {
            return "刚刚"
        }
        elapsed /= 60
        if (elapsed < 60) { //不满一小时的显示分钟
            return elapsed.toString() + "分前"
        }
        elapsed /= 60
        if (elapsed < 24) { //小于一天的显示小时
            return elapsed.toString() + "小时前"
        }
        elapsed /= 24
        if (elapsed < 30) { //小于30天，显示天
            return elapsed.toString() + "天前"
        }
        elapsed /= 30
        if (elapsed < 12) { //小于12个月，显示月数
            return elapsed.toString() + "月前"
        }
        elapsed /= 12
        return elapsed.toString() + "年前"
    }
}
