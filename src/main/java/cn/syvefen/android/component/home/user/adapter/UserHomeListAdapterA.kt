/*
 * Binds post items for a list: each post gets a quality badge, a gift strip, a room card, risk
 * tips and a jury highlight block, plus an action popup for commenting, liking and gifting.
 * onHolderCreated attaches the room card callbacks once per view holder. onBindPost runs on every
 * bind and rebinds all per-post views and click handlers, because holders are reused. The
 * popupShowing flag is shared between showActionPopup and its dismiss callback so that only one
 * popup is open at a time. createVideoView, addAttachmentView and bindPostImage size and place
 * attachment views using the screen width.
 */
package cn.syvefen.android.component.home.user.adapter

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cn.melvono.lib.ring_view.SquareRoomView
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.client.component.middle.platform.utils.HomeAnalyticsTracker
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.square.post.component.PostExcellentJudgeComponentCreator
import cn.syvefen.android.component.square.post.component.PostRiskComponentCreator
import cn.syvefen.android.square.databinding.CSqPostVideoCBinding
import cn.syvefen.android.square.net.LikePostNet
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.ui.PostGiftView
import cn.syvefen.android.square.utils.SquareConfig
import cn.syvefen.android.square.view.PostImageView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

import app.analytics.track.SquareTracker
import app.config2.AppConfig2
import app.context.AppHolder
import app.eventbus.EventBusHelper
import app.homeprofile.UserH5Launcher
import app.model3.CameraMessage

import app.util2.DensityUtils
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import app.util2.TimeFormatter
import app.util2.ToastUtils

/**
 * 个人主页列表 A 版本
 */
class UserHomeListAdapterA protected constructor() : UserHomeListAdapter(null, null, null, null) {

    /**
     * Picks the video cover corner radius in createVideoView: 4dp when true, 10dp otherwise.
     */
    private var useSmallRadius = false
    /**
     * When true, onBindPost shows ivMore and hides the popup trigger ivOtherAction; when false, it
     * does the reverse.
     */
    private var useMoreAction = false
    /**
     * Called with the updated post after a like toggle from the popup succeeds, once the post's
     * like fields and the popup text are updated.
     */
    private var likeListener: ((post: Post) -> Unit)? = null
    /**
     * Set when the popup is shown and cleared 200 ms after it is dismissed; while it is set,
     * showActionPopup returns at once.
     */
    private var popupShowing = false

    override fun getItemLayoutId() = R.layout.item_user_home_post

    /**
     * Rebuilds the risk component on every bind. Clearing the container first keeps a reused
     * holder from stacking components left over from earlier posts.
     */
    private fun bindRiskTips(post: Post, container: LinearLayout?) {
        if (container == null) return
        container.removeAllViews()
        val riskTipsBinding = PostRiskComponentCreator().createComponent(container)
        container.addView(riskTipsBinding.rootView)
        riskTipsBinding.bindData(post, -1)
    }

    /**
     * The click is tracked even when the post has no link. Navigation happens only when the link
     * URL is non-empty.
     */
    private fun openRecommendLink(post: Post, adapter: UserHomeListAdapterA, view: View?) {
        SquareTracker.trackChoicenessTagClick(post, adapter.pageParams)
        if (TextUtils.isEmpty(post.recommendInfo?.postQualityModel?.linkUrl)) return
        SoulRouter.instance().buildUri(Uri.parse(post.recommendInfo?.postQualityModel?.linkUrl))
            .withBoolean("isShare", false)
            .navigate()
    }

    private fun onOtherActionClick(adapter: UserHomeListAdapterA, it: ImageView?, item: Post, view: View?) {
        adapter.showActionPopup(it, item)
    }

