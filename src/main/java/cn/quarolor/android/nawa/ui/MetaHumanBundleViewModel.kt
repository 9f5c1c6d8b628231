/*
 * Drives selection of 3D avatars and the launch of the avatar body screen. selectAvatar marks one
 * MetaHumanMo as selected and saves its metaId. If the model already exists and both loaders are
 * ready, it publishes the avatar at once. Otherwise it runs the two model loaders and then the
 * download service, using percent as an in-progress marker. Once an avatar is ready, loadAvatarPta
 * builds its AvatarPTA off the main thread and posts it only while that avatar is still the
 * selection. launchWithOptions saves the model, loads camera assets, then opens
 * AvatarBodyActivity, and every stream here is handed to register.
 */
package cn.quarolor.android.nawa.ui

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.service.AvatarModelLoader
import cn.quarolor.android.nawa.service.MetaHumanDownloadService
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.quarolor.android.nawa.util.AvatarModelCache
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.sensetime.event.DisableCameraEvent
import cn.syvefen.lib.sensetime.ui.avatar.AvatarBodyActivity
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetLoader
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder

import com.soulface.pta.entity.AvatarPTA

import app.eventbus.EventBusHelper

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import loading.LoadingDialog2

class MetaHumanBundleViewModel(app: Application) : RxViewModel(app) {

    /**
     * Shared between selectAvatar, which swaps it and flips isSelected flags, and isSelectedMeta,
     * which checks results of background work against it.
     */
    private var selectedAvatar: MetaHumanMo? = null

    /**
     * Gets every status change of the selected avatar, including in-progress ones;
     * loadedAvatarData only gets it once it is ready or its download has failed.
     */
    val avatarData: MutableLiveData<MetaHumanMo> = MutableLiveData()
    val loadedAvatarData: MutableLiveData<MetaHumanMo> = MutableLiveData()
    val avatarPtaData: MutableLiveData<AvatarPTA> = MutableLiveData()
    private val pendingAvatarData: MutableLiveData<MetaHumanMo> = MutableLiveData()
    private val renderedAvatarData: MutableLiveData<MetaHumanMo> = MutableLiveData()
    private val avatarListData: MutableLiveData<List<MetaHumanMo>> = MutableLiveData()
    private var lastSelectedMetaId: Long = -1
    /**
     * Sent unchanged as the "meta_source" extra; stays -1 unless a caller sets it.
     */
    var metaSource: Int = -1
    fun launchAvatarBody(activity: Activity, nawaMetaHumanMo: MetaHumanMo?) {
        launch(activity, nawaMetaHumanMo)
    }

    /**
     * Works out isExist only while it is null; once set, the cached value is kept for later calls.
     * Both callers run this on the io scheduler.
     */
    private fun initExistFlag(s: MetaHumanMo) : MetaHumanMo {
        if (s.isExist == null) {
            s.isExist = MetaHumanDownloadService.isHumanReady(s)
        }
        return s
    }

    private fun isExisting(s: MetaHumanMo) : Boolean {
        return s.isExist == true
    }

    private fun toAvatarPta(it: MetaHumanMo) : AvatarPTA {
        // If createAvatarPTA returns null, the !! throws inside the Rx map, so the stream ends in
        // onError, which clears avatarPtaData and shows a toast.
        return AvatarModelCache.createAvatarPTA(it)!!
    }

    /**
     * Compares metaId against the selection at the moment the PTA is ready. For example, if A is
     * selected and then B before A's PTA is built, A's result is dropped.
     */
    private fun isSelectedMeta(avatar: AvatarPTA, metaHumanMo: MetaHumanMo) : Boolean {
        return (selectedAvatar != null && metaHumanMo.metaId == selectedAvatar?.metaId)
    }

