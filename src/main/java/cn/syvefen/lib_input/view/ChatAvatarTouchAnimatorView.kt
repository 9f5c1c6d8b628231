/*
 * Inflates an avatar with a birthday hat and turns taps on the whole view into a single-tap or
 * double-tap outcome. Each tap raises a counter and schedules a 300 ms check on the handler that
 * the listener supplies. The first check to run reads the counter and cancels the rest. One tap
 * reports a click, and two taps play a bouncing rotation, with callbacks when the animation starts
 * and when it ends.
 */
package cn.syvefen.lib_input.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.lib_input.R

/**
 *
 * @Description 聊天界面头像点击展示view,以及动画
 */
class ChatAvatarTouchAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var soulAvatar: RingAvatarView? = null
    var birthDayHat: View? = null
    /**
     * Holds the number of taps in the current 300 ms window, and the delayed check resets it to 0.
     */
    var mClickCount: Int = 0
    var onAvatarTouchAnimation: OnAvatarTouchAnimation? = null
    /**
     * When false, taps skip the counting and report a click at once.
     */
    var canScroll = true

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_chat_head, this)

        soulAvatar = rootView.findViewById(R.id.avatar)
        birthDayHat = rootView.findViewById(R.id.birth_hat)
        setOnClickListener {
            if (!canScroll) {
                onAvatarTouchAnimation?.avatarClick(this)
                return@setOnClickListener
            }

            // Every tap posts its own check. For two taps 100 ms apart, the first check runs with
            // a count of 2 and plays the animation, then removes the second check. Three taps give
            // a count of 3, which matches neither branch, so the count is only reset.
            mClickCount++
            onAvatarTouchAnimation?.getAsyncHandler()?.postDelayed({
                if (mClickCount == 1) {
                    onAvatarTouchAnimation?.avatarClick(this)
                } else if (mClickCount == 2 && onAvatarTouchAnimation != null) {
                    startHatAnimation(this)
                }
                // This clears every pending callback and message on the supplied handler,
                // including ones posted by other code.
                onAvatarTouchAnimation?.getAsyncHandler()?.removeCallbacksAndMessages(null)
                mClickCount = 0
            }, 300)
        }
    }

    /**
     * 帽子动画
     */
    private fun startHatAnimation(parentView: View) {
        // The setup is posted to the view's own queue, so it runs on the UI thread whichever
        // thread the supplied handler uses.
        parentView.post {
            onAvatarTouchAnimation?.avatarStartAnimation()
            // The pivot is the bottom centre of the view, so a 100×120 view swings about the point
            // (50, 120).
            parentView.pivotX = (parentView.width / 2.toFloat())
            parentView.pivotY = (parentView.height.toFloat())
            // The view tilts to 13°, then to −13°, then settles at 0°, all within 300 ms with a
            // bounce.
            val animatorSet = ObjectAnimator.ofFloat(parentView, "rotation", 13f, -13f, 0f)
            animatorSet.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    onAvatarTouchAnimation?.avatarAnimation()
                }
            })
            animatorSet.interpolator = BounceInterpolator()
            animatorSet.duration = 300
            animatorSet.start()
        }
    }

    /**
     * 点击
     */
    interface OnAvatarTouchAnimation {
        fun avatarClick(view: View)
        fun avatarStartAnimation()
        fun avatarAnimation()
        fun getAsyncHandler(): Handler
    }
}
