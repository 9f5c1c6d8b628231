/*
 * Binds a Post to a feed item that shows a sent gift, an optional location row and an optional
 * "chat other" block, and offers a popup with comment and like actions. bindData sets visibility
 * and click listeners for each part, then calls updateVisibility to decide whether the action icon
 * stays visible. showPopup builds a new PopupWindow on every accepted tap and uses the
 * popupShowing flag so only one is open at a time; the dismiss listener clears that flag. Like
 * results change the Post in place and rebind the open popup. ThrottledClickListener keeps its
 * last-click time on the view, so the throttle holds across listener instances.
 */
package cn.syvefen.android.component.square.post.component

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.profile.UserSession
import app.util2.DensityUtils2
import cn.syvefen.android.client.component.middle.platform.utils.HomeAnalyticsTracker
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.PostComponentGiftBinding
import cn.syvefen.android.square.net.LikePostNet
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.ui.PostGiftView
import cn.syvefen.android.square.utils.ChatOtherPostManager
import cn.syvefen.android.square.utils.SquareConfig
import cn.cynevel.android.component.SoulRouter

class PostGiftComponent(private val binding: PostComponentGiftBinding) : BaseComponent<PostComponentGiftBinding, Post>(binding) {

    /**
     * 布局绑定
     */
    private val binding4: PostComponentGiftBinding = binding

    /**
     * 弹窗展示标记
     */
    private var popupShowing: Boolean = false

    /**
     * 数据绑定
     */
    override fun bindData(data: Post, position: Int) {
        // updateVisibility reads the inherited data property, not this parameter, so the
        // superclass bind has to happen first.
        super.bindData(data, position)

        // 设置操作
        binding4.ivOtherAction?.visibility = View.VISIBLE
        // The listener is replaced on every bind, so the popup always acts on the post from the
        // most recent bind.
        binding4.ivOtherAction?.setOnClickListener { view ->
            showPopup(binding4.ivOtherAction, data)
        }

        // 送出的礼物信息 ↓
        binding4.postGiftView.visibility = View.VISIBLE
        binding4.postGiftView.bindGiftData(data)

        // 地理位置信息
        if (data.geoPositionInfo?.showPosition == true) {
            binding4.llPosition.visibility = View.VISIBLE
            // 设置数据给layout
            binding4.llPosition.setTag(R.id.tag_operate_data, data)
            // The row is shown whenever showPosition is true, but a tap does nothing while
            // locationStr is empty.
            binding4.llPosition.setOnClickListener { view ->
                if (TextUtils.isEmpty(data.geoPositionInfo.locationStr)) {
                    return@setOnClickListener
                }
                SoulRouter.instance().build("/post/locationPostActivity")
                    .withSerializable("position_info", data.geoPositionInfo)
                    .withInt("source", 0)
                    .withLong("postId", data.id)
                    .navigate()
                extraData?.itemPartClickListener?.onItemPOIClick(data)
                val pageCode = extraData?.pageParams?.id();
                // The POI click is reported only for this page code. The router navigation and the
                // item callback run on every page.
                if ("HomePage_TAMain" == pageCode) {
                    //点击位置数据上报。
                    HomeAnalyticsTracker.reportPostPoiClick(data.id, false)
                }
            }
            // The position text is wrapped in bold and monospace tags, and any markup inside it is
            // parsed by fromHtml as well.
            binding4.tvLocation.text = Html.fromHtml("<b><tt>${data.geoPositionInfo.position}</tt></b>")
        } else {
            // INVISIBLE keeps the row's space in the layout. Clearing the text stops a recycled
            // view from showing the previous post's location.
            binding4.llPosition.visibility = View.INVISIBLE
            binding4.tvLocation.text = ""
        }
        // When needShow is true, the post is marked as shown and the gift view set visible above
        // is hidden again. Otherwise the gift view stays visible.
        if (data.extraData.chatOtherPostExtra.needShow) {
            HomeAnalyticsTracker.reportChatReferenceExposure(extraData?.pageParams)
            data.extraData.chatOtherPostExtra.isShown = true
            binding.llChatOther.visibility = View.VISIBLE
            binding.postGiftView.visibility = View.GONE
            ChatOtherPostManager.showChatOther(binding.llChatOther)
        } else {
            binding.llChatOther.visibility = View.GONE
        }
        // A new listener with a 500 ms interval is attached on every bind, even while the block is
        // GONE.
        binding.llChatOther.setOnClickListener(ThrottledClickListener(binding.llChatOther, 500, this, data))
        updateVisibility()
    }

    /**
     * 更新可见性
     */
    private fun updateVisibility() {
        var visible = true
        val visibility = data?.visibility
        // 仅私密帖且作者不是当前用户时隐藏
        if (visibility == null || extraData?.hasTopicLimit == false) {
            if (visibility == PostVisibility.PRIVATE &&
                data?.authorIdEcpt != null &&
                data?.authorIdEcpt != UserSession.getCurrentUserIdEcpt()) {
                visible = false
            }
        }
        if (visible) {
            binding4.ivOtherAction.visibility = View.VISIBLE
        } else {
            binding4.ivOtherAction.visibility = View.GONE
        }

    }