    fun loadAvatarPta(nawaMetaHumanMo: MetaHumanMo) {
        // When checkPropField fails or either loader is not loaded, nothing runs and avatarPtaData
        // keeps its old value.
        nawaMetaHumanMo.takeIf {
            it.checkPropField() && AvatarModelLoader3.isLoaded() && AvatarModelLoader.isLoaded
        }?.let { meta ->
            register(
                Flowable.just(meta).map {
                   initExistFlag(it)
                }.filter {
                    // A model that is not on disk ends the stream with no emission.
                    isExisting(it)
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map {
                    toAvatarPta(it)
                }.filter {
                    isSelectedMeta(it, meta)
                }.observeOn(AndroidSchedulers.mainThread()).subscribeWith(object:
                    DisposableSubscriber<AvatarPTA>() {
                    override fun onNext(avatarPTA: AvatarPTA) {
                        avatarPtaData.value = avatarPTA
                    }

                    override fun onError(t: Throwable) {
                        // Posting null lets observers clear a stale model after a failure.
                        avatarPtaData.value = null
                        ToastPresenter.showString("小人加载失败，请检测网络后重试")
                    }

                    override fun onComplete() {

                    }
                })
            )
        }
    }

    fun launch(
        activity: Activity,
        nawaMetaHumanMo: MetaHumanMo?
    ) {
        launchWithOptions(activity, nawaMetaHumanMo, null, null, null)
    }

    fun launchWithOptions(
        activity: Activity,
        nawaMetaHumanMo: MetaHumanMo?,
        componentType: Int?,
        bundleId: Int?,
        fromSource: Int?
    ) {
        // The user can cancel with back but not by touching outside. Both onNext and onError
        // dismiss the dialog.
        val loadingDialog: LoadingDialog2 = LoadingDialog2.LoadingDialogBuilder(activity)
            .setCancelable(true)
            .setCanceledOnTouchOutside(false).build()
        loadingDialog.show()
        // A null argument becomes an empty MetaHumanMo, so the screen always gets a MODEL_DATA
        // extra.
        val mo = nawaMetaHumanMo ?: MetaHumanMo()
        register(
            Flowable.create<MetaHumanMo>({
                // The save runs on the io scheduler before the asset load, and flatMap holds back
                // the screen launch until loadAssets emits.
                AvatarModelCache.save(mo)
                it.onNext(mo)
                it.onComplete()
            }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap {
                CameraAssetLoader.loadAssets(it)
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<MetaHumanMo>() {
                    override fun onNext(bean: MetaHumanMo) {
                        loadingDialog.dismiss()
                        // The camera-disable event is posted before the new activity starts.
                        EventBusHelper.post(DisableCameraEvent())
                        ActivityUtils.startActivity(AvatarBodyActivity::class.java) {
                            it.putExtra("MODEL_DATA", bean)
                            // componentType, bundleId and fromSource are put as nullable Ints and
                            // may be null when called through launch.
                            it.putExtra("componentType", componentType)
                            it.putExtra(AvatarBodyActivity.getBundleKey(), bundleId)
                            it.putExtra("meta_source", metaSource)
                            it.putExtra("source", fromSource)
                        }
                    }

                    override fun onError(t: Throwable) {
                        ToastPresenter.showString("资源加载失败，请检查网络后再重新进入")
                        loadingDialog.dismiss()
                    }

                    override fun onComplete() {}
                })
        )
    }

    fun launchCustomAvatar(
        activity: Activity,
        mo: RingCustomAvatarData?
    ) {
        // The custom data is used only as the head model of a fresh MetaHumanMo.
        launch(activity, MetaHumanMo().apply {
            headAvatarModel = mo
        })
    }

    fun selectAvatar(s: MetaHumanMo?) {
        if (s == null) {
            return
        }

        // Re-selecting an avatar equal to the current one does nothing and starts no reload.
        if (selectedAvatar == s) {
            return
        } else {
            // The old avatar's flag is cleared before the new one is set, so at most one tracked
            // item is flagged, and the new metaId is saved under keyLastSelectAvatarId.
            selectedAvatar?.isSelected = false
            selectedAvatar = s
            s.isSelected = true
            selectedAvatar?.let {
                SKV.single().putLong("keyLastSelectAvatarId", it.metaId)
            }
        }

        // An avatar without both head and body models is still selected and saved but never
        // loaded.
        if (s.headAvatarModel == null || s.bodyAvatarModel == null) {
            return
        }

        register(
            //加载人物模型下载
            Flowable.just(s)
                .map {
                    initExistFlag(it)
                }
                .filter {
                    // A percent from 1 to 99 marks a download in progress, and such an avatar is
                    // skipped to avoid a second load. For example, 50 is dropped while 0 or 100 go
                    // on.
                    val v = it.percent
                    !(1 <= v && v < 100)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    val existStatus = it.isExist
                    var loaderStatus = AvatarModelLoader3.isLoaded() && AvatarModelLoader.isLoaded
                    // Missing files or unloaded loaders mark the avatar in progress with percent 1
                    // and let it pass to the loaders. Otherwise it is published as ready, its PTA
                    // is loaded, and the chain stops here.
                    if (existStatus != true || !loaderStatus) {
                        it.percent = 1
                        avatarData.value = s
                        return@filter true
                    } else {
                        avatarData.value = s
                        loadedAvatarData.value = s
                        loadAvatarPta(s)
                        return@filter false
                    }
                }
                .observeOn(Schedulers.io())
                .flatMap {
                    // The three steps run one after another on io, each feeding its result to the
                    // next.
                    AvatarModelLoader3.loadModel(it)
                }
                .flatMap {
                    AvatarModelLoader.loadModels(it)
                }
                .flatMap {
                    MetaHumanDownloadService.downloadAsync(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // After the download, if either loader is still not loaded, the avatar is
                    // posted only to avatarData and loadAvatarPta is not called.
                    val existStatus = AvatarModelLoader3.isLoaded() && AvatarModelLoader.isLoaded
                    if (!existStatus) {
                        avatarData.value = s
                        return@filter false
                    } else {
                        return@filter true
                    }
                }
                .subscribeWith(object: DisposableSubscriber<MetaHumanMo>() {
                    override fun onNext(t: MetaHumanMo) {
                        avatarData.value = t
                        loadedAvatarData.value = t
                        loadAvatarPta(t)
                    }

                    override fun onError(t: Throwable) {
                        ToastPresenter.showString("下载失败，请检查网络后重试")
                        // Resetting percent to 0 lets the in-progress filter above pass a later
                        // retry.
                        s.percent = 0
                        avatarData.value = s
                        loadedAvatarData.value = s
                        SLogHolder.instance.w("MetaHumanBundleViewModel", "switch 3d avatar:" + Log.getStackTraceString(t))
                    }

                    override fun onComplete() {
                    }
            })
        )
    }

    companion object
}
