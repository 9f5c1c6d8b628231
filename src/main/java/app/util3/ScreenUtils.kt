/*
 * Reads the system display metrics once, when the object is first used, and reports their pixel
 * height and width, or 0 if no metrics were available.
 */
package app.util3

import android.content.res.Resources
import android.util.DisplayMetrics

object ScreenUtils {
    private val displayMetrics: DisplayMetrics? = Resources.getSystem().displayMetrics

    @JvmStatic
    fun getScreenHeight(): Int {
        return displayMetrics?.heightPixels ?: 0
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        return displayMetrics?.widthPixels ?: 0
    }
}
