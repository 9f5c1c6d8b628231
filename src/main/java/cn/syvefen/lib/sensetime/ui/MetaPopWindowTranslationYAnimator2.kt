/*
 * Lazy initializer building the window's slide animator, moving the inflated root's translationY
 * from -8dp, converted with the system display metrics, back to 0.
 */
package cn.syvefen.lib.sensetime.ui

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue

internal class MetaPopWindowTranslationYAnimator2 constructor(
    private val window: MetaPopWindow,
) : () -> ObjectAnimator {

    override
    fun invoke(): ObjectAnimator {
        // toInt truncates toward zero, so at density 2.75 the start is -22 pixels and at density
        // 1.33 it is -10 rather than -10.64.
        return ObjectAnimator.ofFloat(/*target = */MetaPopWindow.getBindingOf(window).getRoot(),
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
