/*
 * Lazy initializer building an ObjectAnimator that moves the publish pop root's translationY from
 * -8dp, in whole pixels by system display metrics, to 0.
 */
package cn.syvefen.lib.sensetime.ui

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue

internal class PublishPopWindowTranslationYAnimator2 constructor(
    private val window: PublishPopWindow,
) : () -> ObjectAnimator {

    override
    fun invoke(): ObjectAnimator {
        // As with the meta pop animator, density 3 gives a start value of -24 pixels.
        return ObjectAnimator.ofFloat(/*target = */PublishPopWindow.getBindingOf(window).getRoot(),
            /*propertyName = */"translationY", /*values = */
            TypedValue.applyDimension(
                /*unit = */TypedValue.COMPLEX_UNIT_DIP,
                /*value = */-8f,
                /*metrics = */Resources.getSystem().getDisplayMetrics()
            ).toInt().toFloat(),
            0f
        )
    }

}
