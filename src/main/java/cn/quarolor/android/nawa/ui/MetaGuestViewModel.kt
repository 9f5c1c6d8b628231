/*
 * ViewModel behind the guest plaza screen. readIntent stores launch flags, loadPlazaUser fetches
 * the user's home page into plazaUser and userLiveData, and loadSceneModel turns that user into a
 * SceneModel published on sceneLiveData. Scene loading chains three loader steps on an io thread,
 * then buildSceneModel, which fills in character info and paths under the avatar bundle cache
 * directory. Every subscription is passed to register. Failures publish null; scene failures also
 * show a toast and write a log.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api2.MetaPlazaRepository
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.service.AvatarModelLoader
import cn.quarolor.android.nawa.service.BubbleModelLoader
import cn.quarolor.android.nawa.service.NawaAvatarModelService
import cn.quarolor.android.nawa.util.AvatarModelCache
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.quarolor.android.nawa.util.NawaUtils
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import com.soulface.pta.entity.AvatarUserInfo
import com.soulface.pta.entity.SceneModel
import com.soulface.pta.entity.SubSceneModel
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class MetaGuestViewModel(app : Application) : RxViewModel(app){
     var sceneLiveData = MutableLiveData<SceneModel>()
         private set
    val userLiveData = MutableLiveData<MetaPlazaUserMo>()
    var plazaUser: MetaPlazaUserMo? = null
    private var enterMeta = false
    var enterMsgBoard = false
        private set
    var boardMsgId: String? = null
        private set
    val enterMetaLiveData = MutableLiveData<Boolean>()
    private val enterMsgLiveData = MutableLiveData<Boolean>()

    fun readIntent(intent: Intent) {
        enterMeta = intent.getBooleanExtra("enterMeta", false)
        enterMsgBoard = intent.getBooleanExtra("enterMsgBoard", false)
        // The extra is read as an Int and turned into text, so a missing extra gives "-1" rather
        // than null; an extra of 42 gives "42".
        boardMsgId = intent.getIntExtra("boardMsgId", -1).toString()
    }

    fun loadSceneModel(mo : MetaPlazaUserMo?){
        // A null user returns at once without touching sceneLiveData, so observers get no update.
        if (mo == null) return
        // Bubble, role and scene loading run one after another, each loader's Flowable supplying
        // the user to the next step; subscribeOn keeps that work and buildSceneModel off the main
        // thread, and observeOn brings results back to it so the LiveData values can be set
        // directly.
        register(
            Flowable.just(mo)
                .subscribeOn(Schedulers.io())
                .flatMap { mo ->
                    bindBubbleStatus(mo)
                }
                .flatMap { mo ->
                    bindRoleStatus(mo)
                }
                .flatMap { mo ->
                    bindSceneStatus(mo)
                }
                .map { mo ->
                    buildSceneModel(mo)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<SceneModel>() {
                    override fun onNext(sceneModel: SceneModel) {
                        // Each emitted SceneModel replaces the previous value.
                        sceneLiveData.value = sceneModel
                    }

                    override fun onError(t: Throwable) {
                        // Observers must treat null as a failed load, even though the LiveData is
                        // typed as non-null SceneModel.
                        sceneLiveData.value = null
                        ToastPresenter.showString("加载失败，请检查网络后重试")
                        SLogHolder.logger.w("MetaGuestViewModel", "load meta plaza:" + Log.getStackTraceString(t))
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

        /**
         * Results arrive on the main thread; plazaUser keeps the last success so it can be read
         * without observing.
         */
        fun loadPlazaUser(userId: String?) {
            register( MetaPlazaRepository
                    .fetchHomePage(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : HttpSubscriber<MetaPlazaUserMo>() {
                        override fun success(mo: MetaPlazaUserMo?) {
                            plazaUser = mo
                            userLiveData.value = mo
                        }

                        // The error code and message are dropped; observers only see null.
                        override fun error(code: Int, message: String?) {
                            userLiveData.value = null
                        }
                    })
            )
        }

        fun markEnterMeta() {
            // setValue, so this must be called on the main thread.
            enterMetaLiveData.value = true
        }

    companion object {

        private fun bindBubbleStatus(data: MetaPlazaUserMo) = BubbleModelLoader.loadModel(data)

        private fun bindRoleStatus(data: MetaPlazaUserMo) = AvatarModelLoader.loadModels(data)

        private fun bindSceneStatus(data: MetaPlazaUserMo) = NawaAvatarModelService.loadModelAsync(data)

        private fun buildSceneModel(it: MetaPlazaUserMo): SceneModel {
            val sceneModel = SceneModel()
            val basePath = NawaCacheManager.avatarBundleDir
            // basePath is joined with no separator, so it must end with one: a basePath of "/a/"
            // gives "/a/userInfoTextView/".
            val userNamePath = "${basePath}userInfoTextView/"

            sceneModel.mainCharacter = AvatarModelCache.createAvatarPTA(it.userMeta)
            // If createAvatarPTA returns null, no id or user info is set for the main character.
            sceneModel.mainCharacter?.let { pta ->
                pta.id = it.userIdEcpt
                pta.userInfo = AvatarUserInfo()
                pta.userInfo.signature = NawaUtils.getPlazaUserDisplayName(it)
                pta.userInfo.relation = it.relation
                pta.userInfo.userOnline = it.userOnline
                pta.userInfo.bundlePath = userNamePath
                // True only when a bubble exists and its flag is true; a missing bubble or null
                // flag gives false.
                pta.userInfo.effectiveFlag = it.userBubble?.effectiveFlag == true
            }
            //----------设置主模型动作-----------
            it.userBubble?.actionStatus?.let {
                if (!TextUtils.isEmpty(it.mainModelActionUrl)) {
                    // The unzipped path is written back onto the action status as well as set on
                    // the scene's main character.
                    it.mainModelActionPath = NawaCacheManager.getUnzippedPath(basePath, it.mainModelActionUrl)
                    sceneModel.mainCharacter.actionFile = it.mainModelActionPath
                }
            }
            //----------- 装载子模型及动作信息---------------
            it.userBubble?.actionStatus?.subModelList?.let {
                val subModelList = it
                //设置子模型
                sceneModel.mainCharacter?.subModel = ArrayList()
                // Every entry adds one SubSceneModel, even when both URLs are empty; its model and
                // action paths are then left unset.
                subModelList.forEach {
                    val subModel = SubSceneModel()
                    subModel.subModelName = it.modelName
                    //设置子模型路径
                    if (!TextUtils.isEmpty(it.modelUrl)) {
                        it.modelPath = NawaCacheManager.getUnzippedPath(basePath, it.modelUrl)
                        subModel.modelPath = it.modelPath
                    }
                    //设置子模型动作
                    if (!TextUtils.isEmpty(it.modelActionUrl)) {
                        it.modelActionPath = NawaCacheManager.getUnzippedPath(basePath, it.modelActionUrl)
                        subModel.actionPath = it.modelActionPath
                    }
                    sceneModel.mainCharacter?.subModel?.add(subModel)
                }
            }
            //--------------设置场景------------
            sceneModel.scenePath = "${basePath}scene/"
            //天空盒路径
            sceneModel.sceneBackgroundPath = "${basePath}skybox/"
            // 场景光照路径
            sceneModel.sceneLightPath = "${basePath}sceneLight/"
            return sceneModel
        }
    }
}
