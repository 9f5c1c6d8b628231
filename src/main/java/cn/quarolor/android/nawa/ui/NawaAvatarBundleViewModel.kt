/*
 * Manages the avatar chosen on this screen: selecting it, downloading and loading what it needs,
 * building its PTA, deleting it, and saving it before the drive activity opens. selectAvatar
 * updates currentAvatar and stores the chosen id. It then runs one Rx chain that moves between io
 * and main threads, publishes progress to selectedAvatarLive, and ends in loadAvatarPta.
 * loadAvatarPta posts to avatarPtaLive only if that avatar is still current. failedAvatar links
 * the error path to selectAvatar's early return, so a failed avatar can be picked again.
 * switchAvatar, reloadCurrentAvatar and prepareAndSaveAvatar all go through saveAvatarWithDialog.
 */
package cn.quarolor.android.nawa.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api2.AvatarRepository
import io.reactivex.schedulers.Schedulers
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.service.AvatarBundleLoader
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.quarolor.android.nawa.util.AvatarBundleUtils
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.sensetime.event.DisableCameraEvent
import cn.syvefen.lib.sensetime.ui.avatar.AvatarDriveBActivity2
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLogHolder
import com.soulface.pta.entity.AvatarPTA
import com.walid.rxretrofit.HttpSubscriber
import app.eventbus.EventBusHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.subscribers.DisposableSubscriber
import loading.LoadingDialog2
import io.reactivex.android.schedulers.AndroidSchedulers

open class NawaAvatarBundleViewModel(app: Application) : RxViewModel(app) {

    // 要操作的 avatarId
    var avatarId: Long = -1
        /**
         * Set only by readAvatarIdFromIntent; stays -1 until that runs or when the extra is
         * missing.
         */
        private set

    // 是否是预览模式
    var isPreview: Boolean = false

    // 当前选择的NawaAvatarMo
    var currentAvatar: NawaAvatarMo? = null
        /**
         * Changed only in selectAvatar. loadAvatarPta compares its result against this, and
         * deleteAvatar and reloadCurrentAvatar act on it.
         */
        private set

    // 选中的头套
    val selectedAvatarLive = MutableLiveData<NawaAvatarMo>()

    // 头套的PTA
    val avatarPtaLive = MutableLiveData<AvatarPTA>()

    // 删除头套
    val deleteResultLive = MutableLiveData<NawaAvatarMo?>()

    // 等待选择的头套
    val pendingAvatarLive = MutableLiveData<NawaAvatarMo?>()

    val avatarListLive = MutableLiveData<List<NawaAvatarMo>?>()

    // 上次加载失败的头套
    private var failedAvatar: NawaAvatarMo? = null

    /**
     * 获取 avatarId
     */
    fun readAvatarIdFromIntent(intent: Intent) {
        avatarId = intent.getLongExtra("avatarId", -1)
    }


    /**
     * 切换avatar
     */
    fun switchAvatar(activity: Activity, mo: NawaAvatarMo?) {
        // 先保存用户当前使用的形象信息
        saveAvatarWithDialog(activity, mo) // 复用已有保存逻辑
    }

