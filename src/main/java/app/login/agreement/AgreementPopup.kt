/*
 * A fixed 172 by 52 dp popup that does not take focus. It is shown near an anchor view with a 150
 * ms scale-in animation and is dismissed after five seconds by a matching scale-out. Both
 * animations pivot at 44 dp across the bottom edge, so the popup grows from and shrinks back to
 * that point. The real dismiss runs only once the scale-out finishes.
 */
package app.login.agreement

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.login.R
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import app.util2.DisplayUtils

/**
 * 协议提示弹窗
 */
class AgreementPopup(context: Activity) : PopupWindow(context)  {

    /**
     * Keeps the activity so the delayed dismiss can check whether it has been destroyed.
     */
    private val context: Context = context

    init {
        // The same dp size is applied to the window and to the inflated root, so the two sizes
        // stay in step.
        setWindowLayoutMode(DisplayUtils.dpToPx(172f).toInt(), DisplayUtils.dpToPx(52f).toInt())
        val popupView = createContentView()
        contentView = popupView
        popupView.layoutParams = ViewGroup.LayoutParams(DisplayUtils.dpToPx(172f).toInt(), DisplayUtils.dpToPx(52f).toInt())
        isFocusable = false
        isOutsideTouchable = false
        setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * 动画
     */
    private fun showEnterAnimation(){
        contentView.pivotX = DisplayUtils.dpToPx(44f)
        contentView.pivotY = DisplayUtils.dpToPx(52f)
        val animatorSet = AnimatorSet()
        animatorSet.play(ObjectAnimator.ofFloat(contentView, "scaleX", 0f, 1f))
            .with(ObjectAnimator.ofFloat(contentView, "scaleY", 0f, 1f))
        animatorSet.duration = 150
        animatorSet.start()
    }

    private fun createContentView(): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.c_lg_popup_agreement, null)
        rootView.findViewById<ConstraintLayout>(R.id.root_bg_view).setPadding(0, 0, 0, 0)
        return rootView
    }

    /**
     * Skips the exit animation when the activity is gone or the popup was already closed, so a
     * five-second timer that fires late does nothing.
     */
    private fun dismissIfShowing(popup: AgreementPopup) {
        if (!GlideUtils.isContextDestroyed(popup.context) && popup.isShowing) {
            popup.dismissWithAnimation()
        }
    }

    /**
     * 内容消失
     */
    fun dismissWithAnimation() {
        contentView.pivotX = DisplayUtils.dpToPx(44f)
        contentView.pivotY = DisplayUtils.dpToPx(52f)
        val animatorSet = AnimatorSet()
        animatorSet.play(ObjectAnimator.ofFloat(contentView, "scaleX", 1f, 0f))
            .with(ObjectAnimator.ofFloat(contentView, "scaleY", 1f, 0f))
        animatorSet.duration = 150
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Only the end of the animation calls dismiss, so a cancelled animation leaves the
                // popup showing.
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        animatorSet.start()
    }

    /**
     * 在目标view处显示,5秒后自动消失
     */
    fun showNearAnchor(anchor: View?){
        if (anchor == null) return
        // The offsets shift the popup 33 dp left and 75 dp up from the anchor's bottom-left, so
        // with its 52 dp height it spans from 75 dp to 23 dp above the anchor's bottom.
        showAsDropDown(anchor, DisplayUtils.dpToPx(-33f).toInt(), DisplayUtils.dpToPx(-75f).toInt())
        showEnterAnimation()
        // The timer is posted on the anchor, and when it fires it goes through dismissIfShowing
        // rather than dismissing directly.
        anchor.postDelayed({ dismissIfShowing(this) }, 5000)
    }
}
