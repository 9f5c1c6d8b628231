/*
 * Answers whether every bundle a MetaBubbleStatusMo refers to is ready in avatarBundleDir, and
 * lists the URLs that are not. Those bundles are its main action and each sub model's model and
 * action. isDownloaded fills in the unzipped paths while it checks, so callers can use the paths
 * once it returns true. collectMissingUrls walks the same URLs in the same order to feed a
 * downloader. Both methods skip blank URLs.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils
import cn.quarolor.android.nawa.model.MetaBubbleStatusMo
import cn.quarolor.android.nawa.util.NawaCacheManager

object MetaBubbleStatusService {

    /**
     * Synchronized on the object so that concurrent checks do not interleave their writes to the
     * model. The return inside forEach leaves isDownloaded itself, so checking stops at the first
     * missing bundle. Paths already written for earlier bundles stay set.
     */
    @Synchronized
    fun isDownloaded(data: MetaBubbleStatusMo): Boolean {
        val cacheManager = NawaCacheManager
        val bundleDir = cacheManager.avatarBundleDir

        val mainAction = data.mainModelActionUrl
        if (!TextUtils.isEmpty(mainAction)) {
            if (!cacheManager.isBundleReady(bundleDir, mainAction, null)) {
                data.isExist = false
                return false
            }
            val path = cacheManager.getUnzippedPath(bundleDir, mainAction)
            data.mainModelActionPath = path
        }

        data.subModelList?.forEach { subModel ->
            if (!TextUtils.isEmpty(subModel.modelUrl)) {
                if (!cacheManager.isBundleReady(bundleDir, subModel.modelUrl, "")) {
                    data.isExist = false
                    return false
                }
                subModel.modelPath = cacheManager.getUnzippedPath(bundleDir, subModel.modelUrl)
            }
            if (!TextUtils.isEmpty(subModel.modelActionUrl)) {
                if (!cacheManager.isBundleReady(bundleDir, subModel.modelActionUrl, "")) {
                    data.isExist = false
                    return false
                }
                subModel.modelActionPath = cacheManager.getUnzippedPath(bundleDir, subModel.modelActionUrl)
            }
        }

        data.isExist = true
        return true
    }

    /**
     * 收集缺失的bundle URL列表（用于下载）
     */
    fun collectMissingUrls(data: MetaBubbleStatusMo): Map<String, String> {
        // A LinkedHashMap keeps the main action first, then each sub model's model and action URLs
        // in list order. A URL listed twice appears once, and every value is an empty string.
        val missingUrls = LinkedHashMap<String, String>()
        val cacheManager = NawaCacheManager
        val bundleDir = cacheManager.avatarBundleDir

        val mainAction = data.mainModelActionUrl
        if (!TextUtils.isEmpty(mainAction) && !cacheManager.isBundleReady(bundleDir, mainAction, null)) {
            missingUrls[mainAction] = ""
        }

        data.subModelList?.forEach { subModel ->
            if (!TextUtils.isEmpty(subModel.modelUrl) && !cacheManager.isBundleReady(
                    bundleDir,
                    subModel.modelUrl,
                    ""
                )
            ) {
                missingUrls[subModel.modelUrl] = ""
            }
            if (!TextUtils.isEmpty(subModel.modelActionUrl) && !cacheManager.isBundleReady(
                    bundleDir,
                    subModel.modelActionUrl,
                    ""
                )
            ) {
                missingUrls[subModel.modelActionUrl] = ""
            }
        }

        return missingUrls
    }
}