    /**
     * 选择Avatar
     */
    fun selectAvatar(avatar: NawaAvatarMo?) {
        // Null and type 3 avatars are ignored, so selection and every LiveData stay as they were;
        // deleteAvatar refuses type 3 as well.
        if (avatar == null || avatar.type == 3) {
            return
        }

        // Reselecting the same avatar (by equality) changes nothing and starts no reload,
        // unless its last load failed.
        if (currentAvatar == avatar && failedAvatar != avatar) {
            return
        }
        // Cleared before a new attempt; onError sets it again if this load fails too.
        failedAvatar = null

        // The old avatar is unflagged before being replaced, so through this method at most one
        // selected flag is set.
        currentAvatar?.userOwnAvatarInfo?.selected = false
        currentAvatar = avatar

        currentAvatar?.userOwnAvatarInfo?.selected = true
        currentAvatar?.userOwnAvatarInfo?.apply {
            // The id is stored before any download, so it stays stored even if the load below
            // fails.
            SKV.single().putLong("keyLastSelectAvatarId", this.avatarId)
        }
        // An avatar without userOwnAvatarInfo still becomes current, but nothing is loaded or
        // published for it.
        if (avatar.userOwnAvatarInfo == null) {
            return
        }
        // The download check runs on io because subscribeOn covers everything before the first
        // observeOn. The percent filter drops avatars whose load is in progress (1 to 99), so
        // selecting one twice starts one load only; 0 and 100 pass.
        register(
            Flowable.just(avatar.userOwnAvatarInfo)
                .map { data: RingCustomAvatarData ->
                    // 确保data.isExist赋值
                    if (data.isExist == null) {
                        // The result is cached on data, so later selections and loadAvatarPta skip
                        // the disk check.
                        data.isExist = AvatarBundleLoader.checkDownloaded(data, isPreview)
                    }
                    data
                }
                .filter { s -> s.percent !in 1..99 }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { s: RingCustomAvatarData ->
                    val isModelLoaded = AvatarModelLoader3.isLoaded()
                    // Fast path: the bundle is on disk and the model is loaded, so the PTA is
                    // built at once and the chain ends without download or onNext.
                    if (s.isExist == true && isModelLoaded
                    ) {
                        selectedAvatarLive.setValue(avatar)
                        loadAvatarPta(avatar)
                        return@filter false
                    }
                    // Marking 1 puts the avatar in the 1..99 range, so reselecting it during the
                    // download is dropped by the percent filter above. Example: percent 0 becomes
                    // 1, and a second selectAvatar stops there.
                    s.percent = 1
                    selectedAvatarLive.setValue(avatar)
                    true
                }
                .observeOn(Schedulers.io())
                .flatMap { customAvatarData: RingCustomAvatarData ->
                    AvatarModelLoader3.loadModel(
                        customAvatarData
                    )
                }
                .flatMap { mo: RingCustomAvatarData ->
                    AvatarBundleLoader.loadAvatarInternal(
                        mo,
                        isPreview
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { data: RingCustomAvatarData ->
                    val isLoaded = AvatarModelLoader3.isLoaded()
                    // If the model is still not loaded, observers only get the avatar again and no
                    // PTA is built; loadAvatarPta would return early anyway.
                    if (!isLoaded) {
                        selectedAvatarLive.setValue(avatar)
                    }
                    isLoaded
                }
                .subscribeWith(object : DisposableSubscriber<RingCustomAvatarData>() {
                    override fun onNext(soulAvatarData: RingCustomAvatarData) {
                        // 缓存文件下载成功，回调到main线程
                        selectedAvatarLive.setValue(avatar)
                        // Reached after loadModel and loadAvatarInternal both emit for this
                        // avatar.
                        loadAvatarPta(avatar)
                    }

                    // Resetting percent to 0 lets the percent filter pass a retry. failedAvatar
                    // lets selectAvatar get past its same-avatar check.
                    override fun onError(t: Throwable) {
                        ToastPresenter.showString("下载失败，请检查网络后重试")
                        avatar.userOwnAvatarInfo?.percent = 0
                        failedAvatar = avatar
                        selectedAvatarLive.setValue(avatar)
                        SLogHolder.w("NawaAvatarBundleViewModel", "switch 3d avatar:" + Log.getStackTraceString(t))
                    }

                    override fun onComplete() {}
                })
        )
    }

    // 选择自定义avatar
    fun selectCustomAvatar(data: RingCustomAvatarData?) {
        // With null data the new object still becomes current, but selectAvatar stops before
        // loading because it has no userOwnAvatarInfo.
        val mo = NawaAvatarMo()
        mo.userOwnAvatarInfo = data
        mo.type = 2
        selectAvatar(mo)
    }

    /**
     * 获取avatar的PTA，进行缓存
     */
    fun loadAvatarPta(avatarMo: NawaAvatarMo) {
        // With no info, or no loaded model, avatarPtaLive is left untouched.
        if (avatarMo.userOwnAvatarInfo == null || !AvatarModelLoader3.isLoaded()) {
            return
        }
        // A bundle not yet on disk is filtered out, so the chain completes silently without a PTA.
        register(Flowable.just(avatarMo.userOwnAvatarInfo)
            .map { data: RingCustomAvatarData ->
                // 确保data.isExist赋值
                if (data.isExist == null) {
                    data.isExist = AvatarBundleLoader.checkDownloaded(data, isPreview)
                }
                data
            }
            .filter { data: RingCustomAvatarData -> data.isExist == true }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { avatarData: RingCustomAvatarData ->
                AvatarBundleUtils.buildAvatarPta(
                    avatarData,
                    isPreview
                )
            }
            .filter { pta: AvatarPTA? ->
                var avatarId: Long? = null
                if (avatarMo.userOwnAvatarInfo != null) {
                    avatarId = avatarMo.userOwnAvatarInfo!!.avatarId
                }

                // Drops a PTA whose avatar is no longer current, by comparing avatarIds. Example:
                // a build started for id 5 finishes after id 7 was selected and is discarded. Two
                // null ids count as equal.
                var currentAvatarId: Long? = null
                if (currentAvatar != null && currentAvatar!!.userOwnAvatarInfo != null) {
                    currentAvatarId = currentAvatar!!.userOwnAvatarInfo!!.avatarId
                }
                val sameAvatar = avatarId == currentAvatarId
                sameAvatar
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<AvatarPTA>() {
                override fun onNext(avatarPTA: AvatarPTA) {
                    avatarPtaLive.setValue(avatarPTA)
                }

                override fun onError(t: Throwable) {
                    // Null is posted so observers can clear the PTA they hold after a failed
                    // build.
                    avatarPtaLive.setValue(null)
                    ToastPresenter.showString("头套加载失败，请检测网络后重试")
                }

                override fun onComplete() {}
            })
        )
    }

    /**
     * 删除头套
     */
    open fun deleteAvatar(activity: Activity) {
        if (currentAvatar == null) {
            return
        }

        // Type 3 avatars are never deleted, just as selectAvatar never selects them.
        if (currentAvatar!!.type == 3) {
            return
        }

        // The request below needs userOwnAvatarInfo's avatarId.
        if (currentAvatar == null || currentAvatar!!.userOwnAvatarInfo == null) {
            return
        }

        val loadingDialog = LoadingDialog2.LoadingDialogBuilder(activity)
            .setCancelable(true)
            .setCanceledOnTouchOutside(false)
            .build()
        loadingDialog.show()
        val deletedAvatar = currentAvatar
        // The request runs on io and its result is handled on main.
        val deleteObservable = AvatarRepository.deleteHeadMask2(
            currentAvatar!!.userOwnAvatarInfo!!.avatarId
        )
        register(deleteObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<Boolean?>() {
                override fun success(aBoolean: Boolean?) {
                    // Only an explicit true counts as success; false, null and error all post null
                    // to deleteResultLive.
                    if (aBoolean != null && aBoolean) {
                        // This publishes currentAvatar as it was when the request was made.
                        deleteResultLive.setValue(deletedAvatar)
                    } else {
                        deleteResultLive.setValue(null)
                    }
                    // The dialog is dismissed on both success and error, once the LiveData is
                    // updated.
                    loadingDialog.dismiss()
                }

                override fun error(code: Int, errorMessage: String?) {
                    deleteResultLive.setValue(null)
                    loadingDialog.dismiss()
                }
            })
        )
    }

    /**
     * When currentAvatar is null, saveAvatarWithDialog falls back to an empty NawaAvatarMo and
     * still opens the activity.
     */
    fun reloadCurrentAvatar(activity: Activity) {
        // 先保存用户当前使用的形象信息
        saveAvatarWithDialog(activity, currentAvatar) // 复用已有保存逻辑
    }

    /**
     * 保存nawaAvatarMo信息
     */
    fun saveAvatarWithDialog(activity: Activity, mo: NawaAvatarMo?) {
        val loadingDialog =
            LoadingDialog2.LoadingDialogBuilder(activity).setCancelable(true).setCanceledOnTouchOutside(false).build()
        loadingDialog.show()

        // A null mo becomes an empty NawaAvatarMo, so the drive activity opens even with nothing
        // selected.
        val avatarMo = if (mo != null) mo else NawaAvatarMo()
        // ensureUserAvatarInfo runs on io through subscribeOn; anything it throws goes to
        // SaveAvatarSubscriber.onError, which shows a toast and opens nothing.
        val observable: Flowable<NawaAvatarMo> = Flowable.create<NawaAvatarMo>(
            { e: FlowableEmitter<NawaAvatarMo> ->
                AvatarBundleUtils.ensureUserAvatarInfo(avatarMo)
                e.onNext(avatarMo)
                e.onComplete()
            },
            BackpressureStrategy.BUFFER
        )

        register(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SaveAvatarSubscriber(loadingDialog))
        )
    }

