package cn.syvefen.android.component.login.util

import android.animation.ObjectAnimator
import android.view.View

/**
 * Draws the eye to the agreement row with a short sideways shake.
 */
object AgreeHintUtils {

    @JvmStatic
    fun animate(view: View?) {
        view ?: return
        val offset = 8 * view.resources.displayMetrics.density
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -offset, offset, -offset, offset, 0f)
            .setDuration(400)
            .start()
    }
}
