/*
 * Checks whether a sticker's resource files already exist in the local sticker directory, and
 * downloads the ones that are missing. isResourceReady and getMissingResourceUrls both merge the
 * main, after and beauty URL lists and map each URL to a file through getLocalPath, so they agree
 * on what counts as present. downloadStickerObservable runs downloadStickers on an io thread. That
 * step fetches the missing URLs one by one, unzips zip files, and writes percent and isExist back
 * onto the same StickerParams. Any error resets those two fields.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.text.TextUtils
import app.util2.CollectionUtils2
import avatar.ListUtils
import cn.syvefen.lib.sensetime.bean.StickerParams
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.ArrayList

/**
 * 道具资源下载管理器
 */
class StickerResourceManager {

    companion object {
        /**
         * 检查所有资源是否已下载
         * @param data 道具参数
         * @return true表示所有资源已就绪
         */
        fun isResourceReady(data: StickerParams): Boolean {
            // 收集所有需要检查的URL
            val allUrls = ArrayList<String>()

            // 添加主要资源URL
            data.mainResourceUrlList?.let { allUrls.addAll(it) }

            // 添加后效资源URL
            data.afterResourceUrlList?.let { allUrls.addAll(it) }

            // 添加美颜资源URL
            data.beautyResourceUrlList?.let { allUrls.addAll(it) }

            // When no URL was collected, because every list is null or empty, the sticker counts
            // as ready and needs no download.
            if (CollectionUtils2.isEmpty(allUrls)) {
                // 没有资源，默认为就绪
                return true
            }

            // 检查所有资源是否都已下载
            for (url in allUrls) {
                // Blank URLs are skipped, so a list that holds only blank entries also counts as
                // ready.
                if (TextUtils.isEmpty(url)) {
                    continue
                }
                val localPath = getLocalPath(url)
                // Only the file's existence is checked, not its size or content.
                if (!File(localPath).exists()) {
                    return false
                }
            }

            // 所有资源都已下载
            return true
        }

        /**
         * 获取需要下载的资源URL列表（未下载的资源）
         * @param data 道具参数
         * @return 需要下载的资源URL列表
         */
        fun getMissingResourceUrls(data: StickerParams): ArrayList<String> {
            val missingUrls = ArrayList<String>()

            // 收集所有需要检查的URL
            val allUrls = ArrayList<String>()

            // 添加主要资源URL
            data.mainResourceUrlList?.let { allUrls.addAll(it) }

            // 添加后效资源URL
            data.afterResourceUrlList?.let { allUrls.addAll(it) }

            // 添加美颜资源URL
            data.beautyResourceUrlList?.let { allUrls.addAll(it) }

            if (CollectionUtils2.isEmpty(allUrls)) {
                return missingUrls
            }

            // 检查每个资源是否已下载
            for (url in allUrls) {
                if (TextUtils.isEmpty(url)) {
                    continue
                }
                val localPath = getLocalPath(url)
                // Order follows main, after, then beauty. A URL that appears in two lists is added
                // twice.
                if (!File(localPath).exists()) {
                    missingUrls.add(url)
                }
            }

            return missingUrls
        }

        /**
         * The file name is the text after the last '/'. For example, "…/x/cat.zip" gives "cat.zip"
         * inside the sticker dir. With no '/', lastIndexOf gives -1 + 1 = 0 and the whole URL is
         * used. Two URLs with the same last segment share one file.
         */
        fun getLocalPath(url: String): String {
            val filename = url.substring(url.lastIndexOf("/") + 1)
            return ListUtils.getStickerDir() + filename
        }

        /**
         * Downloads missing resources one at a time, blocking the calling thread. Throws
         * IllegalStateException on the first failed download or unzip. Files already saved stay,
         * except a zip that fails to extract, so a retry fetches only what is still missing.
         */
        @Throws(IOException::class)
        private fun downloadStickers(stickerParams: StickerParams) {
            // 获取需要下载的资源URL列表
            val missingUrls = getMissingResourceUrls(stickerParams)

            // 如果所有资源都已存在，直接返回
            if (missingUrls.isEmpty()) {
                // A sticker whose files are all present goes straight to 100 and is marked as
                // existing.
                stickerParams.apply {
                    percent = 100
                    isExist = true
                }
                return
            }

            // 下载缺失的资源
            val totalCount = missingUrls.size
            // This uses integer division. For 3 missing files each step adds 33. Above 100 files
            // the step is 0, so percent stays put until the final step sets it to 100.
            val progressPerItem = 100 / totalCount

            for (url in missingUrls) {
                val localPath = getLocalPath(url)
                val file = File(localPath)

                // The progress listener is empty, so percent moves only after each whole file.
                val downloadFile = CameraDownloadUtils().downloadSync(url, file.absolutePath, object : ProgressUIListener() {
                    override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {}
                })
                // The call's result and the file's presence must both hold. On failure, percent
                // drops to 0 and the exception ends the loop, so later URLs are left for a retry.
                if (!downloadFile || !file.exists()) {
                    stickerParams.percent = 0
                    throw IllegalStateException("网络异常，请稍候重试")
                }

                // 如果是zip文件，需要解压
                if (url.endsWith(".zip")) {
                    // On success the zip itself stays on disk. getMissingResourceUrls therefore
                    // treats that URL as done the next time it checks.
                    val result = ZipExtractor.unzipFile(file.absolutePath, ListUtils.getStickerDir())
                    if (!result) {
                        file.delete()
                        throw IllegalStateException("解压失败，请稍候重试")
                    }
                }

                // 更新进度
                val currentPercent = stickerParams.percent + progressPerItem
                // The value builds on the current percent. For 2 files starting at 0 it goes 50,
                // then 100 capped to 99, and the final step sets 100.
                stickerParams.percent = currentPercent.coerceAtMost(99) // 保留1%给最终完成
            }

            // 所有资源下载完成
            stickerParams.apply {
                percent = 100
                isExist = true
            }
        }

        /**
         * Any failure, from download or unzip, leaves the sticker at 0 and marked as not present.
         */
        private fun onDownloadError(data: StickerParams, e: Throwable) {
            data.apply {
                percent = 0
                isExist = false
            }
        }

        /**
         * Subscribing starts the blocking work on an io thread. A throw inside doOnNext turns the
         * item into onError, so subscribers get either the updated params or an error.
         */
        fun downloadStickerObservable(data: StickerParams): Flowable<StickerParams> {
            return Flowable.just(data)
                .subscribeOn(Schedulers.io())
                .doOnNext { params -> downloadStickers(params) }
                .doOnError { e -> onDownloadError(data, e) }
        }
    }
}
