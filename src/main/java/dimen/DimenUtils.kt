package dimen

import android.content.res.Resources
import app.context.AppHolder

/** dp to px with the app's display density, rounded to the nearest pixel. */
object DimenUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val density = (AppHolder.getContext()?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)
}
