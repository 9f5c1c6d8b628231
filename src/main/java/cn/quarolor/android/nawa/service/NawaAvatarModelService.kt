/*
 * Prepares the avatar plaza's downloadable resources before they are rendered. A bundled JSON
 * asset lists the shared base resources, and the model passed in (a user group or a single user)
 * adds each person's avatar, bubble and billboard bundles. loadModelAsync moves the work to the IO
 * scheduler. There, downloadModelResources takes the loading state under loadLock, checks
 * readiness through checkResourceStatus, collects the missing URLs with their md5 values,
 * downloads and unzips them one by one, and finally calls load(). The check methods return 2 for
 * not ready and 3 for ready, while setStateType receives 1 for loading and 2 for error. Start,
 * progress and error callbacks are posted to mainHandler for the listener.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils
import android.util.Log

import androidx.annotation.WorkerThread

import cn.quarolor.android.nawa.model.MetaPlazaModelConfigMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.util.AvatarModelCache
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor

import cn.cynevel.insight.log.core.SLogHolder

import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable

import cn.quarolor.android.nawa.model.MetaPlazaUserGroup
import app.util2.GsonUtils2
import io.reactivex.schedulers.Schedulers
import app.selvavex.AiModelPaths

import java.io.File

object NawaAvatarModelService : BaseModelService() {

    /**
     * Parsed contents of the bundled config asset. It stays null until getModelConfig reads a
     * non-empty asset, and load() reads it directly.
     */
    private var cachedModelConfig: MetaPlazaModelConfigMo? = null

    /**
     * Guards only the check-and-set of the loading state in downloadModelResources, so two IO
     * callbacks cannot both move to state 1. The downloads themselves run outside this lock.
     */
    private val loadLock = Any()

    /**
     * 3: all base resources are ready, 2: something still has to be downloaded
     */
    fun getResourceStatus(): Int {
        val itemInfo = getModelConfig()
        val clothesMosAll = itemInfo?.dressUpActions
        val userInfoText = itemInfo?.userInfoText
        val soulSceneFont = itemInfo?.soulSceneFont
        val soulSceneGround = itemInfo?.soulSceneGround
        val soulSceneSkybox = itemInfo?.soulSceneSkybox
        val mainUserInfoText = itemInfo?.mainUserInfoText
        val groupInfoText = itemInfo?.groupInfoText
        val groupUserInfoText = itemInfo?.groupUserInfoText
        val bubbleText = itemInfo?.bubbleText
        val otherBubbleText = itemInfo?.otherBubbleText
        val sceneLight = itemInfo?.sceneLight
        val dressUpLight = itemInfo?.dressUpLight
        val soulBubbleAnimation = itemInfo?.soulBubbleAnimation
        val soulMomentBubble = itemInfo?.soulMomentBubble
        val soulMessageBubbleAnimation = itemInfo?.soulMessageBubbleAnimation
        val baseDir = NawaCacheManager.avatarBundleDir
        // Returns at the first resource that fails validation, so the order of the checks affects
        // only how much work is done, not the result.
        if (clothesMosAll != null && clothesMosAll.isNotEmpty()) {
            for (response in clothesMosAll) {
                if (!AvatarCommon.isModelValid(response, baseDir)) {
                    return 2
                }
            }
        }
        if (!AvatarCommon.isModelValid(userInfoText, baseDir)) return 2
        if (!AvatarCommon.isModelValid(soulSceneFont, baseDir)) return 2
        if (!AvatarCommon.isModelValid(soulSceneGround, baseDir)) return 2
        if (!AvatarCommon.isModelValid(soulSceneSkybox, baseDir)) return 2
        if (!AvatarCommon.isModelValid(mainUserInfoText, baseDir)) return 2
        if (!AvatarCommon.isModelValid(groupInfoText, baseDir)) return 2
        if (!AvatarCommon.isModelValid(groupUserInfoText, baseDir)) return 2
        if (!AvatarCommon.isModelValid(bubbleText, baseDir)) return 2
        if (!AvatarCommon.isModelValid(otherBubbleText, baseDir)) return 2
        if (!AvatarCommon.isModelValid(sceneLight, baseDir)) return 2
        if (!AvatarCommon.isModelValid(dressUpLight, baseDir)) return 2
        if (!AvatarCommon.isModelValid(soulBubbleAnimation, baseDir)) return 2
        if (!AvatarCommon.isModelValid(soulMomentBubble, baseDir)) return 2
        if (!AvatarCommon.isModelValid(soulMessageBubbleAnimation, baseDir)) {
            return 2
        }
        return 3
    }

    fun <T> checkResourceStatus(model: T): Int {
        // Shared base resources are checked first, and if any is missing the model's own resources
        // are not examined at all.
        if (getResourceStatus() != 3) {
            return 2
        }

        var isAvatarModelValid = false
        // For a group, the main user's avatar and bubble, every listed user and every group-chat
        // friend must be ready, and any failure returns 2 at once.
        if (model is MetaPlazaUserGroup) {
            val mainUser = model.mainUser
            if (mainUser != null) {
                val userMeta = mainUser.userMeta
                if (userMeta != null) {
                    isAvatarModelValid = MetaHumanDownloadService.isHumanReady(userMeta)
                    if (!isAvatarModelValid) return 2
                }

                val userBubble = mainUser.userBubble
                if (userBubble != null) {
                    val bubbleStatus = userBubble.actionStatus
                    if (bubbleStatus != null) {
                        isAvatarModelValid = MetaBubbleStatusService.isDownloaded(bubbleStatus)
                        if (!isAvatarModelValid) return 2
                    }
                }
            }

            val userList = model.userList
            if (userList != null) {
                for (index in userList.indices) {
                    val userMeta = userList[index].userMeta
                    // Unlike the main user, a list entry without userMeta counts as not ready, so
                    // it returns 2.
                    isAvatarModelValid = userMeta?.let { MetaHumanDownloadService.isHumanReady(it) } ?: false
                    if (!isAvatarModelValid) return 2

                    val userBubble = userList[index].userBubble
                    if (userBubble != null) {
                        val bubbleStatus = userBubble.actionStatus
                        if (bubbleStatus != null) {
                            isAvatarModelValid = MetaBubbleStatusService.isDownloaded(bubbleStatus)
                            if (!isAvatarModelValid) return 2
                        }
                    }
                }
            }

            val groupChat = model.groupChat
            if (groupChat != null) {
                val friendsMetaList = groupChat.friendsMetaList
                if (friendsMetaList != null) {
                    for (index in friendsMetaList.indices) {
                        val userMeta = friendsMetaList[index].userMeta
                        // A group-chat friend without userMeta also counts as not ready.
                        isAvatarModelValid = userMeta?.let { MetaHumanDownloadService.isHumanReady(it) } ?: false
                        if (!isAvatarModelValid) return 2

                        val userBubble = friendsMetaList[index].userBubble
                        if (userBubble != null) {
                            val bubbleStatus = userBubble.actionStatus
                            if (bubbleStatus != null) {
                                isAvatarModelValid = MetaBubbleStatusService.isDownloaded(bubbleStatus)
                                if (!isAvatarModelValid) return 2
                            }
                        }
                    }
                }
            }
        } else if (model is MetaPlazaUserMo) {
            // A single user needs its avatar, bubble status and scene billboard bundle. Each part
            // that is null is skipped rather than treated as a failure.
            val userMeta = model.userMeta
            if (userMeta != null) {
                isAvatarModelValid = MetaHumanDownloadService.isHumanReady(userMeta)
                if (!isAvatarModelValid) return 2
            }

            val userBubble = model.userBubble
            if (userBubble != null) {
                val bubbleStatus = userBubble.actionStatus
                if (bubbleStatus != null) {
                    isAvatarModelValid = MetaBubbleStatusService.isDownloaded(bubbleStatus)
                    if (!isAvatarModelValid) return 2
                }
            }

            val sceneBillboard = model.sceneBillboard
            if (sceneBillboard != null) {
                val bundle = sceneBillboard.metaResourceBundle
                if (bundle != null) {
                    isAvatarModelValid = NawaCacheManager.isBundleReady(
                        NawaCacheManager.avatarBundleDir, bundle.url, bundle.md5
                    )
                    if (!isAvatarModelValid) return 2
                }
            }
        }

        // Reached when all checks pass. If the model is neither type, only the base resources
        // decided the result.
        return 3
    }

    /**
     * 获取配置
     * meta_plaza_res.json
     */
    @WorkerThread
    @Synchronized
    fun getModelConfig(): MetaPlazaModelConfigMo? {
        // The config is parsed once and kept. If the asset text is empty, nothing is cached and
        // the next call reads the asset again. @Synchronized keeps two threads from parsing it at
        // the same time.
        if (cachedModelConfig == null) {
            val configJson = NetWorkUtils.readAssetText("meta_plaza/meta_plaza_res.json")
            if (!TextUtils.isEmpty(configJson)) {
                cachedModelConfig = GsonUtils2.fromJson(configJson, MetaPlazaModelConfigMo::class.java)
            }
        }
        return cachedModelConfig
    }

    @Synchronized
    fun <T : Any?> loadModelAsync(model: T): Flowable<T> {
        // The Flowable emits the same model it was given, and downloadModelResources runs on the
        // IO scheduler only for its side effects. An exception thrown there reaches
        // handleLoadError and then the subscriber as an error. @Synchronized covers only building
        // this chain, not the download.
        return Flowable.just(model)
            .observeOn(Schedulers.io())
            .doOnNext { downloadModelResources(model) }
            .doOnError { handleLoadError(it) }
    }

    /* ---------- 内部实现 ---------- */

    private fun downloadModelResources(model: Any?) {
        synchronized(loadLock) {
            // A second request while a download is running returns at once, so its Flowable emits
            // the model without waiting for the first download to finish.
            if (isLoading) return

            // Once loaded, resources are not checked again, and load() is rerun to rebuild the
            // font paths.
            if (isLoaded) {
                load()
                return
            }
            // 1: loading
            setStateType(1)
        }
        // The two notifications are posted separately, so on the main thread the listener sees
        // onLoadStart before onProgress(0).
        mainHandler.post { notifyLoadStart() }
        mainHandler.post { notifyProgressStart() }

        // When everything is already on disk, no download happens and load() runs directly.
        if (checkResourceStatus(model) == 3) {
            load()
            return
        }

        // The map is keyed by URL, so a resource shared by several users is downloaded once. A
        // later entry for the same URL replaces the earlier md5.
        val downloadMap = buildDownloadMap()
        val cacheDir = NawaCacheManager.avatarBundleDir

        if (model is MetaPlazaUserGroup) {

            // 批量缓存模型
            val mainUser = model.mainUser
            val mainUserMeta = mainUser?.userMeta
            // Each head avatar model is stored in AvatarModelCache before any download, whether or
            // not its files are present yet.
            mainUserMeta?.headAvatarModel?.let { AvatarModelCache.saveAvatarModel(it) }
            mainUserMeta?.let { downloadMap.putAll(MetaHumanDownloadService.collectMissingUrls(it)) }
            mainUser?.userBubble?.actionStatus?.let {
                downloadMap.putAll(MetaBubbleStatusService.collectMissingUrls(it))
            }
            model.userList?.forEach { user ->
                val userMeta = user.userMeta
                userMeta?.headAvatarModel?.let { AvatarModelCache.saveAvatarModel(it) }
                userMeta?.let { m -> downloadMap.putAll(MetaHumanDownloadService.collectMissingUrls(m)) }
                user.userBubble?.actionStatus?.let { status ->
                    downloadMap.putAll(MetaBubbleStatusService.collectMissingUrls(status))
                }
            }
            model.groupChat?.friendsMetaList?.forEach { friendList ->
                val friendMeta = friendList.userMeta
                friendMeta?.headAvatarModel?.let { AvatarModelCache.saveAvatarModel(it) }
                friendMeta?.let { downloadMap.putAll(MetaHumanDownloadService.collectMissingUrls(it)) }
                friendList.userBubble?.actionStatus?.let { status ->
                    downloadMap.putAll(MetaBubbleStatusService.collectMissingUrls(status))
                }
            }
        } else if (model is MetaPlazaUserMo) {
            // 批量缓存模型
            model.userMeta?.headAvatarModel?.let { AvatarModelCache.saveAvatarModel(it) }
            model.userMeta?.let { downloadMap.putAll(MetaHumanDownloadService.collectMissingUrls(it)) }
            model.userBubble?.actionStatus?.let { downloadMap.putAll(MetaBubbleStatusService.collectMissingUrls(it)) }
            // The billboard bundle has no collecting helper, so it is checked here with the same
            // isBundleReady call that checkResourceStatus uses.
            model.sceneBillboard?.metaResourceBundle?.let { meta ->
                if (!NawaCacheManager.isBundleReady(cacheDir, meta.url, meta.md5)) {
                    downloadMap[meta.url] = meta.md5
                }
            }
        }
        // Percentage already earned by finished files, kept as a float so that 100 divided by the
        // file count is not truncated. It changes only inside posts to the main thread, where the
        // progress callbacks also read it.
        var downloadItem = 0f

        // Files are fetched one after another on the current IO thread, each with its own
        // CameraDownloadUtils.
        for ((url, md5) in downloadMap) {
            val targetPath = NawaCacheManager.getLocalPath(cacheDir, url)
            val downloadUtil = CameraDownloadUtils()

            val success = downloadUtil.downloadSync(
                url,
                targetPath,
                object : ProgressUIListener() {
                    override fun onUIProgressChanged(
                        numBytes: Long,
                        totalBytes: Long,
                        percent: Float,
                        speed: Float,
                    ) {
                        mainHandler.post {
                            // Overall progress adds the current file's share to the total of the
                            // finished files. For example, with 4 files, 2 finished (50) and
                            // percent 0.5 on the third: 50 + 50 / 4 = 62.5, shown as 62.
                            getOnLoadListener()?.onProgress((downloadItem + (percent * 100) / downloadMap.size).toInt())
                        }
                    }
                }
            )
            // A download that reports success is still rejected unless isBundleReady accepts it
            // against the expected md5. Throwing ends the loop, leaves the later files
            // undownloaded and skips load().
            if (!success || !NawaCacheManager.isBundleReady(cacheDir, url, md5)) {
                // 2: error
                setStateType(2)
                throw IllegalStateException("网络异常，请稍候重试: $url,$md5")
            }
            if (url.endsWith(".zip")) {
                val unzipDir = NawaCacheManager.getUnzippedPath(cacheDir, url)
                val targetDir = File(unzipDir)
                // Deleting the old unzipped folder first keeps files from an earlier archive from
                // mixing with the new contents.
                if (targetDir.exists()) {
                    targetDir.deleteRecursively()
                }
                // Extraction targets the cache root, not unzipDir.
                if (!ZipExtractor.unzipFile(targetPath, cacheDir)) {
                    throw IllegalStateException("解压失败，请稍候重试: $url")
                }
            }
            mainHandler.post {
                // With 4 files, each finished file adds 25, so the reported progress reads 25, 50,
                // 75 and 100.
                downloadItem += 100f / downloadMap.size
                getOnLoadListener()?.onProgress(downloadItem.toInt())
            }
        }
        // load() is reached only when every file in the map downloaded, passed its check and, for
        // zips, was extracted.
        load()
    }

    private fun notifyLoadStart() {
        getOnLoadListener()?.onLoadStart()
    }

    private fun notifyProgressStart() {
        getOnLoadListener()?.onProgress( 0)
    }

    private fun handleLoadError(e: Throwable) {
        // Sets error state 2 even when the throw site already did, which covers the unzip failure
        // that does not set it. The listener callback is posted to the main thread, while the log
        // is written on the calling thread.
        setStateType(2)
        mainHandler.post { notifyLoadError(e) }
        SLogHolder.logger.e("NawaAvatarModelService", "load:" + Log.getStackTraceString(e))
    }

    private fun notifyLoadError(e: Throwable) {
        getOnLoadListener()?.onError(e)
    }

    private fun buildDownloadMap(): MutableMap<String, String> {
        // Lists the base resources from the config that fail validation, as url to md5, in the
        // same order getResourceStatus checks them. Null entries are skipped here, and a null
        // config yields an empty map.
        val downloadMap = mutableMapOf<String, String>()
        val itemInfo = getModelConfig()
        val clothesMosAll = itemInfo?.dressUpActions
        val userInfoText = itemInfo?.userInfoText
        val soulSceneFont = itemInfo?.soulSceneFont
        val soulSceneGround = itemInfo?.soulSceneGround
        val soulSceneSkybox = itemInfo?.soulSceneSkybox
        val mainUserInfoText = itemInfo?.mainUserInfoText
        val groupInfoText = itemInfo?.groupInfoText
        val groupUserInfoText = itemInfo?.groupUserInfoText
        val bubbleText = itemInfo?.bubbleText
        val otherBubbleText = itemInfo?.otherBubbleText
        val sceneLight = itemInfo?.sceneLight
        val dressUpLight = itemInfo?.dressUpLight
        val soulBubbleAnimation = itemInfo?.soulBubbleAnimation
        val soulMomentBubble = itemInfo?.soulMomentBubble
        val soulMessageBubbleAnimation = itemInfo?.soulMessageBubbleAnimation
        val baseDir = NawaCacheManager.avatarBundleDir
        if (clothesMosAll != null && clothesMosAll.isNotEmpty()) {
            for (response in clothesMosAll) {
                if (!AvatarCommon.isModelValid(response, baseDir)) {
                    downloadMap[response.url] = response.md5
                }
            }
        }

        if (userInfoText != null && !AvatarCommon.isModelValid(userInfoText, baseDir)) {
            downloadMap[userInfoText.url] = userInfoText.md5
        }

        if (soulSceneFont != null && !AvatarCommon.isModelValid(soulSceneFont, baseDir)) {
            downloadMap[soulSceneFont.url] = soulSceneFont.md5
        }

        if (soulSceneGround != null && !AvatarCommon.isModelValid(soulSceneGround, baseDir)) {
            downloadMap[soulSceneGround.url] = soulSceneGround.md5
        }

        if (soulSceneSkybox != null && !AvatarCommon.isModelValid(soulSceneSkybox, baseDir)) {
            downloadMap[soulSceneSkybox.url] = soulSceneSkybox.md5
        }

        if (mainUserInfoText != null && !AvatarCommon.isModelValid(mainUserInfoText, baseDir)) {
            downloadMap[mainUserInfoText.url] = mainUserInfoText.md5
        }

        if (groupInfoText != null && !AvatarCommon.isModelValid(groupInfoText, baseDir)) {
            downloadMap[groupInfoText.url] = groupInfoText.md5
        }

        if (groupUserInfoText != null && !AvatarCommon.isModelValid(groupUserInfoText, baseDir)) {
            downloadMap[groupUserInfoText.url] = groupUserInfoText.md5
        }

        if (bubbleText != null && !AvatarCommon.isModelValid(bubbleText, baseDir)) {
            downloadMap[bubbleText.url] = bubbleText.md5
        }

        if (otherBubbleText != null && !AvatarCommon.isModelValid(otherBubbleText, baseDir)) {
            downloadMap[otherBubbleText.url] = otherBubbleText.md5
        }

        if (sceneLight != null && !AvatarCommon.isModelValid(sceneLight, baseDir)) {
            downloadMap[sceneLight.url] = sceneLight.md5
        }

        if (dressUpLight != null && !AvatarCommon.isModelValid(dressUpLight, baseDir)) {
            downloadMap[dressUpLight.url] = dressUpLight.md5
        }

        if (soulBubbleAnimation != null && !AvatarCommon.isModelValid(soulBubbleAnimation, baseDir)) {
            downloadMap[soulBubbleAnimation.url] = soulBubbleAnimation.md5
        }

        if (soulMomentBubble != null && !AvatarCommon.isModelValid(soulMomentBubble, baseDir)) {
            downloadMap[soulMomentBubble.url] = soulMomentBubble.md5
        }

        if (soulMessageBubbleAnimation != null && !AvatarCommon.isModelValid(soulMessageBubbleAnimation, baseDir)) {
            downloadMap[soulMessageBubbleAnimation.url] = soulMessageBubbleAnimation.md5
        }
        return downloadMap
    }

    /**
     * Unzipped folder of each dress-up action, rebuilt by every load().
     */
    private var fontPaths = ArrayList<String>()

    override fun load() {
        super.load()
        AiModelPaths.setFontPaths(NawaCacheManager.avatarBundleDir + "renderFont/")
        // Reads the cached field instead of calling getModelConfig, so the list stays empty unless
        // the config was already parsed.
        val itemInfo = cachedModelConfig
        val clothesMosAll = itemInfo?.dressUpActions
        // Cleared first so that repeated load() calls do not pile up duplicate paths.
        fontPaths.clear()
        if (clothesMosAll != null) {
            for (response in clothesMosAll) {
                fontPaths.add(
                    NawaCacheManager.getUnzippedPath(NawaCacheManager.avatarBundleDir, response.url)
                )
            }
        }
    }
}
