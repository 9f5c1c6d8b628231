/*
 * Checks whether a GIF resource for a GifSelectMo is already in the cache's gifDir and, if not,
 * downloads it on the IO scheduler, writing progress, existence and the local path back into that
 * same object. downloadGifAsync wraps downloadGif in a Flowable, and downloadGif calls isExist
 * first, so a cached file skips the network. A failure at any step becomes an
 * IllegalStateException, and resetOnError then clears percent and isExist before the error reaches
 * the subscriber.
 */
package cn.quarolor.android.nawa.service

import cn.quarolor.android.nawa.model.GifSelectMo
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

object GifSelectService {

    /**
     * Also records the answer in data.isExist so callers can read it later. An empty avatarUrl
     * counts as not cached without asking the cache manager.
     */
    fun isExist(data: GifSelectMo): Boolean {
        return if (data.avatarUrl.isEmpty()) {
            data.isExist = false
            false
        } else {
            val cacheManager = NawaCacheManager
            val bundleDir = cacheManager.gifDir
            if (!cacheManager.isBundleReady(bundleDir, data.avatarUrl, "")) {
                data.isExist = false
                false
            } else {
                data.isExist = true
                true
            }
        }
    }

    /**
     * Nothing runs until the Flowable is subscribed, and the download then happens on an IO
     * thread.
     */
    fun downloadGifAsync(data: GifSelectMo): Flowable<GifSelectMo> {
        return Flowable.just(data)
            .observeOn(Schedulers.io())
            .doOnNext {
                downloadGif(it)
            }
            .doOnError {
                resetOnError(data,it)
            }
    }

    private fun downloadGif(gifSelectMo: GifSelectMo) {
        if (gifSelectMo.avatarUrl.isEmpty()) {
            throw IllegalStateException("data为空，数据异常，请稍候重试")
        }
        val bundleUrl = gifSelectMo.avatarUrl
        val cacheManager = NawaCacheManager
        val bundleDir = cacheManager.gifDir

        val localPathZip = cacheManager.getLocalPath(bundleDir, bundleUrl)
        if (isExist(gifSelectMo)) {
            gifSelectMo.percent = 100
            gifSelectMo.isExist = true
            gifSelectMo.path = localPathZip
            return
        }
        // The progress listener below does nothing, so percent stays at 2 during the download and
        // afterwards jumps to 100 or drops to 0.
        gifSelectMo.percent = 2
        val downloadSuccess = CameraDownloadUtils().downloadSync(bundleUrl, localPathZip, object : ProgressUIListener() {
            override fun onUIProgressChanged(
                numBytes: Long,
                totalBytes: Long,
                percent: Float,
                speed: Float
            ) {

            }
        })
         val ready = downloadSuccess && cacheManager.isBundleReady(bundleDir, bundleUrl, "")

        if (!ready) {
            gifSelectMo.percent =0
            throw IllegalStateException("网络异常，请稍候重试")
        }
        gifSelectMo.percent = 100
        gifSelectMo.isExist = true
        gifSelectMo.path =localPathZip
    }

    private fun resetOnError(data: GifSelectMo, it: Throwable) {
        data.percent = 0
        data.isExist = false
    }
}
