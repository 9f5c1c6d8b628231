package cn.quarolor.android.nawa.service

import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * The bubble of a plaza user (what their avatar does and the props around it,
 * [MetaPlazaUserMo.userBubble]'s action status): the bundles it names that are not in the avatar
 * bundle folder yet are downloaded (zips unpacked there), then [MetaBubbleStatusService] fills in
 * their local paths. A user without a bubble passes through unchanged.
 */
object BubbleModelLoader {

    fun loadModel(user: MetaPlazaUserMo): Flowable<MetaPlazaUserMo> {
        return Flowable.just(user)
            .observeOn(Schedulers.io())
            .doOnNext { download(it) }
    }

    private fun download(user: MetaPlazaUserMo) {
        val status = user.userBubble?.actionStatus ?: return
        if (MetaBubbleStatusService.isDownloaded(status)) return
        val cacheDir = NawaCacheManager.avatarBundleDir
        for (url in MetaBubbleStatusService.collectMissingUrls(status).keys) {
            val localPath = NawaCacheManager.getLocalPath(cacheDir, url)
            val ok = CameraDownloadUtils().downloadSync(url, localPath, object : ProgressUIListener() {
                override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {}
            })
            if (!ok || !NawaCacheManager.isBundleReady(cacheDir, url, "")) {
                throw IllegalStateException("网络异常，请稍候重试")
            }
            if (url.contains(".zip") && !ZipExtractor.unzipFile(localPath, cacheDir)) {
                throw IllegalStateException("解压失败，请稍候重试")
            }
        }
        // Fills in the paths of the bundles now on disk.
        MetaBubbleStatusService.isDownloaded(status)
    }
}
