/*
 * Runs one vibration of the given length and skips it without error when no vibrator is available.
 */
package app.homeprofile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Vibrator
import app.context.AppHolder

object VibratorHelper {

    @JvmStatic
    fun vibrate(milliseconds: Long) {
        // Null when there is no application or the service is not a Vibrator; in that case nothing
        // vibrates.
        val vibrator = AppHolder.getApplication()?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

        // From API 23 the VIBRATE permission is checked first, and a denied permission skips the
        // vibration. Older versions skip that check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 适用于 Android 6.0 及以上版本
            if (AppHolder.getApplication()?.checkSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
                if (vibrator != null && vibrator.hasVibrator()) {
                    vibrator.vibrate(milliseconds)
                }
            }
        } else {
            // 适用于 Android 6.0 以下版本
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(milliseconds)
            }
        }
    }
}
