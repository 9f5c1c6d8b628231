/*
 * Downloads, verifies and unpacks the model files of one AI ability, then registers them with
 * AiModelPaths. buildLoadObservable runs loadModels on the IO scheduler, and any exception it
 * throws reaches handleLoadError, which sets state 2 and reports onError. loadModels skips
 * downloading when checkModelState finds every file valid. Otherwise it fetches each model in
 * turn, checks its md5, unzips .zip files and reports combined progress. Both paths end in finish,
 * which calls prepare.
 */
package cn.quarolor.android.nawa.service

import app.selvavex.AiModelPaths
import android.util.Log
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.quarolor.android.nawa.util.NawaUnzipUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.media.entity.RingAiModel
import cn.cynevel.insight.log.core.SLogHolder
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Observable
import app.model.AsyncLoader
import project.android.fastimage.filter.soul.RingRender
import io.reactivex.schedulers.Schedulers
import java.io.File

open class NawaModelService(data: RingAiModel) : AsyncLoader<RingAiModel>(data) {

    companion object {
        /**
         * Resolved once on first use and shared by every instance, so all abilities live under the
         * same root.
         */
        val modelDir by lazy { NawaCacheManager.modelV2Dir }
    }

    private val nawaZipUtil by lazy { NawaUnzipUtil() }

    /**
     * Reached through doOnError for every exception thrown inside loadModels, including the
     * empty-list, download and unzip failures.
     */
    private fun handleLoadError(it: Throwable) {
        // 2: failed
        state = 2
        handler.post {
            listener?.onError(it)
        }
        SLogHolder.e("NawaAvatarModelService", "load:" + Log.getStackTraceString(it))
    }

    private fun loadModels(selvavex: RingAiModel) {
        // Checking and setting state under the lock keeps a second concurrent call from starting a
        // duplicate download.
        synchronized(this) {
            if (isPending) return
            if (isFinished) {
                finish()
                return
            }
            // 1: loading
            state = 1
        }
        handler.post { listener?.onLoadStart() }
        handler.post { listener?.onProgress(0) }

        // An ability with no models is treated as a failure rather than as already loaded.
        if (data.models.isNullOrEmpty()) {
            throw IllegalStateException(data.abilityDescription + "下的模型列表是空的呀")
        }

        // 3: all models present and valid
        if (checkModelState() == 3) {
            finish()
            return
        }

        val cacheBaseDir = abilityDir
        val modelIter = data.models.iterator()
        val count = data.models.size
        var percentNum = 0f
        while (modelIter.hasNext()) {
            val resMo = modelIter.next()

            val url = resMo.url
            val md5 = resMo.md5

            // Each model is saved as abilityDir plus its modelKey, the same path prepare and
            // checkModelState use.
            val modelFinalPath = cacheBaseDir + resMo.modelKey
            resMo.setPath(modelFinalPath)

            // Blocks the IO thread until this file is done, so models download one after another.
            val downloadOk = CameraDownloadUtils().downloadSync(
                url, modelFinalPath,
                object : ProgressUIListener() {
                    override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                        // 下载制定要求，每个资源的最终progress＝(单文件progress*100)/count+percentNum
                        val finalProgress = (percent * 100 / count + percentNum).toInt()
                        listener?.onProgress(finalProgress)
                    }
                }
            )

            // A completed download still fails if the file on disk does not match the expected
            // md5.
            if (downloadOk.not()
                || NawaCacheManager.isFileValid(cacheBaseDir, resMo.modelKey, md5).not()
            ) {
                state = 2
                throw IllegalStateException("下载异常，请稍候重试 $url,$md5")
            }

            if (url.endsWith(".zip")) {
                val unzipResult = nawaZipUtil.unzip(modelFinalPath, modelDir, cacheBaseDir)
                if (!unzipResult) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
            }

            // Adds one model's share of 100, so after the last model the total reaches 100 for any
            // count.
            handler.post { percentNum += 100f / count; listener?.onProgress(percentNum.toInt()) }
        }

        finish()
    }

    /**
     * Every successful path, including the already-finished and already-valid ones, goes through
     * here, so paths are always registered after loading.
     */
    override fun finish() {
        super.finish()
        prepare()
    }

    /**
     * Registers the ability's models and points every model at its file under abilityDir, without
     * changing the load state; used for models already present locally.
     */
    open fun prepare() {
        AiModelPaths.registerModel(data.abilityKey, data)
        // Only these two ability keys set the RingRender flag; other abilities leave it unchanged.
        if (data.abilityKey == "faceDetect" || data.abilityKey == "3DMM") {
            RingRender.hasSoulResourceLoaded = true
        }
        val cacheBaseDir = abilityDir
        data.models.forEach {
            it.setPath(cacheBaseDir + it.modelKey)
        }
    }

    /**
     * Returns 3 only when every model file exists and matches its md5, and 2 for an empty list or
     * the first invalid file.
     */
    open fun checkModelState(): Int {
        if (data.models.isNullOrEmpty()) {
            return 2
        }

        val cacheBaseDir = abilityDir
        var i = 0
        while (i < data.models.size) {
            val fileName = data.models[i].modelKey
            val md5 = data.models[i].md5
            if (!NawaCacheManager.isFileValid(cacheBaseDir, fileName, md5)) {
                return 2
            }
            i++
        }
        return 3
    }

    /**
     * For abilityKey "faceDetect" this is modelDir + "faceDetect" + the separator, so each ability
     * gets its own subfolder.
     */
    val abilityDir: String get() = modelDir + data.abilityKey + File.separator

    override fun toString(): String { return data.abilityKey }

    /**
     * Nothing runs until the caller subscribes, and errors are still passed downstream after
     * handleLoadError.
     */
    open fun buildLoadObservable(): Observable<RingAiModel> {
        return Observable.just(data)
            .observeOn(Schedulers.io())
            .doOnNext {
                loadModels(it)
            }
            .doOnError {
                handleLoadError(it)
            }
    }

}