    /**
     * 创建弹窗
     */
    fun showPopup(anchorView: ImageView?, post: Post) {
        // A second tap while a popup is open, or shortly after it closes, does nothing.
        if (popupShowing) return
        // 统计
        HomeAnalyticsTracker.reportSoulmateInteractionClick()

        val popupView = inflater.inflate(R.layout.popup_user_home_action_a, null)
        val width = DensityUtils2.dpToPx(238f)
        val height = DensityUtils2.dpToPx(36f)
        val popupWindow = PopupWindow(popupView, width, height)
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setAnimationStyle(R.style.popupRightAnim)
        popupWindow.setOnDismissListener {
            // The flag is cleared 200 ms after dismissal, not at once, so showPopup keeps
            // returning early during that window.
            anchorView?.postDelayed({ popupShowing = false }, 200)
        }

        // 评论，点赞，送礼
        popupWindow.contentView.findViewById<FrameLayout>(R.id.flComment).setOnClickListener { view ->
            SoulRouter.instance().build("/post/postDetailActivity")
                .withSerializable("post", post)
                .withLong("KEY_POST_ID", post.id)
                .withString("source", "USER_HOME")
                .withString("sourceType", "homePageSelf")
                .withBoolean("openKeyboard", true)
                .navigate()
            // Comment taps are reported differently on this page code than on any other page. In
            // both cases the popup closes afterwards.
            val pageCode = extraData?.pageParams?.id()
            if("HomePage_TAMain" == pageCode){
                //针对评论全部
                HomeAnalyticsTracker.reportPostMoreCommentClick(post.id.toString())
            }else{
                //针对评论全部-cp的
                HomeAnalyticsTracker.reportSoulmateMoreCommentClick()
            }
            popupWindow.dismiss()
        }
        popupWindow.contentView.findViewById<FrameLayout>(R.id.flLike).setOnClickListener { view ->
            LikePostNet.updateLike(post.liked, post.id, post.likeType, "userHome" ) { liked, interval ->
                post.likes = (post.likes + interval).toLong()
                post.liked = liked

                val popupView = popupWindow.contentView
                // This refreshes the open popup's label and icon from the updated post, then
                // passes the post to the caller's postCallback.
                bindLikeCount(popupView, post)
                extraData?.postCallback?.invoke(post)
                val pageCode = extraData?.pageParams?.id()
                if("HomePage_TAMain" == pageCode){
                    HomeAnalyticsTracker.reportPostMoreLikeClick(post.id.toString(), if (post.liked) 1 else 0)
                }else{
                    HomeAnalyticsTracker.reportSoulmateMoreLikeClick()
                }
            }
        }
        popupWindow.contentView.findViewById<View>(R.id.llGift)?.setOnClickListener { view ->
        }

        // The counts are filled before the popup is shown, so it never appears with empty labels.
        bindLikeCount(popupWindow.contentView, post)
        bindCommentCount(popupWindow.contentView, post)
        // The popup is shifted 170 dp to the left and 8 dp down from the anchor's bottom-left
        // corner.
        popupWindow.showAsDropDown(
            anchorView,
            DensityUtils2.dpToPx(-170f),
            DensityUtils2.dpToPx(8f)
        )
        // The flag is set only after showAsDropDown, so the early return above blocks later calls,
        // not this one.
        popupShowing = true
    }

    /**
     * 更新点赞数量
     */
    private fun bindLikeCount(contentView: View, data: Post) {
        // An empty likeNumbers string falls back to the generic praise text, whatever the liked
        // state.
        if (TextUtils.isEmpty(data.likeNumbers)) {
            contentView.findViewById<TextView>(R.id.tvLike).text = activity.getString(R.string.square_praise)
        } else {
            contentView.findViewById<TextView>(R.id.tvLike).text = data.likeNumbers
        }
        // The icon follows liked, not likeNumbers, so it changes right after a like even if the
        // label does not.
        val icon =
            if (data.liked) R.drawable.icon_user_home_like_selected else R.drawable.icon_user_home_like
        contentView.findViewById<TextView>(R.id.tvLike).setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(activity, icon),
            null,
            null,
            null
        )
    }

    /**
     * 更新评论数量
     */
    private fun bindCommentCount(contentView: View, data: Post) {
        contentView.findViewById<TextView>(R.id.tvComment).text = when {
            TextUtils.isEmpty(data.commentNumbers) -> {
                // For an empty count, this flag chooses between a fixed literal label and the
                // string resource.
                if (SquareConfig.isBooleanFlagEnabled) {
                    "抢首评"
                } else {
                    activity.getString(R.string.comment_only)
                }
            }
            else -> {
                data.commentNumbers
            }
        }
    }

    /**
     * 防重复点击：间隔内的重复点击不跳转会话页
     */
    class ThrottledClickListener(
        private val view: View,
        private val interval: Long,
        private val component: PostGiftComponent,
        private val post: Post
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The time is saved after every tap, including blocked ones, so rapid tapping keeps
            // extending the block. For example, taps at 0, 300 and 600 ms navigate only at 0,
            // because 600 − 300 is under 500.
            if (currentTime - view.getLastClickTime() >= interval) {
                // The raw pageParams object is reported, not its id().
                val pageCode = component.extraData?.pageParams
                HomeAnalyticsTracker.reportChatReferenceClick(pageCode)
                SoulRouter.instance().route("/im/conversationActivity")
                    .withSerializable("post", post)
                    .withString("userIdEcpt",post.authorIdEcpt)
                    .withInt("chatType",1)
                    .navigate()
            }
            view.setLastClickTime(currentTime)
        }
    }
}
