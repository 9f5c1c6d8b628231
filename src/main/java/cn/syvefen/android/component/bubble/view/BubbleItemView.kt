/*
 * Binds one BubbleBean into an inflated bubble row: avatar, signature, mood icon and tip, combo
 * count, time and an optional nine-patch skin loaded with Glide. Taps on the avatar pass through a
 * 300 ms debounce. Unless the bubble belongs to the signed-in user, they then go into the base
 * class's advanceStatus. The BubbleOperator callbacks let the owner hide the user's own bubble, or
 * revert bubbles other than a named one. Each scale frame shifts the name, content and arrow so
 * they follow the avatar's growing edge.
 */
package cn.syvefen.android.component.bubble.view

import app.profile.UserSession
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.ninepatch.NinePatchChunk
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.provider.BubbleOperator
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.isHttpUrl
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.setInvisible
import cn.syvefen.lib.utils.ext.setVisibleOrGone
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

@SuppressLint("ViewConstructor")
open class BubbleItemView(context: Context, val inflater: LayoutInflater)
    : BaseBubbleView(context), BubbleOperator {

    private var bubbleBean: BubbleBean? = null

    private var itemRootView: View = inflater.inflate(R.layout.c_ct_layout_bubble_scroll_user, this, true)
    private var avatarView: RingAvatarView = itemRootView.findViewById(R.id.avatarView)
    private var userNameTv: TextView = itemRootView.findViewById(R.id.userNameTv)
    private var contentContainerFl: FrameLayout = itemRootView.findViewById(R.id.contentContainerFl)
    private var skipIv: ImageView = itemRootView.findViewById(R.id.skipIv)
    private var contentContainerLl: LinearLayout = itemRootView.findViewById(R.id.contentContainerLl)
    private var arrowIv: ImageView = itemRootView.findViewById(R.id.arrowIv)
    private var moodIv: ImageView = itemRootView.findViewById(R.id.moodIv)
    private var moodTv: TextView = itemRootView.findViewById(R.id.moodTv)
    private var countTv: TextView = itemRootView.findViewById(R.id.countTv)
    private var timeTv: TextView = itemRootView.findViewById(R.id.timeTv)

    private val s00Color by lazy {
        ContextCompat.getColor(context, R.color.color_ffffff)
    }

    /**
     * Compares encrypted user ids against the most recently bound bean. The result decides the
     * name colour, whether hideBubbleView acts and whether a tap is refused.
     */
    private val isSelfBubble: Boolean
        get() {
            return bubbleBean?.userIdEcpt == UserSession.getCurrentUserIdEcpt()
        }

    /**
     * 字族，用于连击次数
     *
     */
    internal var typeface: Typeface? = null

    /**
     * Because the avatar is passed as the clicked view, the debounce timestamp is stored on the
     * avatar itself.
     */
    init {
        avatarView.setOnClickListener(DebounceClickListener(avatarView, 300, this))
    }

    /**
     * 隐藏泡泡
     *
     */
    override fun hideBubbleView() {
        // Only the current user's own bubble hides; on any other bubble the call does nothing.
        if (isSelfBubble) {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // 释放图片
        avatarView.setImageDrawable(null)
        moodIv.setImageDrawable(null)
    }

    override fun onBubbleAnimationUpdate(valueAnimator: ValueAnimator) {
        // 放大效果，缩小效果相反
        val transY: Float = ((valueAnimator.animatedValue as Float) - 1f) * avatarView.height / 2f
        userNameTv.translationY = transY
        contentContainerFl.translationY = transY
        arrowIv.translationY = transY
    }

    /**
     * 恢复状态
     *
     */
    override fun resetBubbleView(userIdEcpt: String?) {
        // A bubble whose own user id is passed keeps its state. Any other id, including null when
        // this bubble's user id is not null, reverts its border or enlargement.
        if (userIdEcpt == bubbleBean?.userIdEcpt) {
            return
        }
        restoreStatus(avatarView)
    }

    /**
     * 设置泡泡数据
     *
     */
    override fun setBubbleBeanVO(bubble: BubbleBean) {
        this.bubbleBean = bubble
        // 头像
        HeadHelper.loadAvatarWithFlag(avatarView, bubble.avatarName, bubble.avatarColor)
        // 昵称，自己的用s01色，别人的白色
        userNameTv.setTextColor(if (isSelfBubble) s01Color else s00Color)
        userNameTv.text = bubble.signature
        // 状态
        moodTv.setTextColor(s00Color)
        moodTv.text = bubble.stateTip
        val isMood = bubble.mood.isNotBlank()
        // Without a mood URL the icon is gone rather than invisible, so it takes no space and no
        // image is requested.
        moodIv.setVisibleOrGone(isMood)
        if (isMood) {
            Glide.with(context)
                    .load(bubble.mood)
                    .into(moodIv)
        }
        // 连击
        countTv.typeface = typeface
        countTv.text = bubble.consecutiveTimesStr
        // 时间
        val isTime = bubble.createStr.isNotBlank()
        timeTv.setVisibleOrGone(isTime)
        timeTv.text = bubble.createStr
        // 气泡皮肤
        if (bubble.skinUrl.isHttpUrl()) {
            // 加载气泡皮肤
            if (!bubble.skinUrl.isNullOrBlank()) {
                Glide.with(context)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .load(bubble.skinUrl?.replace(".png", ".9.png"))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val ninePatchDrawable = NinePatchChunk.create9PatchDrawable(context, resource, null)
                            skipIv.apply {
                                // The skin view takes the content frame's measured width at the
                                // moment the bitmap arrives, which is 0 if that frame has not been
                                // measured yet.
                                layoutParams = layoutParams.apply {
                                    width = contentContainerFl.measuredWidth
                                }
                                background = ninePatchDrawable
                            }
                            // The skin takes over from the default background and arrow, so both
                            // are cleared here.
                            contentContainerLl.background = null
                            arrowIv.setInvisible()
                        }
                    })
            }
        }
    }

    class DebounceClickListener(
        private val clickedView: View,
        private val minimumIntervalMillis: Long,
        private val bubbleItemView: BubbleItemView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap counts only if more than minimumIntervalMillis have passed since the last
            // accepted one. With 300 ms, taps at 0, 200 and 350 ms give two accepted taps, at 0
            // and 350, because the ignored tap does not move the timestamp.
            if (currentTimeMillis - clickedView.lastClickTime > minimumIntervalMillis) {
                // The timestamp is recorded before the self check, so refused taps on one's own
                // bubble are debounced too.
                clickedView.lastClickTime = currentTimeMillis
                val clickedView1 = clickedView as RingAvatarView
                if (bubbleItemView.isSelfBubble) {
                    ToastPresenter.showString("自己的泡泡不能戳哦")
                    return
                }
                bubbleItemView.advanceStatus(bubbleItemView.avatarView, bubbleItemView.bubbleBean?.userIdEcpt)
            }
        }
    }
}
