package utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager

/**
 * Checks before touching a context: whether its activity is gone (finishing or destroyed), and
 * whether the device has a network connection.
 */
object ContextUtils {

    /** Same checks, for the callers that reach them through an instance. */
    @JvmStatic
    val instance: ContextUtils
        get() = this

    /** The activity behind a context, unwrapping ContextWrappers; null for a non-activity context. */
    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** True for a null context, or one whose activity is finishing or destroyed. */
    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean {
        if (context == null) return true
        val activity = activityOf(context) ?: return false
        return activity.isFinishing || activity.isDestroyed
    }

    @JvmStatic
    fun isDestroyed(context: Context?): Boolean = isContextInvalid(context)

    @JvmStatic
    fun isInvalid(context: Context?): Boolean = isContextInvalid(context)

    @JvmStatic
    fun isInvalidContext(context: Context?): Boolean = isContextInvalid(context)

    @JvmStatic
    fun isContextDestroyed(context: Context?): Boolean = isContextInvalid(context)

    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean = isContextInvalid(activity)

    @JvmStatic
    fun isActivityFinished(activity: Activity?): Boolean = isContextInvalid(activity)

    /** True when the device reports a connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isOffline(context: Context?): Boolean = !isNetworkAvailable(context)

    /** True when there is no network, so the caller should stop. */
    @JvmStatic
    fun checkNetwork(context: Context?): Boolean = isOffline(context)

    /** The same checks under the names some callers use. */
    object NetworkHelper {
        @JvmStatic
        fun isContextValid(context: Context?): Boolean = !isContextInvalid(context)

        @JvmStatic
        fun isContextInvalid(context: Context?): Boolean = ContextUtils.isContextInvalid(context)

        @JvmStatic
        fun isDestroyed(context: Context?): Boolean = ContextUtils.isContextInvalid(context)

        @JvmStatic
        fun isUnavailable(context: Context?): Boolean = ContextUtils.isOffline(context)

        /** True when the active network is a connected Wi-Fi one. */
        @JvmStatic
        fun isConnectedByWifi(context: Context?): Boolean {
            val cm = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            @Suppress("DEPRECATION")
            val info = cm.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
        }
    }
}
