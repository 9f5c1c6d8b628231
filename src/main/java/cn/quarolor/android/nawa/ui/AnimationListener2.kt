/*
 * Animator listener that runs an optional start callback when an animation begins. When it ends,
 * it refreshes the block's UI first and only then runs the optional end callback.
 */
package cn.quarolor.android.nawa.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationListener2(
    private val startAction: (() -> Unit)?,
    private val block: MetaPlazaBlock,
    private val endAction: (() -> Unit)?
) : AnimatorListenerAdapter() {
    
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        startAction?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        block.refreshUi()
        endAction?.invoke()
    }
}
