/*
 * Checks for and downloads a NewYearResultMo's video template and action files into the avatar
 * bundle cache directory. Progress and existence are reported by writing data.percent and
 * data.isExist rather than through a listener. downloadAsync runs downloadResources on an io
 * thread. That method asks getMissingUrls for files that are not ready, then downloads, verifies
 * and unzips each one in turn. On any failure, onDownloadError resets both fields.
 */
package cn.quarolor.android.nawa.service

import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearResultMo
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import java.io.IOException
import io.reactivex.schedulers.Schedulers

/**
 * 新春页面资源检测与下载。
 *
 * - 检测 + 下载 videoTemplateUrl + actionUrl
 * - 两个文件都在 NawaCacheManager.avatarBundleDir 下，共享缓存目录
 */
object NewYearResourceLoader {
    /** 两个 URL 都非空时标记资源存在，返回 exist 状态 */
    fun isDownloaded(data: NewYearResultMo): Boolean {
        // This only checks that both URLs are non-empty, through markExist. It never looks at the
        // cache directory.
        if (data.videoTemplateUrl.isEmpty() || data.actionUrl.isEmpty()) return false
        data.isExist = markExist(data)
        return data.isExist ?: false
    }

    /** 获取待下载的 URL 列表 */
    fun getMissingUrls(data: NewYearResultMo): Map<String, String> {
        // If either URL is empty, the map stays empty. downloadResources then treats the resources
        // as complete.
        val urls = linkedMapOf<String, String>()
        if (data.videoTemplateUrl.isEmpty() || data.actionUrl.isEmpty()) return urls
        val dir = NawaCacheManager.avatarBundleDir
        if (!NawaCacheManager.isBundleReady(dir, data.videoTemplateUrl, "")) {
            urls[data.videoTemplateUrl] = ""
        }
        if (!NawaCacheManager.isBundleReady(dir, data.actionUrl, "")) {
            urls[data.actionUrl] = ""
        }
        return urls
    }

    /** 异步下载所有资源 */
    fun downloadAsync(data: NewYearResultMo): Flowable<NewYearResultMo> {
        // onDownloadError resets the data object, and the error still travels downstream.
        return Flowable.just(data)
                .observeOn(Schedulers.io())
                .doOnNext { downloadResources(it) }
                .doOnError { throwable -> onDownloadError(data, throwable) }
    }

    private fun markExist(data: NewYearResultMo): Boolean {
        if (data.videoTemplateUrl.isEmpty() || data.actionUrl.isEmpty()) {
            data.isExist = false
            return false
        }
        data.isExist = true
        return true
    }

    /** 逐个下载缺失的资源 */
    @Throws(IOException::class)
    private fun downloadResources(data: NewYearResultMo) {
        val missing = getMissingUrls(data)
        if (missing.isEmpty()) {
            data.percent = 100
            data.isExist = true
            return
        }

        // Starts at 2 so that callers can tell that downloading has begun.
        data.percent = 2

        val bundleDir = NawaCacheManager.avatarBundleDir
        val totalCount = missing.size
        // 每个文件平均分配进度
        val perFileWeight = 100 / totalCount

        for ((url, md5) in missing) {
            val local = NawaCacheManager.getLocalPath(bundleDir, url)
            // The progress callback is empty, so percent moves only when a whole file finishes.
            val ok = CameraDownloadUtils().downloadSync(url, local, object : ProgressUIListener() {
                override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                }
            })
            // The check passes "" explicitly instead of the map value. The exception message
            // includes the URL that failed.
            if (!ok || !NawaCacheManager.isBundleReady(bundleDir, url, "")) {
                data.percent = 0
                throw IllegalStateException("网络异常，请稍候重试:$url,$md5 ")
            }

            // 解压 zip
            if (url.contains(".zip")) {
                if (!ZipExtractor.unzipFile(local, bundleDir)) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
            }

            // 单文件完成后更新进度
            data.percent = (data.percent + perFileWeight).coerceAtMost(99)
        }

        data.percent = 100
        data.isExist = true
    }

    /**
     * Resets both fields so the object reads as not downloaded after any failure.
     */
    private fun onDownloadError(data: NewYearResultMo, e: Throwable) {
        data.percent = 0
        data.isExist = false
    }
}
