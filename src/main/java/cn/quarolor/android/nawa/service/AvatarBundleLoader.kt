/*
 * Checks which avatar bundle files listed in a RingCustomAvatarData are missing from the local
 * bundle cache, and downloads them. loadAvatar and loadAvatarInternal wrap downloadBundles in a
 * Flowable that runs it on an IO thread. downloadBundles gets a URL-to-md5 map from
 * collectMissingMetaBundles, downloads each entry in turn, unzips zip archives into the same
 * directory and advances percent. The input object is changed in place: the download, collect and
 * check methods all write percent or isExist, and resetOnError clears both when the stream fails.
 * collectMissingBundles and checkDownloaded apply their own per-componentType rules to the same
 * cache check.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import kotlin.math.min
import io.reactivex.schedulers.Schedulers

/**
 * Avatar Bundle 资源下载加载器
 *
 * 基于下发的 AvatarBundleMo 数据检查并下载 bundle / ktx 资源。
 */
object AvatarBundleLoader {

    /**
     * 加载 Avatar Bundle 资源（isMeta 为 false）
     *
     * 从 RingCustomAvatarData.data 中遍历 bundleInfo，下载所有缺失的 bundle 资源。
     *
     * 执行线程：IO 线程
     */
    fun loadAvatar(data: RingCustomAvatarData): Flowable<RingCustomAvatarData> {
        return loadAvatarInternal(data, isMeta = false)
    }

    /**
     * 加载 Avatar Bundle 资源，支持 isMeta 标志；出错时重置状态
     */
    fun loadAvatarInternal(
        data: RingCustomAvatarData,
        isMeta: Boolean
    ): Flowable<RingCustomAvatarData> {
        // just emits on the subscribing thread, and observeOn moves the doOnNext work, including
        // the blocking downloads, onto an IO thread. doOnError resets the same object that was
        // emitted, and the error still reaches the subscriber afterwards.
        return Flowable.just(data)
            .observeOn(Schedulers.io())
            .doOnNext { avatarData -> downloadBundles(isMeta, avatarData) }
            .doOnError { throwable -> resetOnError(data, throwable) }
    }

    // ─── 核心下载逻辑 ───

    /**
     * 下载 Avatar bundle 资源，并更新下载进度与就绪状态
     *
     * @param avatarData 包含 bundle 资源列表的 RingCustomAvatarData
     * @param isMeta 是否为 Meta 模式，决定需要下载的资源
     * @throws IllegalStateException 数据为空、下载失败或解压失败时抛出
     */
    private fun downloadBundles(isMeta: Boolean, avatarData: RingCustomAvatarData) {
        val bundleList = avatarData.data
        // collectMissingMetaBundles returns an empty map for an empty list, but here an empty or
        // null list is an error, so loading nothing fails instead of reporting 100.
        if (bundleList.isNullOrEmpty()) {
            throw IllegalStateException("data为空，数据异常，请稍候重试")
        }

        // 统计需要下载的项
        val downloadMap = collectMissingMetaBundles(avatarData, isMeta)
        val total = downloadMap.size

        // Nothing is missing, so no download runs and the data is marked ready at once.
        if (total == 0) {
            // 所有资源已就绪
            avatarData.percent = 100
            avatarData.isExist = true
            return
        }

        avatarData.percent = 2
        // This is each file's integer share. With 3 files the step is 33, so percent goes 2, 35,
        // 68, then 101 is capped to 99 before the final 100. With more than 100 files the step is
        // 0, and percent stays at 2 until the end.
        val step = 100 / total
        // The keys are copied to a list so the loop can index them. Their order is the map's
        // insertion order, which follows the order of the data list.
        val keys = downloadMap.keys.toList()
        val bundleDir = NawaCacheManager.avatarBundleDir

        for (i in keys.indices) {
            val url = keys[i]
            val md5 = downloadMap[url]
            val localPath = NawaCacheManager.getLocalPath(bundleDir, url)

            // 下载到本地缓存目录，不上报下载进度
            val downloadUtils = CameraDownloadUtils()
            // downloadSync blocks this IO thread until the file is done. The listener is empty, so
            // only the per-file step moves percent.
            val success = downloadUtils.downloadSync(url, localPath, object : ProgressUIListener() {
                override fun onUIProgressChanged(total: Long, current: Long, rate: Float, networkSpeed: Float) {
                }
            })

            // A file that downloads but fails isBundleReady against the expected md5 also counts
            // as a failure. percent drops to 0 and the exception ends the loop, so later files are
            // not tried, and resetOnError then also clears isExist.
            if (!success || !NawaCacheManager.isBundleReady(bundleDir, url, md5 ?: "")) {
                avatarData.percent = 0
                throw IllegalStateException("网络异常，请稍候重试")
            }

            // 解压 zip（如果有）
            if (url.endsWith(".zip")) {
                // Archives are extracted into bundleDir itself, beside the downloaded zip. A
                // failed unzip throws without setting percent here, so resetOnError is what zeroes
                // it.
                val ok = ZipExtractor.unzipFile(localPath, bundleDir)
                if (!ok) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
            }

            // The cap at 99 means 100 is reported only after every file is done, below.
            avatarData.percent = min(avatarData.percent + step, 99)
        }

        // Reached only when every file was downloaded, verified and, where needed, unzipped.
        avatarData.percent = 100
        avatarData.isExist = true
    }

