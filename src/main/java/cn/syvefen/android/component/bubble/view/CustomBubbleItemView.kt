/*
 * Renders one user's bubble card from a BubbleBean: avatar, signature, mood image and text, count,
 * time and description. When the bean has an http skinUrl, it replaces the default content
 * background with a nine-patch skin. setBubbleBeanVO stores the bean, and both isCurrentUserBubble
 * and the avatar click read that stored value. A click on the avatar shows a toast for the current
 * user's own bubble; for anyone else it passes that user's id to advanceStatus. The BaseBubbleView
 * callbacks move the name, content and arrow vertically while the animation runs, and they use the
 * user id to decide whether to dismiss or restore the view.
 */
package cn.syvefen.android.component.bubble.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.profile.UserSession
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

internal open class CustomBubbleItemView(context: Context, val inflater: LayoutInflater) : BaseBubbleView(context),
    BubbleOperator {

    private var itemRootView: View
    private var avatarView: RingAvatarView
    private var userNameView: TextView
    private var contentContainer: FrameLayout
    private var skipView: ImageView
    private var contentContainerRl: RelativeLayout
    private var arrowView: ImageView
    private var moodView: ImageView
    private var moodTextView: TextView
    private var countView: TextView
    private var timeView: TextView
    private var descView: TextView
    protected val s00Color: Int by lazy { ContextCompat.getColor(context, R.color.color_ffffff) }

    private var bubble: BubbleBean? = null

    private var defaultContentBackground: Drawable? = null

    /**
     * Recomputed on every read, so it always reflects the bean most recently passed to
     * setBubbleBeanVO.
     */
    private val isCurrentUserBubble: Boolean
        get() = bubble?.userIdEcpt == UserSession.getCurrentUserIdEcpt()

    init {
        itemRootView = inflater.inflate(R.layout.c_ct_layout_bubble_scroll_user_custom, this, true)

        avatarView = itemRootView.findViewById(R.id.avatarView)
        userNameView = itemRootView.findViewById(R.id.userNameTv)
        contentContainer = itemRootView.findViewById(R.id.contentContainerFl)
        skipView = itemRootView.findViewById(R.id.skipIv)
        contentContainerRl = itemRootView.findViewById(R.id.contentContainerRl)
        // Keeps the layout's own background before any skin replaces it, so a rebind to a bubble
        // without a skin can put it back.
        defaultContentBackground = contentContainerRl.background
        arrowView = itemRootView.findViewById(R.id.arrowIv)
        moodView = itemRootView.findViewById(R.id.moodIv)
        moodTextView = itemRootView.findViewById(R.id.moodTv)
        countView = itemRootView.findViewById(R.id.countTv)
        timeView = itemRootView.findViewById(R.id.timeTv)
        descView = itemRootView.findViewById(R.id.descTv)

        avatarView.setOnClickListener {
            // 300ms 内的重复点击不处理
            val nowClickTime = System.currentTimeMillis()
            // Taps that come within 300 ms of the last accepted tap are dropped; the time is
            // stored on the avatar view itself.
            if (nowClickTime - avatarView.lastClickTime > 300) {
                avatarView.lastClickTime = nowClickTime
                if (isCurrentUserBubble) {
                    ToastPresenter.showString("自己的泡泡不能戳哦")
                } else {
                    advanceStatus(avatarView, bubble?.userIdEcpt)
                }
            }
        }
    }

    override fun hideBubbleView() {
        // Only the current user's own bubble is dismissed here; this call leaves every other
        // bubble untouched.
        if (isCurrentUserBubble) {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // 重置头像和心情图片
        avatarView.setImageDrawable(null)
        moodView.setImageDrawable(null)
    }

    override fun onBubbleAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Float
        // The shift ranges from minus half the avatar height up to zero. For example, with an
        // avatar 100 px tall, a value of 0 gives -50 px, 0.5 gives -25 px and 1 gives 0, the
        // resting position.
        val translationY = (animatedValue - 1) * avatarView.height / 2
        userNameView.translationY = translationY
        contentContainer.translationY = translationY
        arrowView.translationY = translationY
    }

    override fun resetBubbleView(userIdEcpt: String?) {
        // The bubble belonging to the given user is left as it is; every other bubble is restored,
        // and a null id matches a bean whose id is also null.
        if (userIdEcpt == bubble?.userIdEcpt) {
            return
        }
        restoreStatus(avatarView)
    }

    override fun setBubbleBeanVO(bubble: BubbleBean) {
        this.bubble = bubble

        HeadHelper.loadAvatarWithFlag(avatarView, bubble.avatarName, bubble.avatarColor)

        // The current user's name gets s01Color, which is inherited from BaseBubbleView; everyone
        // else gets white.
        userNameView.setTextColor(if (isCurrentUserBubble) s01Color else s00Color)
        userNameView.text = bubble.signature

        moodTextView.setTextColor(s00Color)
        moodTextView.text = bubble.stateTip
        // The mood image is shown and loaded only when the mood URL is not blank; otherwise the
        // view is gone and no request is made.
        moodView.setVisibleOrGone(bubble.mood.isNotBlank())
        if (bubble.mood.isNotBlank()) {
            Glide.with(context).load(bubble.mood).into(moodView)
        }
        countView.typeface = typeface
        countView.text = bubble.consecutiveTimesStr
        timeView.setVisibleOrGone(bubble.createStr.isNotBlank())
        timeView.text = bubble.createStr
        descView.setVisibleOrGone(bubble.desc.isNotBlank())
        descView.text = bubble.desc

        // Resets all three skin-related views before loading, so a reused view does not keep the
        // previous bubble's skin. The skin callback below reverses exactly these three
        // assignments.
        skipView.background = null
        contentContainerRl.background = defaultContentBackground
        arrowView.visibility = View.VISIBLE

        bubble.skinUrl?.let { url ->
            if (!url.isHttpUrl() || url.isBlank()) {
                return@let
            }

            // Every ".png" in the URL is replaced, so ".../a.png" becomes ".../a-big.png".
            val bigSkinUrl = bubble.skinUrl?.replace(".png", "-big.png")

            // The skin is loaded as a Bitmap because the nine-patch drawable is built from raw
            // pixels. skipMemoryCache(true) keeps this bitmap out of Glide's memory cache.
            Glide.with(context)
                .asBitmap().skipMemoryCache(true)
                .load(bigSkinUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // 背景
                        val ninePatchDrawable = NinePatchChunk.create9PatchDrawable(context, resource, null)

                        // Sizes the skin to the content container using its dimensions at the
                        // moment the bitmap arrives.
                        skipView.layoutParams = skipView.layoutParams.apply {
                            width = contentContainer.measuredWidth
                            height = contentContainer.height
                        }
                        skipView.background = ninePatchDrawable
                        contentContainerRl.background = null
                        arrowView.setInvisible()
                    }
                })
        }
    }

    /**
     * Applied to countView on each bind, so it must be set before setBubbleBeanVO for it to take
     * effect.
     */
    internal var typeface: Typeface? = null
}
