/*
 * Loads and assembles what a plaza scene shows, then publishes it through LiveData for a screen to
 * observe. The signed-in user's home page and the other plaza users pass through the same loader
 * stages: AvatarModelLoader3, then AvatarModelLoader, then a service or resource loader. The
 * results become AvatarPTA, SceneModel or AvatarGroupModel objects whose bundle paths sit under
 * NawaCacheManager.avatarBundleDir. The fields selfUserMo and friendsMo hold the last loaded
 * models, and the lookup and Flutter-editor methods read them. Friend reloads and per-item draw
 * loads share one CompositeDisposable, so a reload cancels any draws still running. Video and
 * resource downloads are skipped when the target file already exists.
 */
package cn.quarolor.android.nawa.ui

import app.abtest.ABTestManager
import config.ConfigDefaultProvider
import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.api2.AvatarRepository
import app.api2.MetaPlazaRepository
import app.api2.MetaUserClient
import io.reactivex.schedulers.Schedulers
import cn.quarolor.android.nawa.model.MetaGroupChatMo
import cn.quarolor.android.nawa.model.MetaPlazaFriendsMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.model.StarTaskResultMo
import cn.quarolor.android.nawa.response.NewListingResponse
import cn.quarolor.android.nawa.service.AvatarModelLoader
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.quarolor.android.nawa.service.MetaResourceLoader
import cn.quarolor.android.nawa.service.NawaAvatarModelService
import cn.quarolor.android.nawa.ui.event.CgDownloadFinishEvent
import cn.quarolor.android.nawa.ui.model.PlazaChatRoomDrawModel
import cn.quarolor.android.nawa.ui.model.PlazaUserDrawModel
import cn.quarolor.android.nawa.util.AvatarModelCache
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.quarolor.android.nawa.util.NawaUtils
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.soulface.pta.entity.AvatarAnimation
import com.soulface.pta.entity.AvatarGroupModel
import com.soulface.pta.entity.AvatarPTA
import com.soulface.pta.entity.AvatarUserInfo
import com.soulface.pta.entity.SceneModel
import com.soulface.pta.entity.SceneRingIP
import com.soulface.pta.entity.SubSceneModel
import com.walid.rxretrofit.HttpSubscriber
import io.github.lizhangqu.coreprogress.ProgressListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.DisposableSubscriber
import app.util2.GsonUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import utils.ContextUtils.NetworkHelper
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException

/**
 * Open view model. Some chains do their work on the io scheduler and deliver on the main thread,
 * so every LiveData here is written with setValue on the main thread.
 */
open class MetaPlazaViewModel(app: Application) : RxViewModel(app) {

    companion object

    /**
     * Last friends payload that reloadFriends accepted. It is written only on success when the tip
     * threshold passes. findGroupChatByUser and findPlazaUserMo read it, and both return null
     * until it is set.
     */
    var friendsMo: MetaPlazaFriendsMo? = null
    /**
     * Set by loadSelfUser, which may set it to null, and by loadSelfAvatar once the avatar models
     * are loaded. openFlutterBubbleEditor does nothing while it is null.
     */
    var selfUserMo: MetaPlazaUserMo? = null

    /**
     * Holds the friend reload and draw subscriptions, separate from those passed to register. It
     * is var because reloadFriends replaces it: a disposed CompositeDisposable immediately
     * disposes anything added to it later.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Receives the SceneModel built by loadScene, or null when that chain fails. Only this class
     * can replace the LiveData itself.
     */
    var sceneLiveData = MutableLiveData<SceneModel?>()
        private set
    val selfAvatarLiveData = MutableLiveData<AvatarPTA?>()
    val latestDressTimeLiveData = MutableLiveData<Long?>()
    val dressGuideLiveData = MutableLiveData<Boolean?>()
    val selfUserLiveData = MutableLiveData<MetaPlazaUserMo?>()
    val friendsLiveData = MutableLiveData<MetaPlazaFriendsMo?>()
    val friendsRefreshLiveData = MutableLiveData<MetaPlazaFriendsMo?>()
    val plazaUserDrawLiveData = MutableLiveData<PlazaUserDrawModel?>()
    val chatRoomDrawLiveData = MutableLiveData<PlazaChatRoomDrawModel?>()
    val joinResultLiveData = MutableLiveData<Boolean?>()

    /**
     * Becomes true only when loadSelfUser fails. Nothing in this class resets it.
     */
    var loadFailed = false
    /**
     * False while a reloadFriends request is running. Every outcome sets it back to true,
     * including the early return for too few friends.
     */
    var initialLoad = true
    val starTaskLiveData = MutableLiveData<StarTaskResultMo?>()
    /**
     * Chosen through setSceneType and read inside loadScene's map step. A value above 0 selects
     * the message variants of the soul IP resources, and any other value selects the defaults.
     */
    private var sceneType = 0

    /****** flutter气泡编辑页 传参 *******/
    fun openBubbleEditor() {
        // Opens the editor without the current status id or message, so only the avatar and the
        // position are passed.
        openFlutterBubbleEditor(false)
    }

