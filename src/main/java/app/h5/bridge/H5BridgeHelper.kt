package app.h5.bridge

import android.app.Activity
import cn.cynevel.android.component.SoulRouter
import cn.melvono.lib.ring_interface.h5.IWebService

/**
 * Makes sure the H5 JS-bridge modules are registered before a web screen loads its page: the first
 * screen to attach registers them through the web service; later ones find them in place.
 */
object H5BridgeHelper {
    @Volatile
    private var registered = false

    @JvmStatic
    fun attach(activity: Activity) {
        if (registered) return
        synchronized(this) {
            if (registered) return
            val service = SoulRouter.instance().service(IWebService::class.java) ?: return
            service.initJsBridge()
            registered = true
        }
    }
}
