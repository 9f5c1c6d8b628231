/*
 * Runs the two ways of binding a phone number to the account, and both end in bindPhone2. In
 * one-click binding, bindPhoneByOneClick gets a carrier token from FastLoginHelper, trades it for
 * an encrypted mobile number and binds it with channel "PHONE_NUMBER". In SMS binding,
 * sendUpdatePhoneCode sends a code and verifyCode checks it, and both use the "UPDATE_PHONE" type
 * before binding with channel "CODE". bindPhone2 posts the bind request, sets bindPhoneSuccess and
 * then reports the bound flag. Success reaches the screen through the two LiveData fields, and
 * every failure only shows a toast.
 */
package cn.syvefen.android.component.login.bindphone

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.context.AppHolder
import app.profile.UserSession
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.account.api.IAccountApi
import cn.syvefen.android.component.login.account.bean.BindPhoneParam
import cn.syvefen.android.component.login.util.FastLoginHelper
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.square.AccountApiHelper
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.alibaba.fastjson.JSON
import com.mobile.auth.gatewayauth.model.TokenRet
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers
import app.util2.ToastUtils

class BindPhoneViewModel : ViewModel() {
    /**
     * Set to true only after the SMS code request succeeds, and never reset to false in this
     * class.
     */
    val updatePhoneSuccess = MutableLiveData<Boolean>()
    /**
     * Set to true only after the bind request succeeds, just before the bound flag is uploaded.
     */
    val bindPhoneSuccess = MutableLiveData<Boolean>()

    /**
     * A null or empty token returns silently, with no toast and no request; an empty encrypted
     * mobile or an error falls back to the same service-error toast.
     */
    private fun requestVerifyCode(token: String?) {
        if (StringUtils.isEmpty(token)) return

        AccountApiHelper.getMobile(token ?: "", object : SimpleHttpCallback<String>() {
            override fun onNext(encryptMobile: String?) {
                if (!StringUtils.isEmpty(encryptMobile)) {
                    // The mobile is decrypted here and encrypted again in bindPhone2 before it is
                    // sent.
                    val mobile = UserSession.decryptUserIdStarring(encryptMobile)
                    // The one-click route always binds with area "86".
                    bindPhone2(1, "86", mobile, "PHONE_NUMBER")
                } else {
                    ToastUtils.showStringResToast(
                        R.string.c_lg_service_error_to_code_login
                    )
                }
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                ToastUtils.showStringResToast(
                    R.string.c_lg_service_error_to_code_login
                )
            }
        })
    }

    /**
     * Asks for an SMS code of type "UPDATE_PHONE", the same type verifyCode later validates
     * against; the server's error message is shown as is.
     */
    private fun requestUpdatePhoneCode(countryCode: String?, phone: String?) {
        AccountApiHelper.sendSmsCode(
            countryCode,
            phone,
            "UPDATE_PHONE",
            object : SimpleHttpCallback<Any?>() {
                override fun onError(code: Int, message: String?) {
                    ToastPresenter.showString(message)
                }

                override fun onNext(o: Any?) {
                    ToastPresenter.showString("验证码已发送")
                    updatePhoneSuccess.value = true
                }
            },
            "", "", ""
        )
    }

    /**
     * The result is ignored because both subscribe handlers are empty, so a failed report never
     * reaches the user.
     */
    private fun uploadBindPhoneFlag() {
        // 绑定手机号成功后上报绑定状态
        ApiConstants.ACCOUNT.service(IAccountApi::class.java).bindPhoneUpload("true")
            .compose(RxSchedulers.observableToMain())
            .subscribe({ }, { })
    }

    /**
     * Encrypts the mobile into a BindPhoneParam, and the request's success or failure is handled
     * in the subscriber below.
     */
    fun bindPhone2(step: Int, area: String, mobile: String?, validateChannel: String) {
        val clazz = ApiConstants.ACCOUNT.service(IAccountApi::class.java)
        val param = BindPhoneParam(
            1,
            UserSession.encryptUserIdStarring(mobile),
            area,
            validateChannel
        )
        clazz.bindPhone(param)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<Any?>() {
                override fun error(code: Int, message: String?) {
                    ToastPresenter.showString(message)
                }

                override fun success(o: Any?) {
                    bindPhoneSuccess.value = true
                    uploadBindPhoneFlag()
                }
            })
    }

    /**
     * Checks run in order, area and phone first and then the code; each failed check shows its own
     * toast and returns before any network call.
     */
    fun  verifyCode(area:String,phone:String?,code:String) {
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(phone)) {
            ToastPresenter.showString(
                AppHolder.getContext().getString(R.string.c_lg_please_repeat_confirm_phone)
            )
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastPresenter.showString(
                AppHolder.getContext().getString(R.string.c_lg_please_input_vercode)
            )
            return
        }
        AccountApiHelper.validateCode(
            area, phone ?: "", code, "UPDATE_PHONE",
            object : SimpleHttpCallback<Boolean>() {
                override fun onError(code: Int, message: String?) {
                    ToastPresenter.showString(message)
                }

                override fun onNext(t: Boolean?) {
                    // 验证通过，绑定手机号
                    bindPhone2(
                        1, area, phone ?: "", "CODE"
                    )
                }
            })

    }

    fun sendUpdatePhoneCode(area: String, phone: String) {
        requestUpdatePhoneCode(area, phone)
    }

    /**
     * The token listener returns a JSON string, which is parsed into TokenRet so its token can be
     * passed to requestVerifyCode.
     */
    fun bindPhoneByOneClick( ) {
        FastLoginHelper.getInstance().requestLoginToken(object : FastLoginHelper.OnTokenListener {
            override fun onSuccess(ret: String) {
                val retObj = JSON.parseObject(ret, TokenRet::class.java)
                val token = retObj.token
                requestVerifyCode(token)
            }

            override fun onFailed(message: String) {
                ToastPresenter.showString(message)
            }

        })
    }


}
