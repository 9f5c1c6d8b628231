/*
 * Finishes the fade-out phase of the horizontal layout switch. Once the outgoing chat views have
 * animated away, it prepares the play-mode frame and the user container in the block's rootView
 * for the fade-in animators that FuncAreaHBlock.changeToHLayout has already scheduled.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import android.animation.Animator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.utils.ext.ensureVisible

class AreaAnimEndListener(private val keepPlayFrame: Boolean,private val block:FuncAreaHBlock,private val visible: Boolean) :Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!keepPlayFrame) {
            // The frame container is made visible only when keepPlayFrame is false, and it starts
            // fully transparent so that the fade-in animators raise its alpha.
            block.rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)
                ?.ensureVisible()
            block.rootView.findViewById<ConstraintLayout>(R.id.clPlayModeFrameContainer)
                ?.alpha = 0f
        }
        // visible decides whether the user container is VISIBLE or GONE. Its alpha is zeroed
        // either way, so a shown container starts transparent.
        block.rootView.findViewById<LinearLayout>(R.id.userContainerH)?.visibleOrGone(visible)
        block.rootView.findViewById<LinearLayout>(R.id.userContainerH)?.alpha =
            0f
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
