/*
 * Drives a vertical bubble layout through a poke state machine for one avatar. advanceStatus steps
 * the status 0→1→2→3 and fires viewListener with the new status. It then applies a border, a 1.3x
 * scale-up, or a pulse-and-fade that ends in dismiss. restoreStatus sends steps 1 and 2 back to 0,
 * and isBubbleEnable turns false once the bubble is dismissed. Scale animations pass each scaleY
 * frame to the subclass through onBubbleAnimationUpdate, so it can move other children along with
 * the avatar.
 */
package cn.syvefen.android.component.bubble.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.utils.ext.setInvisible
import app.emoji.DensityUtils

abstract class BaseBubbleView(context: Context) : LinearLayout(context) {

    /**
     * 0：初始，1：显示边框，2：放大，3：已消失
     */
    protected var currentStatus = 0

    /**
     * 状态变化回调：被点击的头像、新状态、用户加密ID
     */
    var viewListener: ((View, Int, String?) -> Unit)? = null

    protected val borderWidth by lazy {
        DensityUtils.dpToPx(1f)
    }

    protected val s01Color by lazy {
        ContextCompat.getColor(context, R.color.color_s_01)
    }

    /**
     * Turning off child clipping lets children draw past their bounds while they are scaled up.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        clipChildren = false
    }

    /**
     * Each call moves exactly one step, and the listener hears the new status before the visual
     * change starts. At status 3 the call does nothing.
     */
    protected fun advanceStatus(avatarView: RingAvatarView, userIdEcpt: String?) {
        when (currentStatus) {
            0 -> {
                currentStatus = 1
                viewListener?.invoke(avatarView, 1, userIdEcpt)
                applyBorderState(avatarView, clear = false)
            }
            1 -> {
                currentStatus = 2
                viewListener?.invoke(avatarView, 2, userIdEcpt)
                animateScale(avatarView, fromScale = 1f, toScale = 1.3f)
            }
            2 -> {
                currentStatus = 3
                viewListener?.invoke(avatarView, 3, userIdEcpt)
                animatePulseFade(avatarView)
            }
        }
    }

    protected open fun dismiss() {
        currentStatus = 3
        setInvisible()
    }

    fun isBubbleEnable(): Boolean {
        return currentStatus != 3
    }

    /**
     * Returns a bordered or enlarged avatar to status 0 without notifying viewListener, and leaves
     * statuses 0 and 3 alone. From 2 it scales 1.3 back to 1 and drops the border in the same
     * call.
     */
    fun restoreStatus(avatarView: RingAvatarView) {
        when (currentStatus) {
            1 -> {
                currentStatus = 0
                applyBorderState(avatarView, clear = true)
            }
            2 -> {
                currentStatus = 0
                animateScale(avatarView, fromScale = 1.3f, toScale = 1f)
                applyBorderState(avatarView, clear = true)
            }
        }
    }

    protected fun animateScale(avatarView: RingAvatarView, fromScale: Float, toScale: Float) {
        AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(avatarView, "scaleX", fromScale, toScale)
            val scaleY = ObjectAnimator.ofFloat(avatarView, "scaleY", fromScale, toScale)
            play(scaleX).with(scaleY)
            duration = 300
            // Only scaleY reports frames; scaleX runs through the same values in step with it.
            scaleY.addUpdateListener { onBubbleAnimationUpdate(it) }
            start()
        }
    }

    protected fun animatePulseFade(avatarView: RingAvatarView) {
        AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(avatarView, "scaleX", 1.3f, 1.6f)
            val scaleY = ObjectAnimator.ofFloat(avatarView, "scaleY", 1.3f, 1.6f)
            val alpha = ObjectAnimator.ofFloat(avatarView, "alpha", 1f, 0f)
            play(scaleX).with(scaleY)
            duration = 300
            scaleY.addUpdateListener { onBubbleAnimationUpdate(it) }
            // The fade is started on its own and runs 350 ms, outlasting the 300 ms scale set, so
            // dismiss comes only after the pulse has finished growing.
            alpha.duration = 350
            alpha.addUpdateListener {
                // The last frame of a finished fade delivers 0, which triggers dismiss and moves
                // the status to 3.
                if (it.animatedValue as Float <= 0f) {
                    dismiss()
                }
            }
            alpha.start()
            start()
        }
    }

    protected fun applyBorderState(avatarView: RingAvatarView, clear: Boolean) {
        if (clear) {
            // Clearing only sets the width to 0; the colour stays as it was and is rewritten on
            // the next bordered state.
            avatarView.setBorderWidth(0)
        } else {
            avatarView.setBorderWidth(borderWidth)
            avatarView.setBorderColor(s01Color)
        }
    }

    protected abstract fun onBubbleAnimationUpdate(valueAnimator: ValueAnimator)
}
