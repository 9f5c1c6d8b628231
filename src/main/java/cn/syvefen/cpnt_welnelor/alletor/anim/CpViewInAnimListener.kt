/*
 * When the CP entry in-animation ends, this waits and then plays the block's out-animation on the
 * same container view.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.view.View
import android.view.animation.Animation
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.widget.CPDatingPlanView

/**
 * Anim listener
 *
 */
class CpViewInAnimListener(private val block: EnterAnimationBlock) : SimpleAnimationListener() {
    override fun onAnimationEnd(animation: Animation?) {
        // The out-animation starts 3000 ms after the in-animation ends; if the container view is
        // not found, nothing is posted and the out-animation never starts.
        block.rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)?.postDelayed({ startCpViewOutAnim(block) }, 3000)
    }

    companion object {
        private fun startCpViewOutAnim(it: EnterAnimationBlock) {
            it.rootView.findViewById<View>(R.id.cpEnterContainer)?.startAnimation(it.cpViewOutAnim)
        }
    }
}
