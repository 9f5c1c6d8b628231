/*
 * Fetches a mini program's launch package before it is opened. preLoad marks the id pending and
 * asks the release service for the app's properties. A launch url in the answer sends load to the
 * executor, which downloads, checks, unpacks and marks the package. cancel clears the mark, which
 * stops a preload before the download or before unpacking.
 */
package cn.syvefen.android.miniprogram.preload

import android.content.Context
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.activity.ResourceLoaderActivity
import cn.syvefen.android.miniprogram.api.SmpService
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.utils.Executor
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper
import cn.syvefen.android.miniprogram.utils.log
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Preloads the package of a mini program before it is opened: its released version's launch package,
 * fetched and unpacked where the loading page finds it; opening it cancels the preload.
 */
object PreLoadManager {

    private val pending = ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun preLoad(context: Context, appId: Int) {
        val id = appId.toString()
        if (LaunchPackageHelper.hasCache(id)) return
        pending[id] = true
        log("preload appId=$id")
        SmpService.release(appId, "", "", SMPManager.env, object : SimpleHttpCallback<AppProperty>() {
            override fun onNext(property: AppProperty?) {
                val url = property?.launchUrl
                // A cancel that arrives before the answer drops it here.
                if (url.isNullOrEmpty() || !isPreloading(id)) return
                Executor.execute { load(id, url, property?.launchMd5) }
            }
        })
    }

    private fun load(id: String, url: String, md5: String?) {
        val archive = LaunchPackageHelper.archiveFile(id)
        try {
            // The chain short-circuits: unpack, which first wipes the app's folder, runs only
            // after a good download, a matching or absent MD5 and no cancel.
            if (ResourceLoaderActivity.download(url, archive) && LaunchPackageHelper.isValidPackage(archive, md5)
                    && isPreloading(id) && LaunchPackageHelper.unpack(archive, id)) {
                File(LaunchPackageHelper.packageDir(id), ResourceLoaderActivity.SOURCE_MARKER).writeText(url)
            }
        } catch (e: Exception) {
            log("preload failed appId=$id ${e.message}")
        }
        // This runs after success, failure or a caught exception, so no archive or pending mark is
        // left behind.
        archive.delete()
        pending.remove(id)
    }

    @JvmStatic
    fun cancel(appId: String) {
        pending.remove(appId)
    }

    fun isPreloading(appId: String): Boolean = pending.containsKey(appId)
}