    /****** flutter气泡编辑页 传参  *******/
    fun openFlutterBubbleEditor(isResaveStatus: Boolean) {
        // Returns silently until loadSelfUser or loadSelfAvatar has filled selfUserMo.
        val userMo = selfUserMo ?: return
        val map: MutableMap<String, String> = HashMap()

        // The Flutter page takes only string arguments, so the avatar metadata is sent as JSON
        // under avatarPerson.
        val userMeta: String = GsonUtils2.toJson(userMo.userMeta)
        map["avatarPerson"] = userMeta

        // When resaving, the current bubble's status id and text are passed so the editor can
        // start from them. Each value is added only when it is non-null.
        if (isResaveStatus) {
            val actionStatusId = userMo.userBubble?.actionStatus?.statusId
            if (actionStatusId != null) {
                map["actionStatusId"] = actionStatusId.toString()
            }

            val actionStatusMsg = userMo.userBubble?.content
            if (actionStatusMsg != null) {
                map["actionStatusMsg"] = actionStatusMsg
            }

        }

        //玩家位置信息
        val geoPosition = userMo.userBubble?.geoPosition
        // The position is sent whenever the bubble has one, whether or not this is a resave.
        if (geoPosition != null) {
            val position = GsonTool.entityToJson(geoPosition)
            map["position"] = position
        }

        // Opens the Flutter route with its page id, hosted in a fragment container, and passes the
        // collected string map.
        SAFlutterKit.openFlutterPage(
            "/flutter/metaBubble",
            "page_soul_meta_edit_bubbling",
            map,
            SAFlutterKit.FlutterContainerType.FRAGMENT
        )
    }

    /**
     * Builds the user's own avatar from a fresh home-page fetch. Data goes through the three
     * loader stages, then becomes an AvatarPTA with info, bubble and action paths, which is
     * published on selfAvatarLiveData. In RxJava 2 a null returned from map fails the stream, so a
     * null home page or a null AvatarPTA ends in onError, which publishes null.
     */
    fun loadSelfAvatar() {
        // A null home page is recorded in NawaUtils.setEnabled before the avatar chain runs.
        register(MetaPlazaRepository.fetchHomePage(null)
            .map { result ->
                NawaUtils.setEnabled(result.data != null)
                result.data
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .flatMap { myUserMo ->
                AvatarModelLoader3.loadModel(myUserMo)
            }
            .flatMap { AvatarModelLoader.loadModels(it) }
            .flatMap { NawaAvatarModelService.loadModelAsync(it) }
            .map { selfUserMo = it
                // selfUserMo is replaced here on the io thread with the fully loaded model, before
                // the avatar is built from it.
                val bundleDir = NawaCacheManager.avatarBundleDir
                val userInfoBundleDir = bundleDir + "mainUserInfo/"
                val bubbleBundleDir = bundleDir + "bubbleTextView/"
                val otherBubbleBundleDir = bundleDir + "otherBubbleTextView/"
                // createAvatarPTA can return null. In that case every field assignment below is
                // skipped and the chain fails once the null is returned.
                val avatarPath = AvatarModelCache.createAvatarPTA(it.userMeta)
                if (avatarPath != null) {
                    avatarPath.id = it.userIdEcpt

                    avatarPath.userInfo = AvatarUserInfo()
                    // The own avatar's signature is a fixed label. Other users get
                    // NawaUtils.getPlazaUserDisplayName instead.
                    avatarPath.userInfo.signature = "我"
                    avatarPath.userInfo.relation = it.relation
                    avatarPath.userInfo.userOnline = it.userOnline
                    avatarPath.userInfo.bundlePath = userInfoBundleDir
                    avatarPath.userInfo.bubbleContent = it.userBubble?.content
                    // Picks the bubble bundle. An effective bubble with text gets
                    // otherBubbleTextView/, an effective bubble with empty text gets an empty
                    // path, and a non-effective or missing bubble gets bubbleTextView/. For
                    // example, a null userBubble makes the comparison false, so it gets
                    // bubbleTextView/.
                    avatarPath.userInfo.bubbleBundlePath = if (it.userBubble?.effectiveFlag == true) {
                        if (it.userBubble?.content.isNullOrEmpty()) "" else otherBubbleBundleDir
                    } else {
                        bubbleBundleDir
                    }
                    avatarPath.userInfo.effectiveFlag = it.userBubble?.effectiveFlag == true
                }

                // The action path is resolved only for a non-empty URL, and the !! depends on this
                // check. The unzipped path is stored on the model and also copied to the avatar.
                if (!TextUtils.isEmpty(it.userBubble?.actionStatus?.mainModelActionUrl)) {
                    it.userBubble?.actionStatus?.mainModelActionPath =
                        NawaCacheManager.getUnzippedPath(bundleDir, it.userBubble?.actionStatus?.mainModelActionUrl!!)
                    avatarPath?.actionFile = it.userBubble?.actionStatus?.mainModelActionPath
                }

                // Builds a fresh sub-model list on every pass. Each entry's model and action paths
                // are resolved only from non-empty URLs and stay unset otherwise. An empty list
                // still produces an empty, non-null subModel.
                it.userBubble?.actionStatus?.subModelList?.run {
                    avatarPath?.subModel = ArrayList()
                    for (subModelMo in this) {
                        val subSceneModel = SubSceneModel()
                        subSceneModel.subModelName = subModelMo.modelName
                        if (!TextUtils.isEmpty(subModelMo.modelUrl)) {
                            subModelMo.modelPath = NawaCacheManager.getUnzippedPath(bundleDir, subModelMo.modelUrl)
                            subSceneModel.modelPath = subModelMo.modelPath
                        }

                        if (!TextUtils.isEmpty(subModelMo.modelActionUrl)) {
                            subModelMo.modelActionPath = NawaCacheManager.getUnzippedPath(bundleDir, subModelMo.modelActionUrl)
                            subSceneModel.actionPath = subModelMo.modelActionPath
                        }
                        avatarPath?.subModel?.add(subSceneModel)
                    }
                }
                // May be null, which makes the chain fail as described for this method.
                avatarPath
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<AvatarPTA>() {
                override fun onNext(avatarPTA: AvatarPTA) {
                    selfAvatarLiveData.value = avatarPTA
                }

                // Clears the avatar so observers see the failure, and logs the stack trace.
                override fun onError(t: Throwable) {
                    selfAvatarLiveData.value = null
                    SLogHolder.logger.w("MetaPlazaViewModel", "load meta self:${Log.getStackTraceString(t)}")
                }

                override fun onComplete() {}
            })
        )

    }

    /**
     * Fetches the plaza friends and the active group chat. isTip marks a user-triggered refresh:
     * it enables both toasts and the minimum-count check. Because disposables is replaced here,
     * any loadChatRoomDraw or loadPlazaUserDraw still running is cancelled.
     */
    fun reloadFriends(isTip: Boolean) {
        initialLoad = false
        // The old composite must be disposed and then replaced, because later draw loads add to it
        // and a disposed composite would cancel them at once.
        clearDisposables()
        disposables = CompositeDisposable()
        disposables.add(MetaPlazaRepository.fetchMetaPlazaFriends()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<MetaPlazaFriendsMo>() {
                    override fun success(friends: MetaPlazaFriendsMo?) {
                        // Counts the entries that can be drawn, meaning those with inline metadata
                        // or a metadata URL, across both the friend list and the group-chat
                        // members.
                        var friendsCount = 0
                        friends?.friendsMetaList?.forEach {
                            if (it.userMeta != null || !it.userMetaUrl.isNullOrEmpty()) {
                                friendsCount++
                            }
                        }
                        friends?.activeGroupChat?.friendsMetaList?.forEach {
                            if (it.userMeta != null || !it.userMetaUrl.isNullOrEmpty()) {
                                friendsCount++
                            }
                        }
                        // On a user refresh, fewer than 7 drawable entries discards the result:
                        // friendsMo and both LiveData stay unchanged and a toast is shown. For
                        // example, 4 friends plus 2 group members gives 6 and is rejected, while 7
                        // is published. Without isTip any count is accepted, including zero or a
                        // null payload.
                        if (isTip) {
                            when {
                                friendsCount < 7 -> {
                                    initialLoad = true
                                    ToastPresenter.showString("暂时没有更多人了哦～")
                                    return
                                }
                            }
                        }
                        // Both LiveData receive the same payload, so observers of either one see
                        // every accepted reload.
                        friendsMo = friends
                        friendsLiveData.value = friends
                        friendsRefreshLiveData.value = friends
                        initialLoad = true
                    }

                    // Clears both LiveData but leaves friendsMo as it was, so the lookups keep
                    // answering from the previous payload.
                    override fun error(code: Int, message: String?) {
                        friendsLiveData.value = null
                        friendsRefreshLiveData.value = null
                        initialLoad = true
                        if (isTip) {
                            ToastPresenter.showString("网络异常，请稍候再试")
                        }
                    }
                }))
    }

