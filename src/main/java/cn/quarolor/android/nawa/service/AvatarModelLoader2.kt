/*
 * Downloads the basic avatar model on an IO thread when it is not already on disk, checks each
 * file by MD5, unzips archives into the model directory and then points AiModelPaths at that
 * directory. Callers subscribe to loadAsync. loadModels does the work, and any exception it throws
 * reaches onLoadError through the Flowable's error path. loadState is shared by every caller, and
 * a synchronized check lets only one load run at a time. Every listener callback is posted to the
 * main looper, so the single OnLoadListener given to setListener is called on the main thread.
 */
package cn.quarolor.android.nawa.service

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.selvavex.AiModelPaths
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.quarolor.android.nawa.util.ZipVerifier
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.cynevel.insight.log.core.SLogHolder
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import project.android.fastimage.filter.soul.RingRender

object AvatarModelLoader2 {
    /**
     * Written from the IO thread and read from any thread, hence volatile; the check-and-set into
     * state 1 is the only transition done under the object lock.
     */
    @Volatile
    private var loadState = 0 // 0: 未加载, 1: 加载中, 2: 出错, 3:加载完成

    /**
     * Only one listener is kept: setting a new one replaces the old, and null silences all
     * notifications.
     */
    private var listener: OnLoadListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns URL to MD5 pairs in insertion order; the map is empty when there is no config, no
     * soul model, or AvatarCommon.downloadModel reports the model already present in modelV2Dir.
     */
    private fun collectModelUrls(): MutableMap<String, String?> {
        val downloadUrls: MutableMap<String, String?> = LinkedHashMap()

        val modelConfig = AvatarCommon.loadBasicModelConfig()

        val modelInfo = modelConfig?.soulModel
        val modelLocalDir = NawaCacheManager.modelV2Dir
        if (modelInfo != null && !AvatarCommon.downloadModel(modelInfo, modelLocalDir))
            downloadUrls[modelInfo.url!!] = modelInfo.md5
        return downloadUrls
    }

    /**
     * A second caller arriving while the state is 1 returns at once without any notification. A
     * caller arriving after success re-runs markLoaded, so its listener still receives onComplete.
     */
    private fun loadModels(model: Any?) {
        synchronized(this) {
            if (isLoading()) {
                return
            }
            if (isLoaded()) {
                markLoaded()
                return
            }
            loadState = 1
        }
        mainHandler.post { notifyLoadStart() }
        // 通知开始下载
        mainHandler.post { notifyProgressStart() }

        // Quick disk check before building the download list; status 3 means the model is present,
        // so nothing is downloaded.
        val modelStatus = getModelStatus()
        if (modelStatus == 3) {
            markLoaded()
            return
        }
        val downloadUrls = collectModelUrls()

        val keySet = downloadUrls.keys
        val iter: Iterator<String> = keySet.iterator()
        val modelLocalDir = NawaCacheManager.modelV2Dir
        // Progress already credited for finished files, in percent; it is read and written only
        // inside main-thread posts.
        var percentNum = 0f
        val zipVerifier = ZipVerifier()
        while (iter.hasNext()) {
            val url = iter.next()
            val checkMd5 = downloadUrls[url]
            val destPath = NawaCacheManager.getLocalPath(modelLocalDir, url)
            val downloaded = CameraDownloadUtils().downloadSync(
                url, destPath,
                object : ProgressUIListener() {
                    override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                        mainHandler.post {
                            if (listener != null) {
                                // Overall progress is the finished files plus the current file's
                                // share, with percent taken as a 0–1 fraction: with 2 files, half
                                // of the second gives 50 + 0.5 * 100 / 2 = 75.
                                listener!!.onProgress((percentNum + percent * 100f / downloadUrls.size).toInt())
                            }
                        }
                    }
                })
            // A failed download or an MD5 mismatch aborts the whole load; the exception becomes
            // the Flowable error, and onLoadError posts it to the listener.
            if (!downloaded || !NawaCacheManager.isBundleReady(modelLocalDir, url, checkMd5)) {
                loadState = 2
                throw IllegalStateException("网络异常，请稍候重试")
            }
            if (url.endsWith(".zip")) {
                val unzipped = zipVerifier.unzip(destPath, modelLocalDir)
                if (!unzipped) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
            }

            mainHandler.post {
                if (listener != null) {
                    percentNum += 100f / downloadUrls.size.toFloat()
                    listener!!.onProgress(percentNum.toInt())
                }
            }
        }

        markLoaded()
    }

    private fun notifyLoadStart() {
        if (listener != null) {
            listener!!.onLoadStart()
        }
    }

    private fun notifyProgressStart() {
        if (listener != null) {
            listener!!.onProgress(0)
        }
    }

    private fun notifyError(error: Throwable) {
        if (listener != null) {
            listener!!.onError(error)
        }
    }

    private fun notifyComplete() {
        if (listener != null) {
            listener!!.onComplete()
        }
    }

    /**
     * Reached through doOnError for any exception from loadModels. It leaves the state at 2, which
     * loadModels does not block, so a later loadAsync can start again.
     */
    private fun onLoadError(error: Throwable) {
        loadState = 2

        mainHandler.post { notifyError(error) }
        SLogHolder.logger.e("NawaAvatarModelService", "load:" + Log.getStackTraceString(error))
    }

    /**
     * Returns only 2 or 3 and never changes loadState.
     */
    fun getModelStatus(): Int {
        val modelConfig = AvatarCommon.loadBasicModelConfig()
        if (!AvatarCommon.downloadModel(modelConfig?.soulModel, NawaCacheManager.modelV2Dir))
            return 2
        return 3
    }

    fun getLoadState(): Int {
        return loadState
    }

    fun isLoaded(): Boolean {
        return loadState == 3
    }

    fun isLoading(): Boolean {
        return loadState == 1
    }

    fun <T> loadAsync(model: T): Flowable<T> {
        return Flowable.just(model)
            .observeOn(Schedulers.io())
            .doOnNext { loadModels(it) }
            .doOnError { onLoadError(it) }
    }

    /**
     * The model root directory and the RingRender flag are set before state 3 is stored, so a
     * reader that sees isLoaded true finds them already set.
     */
    private fun markLoaded() {
        AiModelPaths.setRootDir(NawaCacheManager.modelV2Dir)
        RingRender.hasSoulResourceLoaded = true
        loadState = 3

        // 通知下载完成
        mainHandler.post { notifyComplete() }
    }

    fun setListener(listener: OnLoadListener?) {
        this.listener = listener
    }
}
