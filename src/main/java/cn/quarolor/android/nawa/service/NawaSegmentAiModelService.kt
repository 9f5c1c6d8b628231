/*
 * Makes sure the segmentation model named by the basic model config is present under
 * segmentBaseDir. It downloads and unzips the model when AvatarCommon reports it invalid, then
 * points AiModelPaths at that directory. loadAsync runs loadModel on the IO scheduler, and
 * loadState tracks the outcome. The single listener hears about start, progress, completion and
 * errors through callbacks posted to the main looper. A failure sets the state to failed, which
 * lets a later call try again.
 */
package cn.quarolor.android.nawa.service

import app.selvavex.AiModelPaths
import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import cn.cynevel.insight.log.core.SLogHolder
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import kotlin.jvm.Synchronized
import io.reactivex.schedulers.Schedulers

object NawaSegmentAiModelService {

    /**
     * Only one listener is kept, and setListener replaces it. Callbacks already posted read
     * whichever listener is set when they run.
     */
    private var listener: OnLoadListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    val isLoaded : Boolean
            get() = loadState == 3

    val isLoading : Boolean
            get() = loadState == 1

    private var loadState = 0 //0-未加载； 1-正加载 ；2-加载失败 ； 3-加载完成


    fun <T> loadAsync(model: T): Flowable<T> {
        return Flowable.just(model)
            .observeOn(Schedulers.io())
            .doOnNext {
                loadModel(it)
            }
            .doOnError {
                onLoadFailed(it)
            }
    }

    /**
     * Once the model is loaded, each later call only repeats finishLoad, which re-applies the
     * resource dir and reports completion again.
     */
    @Synchronized
    private fun loadModel(model: Any?) {
        // A second call during a download waits for it to end, then acts on the resulting
        // state.
        if (isLoading){
            return
        }
        if (isLoaded){
            finishLoad()
            return
        }
        val config = AvatarCommon.loadBasicModelConfig()
        val segmentBigModel = config?.segmentBigModel
        val path = NawaCacheManager.segmentBaseDir
        val url = segmentBigModel?.url
        // Without a config or a URL nothing is downloaded, yet progress 100 and completion are
        // still reported.
        if (segmentBigModel != null && url != null) {
            val isValid = AvatarCommon.isModelValid(segmentBigModel, path)
            if (isValid) {
                finishLoad()
                return
            }
            // The start callbacks are posted before the download begins, so the main looper
            // delivers them ahead of any progress callback.
            loadState = 1
            mainHandler.post { notifyLoadStart() }
            mainHandler.post { notifyProgressStart() }
            val downloadSuccess = syncDownload(url, path)
            // syncDownload returns the local file path, and unzipFromPath extracts that file into
            // path.
            val unzip: Boolean = ZipExtractor.unzipFromPath(downloadSuccess, path)
            if (!unzip) {
                throw IllegalStateException("解压失败，请稍候重试")
            }
        }
        mainHandler.post { notifyProgressFull() }
        finishLoad()
    }

    private fun syncDownload(url: String, bundleDir: String): String {
        val localPath = NawaCacheManager.getLocalPath(bundleDir, url)
        CameraDownloadUtils().downloadSync(url, localPath, object : ProgressUIListener() {
            override fun onUIProgressChanged(
                numBytes: Long,
                totalBytes: Long,
                percent: Float,
                speed: Float
            ) {
                mainHandler.post {
                    notifyProgress(percent)
                }
            }

            private fun notifyProgress(progress: Float) {
                // Scales the reported percent by 100, so 0.45 is passed on as 45.
                listener?.onProgress((progress * 100).toInt())
            }

        })
        return localPath
    }

    private fun notifyLoadStart() {
        listener?.onLoadStart()
    }

    private fun notifyProgressStart() {
        listener?.onProgress(0)
    }

    fun finishLoad() {
        // State 3 is set only after the resource dir, so isLoaded turns true once AiModelPaths
        // points at segmentBaseDir.
        AiModelPaths.setResourceDir(NawaCacheManager.segmentBaseDir)
        loadState = 3
        mainHandler.post { notifyComplete() }
    }

    private fun notifyProgressFull() {
        listener?.onProgress(100)
    }

    private fun onLoadFailed(throwable: Throwable) {
        // Neither loading nor loaded, so the next loadModel call starts over.
        loadState = 2
        mainHandler.post {
            notifyError(throwable)
        }
        SLogHolder.logger.e("NawaSegmentAiModelService", "load:" + Log.getStackTraceString(throwable))
    }

    private fun notifyError(throwable: Throwable) {
        listener?.onError(throwable)
    }

    private fun notifyComplete() {
        listener?.onComplete()
    }

    fun setListener(listener: OnLoadListener?) {
        this.listener = listener
    }
}
