/*
 * Drives the avatar save flow: loading the avatar member benefits, applying for them, and
 * uploading a new avatar URL, with each outcome pushed to its own LiveData. The benefit requests
 * are RxJava streams observed on the main thread and registered with RxViewModel. The upload uses
 * AvatarRepository's callback API instead. MemberBenefitsSubscriber turns the apply response into
 * a toast and posts an ApplyMemberBenefitsMo in every case, using code 10003 when the request
 * fails.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.api2.AvatarRepository
import app.api2.MetaPlazaRepository
import cn.quarolor.android.nawa.model.ApplyMemberBenefitsMo
import cn.quarolor.android.nawa.model.AvatarMemberBenefitsMo
import cn.quarolor.android.nawa.model.UpdateAvatarResultMo
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.android.schedulers.AndroidSchedulers

class MuAvatarSaveViewModel(app: Application) : RxViewModel(app) {
    val memberBenefitsData = MutableLiveData<AvatarMemberBenefitsMo?>()
    val applyResultData = MutableLiveData<ApplyMemberBenefitsMo?>()
    val updateAvatarData = MutableLiveData<UpdateAvatarResultMo?>()
    /**
     * subType goes both to the request and to MemberBenefitsSubscriber, which uses it to pick the
     * success toast.
     */
    fun subscribeAvatarMember(autoSubscribe: Int?, subType: Int?) {
        register(
            MetaPlazaRepository.applyMemberBenefits2(0, autoSubscribe, subType).observeOn(
                AndroidSchedulers.mainThread()
            )
                .subscribeWith(MemberBenefitsSubscriber(subType, this))
        )
    }

    fun loadMemberBenefits() {
        register(
            MetaPlazaRepository.fetchMemberBenefits().observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<AvatarMemberBenefitsMo>() {
                    override fun success(
                        avatarMemberBenefitsMo: AvatarMemberBenefitsMo?
                    ) {
                        memberBenefitsData.value = avatarMemberBenefitsMo
                    }

                    override fun error(code: Int, s: String?) {
                        memberBenefitsData.value = null
                    }
                })
        )
    }

    fun uploadAvatar(headImgUrl: String) {
        AvatarRepository.updateAvatarV22(
            headImgUrl,
            object : SimpleHttpCallback<UpdateAvatarResultMo>() {
                // Posts the result even when it is null; the error path below posts nothing.
                override fun onNext(updateAvatarResultMo: UpdateAvatarResultMo?) {
                    updateAvatarData.setValue(updateAvatarResultMo)
                }

                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    // Only code 10002 shows the server message to the user; this override shows
                    // nothing for other codes.
                    if (code == 10002) {
                        ToastPresenter.showText(message)
                    }
                    StringBuilder().append("设置头像失败--> code=").append(code).append(",message=")
                        .append(message)
                }
            })
    }

    private class MemberBenefitsSubscriber(
        private val subType: Int?,
        private val model: MuAvatarSaveViewModel
    ) :
        HttpSubscriber<ApplyMemberBenefitsMo>() {
        override fun success(applyMemberBenefitsMo: ApplyMemberBenefitsMo?) {
            // Code 10001 picks a toast: subType 0 gets the free-trial message, and null or any
            // other value gets the one-month message. Any other code shows no toast, but the
            // result is still posted below.
            if (applyMemberBenefitsMo != null && applyMemberBenefitsMo.code != null && applyMemberBenefitsMo.code == 10001) {
                if (subType == null || subType != 0) {
                    toast("成功订阅1个月~")
                } else {
                    toast("成功订阅，免费试用7天~")
                }
            }
            model.applyResultData.value = applyMemberBenefitsMo
        }

        override fun error(code: Int, s: String?) {
            //默认设置失败
            val applyMemberBenefitsMo = ApplyMemberBenefitsMo(10003)
            model.applyResultData.value = applyMemberBenefitsMo
        }
    }
}
