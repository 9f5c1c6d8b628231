/*
 * When the CP entry out-animation ends, this removes the animation from the container and hides
 * the container.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.view.View
import android.view.animation.Animation
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.widget.CPDatingPlanView
import cn.syvefen.lib.utils.ext.ensureGone

/**
 * Animation listener for cp view out anim
 *
 */
class CpViewOutAnimListener(private val block: EnterAnimationBlock) : SimpleAnimationListener() {
    override fun onAnimationEnd(animation: Animation?) {
        // The animations are built with fillAfter, so clearing the animation drops the kept end
        // state before the view is set gone.
        block.rootView.findViewById<View>(R.id.cpEnterContainer)?.clearAnimation()
        block.rootView.findViewById<CPDatingPlanView>(R.id.cpEnterContainer)?.ensureGone()
    }
}
