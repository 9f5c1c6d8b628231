package device

import android.os.Build
import cn.mate.android.config.SConfiger

/**
 * Device checks for work that some phones handle badly. The preload block lists come from remote
 * config (JSON arrays of manufacturers and models).
 */
object DeviceCompat {

    /**
     * True when this phone's manufacturer is on the remote list that blocks the early main view
     * preload.
     */
    @JvmStatic
    fun isPreloadBlockedDevice(): Boolean =
        SConfiger.getStringArray("main_view_preload_block_devices")
            ?.any { it.equals(Build.MANUFACTURER, ignoreCase = true) } == true

    /**
     * True when this phone's model is on the remote list that blocks the early main view preload.
     */
    @JvmStatic
    fun isPreloadBlockedModel(): Boolean =
        SConfiger.getStringArray("main_view_preload_block_models")
            ?.any { it.equals(Build.MODEL, ignoreCase = true) } == true
}
