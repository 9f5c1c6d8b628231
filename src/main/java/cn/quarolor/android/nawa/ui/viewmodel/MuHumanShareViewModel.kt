/*
 * Loads the current user's avatar through three chained loader steps, turns the result into an
 * AvatarPTA with the bundle paths the renderer needs, and publishes it on avatarPtaLiveData. It
 * also downloads avatar actions into actionLiveData. It sends share requests built from the
 * avatar's bundle IDs and posts the response to shareLiveData. Each of the three LiveData fields
 * receives null on failure, so observers must read null as an error. Every subscription is handed
 * to register from RxViewModel instead of being kept in a field.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.MetaHumanShareMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.request.MetaHumanShareRequest
import cn.quarolor.android.nawa.service.AvatarActionDownloader
import cn.quarolor.android.nawa.service.AvatarModelLoader
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.quarolor.android.nawa.service.NawaAvatarModelService
import cn.quarolor.android.nawa.util.AvatarModelCache
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.cynevel.insight.log.core.LogHolder
import com.soulface.pta.entity.AvatarPTA
import com.soulface.pta.entity.AvatarUserInfo
import com.soulface.pta.entity.SubSceneModel
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import app.api2.MetaPlazaRepository
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

class MuHumanShareViewModel(app: Application) : RxViewModel(app) {

    val shareLiveData = MutableLiveData<MetaHumanShareMo>()
    val avatarPtaLiveData = MutableLiveData<AvatarPTA>()
    val actionLiveData = MutableLiveData<AvatarActionMo>()

    /**
     * Computes the resource status from the user record and stores it in NawaAvatarModelService;
     * loadSelfAvatar runs this in doOnNext so the state is set before the first loader step
     * starts.
     */
    private fun prepareUserData(mo: MetaPlazaUserMo) {
        val status = NawaAvatarModelService.checkResourceStatus(mo)
        NawaAvatarModelService.setStateType(status)
    }

    /**
     * First of three sequential steps; each step receives whatever record the previous Publisher
     * emitted, not necessarily the original one.
     */
    private fun fetchStepOne(data: MetaPlazaUserMo): Publisher<MetaPlazaUserMo> {
        return AvatarModelLoader3.loadModel(data)
    }

    private fun fetchStepTwo(data: MetaPlazaUserMo): Publisher<MetaPlazaUserMo> {
        return AvatarModelLoader.loadModels(data)
    }

    private fun fetchStepThree(data: MetaPlazaUserMo): Publisher<MetaPlazaUserMo> {
        return NawaAvatarModelService.loadModelAsync(data)
    }

    /**
     * Builds the avatar from userMeta and fills its user info and file paths. If createAvatarPTA
     * returns null, no user info is set, but the action and sub-model paths are still written back
     * into userMo's actionStatus and modules, and null is returned.
     */
    private fun toAvatarPta(userMo: MetaPlazaUserMo): AvatarPTA? {
        // Three sibling directories under the bundle root hold the info-card, own-bubble and
        // other-bubble bundles.
        val bundleDir: String = NawaCacheManager.avatarBundleDir
        val mainUserInfoPath = bundleDir + "mainUserInfo/"
        val bubbleTextViewPath = bundleDir + "bubbleTextView/"
        val otherBubbleTextViewPath = bundleDir + "otherBubbleTextView/"
        val pta: AvatarPTA? = AvatarModelCache.createAvatarPTA(userMo.userMeta)
        if (pta != null) {
            pta.id = userMo.userIdEcpt
            pta.userInfo = AvatarUserInfo()
            pta.userInfo.signature = "我"
            pta.userInfo.relation = userMo.relation
            pta.userInfo.userOnline = userMo.userOnline
            pta.userInfo.bundlePath = mainUserInfoPath
            pta.userInfo.bubbleContent = userMo.userBubble?.content
            // Bubble bundle choice: an effective bubble with text uses otherBubbleTextView, an
            // effective bubble with empty text gets an empty path, and a missing or non-effective
            // bubble uses bubbleTextView.
            if (userMo?.userBubble?.effectiveFlag == true) {
                if (userMo?.userBubble?.content.isNullOrEmpty()) {
                    pta.userInfo.bubbleBundlePath = ""
                } else {
                    pta.userInfo.bubbleBundlePath = otherBubbleTextViewPath
                }
            } else {
                pta.userInfo.bubbleBundlePath = bubbleTextViewPath
            }
            pta.userInfo.effectiveFlag = userMo.userBubble?.effectiveFlag == true
        }
        // The resolved unzipped action path is stored both on actionStatus and as pta.actionFile;
        // an empty URL leaves both untouched.
        userMo?.userBubble?.actionStatus?.apply {
            if (!TextUtils.isEmpty(mainModelActionUrl)) {
                val f: String = NawaCacheManager.getUnzippedPath(bundleDir, mainModelActionUrl)
                mainModelActionPath = f
                pta?.actionFile = f
            }
        }
        // The subModel list is replaced by a fresh list only when subModelList is non-null. Each
        // module becomes one SubSceneModel, and modules with empty URLs are still added with null
        // paths.
        userMo?.userBubble?.actionStatus?.subModelList?.let { models ->
            pta?.apply {
                subModel = ArrayList()
            }
            models.forEach { moduleMo ->
                val model = SubSceneModel().apply {
                    subModelName = moduleMo.modelName
                }
                // Resolved paths are also written back onto the module record, so the caller's
                // userMo is changed as a side effect.
                if (!TextUtils.isEmpty(moduleMo.getModelUrl())) {
                    val modelPath: String? = NawaCacheManager.getUnzippedPath(
                        bundleDir, moduleMo.modelUrl
                    )
                    moduleMo.setModelPath(modelPath)
                    model.modelPath = modelPath
                }
                if (!TextUtils.isEmpty(moduleMo.getModelActionUrl())) {
                    val moduleActionPath: String =
                        NawaCacheManager.getUnzippedPath(
                            bundleDir,
                            moduleMo.modelActionUrl
                        )
                    moduleMo.setModelActionPath(moduleActionPath)
                    model.actionPath = moduleActionPath
                }
                pta?.apply {
                    subModel?.add(model)
                }
            }
        }

        return pta
    }

    /**
     * Runs the download on the io scheduler and delivers results on the main thread; an error
     * posts null, and completion changes nothing, so the last emitted action stays in
     * actionLiveData.
     */
    fun requestAvatarAction(actionMo: AvatarActionMo) {

        register(
            AvatarActionDownloader.download(actionMo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<AvatarActionMo>() {
                    override fun onNext(t: AvatarActionMo) {
                        actionLiveData.value = t
                    }

                    override fun onError(t: Throwable) {
                        actionLiveData.value = null
                    }

                    override fun onComplete() {

                    }
                })
        )
    }


    /**
     * Order matters: status preparation, then the three loader steps one after another, then
     * conversion; subscribeOn(io) moves the whole chain, including prepareUserData, off the main
     * thread.
     */
    fun loadSelfAvatar(plazaUserMo: MetaPlazaUserMo) {
        register(
            Flowable.just<MetaPlazaUserMo>(plazaUserMo)
                .doOnNext { mo ->
                    prepareUserData(mo)
                }
                .flatMap<MetaPlazaUserMo> { data -> fetchStepOne(data) }
                .flatMap<MetaPlazaUserMo> { data -> fetchStepTwo(data) }
                .flatMap<MetaPlazaUserMo> { data -> fetchStepThree(data) }
                .map<AvatarPTA> { mo -> toAvatarPta(mo) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<AvatarPTA>() {
                    override fun onNext(pta: AvatarPTA) {
                        avatarPtaLiveData.value = pta
                    }

                    override fun onError(err: Throwable) {
                        avatarPtaLiveData.value = null
                        // The stack trace is logged under a fixed tag after observers have already
                        // been given null.
                        LogHolder.logger.w(
                            "MetaPlazaViewModel",
                            "load meta self:" + Log.getStackTraceString(err)
                        )

                    }

                    override fun onComplete() {

                    }
                })
        )
    }


    /**
     * Collects the bundle IDs of entries with dataType 0, body entries first and then head
     * entries, keeping duplicates. Both data lists are dereferenced with !!, so a missing body or
     * head list throws on the caller's thread before any request is sent.
     */
    fun requestHumanShare(metaHumanMo: MetaHumanMo, source: Int) {

        val bundleList = ArrayList<String?>()

        for (bundleMo in metaHumanMo.bodyAvatarModel?.data!!) {
            if (bundleMo.dataType == 0) {
                if (bundleMo.bundleInfo?.getBundleID() != null) {
                    bundleList.add(bundleMo.bundleInfo?.getBundleID()!!)
                }
            }
        }

        for (bundleMo in metaHumanMo.headAvatarModel?.data!!) {
            if (bundleMo.dataType == 0) {
                if (bundleMo.bundleInfo?.getBundleID() != null) {
                    bundleList.add(bundleMo.bundleInfo?.getBundleID()!!)
                }
            }
        }

        val request = MetaHumanShareRequest()
        request.bundleIdList = bundleList.toTypedArray()
        request.source = source

        register(
            MetaPlazaRepository.shareMetaHuman(request)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<MetaHumanShareMo>() {
                    override fun success(mo: MetaHumanShareMo?) {
                        // popFrame arrives on a 0–100 scale and is divided by 100, so 85 becomes
                        // 0.85.
                        mo?.popFrame = mo?.popFrame?.div(100f)!!
                        shareLiveData.value = mo
                    }

                    // The error code and message are discarded; observers only see null.
                    override fun error(code: Int, message: String?) {
                        shareLiveData.value = null
                    }
                })
        )
    }
}
