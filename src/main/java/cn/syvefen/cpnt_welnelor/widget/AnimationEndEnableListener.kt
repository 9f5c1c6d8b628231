/*
 * Re-enables the given view once an attached animator ends, undoing a disable made before the
 * animation started.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimationEndEnableListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.isEnabled = true
    }
}