    private fun showActionPopup(anchor: ImageView?, item: Post) {
        if (popupShowing) return
        HomeAnalyticsTracker.reportPostInteractionClick()
        val width = DensityUtils2.dpToPx(238f)
        val contentView = inflater.inflate(R.layout.popup_user_home_action_a, null)
        contentView.findViewById<TextView>(R.id.tvComment).text =
            if (SquareConfig.isBooleanFlagEnabled.not()) "评论" else "抢首评"
        val popupWindow = PopupWindow(contentView, width, DensityUtils2.dpToPx(36f))
        // Shifts the 238dp-wide popup left by its own width, then right by the anchor width, so
        // the popup's right edge lines up with the anchor's right edge.
        val xOff = DensityUtils2.dpToPx(-238f) + (anchor?.width ?: 0)
        val yOff = DensityUtils2.dpToPx(8f)
        // A background drawable is set together with focusable and outside-touchable so that
        // touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popupRightAnim
        // The reset is delayed, so a tap that dismisses the popup by touching the anchor cannot
        // reopen it straight away.
        popupWindow.setOnDismissListener { anchor?.postDelayed({ popupShowing = false }, 200) }
        popupWindow.contentView.findViewById<View>(R.id.flComment)
            .setOnClickListener {
                // Opens the post detail page with the keyboard raised, so the user can start a
                // comment there.
                SoulRouter.instance().build("/post/postDetailActivity")
                    .withSerializable("post", item)
                    .withLong("KEY_POST_ID", item.id)
                    .withString("source", "USER_HOME")
                    .withString("sourceType", "homePageSelf")
                    .withBoolean("openKeyboard", true)
                    .navigate()
                HomeAnalyticsTracker.reportPostMoreCommentClick(item.id.toString())
            }
        popupWindow.contentView.findViewById<View>(R.id.flLike).setOnClickListener {
            // The callback reports the new like state and a count. A like adds that count to
            // likes, while an unlike calls removeLike with the current likeType. In both cases
            // likeType is then reset to 0 and the popup text is refreshed.
            LikePostNet.updateLike(item.liked, item.id, item.likeType, "userHome") { isLike: Boolean, likeCount: Int ->
                item.liked = isLike
                if (!isLike) {
                    item.removeLike(item.likeType)
                } else {
                    item.likes = item.likes + likeCount
                }
                item.likeType = 0
                setLikeText(popupWindow.contentView, item)
                // Broadcasts the updated post over the event bus, labelled with this page's
                // source, so that other listeners can sync its like state.
                val message = CameraMessage()
                message.action = 701
                message.obj = item
                message.label = "USER_HOME"
                EventBusHelper.post(message)
                HomeAnalyticsTracker.reportPostMoreLikeClick(item.id.toString(), if (item.liked) 1 else 0)
                likeListener?.invoke(item)
            }
        }
        popupWindow.contentView.findViewById<View>(R.id.llGift)?.setOnClickListener {
            // Gifting is blocked in teenage mode; a toast is shown and the sheet does not open.
            if (AppConfig2.funcSetting?.isTeenageMode == true) {
                ToastUtils.showFormattedText(AppHolder.getContext().resources.getString(R.string.c_usr_forbid_teenage))
                return@setOnClickListener
            }
            HomeAnalyticsTracker.reportGiftSendingClick(item.id.toString())
            UserH5Launcher.showPostSheet(item, (context as AppCompatActivity?)?.getSupportFragmentManager())
        }
        // The text and icon are filled in only after every listener is set. setCommentText
        // replaces the label written at creation time with the post's comment count when it has
        // one.
        setLikeText(popupWindow.contentView, item)
        setCommentText(popupWindow.contentView, item)
        popupWindow.showAsDropDown(anchor, xOff, yOff)
        popupShowing = true
    }

    /**
     * Shows the comment count when one is present. With no count, the flag picks "抢首评" when
     * enabled, or the plain comment string otherwise.
     */
    private fun setCommentText(view: View, item: Post) {
        val tvComment = view.findViewById<TextView>(R.id.tvComment)
        tvComment.text = if (TextUtils.isEmpty(item.commentNumbers)) if (SquareConfig.isBooleanFlagEnabled) "抢首评" else context.getString(R.string.comment_only) else item.commentNumbers
    }

    /**
     * Returns early if the holder has no judge container. When the highlight list is null or
     * empty, the container is hidden; otherwise it is cleared and rebuilt for this post.
     */
    private fun bindExcellentJudge(item: Post, holder: MartianAdapterViewHolder<Post>?) {
        val container = holder?.getView<ViewGroup>(R.id.layout_excellent_judge) ?: return
        val highLightUserList = item.juryHighLightUserList
        if (highLightUserList == null || highLightUserList.isEmpty()) {
            container.visibility = View.GONE
        } else {
            container.visibility = View.VISIBLE
            container.removeAllViews()
            val userJudgeBinding = PostExcellentJudgeComponentCreator().createComponent(container)
            userJudgeBinding.onVisible()
            container.addView(userJudgeBinding.rootView)
            userJudgeBinding.bindData(item, -1)
        }
    }

