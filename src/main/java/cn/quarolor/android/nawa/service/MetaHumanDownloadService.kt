/*
 * Downloads and verifies the bundles of a MetaHumanMo: KTX bundles for its head model and regular
 * bundles for its body model, all stored under avatarBundleDir. downloadAsync runs
 * downloadMetaHuman on the IO scheduler. That method asks collectMissingUrls for what is absent,
 * then downloads each URL, checks it against its md5, unzips .zip files and advances percent. The
 * isReady methods answer the same question without downloading and record the answer in isExist.
 * Any failure throws an IllegalStateException, and resetOnError sets percent to 0 and isExist to
 * false before the error reaches the subscriber.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import kotlin.math.min
import io.reactivex.schedulers.Schedulers

object MetaHumanDownloadService {

    fun downloadAsync(data: MetaHumanMo): Flowable<MetaHumanMo> {
        return Flowable.just(data)
            .observeOn(Schedulers.io())
            .doOnNext {
                downloadMetaHuman(it)
            }
            .doOnError {
                resetOnError(data,it)
            }
    }

    private fun downloadMetaHuman(humanMo: MetaHumanMo) {
        // A false checkPropField aborts before any cache lookup or download.
        if (!humanMo.checkPropField()){
            throw IllegalStateException("data为空，数据异常，请稍候重试")
        }
        val missingUrls: Map<String, String> = collectMissingUrls(humanMo)
        if (missingUrls.isEmpty()) {
            humanMo.percent = 100
            humanMo.isExist = true
            return
        }
        humanMo.percent = 2
        val keySet = missingUrls.keys
        // Integer division spreads progress over the missing URLs. With 3 of them, step is 33 and
        // percent goes 2, 35, 68, then min(101, 99) = 99, reaching 100 only after the loop. With
        // more than 100 missing URLs, step is 0 and percent stays at 2 until the end.
        val step = 100 / missingUrls.size
        val cacheManager = NawaCacheManager
        val bundleDir = cacheManager.avatarBundleDir
        for (bundleUrl in keySet) {
            // md5 is used by the readiness check below and reaches the error message.
            val md5 = missingUrls[bundleUrl]
            val localPathZip = cacheManager.getLocalPath(bundleDir, bundleUrl)

            val downloadSuccess = CameraDownloadUtils().downloadSync(bundleUrl, localPathZip, object : ProgressUIListener() {
                override fun onUIProgressChanged(
                    numBytes: Long,
                    totalBytes: Long,
                    percent: Float,
                    speed: Float
                ) {

                }
            })
            val ready = downloadSuccess && cacheManager.isBundleReady(bundleDir, bundleUrl, md5 ?: "")

            if (!ready) {
                humanMo.percent =0
                throw IllegalStateException("网络异常，请稍候重试:$bundleUrl,$md5 ")
            }
            // Only URLs ending in .zip are extracted, into bundleDir itself. A failed extraction
            // throws without resetting percent here and leaves that to resetOnError.
            if (bundleUrl.endsWith(".zip")) {
                val unzip: Boolean = ZipExtractor.unzipFile(localPathZip, bundleDir)
                if (!unzip) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
            }
            // Capping at 99 keeps 100 for the point after every URL has succeeded.
            humanMo.percent = min(humanMo.percent + step, 99)
        }
        humanMo.percent = 100
        humanMo.isExist = true
    }

    private fun resetOnError(data: MetaHumanMo, it: Throwable) {
        data.percent = 0
        data.isExist = false
    }

    /**
     * 只检查 KTX 资源是否下载完毕。
     */
    fun isKtxBundlesReady(data: RingCustomAvatarData): Boolean {
        // A null or empty list counts as not ready. Entries without bundleInfo or without a KTX
        // URL are skipped, so a list whose entries all lack KTX URLs counts as ready.
        val aspectPropsList = data.data
        if (aspectPropsList.isNullOrEmpty()) {
            data.isExist = false
            return false
        }
        val size = aspectPropsList.size
        val bundleDir = NawaCacheManager.avatarBundleDir
        for (i in 0 until size) {
            val bundleInfo = aspectPropsList[i].bundleInfo
            if (bundleInfo != null && !TextUtils.isEmpty(bundleInfo.ktxBundleUrl)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.ktxBundleUrl,
                        bundleInfo.ktxBundleMd5)) {
                    data.isExist = false
                    return false
                }
            }
        }
        data.isExist = true
        return true
    }

    /**
     * Follows the same walk as isKtxBundlesReady but over bundleUrl and bundleMd5, and returns
     * false at the first bundle that is not ready.
     */
    fun isBundlesReady(data: RingCustomAvatarData): Boolean {
        val aspectPropsList: List<AvatarBundleMo>? = data.data
        if (aspectPropsList.isNullOrEmpty()) {
            data.isExist = false
            return false
        }
        val size = aspectPropsList.size
        val bundleDir = NawaCacheManager.avatarBundleDir
        for (i in 0 until size) {
            val bundleInfo = aspectPropsList[i].bundleInfo
            if (bundleInfo != null) {
                if (!TextUtils.isEmpty(bundleInfo.bundleUrl)) {
                    if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.bundleUrl,
                            bundleInfo.bundleMd5)) {
                        data.isExist = false
                        return false
                    }
                }
            }
        }
        data.isExist = true
        return true
    }

    fun isHumanReady(data: MetaHumanMo): Boolean {
        // With either model null, this returns false and leaves isExist unchanged.
        if (data.headAvatarModel == null || data.bodyAvatarModel == null) {
            return false
        }
        // The body is checked only when the head's KTX bundles are ready, so a missing head bundle
        // skips the body lookups.
        data.isExist = if (isKtxBundlesReady(data.headAvatarModel!!)) isBundlesReady(data.bodyAvatarModel!!) else false
        return data.isExist ?: false
    }
    /**
     * 收集缺失的bundle URL列表（用于下载）
     */
    fun collectMissingKtxBundles(data: RingCustomAvatarData): Map<String, String> {
        // Each entry maps a URL to its md5. An empty list also sets isExist to false and yields an
        // empty map.
        val missingUrls: MutableMap<String, String> = LinkedHashMap()

        val aspectPropsList = data.data
        if (aspectPropsList.isNullOrEmpty()) {
            data.isExist = false
            return missingUrls
        }

        val size = aspectPropsList.size
        val bundleDir = NawaCacheManager.avatarBundleDir

        for (i in 0 until size) {
            val aspectProp = aspectPropsList[i]
            val bundleInfo = aspectProp.bundleInfo
            if (bundleInfo != null && !TextUtils.isEmpty(bundleInfo.ktxBundleUrl)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.ktxBundleUrl, bundleInfo.ktxBundleMd5)) {
                    missingUrls[bundleInfo.ktxBundleUrl!!] = bundleInfo.ktxBundleMd5
                }
            }
        }

        return missingUrls
    }

    fun collectMissingBundles(data: RingCustomAvatarData): Map<String, String> {
        val missingUrls: MutableMap<String, String> = LinkedHashMap()

        val aspectPropsList = data.data
        if (aspectPropsList.isNullOrEmpty()) {
            data.isExist = false
            return missingUrls
        }

        val size = aspectPropsList.size
        val bundleDir = NawaCacheManager.avatarBundleDir

        for (i in 0 until size) {
            val aspectProp = aspectPropsList[i]
            val bundleInfo = aspectProp.bundleInfo
            if (bundleInfo != null && !TextUtils.isEmpty(bundleInfo.bundleUrl)) {
                if (!NawaCacheManager.isBundleReady(bundleDir, bundleInfo.bundleUrl, bundleInfo.bundleMd5)) {
                    missingUrls[bundleInfo.bundleUrl!!] = bundleInfo.bundleMd5
                }
            }
        }

        return missingUrls
    }

    /**
     * 收集缺失的bundle URL列表（用于下载）
     */
    fun collectMissingUrls(data: MetaHumanMo): Map<String, String> {
        // Head KTX entries go in first and body entries after, so a URL present in both is
        // downloaded once, with the body's md5. Null models yield an empty map, which
        // downloadMetaHuman treats as nothing left to download.
        val missingUrls: MutableMap<String, String> = LinkedHashMap()

        if (data.headAvatarModel == null || data.bodyAvatarModel == null){
            return missingUrls
        }
        missingUrls.putAll(collectMissingKtxBundles(data.headAvatarModel!!))
        missingUrls.putAll(collectMissingBundles(data.bodyAvatarModel!!))
        return missingUrls
    }

}