    /**
     * 收集缺失的 Bundle 资源
     *
     * @param data RingCustomAvatarData
     * @param isMeta 是否为 Meta 模式
     * @return Map<bundleUrl, bundleMd5> - 需要下载的资源
     */
    fun collectMissingMetaBundles(
        data: RingCustomAvatarData,
        isMeta: Boolean
    ): Map<String, String> {
        // mutableMapOf keeps insertion order. Because the map is keyed by URL, two items naming
        // the same URL produce one entry, holding the md5 written last.
        val downloadMap = mutableMapOf<String, String>()

        val bundleList = data.data
        if (bundleList.isNullOrEmpty()) {
            // An empty list marks the data not ready and yields an empty map. downloadBundles
            // never reaches this branch, because it rejects an empty list first.
            data.isExist = false
            return downloadMap
        }

        val size = bundleList.size
        val bundleDir = NawaCacheManager.avatarBundleDir

        for (index in 0 until size) {
            // Items without bundleInfo are skipped, so they never count as missing.
            val bundleInfo = bundleList[index].bundleInfo ?: continue

            // With componentType 2 and isMeta false, only bundleUrl is checked, even when
            // ktxBundleUrl is set. Any other type, or type 2 with isMeta true, checks ktxBundleUrl
            // and falls back to bundleUrl only when ktxBundleUrl is empty. An item with both URLs
            // empty adds nothing.
            when {
                // componentType 为 2 且非 Meta 模式：只检查 bundle(bundleUrl)
                bundleInfo.componentType == 2 && !isMeta -> {
                    if (!TextUtils.isEmpty(bundleInfo.bundleUrl)) {
                        if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.bundleUrl, bundleInfo.bundleMd5)) {
                            // The !! holds because TextUtils.isEmpty returns false only for a
                            // non-null string whose length is above zero.
                            downloadMap[bundleInfo.bundleUrl!!] = bundleInfo.bundleMd5
                        }
                    }
                }
                // 其他
                else -> {
                    // ktx(ktxBundleUrl) 优先
                    if (!TextUtils.isEmpty(bundleInfo.ktxBundleUrl)) {
                        if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.ktxBundleUrl, bundleInfo.ktxBundleMd5)) {
                            downloadMap[bundleInfo.ktxBundleUrl!!] = bundleInfo.ktxBundleMd5
                        }
                    } else if (!TextUtils.isEmpty(bundleInfo.bundleUrl)) {
                        // fallback 到 bundle(bundleUrl)
                        if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.bundleUrl, bundleInfo.bundleMd5)) {
                            downloadMap[bundleInfo.bundleUrl!!] = bundleInfo.bundleMd5
                        }
                    }
                }
            }
        }

        return downloadMap
    }

    /**
     * 收集缺失的 Bundle 资源（componentType 为 2 时同时检查 bundle 与 ktx）
     *
     * @param data RingCustomAvatarData
     * @return Map<bundleUrl, bundleMd5> - 需要下载的资源
     */
    fun collectMissingBundles(data: RingCustomAvatarData): Map<String, String> {
        // This walks the list the same way as collectMissingMetaBundles but has no isMeta flag.
        // For componentType 2, bundleUrl and ktxBundleUrl are each checked, and both can be added.
        val downloadMap = mutableMapOf<String, String>()

        val bundleList = data.data
        if (bundleList.isNullOrEmpty()) {
            data.isExist = false
            return downloadMap
        }

        val size = bundleList.size
        val bundleDir = NawaCacheManager.avatarBundleDir

        for (index in 0 until size) {
            val bundleInfo = bundleList[index].bundleInfo ?: continue

            when {
                // componentType 为 2：需要检查两个 URL
                bundleInfo.componentType == 2 -> {
                    // 检查 bundle
                    if (!TextUtils.isEmpty(bundleInfo.bundleUrl)) {
                        if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.bundleUrl, bundleInfo.bundleMd5)) {
                            downloadMap[bundleInfo.bundleUrl!!] = bundleInfo.bundleMd5
                        }
                    }
                    // 检查 ktxBundle
                    if (!TextUtils.isEmpty(bundleInfo.ktxBundleUrl)) {
                        if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.ktxBundleUrl, bundleInfo.ktxBundleMd5)) {
                            downloadMap[bundleInfo.ktxBundleUrl!!] = bundleInfo.ktxBundleMd5
                        }
                    }
                }
                // 其他
                else -> {
                    // ktx(ktxBundleUrl) 优先
                    if (!TextUtils.isEmpty(bundleInfo.ktxBundleUrl)) {
                        if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.ktxBundleUrl, bundleInfo.ktxBundleMd5)) {
                            downloadMap[bundleInfo.ktxBundleUrl!!] = bundleInfo.ktxBundleMd5
                        }
                    } else if (!TextUtils.isEmpty(bundleInfo.bundleUrl)) {
                        // fallback 到 bundle(bundleUrl)
                        if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.bundleUrl, bundleInfo.bundleMd5)) {
                            downloadMap[bundleInfo.bundleUrl!!] = bundleInfo.bundleMd5
                        }
                    }
                }
            }
        }

        return downloadMap
    }

    /**
     * 错误时重置状态
     */
    private fun resetOnError(data: RingCustomAvatarData, throwable: Throwable) {
        // Called from doOnError on whatever thread signals the error. It clears both fields on the
        // object passed to loadAvatarInternal.
        data.percent = 0
        data.isExist = false
    }

    // ─── 同步检查 ───

    /**
     * 检查 Avatar Bundle 资源是否已下载（isMeta 为 false）
     *
     * 从 RingCustomAvatarData.data 中遍历 bundleInfo，检查本地文件。
     *
     * @param data RingCustomAvatarData
     * @return true 表示所有 bundle 资源就绪
     */
    fun checkDownloaded(data: RingCustomAvatarData): Boolean {
        return checkDownloaded(data, isMeta = false)
    }

    /**
     * 检查（支持 isMeta 标志）
     */
    fun checkDownloaded(data: RingCustomAvatarData, isMeta: Boolean): Boolean {
        // Uses the same per-item URL choice as collectMissingMetaBundles but stops at the first
        // file that is not ready, setting isExist as a side effect. An empty list returns false,
        // while a list whose items have no bundleInfo or no URLs returns true.
        val bundleList = data.data
        if (bundleList.isNullOrEmpty()) {
            data.isExist = false
            return false
        }

        val size = bundleList.size
        val bundleDir = NawaCacheManager.avatarBundleDir

        for (index in 0 until size) {
            val bundleInfo = bundleList[index].bundleInfo ?: continue

            when {
                // componentType 为 2 且非 Meta 模式：只检查 bundle(bundleUrl)
                bundleInfo.componentType == 2 && !isMeta -> {
                    if (!TextUtils.isEmpty(bundleInfo.bundleUrl)) {
                        if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.bundleUrl, bundleInfo.bundleMd5)) {
                            data.isExist = false
                            return false
                        }
                    }
                }
                // 其他：ktx(ktxBundleUrl) 优先，fallback bundle(bundleUrl)
                else -> {
                    if (!TextUtils.isEmpty(bundleInfo.ktxBundleUrl)) {
                        if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.ktxBundleUrl, bundleInfo.ktxBundleMd5)) {
                            data.isExist = false
                            return false
                        }
                    } else if (!TextUtils.isEmpty(bundleInfo.bundleUrl)) {
                        if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.bundleUrl, bundleInfo.bundleMd5)) {
                            data.isExist = false
                            return false
                        }
                    }
                }
            }
        }

        // Reached only when no selected file was missing.
        data.isExist = true
        return true
    }

}
