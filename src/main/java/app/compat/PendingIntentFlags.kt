package app.compat

import android.app.PendingIntent
import android.os.Build

/**
 * Adds the [Immutable][android.app.PendingIntent.FLAG_IMMUTABLE] flag behind an API-level guard.
 */
object PendingIntentFlags {

    /**
     * OR-merges [PendingIntent.FLAG_IMMUTABLE] into [originFlag] when the device is on
     * Android 6.0+ (API 23); returns [originFlag] unchanged on older versions.
     */
    @JvmStatic
    fun addImmutableFlag(originFlag: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            originFlag or PendingIntent.FLAG_IMMUTABLE
        } else {
            originFlag
        }
}
