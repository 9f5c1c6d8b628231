/*
 * Animator listener whose end callback is empty, so ending an animation triggers nothing.
 */
package cn.syvefen.android.component.chat.view

import android.animation.Animator
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener

internal class BounceEndListener : SimpleAnimatorListener() {
	override fun onAnimationEnd(animation: Animator) {
	}
}
