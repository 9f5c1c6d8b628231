/*
 * Downloads, checks and unpacks the preview-camera bundle named in AvatarCommon's basic model
 * config, then registers its folder with AiModelPaths. loadAssets wraps a caller's value in a
 * Flowable that runs downloadAssets on an io thread and passes the value through unchanged. Any
 * exception thrown there reaches doOnError, which sets state 2 and posts onError. Readiness is
 * decided by NawaCacheManager.isBundleReady from the bundle folder, URL and MD5. Every listener
 * callback is posted to mainHandler, and the listener is looked up only when the posted block
 * runs.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import app.selvavex.AiModelPaths
import android.text.TextUtils
import cn.quarolor.android.nawa.service.BaseModelService
import cn.quarolor.android.nawa.util.NawaCacheManager
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * 相机资源加载器
 * 职责：下载+解压+通知进度
 */
object CameraAssetLoader : BaseModelService() {

    // ==================== 下载相关 ====================

    private val assetDirMap: LinkedHashMap<String, String>
        get() {
            // Holds at most one entry, the preview camera URL mapped to its MD5, and only while
            // that bundle is not ready; an empty map means nothing to fetch.
            val downloadList = LinkedHashMap<String, String>()
            val mo = AvatarCommon.loadBasicModelConfig()
            val p = mo?.previewCamera
            val dir = NawaCacheManager.avatarBundleDir
            p?.run {
                if (!TextUtils.isEmpty(url) &&
                    !NawaCacheManager.isBundleReady(dir, url, md5)
                ) {
                    downloadList[url] = md5
                }
            }
            return downloadList
        }

    // 2：需要下载，3：已下载
    fun getAssetState(): Int {
        val mo = AvatarCommon.loadBasicModelConfig()
        val p = mo?.previewCamera
        val dir = NawaCacheManager.avatarBundleDir
        p?.run {
            if (!TextUtils.isEmpty(url) &&
                !NawaCacheManager.isBundleReady(dir, url, md5)
            ) {
                return 2
            }
        }
        return 3
    }

    /**
     * The lock covers only building the chain; downloadAssets runs later on the io scheduler and
     * takes its own lock.
     */
    @Synchronized
    fun <T> loadAssets(model: T): Flowable<T> = Flowable.just(model)
        .observeOn(Schedulers.io())
        .doOnNext { downloadAssets() }
        .doOnError { notifyError(it) }

    private fun downloadAssets() {
        // Only the state checks and setStateType(1) are locked; the download below runs outside
        // the lock. An already loaded service just calls load() again and posts no callbacks.
        synchronized(this) {
            if (isLoading) return
            if (isLoaded) {
                load()
                return
            }
            setStateType(1)
        }
        mainHandler.post { getOnLoadListener()?.onLoadStart() }
        mainHandler.post { getOnLoadListener()?.onProgress(0) }
        if (getAssetState() == 3) {
            // 只加载本地的资源即可
            load()
            return
        }

        val downloadMap = assetDirMap
        val keys = downloadMap.keys.iterator()
        var percentNum = 0f
        val dir = NawaCacheManager.avatarBundleDir
        while (keys.hasNext()) {
            val url = keys.next()
            val md5 = downloadMap[url]
            val file = NawaCacheManager.getLocalPath(dir, url)
            if (!CameraDownloadUtils().downloadSync(url, file, object : ProgressUIListener() {
                    override fun onUIProgressChanged(
                        numBytes: Long,
                        totalBytes: Long,
                        percent: Float,
                        speed: Float,
                    ) {
                        mainHandler.post {
                            // Progress within one URL is scaled by the map size: with one entry,
                            // percentNum 0 and a percent of 0.5, this reports 50.
                            getOnLoadListener()?.onProgress((percentNum + percent * 100 / downloadMap.size).toInt())
                        }
                    }
                }) || !NawaCacheManager.isBundleReady(dir, url, md5)
            ) {
                // Both a failed download and an MD5 check that fails afterwards end here, and the
                // exception surfaces through doOnError in loadAssets.
                setStateType(2)
                throw IllegalStateException("网络异常，请稍候重试")
            }
            if (url.endsWith(".zip") && !ZipExtractor.unzipFromPath(file, dir)) {
                throw IllegalStateException("解压失败，请稍候重试")
            }
            mainHandler.post {
                getOnLoadListener()?.run {
                    // percentNum advances on the main thread after each finished URL, so with one
                    // entry it reaches 100.
                    percentNum += 100f / downloadMap.size
                    onProgress(percentNum.toInt())
                }
            }
        }
        load()
    }

    private fun notifyError(e: Throwable) {
        setStateType(2)
        mainHandler.post { getOnLoadListener()?.onError(e) }
    }

    override fun load() {
        super.load()
        AiModelPaths.setPreviewCameraDir(NawaCacheManager.avatarBundleDir)
    }
}
