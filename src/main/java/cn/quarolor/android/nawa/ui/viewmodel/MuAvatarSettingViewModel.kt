/*
 * Loads avatar settings and downloads avatar actions, posting each result to LiveData on the main
 * thread. sendAction runs AvatarActionDownloader.download on the io scheduler, and both streams
 * are registered with RxViewModel.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.api2.MetaPlazaRepository
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.service.AvatarActionDownloader
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class MuAvatarSettingViewModel(app: Application) : RxViewModel(app) {
    val actionData: MutableLiveData<AvatarActionMo?>
    val settingData: MutableLiveData<AvatarSettingMo?>
    /**
     * Each item the download emits is posted in turn. An error posts null, and completion adds
     * nothing.
     */
    fun sendAction(actionMo: AvatarActionMo) {
        register(
            AvatarActionDownloader.download(actionMo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<AvatarActionMo>() {
                    override fun onNext(actionMo: AvatarActionMo) {
                        actionData.value = actionMo
                    }

                    override fun onError(t: Throwable) {
                        actionData.value = null
                    }

                    override fun onComplete() {}
                })
        )
    }

    fun loadSetting() {
        register(
            MetaPlazaRepository.fetchAvatarSettings().observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<AvatarSettingMo>() {
                    override fun success(avatarSettingMo: AvatarSettingMo?) {
                        settingData.value = avatarSettingMo
                    }

                    // A failed settings request posts null, the same as a null response.
                    override fun error(code: Int, s: String?) {
                        settingData.value = null
                    }
                })
        )
    }

    /**
     * Both LiveData fields are created here at construction, so they exist before any method runs.
     */
    init {
        actionData = MutableLiveData<AvatarActionMo?>()
        settingData = MutableLiveData<AvatarSettingMo?>()
    }
}
