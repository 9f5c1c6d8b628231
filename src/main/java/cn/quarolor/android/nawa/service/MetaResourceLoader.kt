/*
 * Makes sure every bundle needed to show a group chat or a plaza user is in the avatar bundle
 * directory, downloading missing ones on an IO thread. Each load gathers URL to MD5 pairs from the
 * atmosphere config, MetaHumanDownloadService and MetaBubbleStatusService. It downloads them one
 * by one, checks each by MD5 and unzips archives. Progress is reported by writing percent and
 * exist straight onto the passed data object. Exceptions reach the matching error handler through
 * doOnError, which resets the data to 0 percent and not existing.
 */
package cn.quarolor.android.nawa.service

import cn.quarolor.android.nawa.model.MetaGroupChatMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.util.AvatarModelCache
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

object MetaResourceLoader {

    /**
     * Seeds the group-chat map with the shared atmosphere bundle when the config has one and
     * AvatarCommon.isModelValid rejects the local copy; otherwise returns an empty map.
     */
    private fun collectAtmosphereUrls(): MutableMap<String, String?> {
        val downloadUrls: MutableMap<String, String?> = LinkedHashMap()

        val modelConfig = NawaAvatarModelService.getModelConfig()

        val atmosphereBundle = modelConfig?.soulAtmosphereBundle
        val avatarBundleDir = NawaCacheManager.avatarBundleDir
        if (atmosphereBundle != null && !AvatarCommon.isModelValid(atmosphereBundle, avatarBundleDir)) downloadUrls[atmosphereBundle.url] =
            atmosphereBundle.md5
        return downloadUrls
    }

    /**
     * The lock covers only building the Flowable; the download itself runs later on the IO
     * scheduler, once the result is subscribed.
     */
    @Synchronized
    fun loadGroupChatAsync(data: MetaGroupChatMo): Flowable<MetaGroupChatMo> {
        return Flowable.just(data)
            .observeOn(Schedulers.io())
            .doOnNext {
                loadGroupChat(data, it)
            }
            .doOnError {
                onGroupChatError(data, it)
            }
    }

    @Synchronized
    fun loadPlazaUserAsync(data: MetaPlazaUserMo): Flowable<MetaPlazaUserMo> {
        return Flowable.just(data)
            .observeOn(Schedulers.io())
            .doOnNext {
                loadPlazaUser(data, it)
            }
            .doOnError {
                onPlazaUserError(data, it)
            }
    }

    /**
     * Runs without the object lock, so group-chat loads are not serialized with each other or with
     * plaza-user loads.
     */
    private fun loadGroupChat(data: MetaGroupChatMo, value: MetaGroupChatMo) {
        // Keys are URLs, so a file needed by several friends is downloaded once. LinkedHashMap
        // keeps the atmosphere bundle first, then friends in list order.
        val downloadMap = collectAtmosphereUrls()
        val friendMetas = data.friendsMetaList
        if (friendMetas != null) {
            for (friendMeta in friendMetas) {
                if (friendMeta.userMeta != null) {
                    // Each friend's head avatar model is cached even when nothing needs
                    // downloading.
                    if (friendMeta.userMeta!!.headAvatarModel != null) AvatarModelCache.saveAvatarModel(
                        friendMeta.userMeta!!.headAvatarModel
                    )
                    val userModels = MetaHumanDownloadService.collectMissingUrls(
                        friendMeta.userMeta!!
                    )
                    downloadMap.putAll(userModels)
                }
                if (friendMeta.userBubble != null) {
                    val actionStatus = friendMeta.userBubble?.actionStatus
                    if (actionStatus != null) {
                        val bubbleModels = MetaBubbleStatusService.collectMissingUrls(actionStatus)
                        downloadMap.putAll(bubbleModels)
                    }
                }
            }
        }

        // Nothing is missing, so the load reports complete without touching the network.
        if (downloadMap.isEmpty()) {
            data.percent = 100
            data.exist = true
            return
        }

        // Starting at 2 shows the load has begun. Each file then adds an integer step, and the
        // total is held at 99 until the loop ends: with 3 files the step is 33, so percent goes 2,
        // 35, 68, 99 (101 capped), then 100.
        data.percent = 2
        val keySet = downloadMap.keys
        val iter: Iterator<String> = keySet.iterator()
        // Integer division: more than 100 files give a step of 0, so percent stays at 2 until the
        // end.
        val progressStep = 100 / downloadMap.size
        val avatarBundleDir = NawaCacheManager.avatarBundleDir
        while (iter.hasNext()) {
            val url = iter.next()
            val checkMd5 = downloadMap[url]
            val destPath = NawaCacheManager.getLocalPath(avatarBundleDir, url)
            val downloaded = CameraDownloadUtils().downloadSync(url, destPath, object : ProgressUIListener() {
                override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {}
            })
            // Any failure stops the loop and leaves earlier files in place; percent is zeroed here
            // and again by the error handler.
            if (!downloaded || !NawaCacheManager.isBundleReady(avatarBundleDir, url, checkMd5)) {
                data.percent = 0
                throw IllegalStateException("网络异常，请稍候重试:$url,$checkMd5 ")
            }
            // Archives are extracted into the same directory they were downloaded to.
            if (url.endsWith(".zip")) {
                val unzipped = ZipExtractor.unzipFile(destPath, avatarBundleDir)
                if (!unzipped) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
            }
            data.percent = (data.percent + progressStep).coerceAtMost(99)
        }

        data.percent = 100
        data.exist = true
    }