    // 准备保存头套
    fun prepareAndSaveAvatar(activity: Activity, data: RingCustomAvatarData?) {
        val mo = NawaAvatarMo()
        // An avatarId of 0 is rewritten to -1 on the caller's object; other ids and null data pass
        // unchanged.
        if (data != null && data.avatarId == 0.toLong()) {
            data.avatarId = -1
        }
        mo.userOwnAvatarInfo = data

        saveAvatarWithDialog(activity, mo)
    }

    /**
     * Dismisses the dialog on success or error; on success it opens AvatarDriveBActivity2 with the
     * prepared object.
     */
    private class SaveAvatarSubscriber(private val dialog: LoadingDialog2) :
        DisposableSubscriber<NawaAvatarMo>() {
        override fun onNext(bean: NawaAvatarMo) {
            dialog.dismiss()
            // The event is posted before the activity starts.
            EventBusHelper.post(DisableCameraEvent())
            ActivityUtils.startActivity(
                AvatarDriveBActivity2::class.java,
                { intent: Intent -> fillIntentWithBean(bean, intent) })
        }

        override fun onError(t: Throwable) {
            ToastPresenter.showString("资源加载失败，请检查网络后再重新进入")
            dialog.dismiss()
        }

        override fun onComplete() {}

        companion object {

            private fun fillIntentWithBean(bean: NawaAvatarMo, intent: Intent) {
                // The object goes in as an intent extra, so NawaAvatarMo must be Parcelable or
                // Serializable; isFromCamera is always false here.
                intent.putExtra("MODEL_DATA", bean)
                intent.putExtra(
                    "isFromCamera",
                    false
                )
            }
        }
    }

    companion object
}
