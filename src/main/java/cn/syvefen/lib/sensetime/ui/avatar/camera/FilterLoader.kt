/*
 * Downloads the picture model named in the basic avatar config into the picture directory, unpacks
 * it when the local path contains "zip", and registers that directory as the face model location.
 * All state is kept in the companion, so every FilterLoader shares one status and one listener.
 * loadAsync runs on an IO thread and passes the item through two filters before doLoad: one skips
 * a load that is complete or already running, the other skips a model that is already on disk.
 * When an item is filtered out, the subscriber gets no onNext. Every listener call is posted to
 * the main thread, and errors set STATE_ERROR and are logged.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.selvavex.AiModelPaths
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.cynevel.insight.log.core.SLogHolder
import io.github.lizhangqu.coreprogress.ProgressListener
import io.reactivex.Flowable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class FilterLoader {

    companion object {

        private const val STATE_IDLE = 0
        private const val STATE_LOADING = 1
        private const val STATE_ERROR = 2
        private const val STATE_COMPLETE = 3

        /**
         * Not volatile. Only doLoad's check-and-set runs under the companion's lock.
         */
        private var state = STATE_IDLE
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Scales the download fraction to 0–100, so 0.42 becomes 42. The listener is read at each
         * callback, so one set during a download receives the later updates.
         */
        private val progressForwarder = object : ProgressListener() {
            override fun onProgressChanged(
                bytesRead: Long,
                contentLength: Long,
                percent: Float,
                speed: Float
            ) {
                listener?.let {
                    mainHandler.post { it.onProgress((percent * 100).toInt()) }
                }
            }
        }

        private var listener: OnLoadListener? = null

        fun getState(): Int = state

        fun isComplete() = getState() == STATE_COMPLETE

        /**
         * The completion filter runs first, so a finished load reports completion again without
         * reading the config.
         */
        fun <T : Any> loadAsync(model: T): Flowable<T> =
            Flowable.just(model)
                .subscribeOn(Schedulers.io())
                .filter(CompletePredicate())
                .filter(DownloadNeededPredicate())
                .doOnNext { doLoad() }
                .doOnError { handleError(it) }

        fun setListener(listener: OnLoadListener?) {
            FilterLoader.listener = listener
        }

        /**
         * Public and takes no lock, so callers can reset or force the state directly.
         */
        fun setState(state: Int) {
            FilterLoader.state = state
        }

        // Lets the load through only when it is neither finished nor running; reports completion again if finished.
        private class CompletePredicate : Predicate<Any> {
            override fun test(t: Any): Boolean {
                if (getState() == STATE_COMPLETE) {
                    listener?.let { l ->
                        mainHandler.post {
                            l.onComplete()
                        }
                    }
                }
                // While a load is running, the item is dropped and no callback fires; only the
                // complete case notifies.
                return getState() != STATE_COMPLETE && getState() != STATE_LOADING
            }
        }

        // Lets the load through only when the picture model is not present locally yet.
        private class DownloadNeededPredicate : Predicate<Any> {
            override fun test(t: Any): Boolean {
                val moAvatarBasicConfig =
                    AvatarCommon.loadBasicModelConfig()
                val pictureModel = moAvatarBasicConfig?.pictureModel
                var needDownload = false
                // With no picture model or an empty URL, nothing is downloaded, no callback fires
                // and the state is left unchanged.
                if (pictureModel != null && !TextUtils.isEmpty(pictureModel.url)) {
                    val bundleReady = NawaCacheManager.isBundleReady(
                        FaceResourceDirs.getPictureDir(),
                        pictureModel.url,
                        pictureModel.md5
                    )
                    // A ready bundle finishes the work here: the directory is registered,
                    // completion is reported, and the false return stops doLoad from running.
                    if (bundleReady) {
                        AiModelPaths.setFaceModelDir(FaceResourceDirs.getPictureDir())
                        setState(STATE_COMPLETE)
                        listener?.let { l ->
                            mainHandler.post { l.onComplete() }
                        }
                    }
                    needDownload = !bundleReady
                }
                return needDownload
            }
        }

        private fun doLoad() {
            // Locks the companion, so two subscribers that pass the filters at the same time
            // cannot both start downloading.
            synchronized(this) {
                if (getState() == STATE_LOADING) return
                setState(STATE_LOADING)
            }
            listener?.let { l ->
                mainHandler.post { l.onLoadStart() }
            }
            listener?.let { l ->
                mainHandler.post { l.onProgress(0) }
            }

            val moAvatarBasicConfig = AvatarCommon.loadBasicModelConfig()
            val pictureModel = moAvatarBasicConfig?.pictureModel
            // When there is no picture model, the load still ends in STATE_COMPLETE with progress
            // 100.
            if (pictureModel != null) {
                if (pictureModel.url.isNullOrEmpty()) return
                val pictureDir = FaceResourceDirs.getPictureDir()
                val pictureFilePath = NawaCacheManager.getLocalPath(pictureDir, pictureModel.url)
                CameraDownloadUtils().downloadSync(
                    pictureModel.url,
                    pictureFilePath,
                    progressForwarder
                )
                // A failed unzip throws into handleError.
                if (pictureFilePath.contains("zip") && !ZipExtractor.unzipFromPath(pictureFilePath, pictureDir)) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
                AiModelPaths.setFaceModelDir(pictureDir)
            }
            setState(STATE_COMPLETE)
            listener?.let { l ->
                mainHandler.post { l.onProgress(100) }
            }
            listener?.let { l ->
                mainHandler.post { l.onComplete() }
            }
        }

        /**
         * Handles any exception from the filters or from doLoad, and logs its stack trace under
         * the AIFilterService tag.
         */
        private fun handleError(throwable: Throwable) {
            setState(STATE_ERROR)
            listener?.let { l ->
                mainHandler.post { dispatchError(l, throwable) }
            }
            SLogHolder.logger.e("AIFilterService", "load:${Log.getStackTraceString(throwable)}")
        }

        private fun dispatchError(listener: OnLoadListener, throwable: Throwable) {
            listener.onError(throwable)
        }
    }
}
