/*
 * Downloads one zipped resource into the avatar bundle directory, checks its md5, unpacks it and
 * marks the data as present. getInstance keeps one service per resource name, so repeated requests
 * share the same loader and its state. buildLoadObservable runs loadZip on the IO scheduler, and
 * errors reset percent and isExist through handleLoadError. finish marks the data complete and,
 * for two named resources, points AiModelPaths at the bundle directory.
 */
package cn.quarolor.android.nawa.service

import app.selvavex.AiModelPaths
import android.text.TextUtils
import cn.quarolor.android.nawa.model.NawaZipResMo
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.quarolor.android.nawa.util.NawaUnzipUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Observable
import app.model.AsyncLoader
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

class NawaZipPropService(data: NawaZipResMo) : AsyncLoader<NawaZipResMo>(data) {

    companion object {
        val propDir by lazy { NawaCacheManager.avatarBundleDir }

        /**
         * Keyed by data.getName(). A later request with the same name reuses the first instance
         * and its original data.
         */
        val propCache = ConcurrentHashMap<String, NawaZipPropService>()

        /**
         * Synchronized so two callers cannot both miss the cache and create separate services for
         * one name. A null argument yields null.
         */
        @Synchronized
        fun getInstance(data: NawaZipResMo?): NawaZipPropService? {
            if (data == null) return null
            val service: NawaZipPropService? = propCache[data.getName()]
            return if (service == null) NawaZipPropService(data).also { propCache[data.getName()] = it } else service
        }
    }

    private val nawaUnzipUtil by lazy { NawaUnzipUtil() }

    /**
     * Clears the progress and existence flags so a failed resource is not shown as downloaded.
     */
    private fun handleLoadError(it: Throwable) {
        data.percent = 0
        data.isExist = false
        // 2: failed
        state = 2
        handler.post {
            listener?.onError(it)
        }
    }

    private fun loadZip(selvavex: NawaZipResMo) {

        // Guards against a second concurrent load, as in the model service.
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

        // An empty url fails the load through handleLoadError instead of attempting a download.
        if (data.url.isEmpty()) {
            throw IllegalStateException("data为空，数据异常，请稍候重试")
        }

        // 3: already downloaded and valid
        if (checkExistState() == 3) {
            finish()
            return
        }

        data.percent = 2
        val url = data.url
        val md5 = data.md5

        val fileName = data.fileName
        val saveFilePath = propDir + fileName

        val downloadOk = CameraDownloadUtils().downloadSync(
            url, saveFilePath,
            object : ProgressUIListener() {
                override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                    // Progress from the single file maps straight to 0–100, for example percent
                    // 0.42 becomes 42.
                    handler.post { listener?.onProgress((percent * 100).toInt()) }
                }
            },
        )

        // A finished download whose md5 does not match is handled like a failed download.
        if (downloadOk.not()
            || NawaCacheManager.isFileValid(propDir, fileName, md5).not()
        ) {
            data.percent = 0
            throw IllegalStateException("下载异常，请稍候重试 $url,$md5")
        }

        // Only urls ending in .zip are unpacked. Other files stay at saveFilePath as downloaded.
        if (url.endsWith(".zip")
            && nawaUnzipUtil.unzip(saveFilePath, data.key, propDir).not()
        ) {
            throw IllegalStateException("解压失败，请稍候重试 $saveFilePath")
        }

        // path is set to the unpacked location under propDir for data.key, even for non-zip files.
        data.path = NawaCacheManager.getUnzippedPath(propDir, data.key)
        handler.post { listener?.onProgress(100) }
        finish()
    }

    override fun finish() {
        super.finish()
        data.percent = 100
        data.isExist = true

        // Only these two resource names update AiModelPaths. Both point to the whole bundle
        // directory, not the resource's own folder.
        if (data.getName() == "soulFaceBeauty") {
            AiModelPaths.setBeautyDir(NawaCacheManager.avatarBundleDir)
        } else if (data.getName() == "animojiBackground") {
            AiModelPaths.setAnimojiBackgroundDir(NawaCacheManager.avatarBundleDir)
        }

    }

    /**
     * Returns 3 when the resource is usable and 2 otherwise, updating data.isExist either way.
     */
    fun checkExistState(): Int {
        if (data.getUrl().isEmpty()) {
            data.isExist = false
            return 2
        }

        // With an empty md5 the resource counts as present without checking the unpacked files.
        val exist = TextUtils.isEmpty(data.md5) || nawaUnzipUtil.checkUnzipped(data.md5, data.key, propDir)
        if (exist) {
            data.percent = 100
            data.isExist = true
            return 3
        }

        data.isExist = false
        return 2
    }

    /**
     * Mirrors the model service: loading runs on subscription on the IO scheduler, and errors are
     * still emitted after cleanup.
     */
    fun buildLoadObservable(): Observable<NawaZipResMo> {
        return Observable.just(data)
            .observeOn(Schedulers.io())
            .doOnNext {
                loadZip(it)
            }
            .doOnError {
                handleLoadError(it)
            }
    }

}