    /**
     * With no like count, the label falls back to the praise string. The icon to the left of the
     * text switches to the selected drawable when the post is liked.
     */
    private fun setLikeText(anchorView: View, item: Post) {
        val tvLike = anchorView.findViewById<TextView>(R.id.tvLike)
        if (TextUtils.isEmpty(item.likeNumbers)) {
            tvLike.text = context.getString(R.string.square_praise)
        } else {
            tvLike.text = item.likeNumbers
        }
        tvLike.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,
            if (item.liked) R.drawable.icon_user_home_like_selected else R.drawable.icon_user_home_like), null, null, null)
    }

    /**
     * Formats the post time as a full absolute timestamp, not a relative one.
     */
    override fun formatPostTime(post: Post): String {
        return TimeFormatter.formatDateTime(post.createTime, "yyyy-MM-dd HH:mm:ss")
    }

    override fun onBindPost(holder: MartianAdapterViewHolder<Post>?, item: Post) {
        val chosen = holder?.getView<TextView>(R.id.chosen)
        val otherAction = holder?.getView<ImageView>(R.id.ivOtherAction)
        val ivMore = holder?.getView<ImageView>(R.id.ivMore)
        // INVISIBLE rather than GONE keeps ivMore's space in the layout when the other action
        // button is used instead.
        if (useMoreAction) {
            otherAction?.visibility = View.GONE
            ivMore?.visibility = View.VISIBLE
        } else {
            otherAction?.visibility = View.VISIBLE
            ivMore?.visibility = View.INVISIBLE
        }
        chosen?.visibility = if (item.recommendInfo?.postQualityModel?.highQuality == true) View.VISIBLE else View.GONE
        // The listener is set on every bind, so each click reaches the post currently bound to
        // this holder.
        holder?.getView<TextView>(R.id.chosen)?.setOnClickListener { v ->
            openRecommendLink(item, this, v)
        }
        otherAction?.setOnClickListener { v ->
            onOtherActionClick(this, otherAction, item, v)
        }
        // The gift view is made visible on every bind, which undoes any hiding done for an earlier
        // post.
        holder?.getView<PostGiftView>(R.id.postGiftView)?.apply {
            visibility = View.VISIBLE
            bindGiftData(item)
        }
        holder?.getView<SquareRoomView>(R.id.squareRoomView)?.apply {
            bindModel(item.postRoomProfileModel)
        }
        bindRiskTips(item, holder?.getView(R.id.post_risk_tips))
        bindExcellentJudge(item, holder)
    }

    override fun createVideoView(atta: Attachment?, isFromEmoji: Boolean, isFirst: Boolean): View {
        // When the inflater or the inflate result is null, an empty View is returned so callers
        // never get null.
        val view = inflater?.inflate(cn.syvefen.android.square.R.layout.c_sq_post_video_c, null)
        view?.apply {
            val binding = CSqPostVideoCBinding.bind(this)
            val params: FrameLayout.LayoutParams
            binding.myCover.radius = DensityUtils.dpToPx(if (useSmallRadius) 4f else 10f).toFloat()
            binding.videoPlayer.visibility = View.VISIBLE
            if (isFromEmoji) {
                // Emoji videos become squares one third of the screen width minus 42dp. For
                // example, with a 1080px screen at density 3, the side is (1080 - 126) / 3 =
                // 318px.
                val width = (DisplayUtils.getScreenWidth() - DensityUtils2.dpToPx(42f)) / 3
                params = binding.videoPlayer.layoutParams as FrameLayout.LayoutParams
                params.width = width
                params.height = width
                params.topMargin = 0
                params.bottomMargin = 0
            } else {
                // Other videos span the screen width minus 32dp. Their height is scaled from the
                // attachment's aspect ratio.
                val width = DisplayUtils.getScreenWidth() - DensityUtils2.dpToPx(32f)
                params = binding.videoPlayer.layoutParams as FrameLayout.LayoutParams
                params.width = width
                params.height = atta?.fileHeight ?: 0
                // When the attachment is null, the comparison is also true, and the height becomes
                // width * 0 / 1 = 0. The minimum clamp below then raises it.
                if (atta?.fileWidth != 0) {
                    params.height = width * (atta?.fileHeight ?: 0) / (atta?.fileWidth ?: 1)
                }
                // 高度限制在宽度的 3/4 到 4/3 之间
                val maxHeight = width * 4 / 3
                // Example: width 984px, minimum 738, maximum 1312. A 1920x1080 video scales to 984
                // * 1080 / 1920 = 553, which is raised to 738.
                val minHeight = width * 3 / 4
                if (params.height > maxHeight) params.height = maxHeight
                if (params.height < minHeight) params.height = minHeight
                // Only videos after the first get an 8dp top gap.
                if (isFirst.not()) {
                    params.topMargin = DensityUtils2.dpToPx(8f)
                }
            }
            binding.videoPlayer.layoutParams = params
        }
        return view ?: View(context)
    }


    /**
     * Outside flex-row mode, the base class places the view.
     */
    override fun addAttachmentView(container: LinearLayout?, view: View?, useFlexRow: Boolean) {
        if (useFlexRow.not()) {
            super.addAttachmentView(container, view, useFlexRow)
            return
        }
        // The first call on an empty container creates a wrapping FlexboxLayout with a divider
        // between items. Later calls append to that same first child.
        if ((container?.childCount ?: 0) < 1) {
            val flexboxLayout = FlexboxLayout(context)
            // 设置排列方式
            flexboxLayout.flexWrap = FlexWrap.WRAP
            flexboxLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            flexboxLayout.setDividerDrawable(ContextCompat.getDrawable(flexboxLayout.context, R.drawable.shape_line_space))
            container?.addView(flexboxLayout)
            // Layout params are read only after addView, because the parent supplies default
            // params then; before that they are null.
            val params = flexboxLayout.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            flexboxLayout.layoutParams = params
        }
        // The container's first child must be a FlexboxLayout, or the cast throws. If the
        // container is null, nothing is added.
        val currentFlow = container?.getChildAt(0) as FlexboxLayout?
        currentFlow?.addView(view)
    }

    override fun bindPostImage(view: PostImageView?, atta: Attachment?, isFromTopic: Boolean, isFromEmoji: Boolean, isRecommend: Boolean) {
        if (isRecommend) {
            // GIF detection only matches a URL ending in ".gif" or ".GIF"; other letter cases are
            // not treated as GIF.
            val isGif = atta?.fileUrl?.endsWith(".gif") == true || atta?.fileUrl?.endsWith(".GIF") == true
            if (isGif) {
                view?.setAttachmentSquareAnswer(atta)
                return
            }
            view?.setAttachment2(atta, isFromEmoji)
            return
        }
        if (isFromTopic) {
            // Topic images are squares one third of the screen width minus 42dp, the same size as
            // emoji videos.
            val width = (DisplayUtils.getScreenWidth() - DensityUtils2.dpToPx(42f)) / 3
            view?.setAttachmentSquare(atta, width)
        } else {
            view?.setAttachment2(atta, isFromEmoji)
        }
    }

    /**
     * These callbacks are set once per holder, not on every bind. The open action reads the room
     * model id when it is clicked, so it uses whatever model bindModel set most recently.
     */
    override fun onHolderCreated(holder: MartianAdapterViewHolder<Post>?) {
        holder?.getView<SquareRoomView>(R.id.squareRoomView)?.apply {
            bindClickListener()
            setAvatar { view, avatar, id ->
                HeadHelper.loadNamedAvatarLegacy(avatar, id, view)
            }
            setClosedAction {
                // A closed room shows a toast and then sends the user to the room list.
                ToastPresenter.showString("房间已关闭")
                SoulRouter.instance().buildPath("/chat/chatRoomList")
                    .withBoolean("isShowContinue", true)
                    .withBoolean("isFloat", true)
                    .navigate()
            }
            setOpenAction {
                // Opens the room detail page for the current room id, with a fixed join code and
                // join type.
                SoulRouter.instance().buildPath("/chat/chatRoomDetail")
                    .withString("roomId", this.model?.id?.toString())
                    .withString("joinCode", "SQUARE:POST")
                    .withInt("joinType", 13)
                    .navigate()
            }
        }
    }

}
