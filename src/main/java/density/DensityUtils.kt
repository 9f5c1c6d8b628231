/*
 * Converts dp to pixels and reads display sizes, using the app context's resources when AppHolder
 * has one and the system resources otherwise. Width, height and status bar height are read once
 * and kept in fields until reset() clears them, while the real screen height and the context
 * overload of the status bar height are read fresh on each call.
 */
package density

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager
import app.context.AppHolder

/**
 * dp to px conversion and screen sizes of the app's display. Screen sizes are cached until
 * reset(), which the app calls when the screen width changes.
 */
object DensityUtils {
    /**
     * 0 means not read yet, and the getters read again while the value is 0 or less.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * -1 rather than 0 marks not read, because 0 is a real result when the dimen is missing.
     */
    private var statusBarHeight = -1

    private fun resources(): Resources = AppHolder.getContext()?.resources ?: Resources.getSystem()

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp * resources().displayMetrics.density

    /**
     * Adds 0.5 before truncating so the result rounds: 3 dp at density 2.75 is 8.25 px, plus 0.5
     * gives 8.75, which becomes 8.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dpToPxFloat(dp) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun getScreenWidth(): Int {
        if (screenWidth <= 0) screenWidth = resources().displayMetrics.widthPixels
        return screenWidth
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        if (screenHeight <= 0) screenHeight = resources().displayMetrics.heightPixels
        return screenHeight
    }

    /** The full height of the display, including the navigation bar. */
    @JvmStatic
    fun getRealScreenHeight(): Int {
        val wm = AppHolder.getContext()?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return getScreenHeight()
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        if (statusBarHeight < 0) statusBarHeight = statusBarHeightOf(resources())
        return statusBarHeight
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = statusBarHeightOf(context.resources)

    private fun statusBarHeightOf(res: Resources): Int {
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun reset() {
        screenWidth = 0
        screenHeight = 0
        statusBarHeight = -1
    }
}
