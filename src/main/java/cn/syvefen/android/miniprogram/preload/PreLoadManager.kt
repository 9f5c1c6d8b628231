package cn.syvefen.android.miniprogram.preload

import android.content.Context
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper
import cn.syvefen.android.miniprogram.utils.log
import java.util.concurrent.ConcurrentHashMap

/**
 * Preloads the package of a mini program before it is opened; opening it cancels the preload.
 */
object PreLoadManager {

    private val pending = ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun preLoad(context: Context, appId: Int) {
        val id = appId.toString()
        if (LaunchPackageHelper.hasCache(id)) return
        pending[id] = true
        log("preload appId=$id")
    }

    @JvmStatic
    fun cancel(appId: String) {
        pending.remove(appId)
    }

    fun isPreloading(appId: String): Boolean = pending.containsKey(appId)
}