    /**
     * Runs through doOnError and marks the group chat as not loaded; the error itself continues
     * downstream to the subscriber.
     */
    private fun onGroupChatError(data: MetaGroupChatMo, error: Throwable) {
        data.percent = 0
        data.exist = false
    }


    private fun loadPlazaUser(data: MetaPlazaUserMo, value: MetaPlazaUserMo) {
        synchronized(this@MetaResourceLoader) {
            val downloadMap: MutableMap<String, String?> =
                HashMap<String, String?>()
            if (data.userMeta != null) {
                if (data.userMeta!!.headAvatarModel != null) AvatarModelCache.saveAvatarModel(
                    data.userMeta!!.headAvatarModel
                )
                downloadMap.putAll(MetaHumanDownloadService.collectMissingUrls(data.userMeta!!))
            }
            if (data.userBubble != null) {
                val actionStatus = data.userBubble?.actionStatus
                if (actionStatus != null) {
                    downloadMap.putAll(MetaBubbleStatusService.collectMissingUrls(actionStatus))
                }
            }

            if (downloadMap.isEmpty()) {
                data.percent = 100
                data.exist = true
                return
            }

            data.percent = 2
            val keySet = downloadMap.keys
            val iter: MutableIterator<String> = keySet.iterator()
            val progressStep = 100 / downloadMap.size
            val avatarBundleDir = NawaCacheManager.avatarBundleDir
            while (iter.hasNext()) {
                val url = iter.next()
                val checkMd5 = downloadMap[url]
                val destPath = NawaCacheManager.getLocalPath(avatarBundleDir, url)
                val downloaded = CameraDownloadUtils().downloadSync(url, destPath, object : ProgressUIListener() {
                    override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {}
                })
                if (!downloaded || !NawaCacheManager.isBundleReady(avatarBundleDir, url, checkMd5)) {
                    data.percent = 0
                    throw IllegalStateException("网络异常，请稍候重试:$url,$checkMd5 ")
                }
                if (url.endsWith(".zip")) {
                    val unzipped = ZipExtractor.unzipFile(destPath, avatarBundleDir)
                    if (!unzipped) {
                        throw IllegalStateException("解压失败，请稍候重试")
                    }
                }
                data.percent = (data.percent + progressStep).coerceAtMost(99)
            }

            data.percent = 100
            data.exist = true
        }
    }

    private fun onPlazaUserError(data: MetaPlazaUserMo, error: Throwable) {
        data.percent = 0
        data.exist = false
    }

}
