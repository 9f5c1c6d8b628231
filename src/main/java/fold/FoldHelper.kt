package fold

import android.content.pm.PackageManager
import app.context.AppHolder

/**
 * Foldable screens: a device that reports a hinge angle sensor feature is taken as foldable.
 */
object FoldHelper {
    @JvmStatic
    fun isFold(): Boolean {
        val pm = AppHolder.getContext()?.packageManager ?: return false
        return pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
    }
}
