/*
 * Loader that always treats the app as a remote launch package. It downloads launchUrl, checks it
 * against launchMd5 with LaunchPackageHelper, then opens the web page. jumpToH5 builds the start
 * file path and logs the package version through Executor. It then records an OP_APP_START event,
 * hands off to jumpToWeb and finishes.
 */
package cn.syvefen.android.miniprogram.activity

import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.utils.Executor
import cn.syvefen.android.miniprogram.utils.trackPef
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper
import cn.cynevel.insight.log.core.SLogHolder
import java.io.File

class RemoteLoaderActivity : ResourceLoaderActivity() {

    /**
     * Overridden as a no-op, so the base class check is skipped.
     */
    override fun checkParams() {
        // 这个地方不需要检查参数
    }

    override fun checkValidity(
        file: File, appProperty: AppProperty
    ): Boolean {
        // A mismatch against launchMd5 makes the package invalid.
        return getH5Helper().isValidPackage(file, appProperty.launchMd5)
    }

    override fun downloadUrl(appProperty: AppProperty): String {
        // A null launchUrl becomes an empty string.
        return appProperty.launchUrl ?: ""
    }

    override fun getH5Helper(): AbstractHelper {
        return LaunchPackageHelper
    }

    override fun jumpToH5(appProperty: AppProperty) {
        val launchPackageHelper = getH5Helper()
        val appId = appProperty.id.toString()
        // Keeps everything up to the first ".html" and adds it back, so "game/index.html?a=1"
        // gives "game/index.html". A start URL without ".html" gives an empty path.
        val startPath = if (appProperty.startUrl.contains(".html")) {
            val currentPath = appProperty.startUrl?.split(".html")?.toTypedArray()?.get(0)
            "$currentPath.html"
        } else ""
        val smpPath = launchPackageHelper.gameStartFilePath(appId, startPath)
        // The version read from the start file is only logged, and it runs inside Executor.execute
        // rather than inline.
        Executor.execute{
            SLogHolder.d("smp", "当前游戏版本号是${getH5Helper().getGameRealVersion(File(smpPath))}")
        }

        val pageUrl = getH5Helper().getGameRouterPath(appProperty.id, appProperty.video)
        // The final true argument is passed through to trackPef as given.
        trackPef("OP_APP_START",
                mapOf("version" to appProperty.version, "appid" to appProperty.id),
                true)
        // Hands off to jumpToWeb with both the router path and h5Url, then the loader closes
        // itself.
        appProperty.jumpToWeb(pageUrl, appProperty.h5Url)
        finish()
    }
}