    /**
     * Fetches only the home-page model, with no avatar building. A null result is accepted, stored
     * and published, and NawaUtils.setEnabled records whether it was present.
     */
    fun loadSelfUser() {
        register(MetaPlazaRepository.fetchHomePage(null).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<MetaPlazaUserMo>() {
                override fun success(myUserMo: MetaPlazaUserMo?) {
                    NawaUtils.setEnabled(myUserMo != null)
                    selfUserMo = myUserMo
                    selfUserLiveData.value = myUserMo
                }

                // On failure the LiveData is cleared and loadFailed is set, while selfUserMo keeps
                // its earlier value.
                override fun error(code: Int, message: String?) {
                    selfUserLiveData.value = null
                    loadFailed = true
                }
            }))
    }

    /****** 广场资源 *******/

    /**
     * 场景打底视频
     */
    fun loadGuideVideo(onSuccessBlock: ((String?) -> Unit)? = null) {
        // Uses a fixed URL cached at thirdScreenVideoPath. When the file exists the callback runs
        // at once with the path. Otherwise SceneDownloadCallback reports the path on finish or
        // null on an IOException, so the caller always hears back once.
        val url = "https://img.assets.example/app-source-prod/app-1/72/guangchang1111.mp4"
        val path: String = NawaCacheManager.thirdScreenVideoPath
        if (File(path).exists()) {
            onSuccessBlock?.invoke(path)
            return
        }
        CameraDownloadUtils().downloadAsync(url, path, SceneDownloadProgress(), SceneDownloadCallback(onSuccessBlock, path))
    }

    /**
     * Works on the model passed in, which shadows the selfUserMo field and never writes it. A null
     * argument returns without loading. It builds a whole SceneModel with this user as the main
     * character, plus the billboard, the soul IP and fixed scene directories.
     */
    fun loadScene(selfUserMo: MetaPlazaUserMo?) {
        selfUserMo ?: return
        register(Flowable.just(selfUserMo)
            .subscribeOn(Schedulers.io())
            .flatMap { AvatarModelLoader3.loadModel(it) }
            .flatMap { AvatarModelLoader.loadModels(it) }
            .flatMap { NawaAvatarModelService.loadModelAsync(it) }
            .map {
                val bundleDir = NawaCacheManager.avatarBundleDir
                val userInfoBundleDir = bundleDir + "mainUserInfo/"
                val bubbleBundleDir = bundleDir + "bubbleTextView/"
                val otherBubbleBundleDir = bundleDir + "otherBubbleTextView/"
                val avatarPath = AvatarModelCache.createAvatarPTA(it.userMeta)
                // The scene is built even when no avatar could be created. mainCharacter is then
                // null and the safe calls below skip the action and sub-model steps.
                val sceneModel = SceneModel()
                sceneModel.mainCharacter = avatarPath
                if (avatarPath != null) {
                    avatarPath.id = it.userIdEcpt

                    avatarPath.userInfo = AvatarUserInfo()
                    avatarPath.userInfo.signature = "我"
                    avatarPath.userInfo.relation = it.relation
                    avatarPath.userInfo.userOnline = it.userOnline
                    avatarPath.userInfo.bundlePath = userInfoBundleDir
                    avatarPath.userInfo.bubbleContent = it.userBubble?.content
                    // Uses the same three-way bubble bundle choice as loadSelfAvatar: other, empty
                    // or default bundle.
                    avatarPath.userInfo.bubbleBundlePath = if (it.userBubble?.effectiveFlag == true) {
                        if (it.userBubble?.content.isNullOrEmpty()) "" else otherBubbleBundleDir
                    } else {
                        bubbleBundleDir
                    }
                }

                if (!TextUtils.isEmpty(it.userBubble?.actionStatus?.mainModelActionUrl)) {
                    it.userBubble?.actionStatus?.mainModelActionPath =
                        NawaCacheManager.getUnzippedPath(bundleDir, it.userBubble?.actionStatus?.mainModelActionUrl!!)
                    sceneModel.mainCharacter?.actionFile = it.userBubble?.actionStatus?.mainModelActionPath
                }

                it.userBubble?.actionStatus?.subModelList?.run {
                    sceneModel.mainCharacter?.subModel = ArrayList()
                    for (subModelMo in this) {
                        val subSceneModel = SubSceneModel()
                        subSceneModel.subModelName = subModelMo.modelName
                        if (!TextUtils.isEmpty(subModelMo.modelUrl)) {
                            subModelMo.modelPath = NawaCacheManager.getUnzippedPath(bundleDir, subModelMo.modelUrl)
                            subSceneModel.modelPath = subModelMo.modelPath
                        }

                        if (!TextUtils.isEmpty(subModelMo.modelActionUrl)) {
                            subModelMo.modelActionPath = NawaCacheManager.getUnzippedPath(bundleDir, subModelMo.modelActionUrl)
                            subSceneModel.actionPath = subModelMo.modelActionPath
                        }
                        sceneModel.mainCharacter?.subModel?.add(subSceneModel)
                    }
                }

                // Inside run, url is the resource bundle's own URL. The billboard path is set only
                // when a bundle is present.
                it.sceneBillboard?.metaResourceBundle?.run {
                        sceneModel.sceneBillboardPath = NawaCacheManager.getUnzippedPath(bundleDir, url)
                    }

                // sceneType is read at the time this map step runs. For example, after
                // setSceneType(1) the IP path ends in scene/soul_message and the animation uses
                // hundanjun_pop_message_v3/, while 0 uses scene/soul and hundanjun_pop_v3/.
                val sceneRingIP = SceneRingIP()
                if(sceneType > 0) {
                    sceneRingIP.sceneSoulIPPath = bundleDir + "scene/soul_message"
                    sceneRingIP.sceneSoulAnimation = AvatarAnimation(bundleDir + "hundanjun_pop_message_v3/", 0)
                }else{
                    sceneRingIP.sceneSoulIPPath = bundleDir + "scene/soul"
                    sceneRingIP.sceneSoulAnimation = AvatarAnimation(bundleDir + "hundanjun_pop_v3/", 0)
                }
                sceneModel.sceneSoulIP = sceneRingIP
                // Scene, skybox and light come from fixed subdirectories of the shared avatar
                // bundle directory, whatever the user.
                sceneModel.scenePath = bundleDir + "scene/"
                sceneModel.sceneBackgroundPath = bundleDir + "skybox/"
                sceneModel.sceneLightPath = bundleDir + "sceneLight/"
                sceneModel
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<SceneModel>() {
                override fun onNext(sceneModel: SceneModel) {
                    sceneLiveData.value = sceneModel
                }

                // Publishes null, shows a network toast and logs the trace.
                override fun onError(t: Throwable) {
                    sceneLiveData.value = null
                    ToastPresenter.showString("加载失败，请检查网络后重试")
                    SLogHolder.logger.w("MetaPlazaViewModel", "load meta plaza:${Log.getStackTraceString(t)}")
                }

                override fun onComplete() {}
            })
        )
    }

    /**
     * After the base cleanup, disposes the composite that holds the friend reload and the draw
     * loads.
     */
    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    /**
     * Public, so callers can cancel friend and draw loads. Afterward disposables must be replaced,
     * as reloadFriends does, before new work is added to it.
     */
    fun clearDisposables() {
        disposables.dispose()
        disposables.clear()
    }

    /**
     * loadStatus is 1 while loading, 3 on success and 2 on failure. chatRoomDrawLiveData emits the
     * same item in both end states, so observers must check loadStatus.
     */
    fun loadChatRoomDraw(plazaChatRoomDrawItem: PlazaChatRoomDrawModel) {
        plazaChatRoomDrawItem.loadStatus = 1
        // After the two loaders, each group member is filled through loadUserMetaFlow, fetching
        // only when metadata is missing, and toList waits for all of them. The item is then
        // emitted once more for the group resources. A member with neither metadata nor a URL
        // fails the whole draw.
        disposables.add(Flowable.just(plazaChatRoomDrawItem)
                .subscribeOn(Schedulers.io())
                .flatMap { AvatarModelLoader3.loadModel(it) }
                .flatMap { AvatarModelLoader.loadModels(it) }
                .flatMap { Flowable.fromIterable(plazaChatRoomDrawItem.groupChatMo.friendsMetaList) }
                .flatMap { loadUserMetaFlow(it) }
                .toList()
                .flatMapPublisher { Flowable.just(plazaChatRoomDrawItem) }
                .flatMap { MetaResourceLoader.loadGroupChatAsync(it.groupChatMo) }
                .map {
                    // The group name and member labels use their own text-view bundles, separate
                    // from the single-user ones.
                    val bundleDir = NawaCacheManager.avatarBundleDir
                    val textViewBundleDir = bundleDir + "groupInfoTextView/"
                    val userInfoBundleDir = bundleDir + "groupUserInfoTextView/"

                    val groupModel = AvatarGroupModel()
                    val memberList = arrayListOf<AvatarPTA>()
                    // A member whose avatar cannot be created is left out of memberList, but its
                    // action and sub-model paths are still resolved on its model.
                    it.friendsMetaList?.forEach {
                        val avatarPath = AvatarModelCache.createAvatarPTA(it.userMeta)
                        if (avatarPath != null) {
                            avatarPath.id = it.userIdEcpt
                            avatarPath.userInfo = AvatarUserInfo()
                            avatarPath.userInfo.signature = NawaUtils.getPlazaUserDisplayName(it)
                            avatarPath.userInfo.relation = it.relation
                            avatarPath.userInfo.userOnline = it.userOnline
                            avatarPath.userInfo.bubbleContent = it.userBubble?.content
                            avatarPath.userInfo.bundlePath = userInfoBundleDir
                            avatarPath.userInfo.effectiveFlag = it.userBubble?.effectiveFlag == true
                            memberList.add(avatarPath)
                        }

                        // True only for a non-null, non-empty URL. For example, a null URL gives
                        // null == false, which is false, so the step is skipped.
                        if (it.userBubble?.actionStatus?.mainModelActionUrl?.isNullOrEmpty() == false) {
                            it.userBubble?.actionStatus?.mainModelActionPath =
                                NawaCacheManager.getUnzippedPath(bundleDir, it.userBubble?.actionStatus?.mainModelActionUrl!!)
                            avatarPath?.actionFile = it.userBubble?.actionStatus?.mainModelActionPath
                        }

                        it.userBubble?.actionStatus?.subModelList?.run {
                            avatarPath?.subModel = ArrayList()
                            for (subModelMo in this) {
                                val subSceneModel = SubSceneModel()
                                subSceneModel.subModelName = subModelMo.modelName
                                if (!TextUtils.isEmpty(subModelMo.modelUrl)) {
                                    subModelMo.modelPath = NawaCacheManager.getUnzippedPath(bundleDir, subModelMo.modelUrl)
                                    subSceneModel.modelPath = subModelMo.modelPath
                                }
                                if (!TextUtils.isEmpty(subModelMo.modelActionUrl)) {
                                    subModelMo.modelActionPath = NawaCacheManager.getUnzippedPath(bundleDir, subModelMo.modelActionUrl)
                                    subSceneModel.actionPath = subModelMo.modelActionPath
                                }
                                avatarPath?.subModel?.add(subSceneModel)
                            }
                        }
                    }
                    // groupMembers is assigned only when the member list exists. Otherwise it
                    // keeps whatever AvatarGroupModel starts with.
                    if (it.friendsMetaList != null) {
                        groupModel.groupMembers = memberList
                    }
                    groupModel.groupName = NawaUtils.abbreviateSignature(it.roomName)
                    groupModel.groupTypeName = "群聊派对"
                    groupModel.textViewBundlePath = textViewBundleDir
                    groupModel.atmosphereBundlePath = bundleDir + "partyLight/"
                    // The group model is stored on the input item, so that same object is what
                    // gets emitted.
                    plazaChatRoomDrawItem.avatarGroupModel = groupModel
                    plazaChatRoomDrawItem
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<PlazaChatRoomDrawModel>() {
                    override fun onNext(roomDrawModel: PlazaChatRoomDrawModel) {
                        // roomDrawModel is the same object as plazaChatRoomDrawItem, so marking it
                        // loaded also updates the item the caller holds.
                        plazaChatRoomDrawItem.loadStatus = 3
                        chatRoomDrawLiveData.value = roomDrawModel
                    }

                    override fun onError(t: Throwable) {
                        plazaChatRoomDrawItem.loadStatus = 2
                        chatRoomDrawLiveData.value = plazaChatRoomDrawItem
                        SLogHolder.logger.w("MetaPlazaViewModel", "load meta plaza:${Log.getStackTraceString(t)}")
                    }

                    override fun onComplete() {}
                }))
    }

    /**
     * Same status protocol as loadChatRoomDraw: 1 while loading, 3 done, 2 failed. It fills one
     * user's metadata if missing, loads that user's plaza resources, then attaches the built
     * AvatarPTA to the item.
     */
    fun loadPlazaUserDraw(plazaUserDrawItem: PlazaUserDrawModel) {
        plazaUserDrawItem.loadStatus = 1
        // The step that emits plazaUserDrawItem again throws away the loaded user and hands the
        // draw item to MetaResourceLoader. This works because loadUserMetaFlow fills the same
        // plazaUserMo in place.
        disposables.add(Flowable.just(plazaUserDrawItem)
                .subscribeOn(Schedulers.io())
                .flatMap { AvatarModelLoader3.loadModel(it) }
                .flatMap { AvatarModelLoader.loadModels(it) }
                .flatMap { loadUserMetaFlow(it.plazaUserMo) }
                .flatMap { Flowable.just(plazaUserDrawItem) }
                .flatMap { MetaResourceLoader.loadPlazaUserAsync(it.plazaUserMo) }
                .map {
                    val bundleDir = NawaCacheManager.avatarBundleDir
                    // For other users, bubbleBundleDir points at otherBubbleTextView/ and
                    // otherBubbleBundleDir at momentbubble/. These names map differently from the
                    // self-avatar methods.
                    val userInfoBundleDir = bundleDir + "userInfoTextView/"
                    val bubbleBundleDir = bundleDir + "otherBubbleTextView/"
                    val otherBubbleBundleDir = bundleDir + "momentbubble/"

                    val plazaUserMo = plazaUserDrawItem.plazaUserMo
                    val avatarPath = AvatarModelCache.createAvatarPTA(plazaUserMo.userMeta)
                    if (avatarPath != null) {
                        avatarPath.id = plazaUserMo.userIdEcpt
                        avatarPath.userInfo = AvatarUserInfo()
                        avatarPath.userInfo.signature = NawaUtils
                            .getPlazaUserDisplayName(plazaUserMo)
                        avatarPath.userInfo.relation = plazaUserMo.relation
                        avatarPath.userInfo.userOnline = plazaUserMo.userOnline
                        avatarPath.userInfo.bubbleContent = plazaUserMo.userBubble?.content
                        avatarPath.userInfo.bundlePath = userInfoBundleDir
                        // The bubble bundle is chosen between the two directories above by whether
                        // the bubble's showState equals 2.
                        avatarPath.userInfo.bubbleBundlePath =
                            (plazaUserMo.userBubble?.showState == 2).select(otherBubbleBundleDir, bubbleBundleDir)
                        // A missing bubble is recorded as showState -1.
                        avatarPath.userInfo.showState = plazaUserMo.userBubble?.showState ?: -1
                        // Empty or missing bubble text forces effectiveFlag off, whatever the
                        // server flag says. For example, text "" with effectiveFlag true gives
                        // false.
                        if (plazaUserMo.userBubble?.content.isNullOrEmpty()) {
                            avatarPath.userInfo.effectiveFlag = false
                        } else {
                            avatarPath.userInfo.effectiveFlag = plazaUserMo.userBubble?.effectiveFlag == true
                        }
                    }

                    if (!TextUtils.isEmpty(plazaUserMo.userBubble?.actionStatus?.mainModelActionUrl)) {
                        plazaUserMo.userBubble?.actionStatus?.mainModelActionPath =
                            NawaCacheManager.getUnzippedPath(bundleDir, plazaUserMo.userBubble?.actionStatus?.mainModelActionUrl!!)
                        avatarPath?.actionFile = plazaUserMo.userBubble?.actionStatus?.mainModelActionPath
                    }

                    plazaUserMo.userBubble?.actionStatus?.subModelList?.run {
                        avatarPath?.subModel = ArrayList()
                        for (subModelMo in this) {
                            val subSceneModel = SubSceneModel()
                            subSceneModel.subModelName = subModelMo.modelName
                            if (!TextUtils.isEmpty(subModelMo.modelUrl)) {
                                subModelMo.modelPath = NawaCacheManager.getUnzippedPath(bundleDir, subModelMo.modelUrl)
                                subSceneModel.modelPath = subModelMo.modelPath
                            }
                            if (!TextUtils.isEmpty(subModelMo.modelActionUrl)) {
                                subModelMo.modelActionPath = NawaCacheManager.getUnzippedPath(bundleDir, subModelMo.modelActionUrl)
                                subSceneModel.actionPath = subModelMo.modelActionPath
                            }
                            avatarPath?.subModel?.add(subSceneModel)
                        }
                    }
                    // avatarPTA may be set to null when creation failed. The item is still emitted
                    // with loadStatus 3.
                    plazaUserDrawItem.avatarPTA = avatarPath
                    plazaUserDrawItem
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<PlazaUserDrawModel>() {
                    // The parameter shadows the outer item but refers to the same object.
                    override fun onNext(plazaUserDrawItem: PlazaUserDrawModel) {
                        plazaUserDrawItem.loadStatus = 3
                        plazaUserDrawLiveData.value = plazaUserDrawItem
                    }

                    // Failure still emits the item, now marked 2, and logs the trace.
                    override fun onError(t: Throwable) {
                        plazaUserDrawItem.loadStatus = 2
                        plazaUserDrawLiveData.value = plazaUserDrawItem
                        SLogHolder.logger.w("MetaPlazaViewModel", "load meta plaza:${Log.getStackTraceString(t)}")
                    }

                    override fun onComplete() {}
                }))
    }

    /**
     * Caches by the URL's last path segment under metaResourceDir, so two URLs ending in the same
     * name share one file. An empty URL or name reports null right away. On a download error
     * BubbleDownloadCallback never calls back.
     */
    fun loadMetaResource(url: String, onSuccessBlock: ((String?) -> Unit)? = null) {
        val fileName = getFileName(url)
        // url is a non-null String here, so this only tests for the empty string. An empty file
        // name means the URL ends with a slash.
        if (url.isNullOrEmpty() || fileName.isNullOrEmpty()) {
            onSuccessBlock?.invoke(null)
            return
        }
        val path: String = NawaCacheManager.metaResourceDir + fileName
        if (File(path).exists()) {
            onSuccessBlock?.invoke(path)
            return
        }

        CameraDownloadUtils().downloadAsync(url, path, BubbleDownloadProgress(), BubbleDownloadCallback(onSuccessBlock, path))
    }

    /**
     * Publishes the explore-entrance result, which may be null. Errors are ignored and leave the
     * LiveData unchanged.
     */
    fun loadStarTask() {
        register(MetaPlazaRepository.fetchExploreEntrance()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<StarTaskResultMo>() {
                override fun success(starTaskResultMo: StarTaskResultMo?) {
                    starTaskLiveData.value = starTaskResultMo
                }

                override fun error(code: Int, message: String?) {

                }
            })
        )
    }

    /**
     * Maps a tapped id to the active group chat from the last accepted friends payload. It matches
     * when the id belongs to a member or is one of the two reserved title ids, and returns null
     * otherwise, including before any reload.
     */
    fun findGroupChatByUser(userId: String?): MetaGroupChatMo? {
        if (friendsMo?.activeGroupChat?.friendsMetaList?.any { TextUtils.equals(userId, it.userIdEcpt) } == true) {
            return friendsMo?.activeGroupChat
        }
        if (TextUtils.equals(userId, "ChatRoom_Title") ||//表示房间标题
            TextUtils.equals(userId, "ChatRoom_SubTitle")) {//表示房间子标题
            return friendsMo?.activeGroupChat
        }
        return null
    }

    /**
     * Null or empty ids return null. The own user is checked first, then only friendsMetaList.
     * Group-chat members are not searched here.
     */
    fun findPlazaUserMo(userId: String?): MetaPlazaUserMo? {
        if (userId.isNullOrEmpty()) {
            return null
        }
        if (TextUtils.equals(userId, selfUserMo?.userIdEcpt)) {
            return selfUserMo
        }
        return friendsMo?.friendsMetaList?.firstOrNull { TextUtils.equals(userId, it.userIdEcpt) }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun showDressGuide() {
        dressGuideLiveData.value = true
    }

    /**
     * Does nothing when the activity is null or the network is unavailable. Otherwise it shows the
     * create-avatar dialog and runs actionCallback right after show is requested, not on a button
     * press.
     */
    fun showCreateAvatarDialog(activity: FragmentActivity?, actionCallback: (() -> Unit)?, jumpCallback: (() -> Unit)?) {
        activity ?: return
        if (NetworkHelper.isUnavailable(activity)) {
            return
        }
        val builder = DialogConfigBuilder()
        // The fragment is created before the builder is filled, because the button actions below
        // need the fragment in order to dismiss it.
        val fragment = RingDialogFragment.factory.newInstance(builder)
        builder.addImageResource(R.drawable.l_cm_meta_avatar_dress_bg)
        builder.addTitle("想要更个性的自己？")
        builder.setElementMargins(16, 0)
        builder.addMessage("捏脸助手，帮你一键极速打造专属于自己的虚拟形象")
        builder.setElementMargins(12, 20)
        builder.addButton(true, "放弃", R.style.No_Button_1) { fragment.dismiss() }
        builder.setElementMargins(0, 24)
        // The confirm button runs jumpCallback before dismissing. The cancel button only
        // dismisses.
        builder.addButton(true, "生成专属形象", R.style.Yes_Button_1) {
            jumpCallback?.invoke()
            fragment.dismiss()
        }
        fragment.show(activity.supportFragmentManager, "")
        actionCallback?.invoke()
    }

    /**
     * Makes sure userMo.userMeta is loaded. When it is already set, it is reused. Otherwise it is
     * fetched from userMetaUrl, and when both are null an IllegalArgumentException fails the flow.
     * The same userMo instance is emitted after being updated in place, and errors are logged,
     * then passed on.
     */
    fun loadUserMetaFlow(userMo: MetaPlazaUserMo): Flowable<MetaPlazaUserMo> {
        return Flowable.just(userMo)
            .flatMap {
                // A non-null but empty userMetaUrl is still handed to fetchMetaUser. Only a null
                // URL throws here.
                return@flatMap if (it.userMeta == null) {
                    MetaUserClient.fetchMetaUser(it.userMetaUrl
                        ?: throw IllegalArgumentException("userMeta和userMetaUrl都为空"))
                        .toFlowable(
                            BackpressureStrategy.BUFFER)
                } else {
                    Flowable.just(it.userMeta)
                }
            }
            .map {
                // Writing the metadata back onto userMo lets later stages that read the model,
                // such as createAvatarPTA, see it.
                userMo.userMeta = it
                userMo
            }
            .doOnError {
                SLogHolder.logger.w("loadUserMeta", Log.getStackTraceString(it))
        }
    }

    /**
     * Downloads the dress-guide video once, into the active preset path. The experiment value "a"
     * keeps the first URL, and any other value picks the second. Both write the same path, so
     * whichever file arrives first stays. On finish a CgDownloadFinishEvent is posted, and errors
     * are silent.
     */
    fun downloadDressResource() {
        val path: String = NawaCacheManager.getActivePresetVideoPath()
        if (File(path).exists()) {
            return
        }

        //abtest
        var url = "https://img.assets.example/app-source-prod/app-1/72/Set_new_00.mp4"
        // The default from ConfigDefaultProvider is used when the experiment has no value, and it
        // counts as "a" only if it equals that string.
        val flag = ABTestManager.getValue("211039", String::class, ConfigDefaultProvider.defaultValue(String::class)) == "a"
        if (!flag) {
            url = "https://img.assets.example/app-source-prod/app-1/72/PtoA_new_00.mp4"
        }
        CameraDownloadUtils().downloadAsync(url, path, DressDownloadProgress(), DressDownloadCallback(path))
    }

    /**
     * Runs the unzip on the io thread and publishes its Boolean result on joinResultLiveData. An
     * exception publishes false instead.
     */
    fun checkAvatarFile(avatarUrl: String?, avatarPTAName: String?) {
        register(Flowable.create<Boolean>({
            it.onNext(ZipExtractor.unzipFromPath(avatarUrl, avatarPTAName))
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Any?>() {
                override fun onNext(t: Any?) {
                    // The subscriber is typed Any?, so the Boolean emitted above is cast back.
                    joinResultLiveData.value = t as Boolean
                }

                override fun onError(t: Throwable) {
                    joinResultLiveData.value = false
                }

                override fun onComplete() {}
            }))
    }

    /****** fileName *******/
    fun getFileName(url: String?): String {
        // Returns the text after the last slash. For example, a/b/c.png gives c.png, a/b/ gives an
        // empty string, and a string with no slash gives the whole string, since the index is -1
        // and the substring starts at 0.
        return if (url != null && url.isNotEmpty()) {
            val index = url.lastIndexOf("/")
            url.substring(index + 1)
        } else {
            ""
        }
    }

    /**
     * Uses the same naming rule as loadMetaResource but never downloads. It returns the cached
     * path, or an empty string when the file is absent or the name is empty.
     */
    fun getCachedFilePath(url: String?): String {
        val fileName = getFileName(url)
        if (url.isNullOrEmpty() || fileName.isNullOrEmpty()) {
            return ""
        }
        val path = NawaCacheManager.metaResourceDir + fileName
        if (File(path).exists()) {
            return path
        }
        return ""
    }

    /**
     * Returns the guide-video path that loadGuideVideo writes, or an empty string when it is not
     * downloaded yet.
     */
    fun getCachedMainPath(): String {
        val path = NawaCacheManager.thirdScreenVideoPath
        if (File(path).exists()) {
            return path
        }
        return ""
    }

    /**
     * Opens the chat room detail route with roomId as its only argument.
     */
    fun openChatRoomDetail(roomId: String) {
        SoulRouter.instance().build("/chat/chatRoomDetail").withString("roomId", roomId).navigate()
    }

    /**
     * Ignores progress; only the callback's finish or error matters.
     */
    class SceneDownloadProgress internal constructor() : ProgressListener() {
        override fun onProgressChanged(bytesRead: Long, totalBytes: Long, progress: Float, speed: Float) {}
    }

    /**
     * Calls back exactly once: with the path on finish, or null on an IOException.
     */
    class SceneDownloadCallback internal constructor(private val onSuccessBlock: ((String?) -> Unit)?,
                                                     private val path: String) : CameraDownloadUtils.OnAsyncDownloadCallback {
        override fun onError(e: IOException) {
            onSuccessBlock?.invoke(null)
        }

        override fun onFinish() {
            onSuccessBlock?.invoke(path)
        }
    }

    class BubbleDownloadProgress internal constructor() : ProgressListener() {
        override fun onProgressChanged(bytesRead: Long, totalBytes: Long, progress: Float, speed: Float) {}
    }

    /**
     * Calls back only on finish. On an IOException the callback is never called.
     */
    class BubbleDownloadCallback internal constructor(private val onSuccessBlock: ((String?) -> Unit)?,
                                                      private val path: String) : CameraDownloadUtils.OnAsyncDownloadCallback {
        override fun onError(e: IOException) {}
        override fun onFinish() {
            onSuccessBlock?.invoke(path)
        }
    }

    /**
     * Ignores progress for the dress video download.
     */
    class DressDownloadProgress internal constructor() : ProgressListener() {
        override fun onProgressChanged(downloaded: Long, total: Long, rate: Float, speedInBytePerSecond: Float) {}
    }

    /**
     * Posts a CgDownloadFinishEvent with the path, so listeners outside this class learn the dress
     * video is ready. Errors post nothing.
     */
    class DressDownloadCallback(private val path: String) : CameraDownloadUtils.OnAsyncDownloadCallback {

        override fun onError(e: IOException) {}
        override fun onFinish() {
            EventBus.getDefault().post(CgDownloadFinishEvent(path))
        }
    }

    /**
     * Affects only loadScene calls whose map step runs after this is set.
     */
    fun setSceneType(sceneType: Int) {
        this.sceneType = sceneType
    }

    /**
     * Publishes the latest dress change time as a Long. An empty value publishes nothing, a
     * non-numeric value throws NumberFormatException, which is caught and printed, and request
     * errors are ignored.
     */
    fun loadLatestDressTime() {
        register(AvatarRepository.fetchNewListing()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<NewListingResponse>() {
                override fun success(t: NewListingResponse?) {
                    try {
                        if (!TextUtils.isEmpty(t?.changeDressLatestTime)) {
                            // The value is parsed from the response string. For example, "1700"
                            // becomes 1700L. This runs on the main thread because of observeOn.
                            latestDressTimeLiveData.setValue(t?.changeDressLatestTime!!.toLong())
                        }
                    } catch (tt: Throwable) {
                        tt.printStackTrace()
                    }
                }

                override fun error(code: Int, msg: String?) {
                }
            }))
    }

}
