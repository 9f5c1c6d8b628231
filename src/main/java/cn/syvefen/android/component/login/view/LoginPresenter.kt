/*
 * Drives the login screen. doLogin caches the area and phone with an empty token, then asks the
 * account service whether the number is registered, and branches into a password path or a
 * verification-code path. On the code path, a registered number gets an SMS code and
 * CodeLoginActivity opens; an unregistered number goes to CodeValidActivity in register mode. On
 * the password path, the user logs in, the session and user are stored, and AB-test config is
 * loaded before routing onward. Callbacks that touch the view check it for null first, and most of
 * them stop the view's animation once a request settles.
 */
package cn.syvefen.android.component.login.view

import android.app.Activity
import androidx.fragment.app.Fragment
import app.chat.report.RelationReporter
import app.im3.JsonUtils
import app.profile.LoginLogger
import app.profile.UserDao
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp
import cn.syvefen.android.client.component.middle.platform.push.PushTokenReporter
import cn.syvefen.android.client.component.middle.platform.utils.ABTestManager
import cn.syvefen.android.client.component.middle.platform.utils.LoginRegisterEventUtils
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.login.Login
import cn.syvefen.android.component.login.account.api.IAccountApi
import cn.syvefen.android.component.login.code.CodeLoginActivity
import cn.syvefen.android.component.login.util.LoginAnalytics
import cn.syvefen.android.component.login.util.LoginHelper
import cn.syvefen.android.component.login.util.LoginStatsStore
import cn.syvefen.android.component.login.util.LoginWarn
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.log.SWarner
import cn.syvefen.android.net.abtest.ABResult
import cn.syvefen.android.net.abtest.AbConfigLoader
import cn.syvefen.android.square.AccountApiHelper
import cn.syvefen.android.square.utils.LoginCacheUtils
import cn.syvefen.lib.basic.mvp.BasePresenter
import cn.syvefen.lib.basic.mvp.IModel
import cn.syvefen.lib.utils.ext.nullToEmpty
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.insight.log.core.SLog
import cn.quadavan.android.starringpower.InfoGather
import cn.quadavan.baseutility.Utility
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers

/**
 * 登录页逻辑中间层
 */
class LoginPresenter(view: ILoginView) : BasePresenter<ILoginView, IModel>(view) {

    /**
     * 是否注册接口调用，成功后跳转验证码页面
     */
    private fun checkRegisterForCode(area: String, phone: String, inviteCode: String?) {
        // Records the get-code click, then asks whether the number is registered. The "register"
        // entry of the result map must be a Boolean: if it is missing or has another type, the
        // cast throws.
        PlatformTrackRecorder.recordEventWithPairs("clk", "LoginRegeister_GetCode")
        AccountApiHelper.isRegistered(area, phone, object : SimpleHttpCallback<Map<String, Any>>() {

            override fun onNext(dataMap: Map<String, Any>) {
                // Logs whether the view is already gone before the null check ends the callback.
                LoginLogger.log("NewLoginPresenter_codeLogin1 " + (view == null), false)
                if (view == null) return
                // A registered number goes straight to an SMS request with empty ext1 and ext2. An
                // unregistered number skips the SMS request here and opens CodeValidActivity with
                // "REGISTER", passing inviteCode on.
                if (dataMap["register"] as Boolean) {
                    // 已注册用户
                    SLog.d("login_flow", "已注册用户")
                    LoginAnalytics.report("NET_SUCCESS_IS_REGISTER", "已注册用户")
                    sendVerifyCode(area, phone, "", "", inviteCode)
                } else {
                    // 未注册用户
                    SLog.d("login_flow", "未注册跳转验证码页面")
                    LoginAnalytics.report("SKIP_PAGE_CODE_VALID", "未注册跳转验证码页面")
                    (view as ILoginView).cancelAnim()
                    // The view's context is cast to Activity, so the view must be backed by an
                    // Activity context or this throws.
                    CodeValidActivity.launch(
                        (view as ILoginView).getContext() as Activity,
                        area,
                        phone,
                        "REGISTER",
                        "",
                        "",
                        inviteCode
                    )
                    InfoGather.collect("Register")
                }
            }

            // The toast is shown whether or not the view still exists; only the animation reset
            // depends on the view.
            override fun onError(code: Int, message: String) {
                SLog.d("login_flow", "判断是否已注册接口失败：$message")
                LoginAnalytics.report("NET_FAIL_REGISTER", "判断是否已注册接口失败：$code$message")
                ToastPresenter.showString(message)
                if (view == null) return
                (view as ILoginView).cancelAnim()
            }
        })
    }

    /**
     * 密码登录
     */
    private fun checkRegisterForPassword(area: String, phone: String, pwd: String) {
        // Only registered numbers reach loginByPassword. Unregistered numbers get a dialog and the
        // "LoginRegeister_Login" event with Result "1", the same event both error paths record.
        AccountApiHelper.isRegistered(
            area,
            phone,
            object : SimpleHttpCallback<Map<String, Any>>() {

                override fun onNext(dataMap: Map<String, Any>) {
                    LoginLogger.log("NewLoginPresenter_passwordLogin1 " + (view == null), false)
                    if (view == null) return
                    if (dataMap["register"] as Boolean) {
                        // This delayed warning is armed before the login request. Its answer,
                        // success or error, cancels it with the same code.
                        SWarner.errorDelay(
                            LoginWarn.PASSWORD_LOGIN.code,
                            LoginWarn.PASSWORD_LOGIN.desc,
                            LoginWarn.PASSWORD_LOGIN.delayMillis
                        )
                        // 已注册用户,开始请求登录
                        AccountApiHelper.loginByPassword(
                            area,
                            phone,
                            pwd,
                            object : SimpleHttpCallback<LoginResp>() {
                                override fun onNext(loginResp: LoginResp) {
                                    SWarner.cancel(LoginWarn.PASSWORD_LOGIN.code)
                                    // Serialising the response for the event log is caught, so a
                                    // failure there cannot stop the login steps that follow.
                                    try {
                                        LoginRegisterEventUtils.logLoginDataGet(
                                            JsonUtils.toJson2(
                                                loginResp
                                            )
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    SLog.d("login_flow", "密码登录接口调用成功")
                                    LoginAnalytics.report("NET_SUCCESS_CODE_LOGIN", "密码登录接口调用成功")
                                    // A response with loginSuccess false but a null loginFailInfo
                                    // is not treated as a failure; it falls through into the
                                    // success steps below.
                                    if (!loginResp.loginSuccess && loginResp.loginFailInfo != null) {
                                        SLog.d(
                                            "login_flow",
                                            "密码登录结果失败" + loginResp.loginFailInfo.failCode
                                        )
                                        LoginAnalytics.report(
                                            "CODE_LOGIN_FAIL",
                                            "密码登录结果失败" + loginResp.loginFailInfo.failCode
                                        )
                                        val loginFailInfo = loginResp.loginFailInfo
                                        LoginHelper.handleLoginFail(loginFailInfo, area, phone)
                                        if (view != null) {
                                            (view as ILoginView).cancelAnim()
                                        }
                                        return
                                    }
                                    Utility.getInstance().startFingerprint()
                                    PlatformTrackRecorder.recordEventWithPairs(
                                        "exp",
                                        "LoginRegeister_LoginSuccess",
                                        "type",
                                        "0"
                                    )
                                    // The encrypted user id is saved together with phone and area
                                    // before the session is built.
                                    val userIdecpt = loginResp.userIdEcpt
                                    LoginHelper.saveLoginInfo(userIdecpt, phone, area)
                                    LoginHelper.loadGuideContent()
                                    // This fully qualified ABTestManager is a different class from
                                    // the imported ABTestManager used in the AB-config callback
                                    // below.
                                    app.abtest.ABTestManager.syncAll()
                                    val mine = loginResp.mapUser()
                                    // The session is given the user and token before the user is
                                    // saved and its push scope is applied, so the later steps run
                                    // with a logged-in session.
                                    UserSession.loginUser(mine, loginResp.token)
                                    UserDao.saveUser(mine)
                                    PushTokenReporter.applyNotifySetting(mine.pushReceiveScope)
                                    RelationReporter.reportRelation()
                                    // Overwrites the empty token that doLogin cached with the real
                                    // one from the response.
                                    LoginCacheUtils.saveLoginInfo(
                                        area,
                                        phone,
                                        loginResp.token
                                    )
                                    // abtest
                                    AbConfigLoader.loadConfig(object : SimpleHttpCallback<ABResult>() {
                                        override fun onNext(abResult: ABResult) {
                                            if (view == null) return
                                            (view as ILoginView).cancelAnim()
                                            ABTestManager.saveAbResult(abResult)
                                            ABTestManager.applyAbResult(abResult)
                                            LoginAnalytics.report("NET_SUCCESS_ABTEST", "ABTest接口调用成功")
                                            LoginHelper.routeAfterLogin("passwordLogin")
                                        }

                                        override fun onError(code: Int, message: String) {
                                            if (view == null) return
                                            LoginAnalytics.report(
                                                "NET_FAIL_ABTEST",
                                                "ABTest接口调用失败" + loginResp.loginFailInfo?.failCode
                                            )
                                            (view as ILoginView).cancelAnim()
                                            LoginHelper.routeAfterLogin("passwordLogin")
                                        }
                                    })
                                }

                                override fun onError(code: Int, message: String?) {
                                    SWarner.cancel(LoginWarn.PASSWORD_LOGIN.code)
                                    SLog.d("login_flow", "密码登录接口调用失败：$message$code")
                                    // Passes the HTTP code with the fixed value 101104001, which
                                    // differs from the 101102001 used for SMS-code failures in
                                    // sendVerifyCode.
                                    SWarner.warnForNet(
                                        code, 101104001,
                                        "code:$code $message"
                                    )
                                    LoginAnalytics.report(
                                        "NET_FAIL_CODE_LOGIN",
                                        "密码登录接口调用失败：$message $code"
                                    )
                                    if (view == null) return
                                    // The error code picks the handling. 10003 shows the ban
                                    // dialog with the server message. 10004 opens TelValidActivity
                                    // from the view with request code 20002. 10005 treats the
                                    // message as an H5 url and needs it non-null. Any other code
                                    // shows the message, or an empty string when it is null. In
                                    // every case, cancelAnim and the Result "1" event follow.
                                    when (code) {
                                        10003 -> (view as ILoginView).showBanDialog(
                                            area,
                                            phone,
                                            message
                                        )

                                        // The view must be a Fragment here, or the cast throws.
                                        10004 -> TelValidActivity.startFromFragment(
                                            view as Fragment,
                                            phone,
                                            area,
                                            20002
                                        )

                                        10005 -> Login.openH5Url(
                                            message!!,
                                            null
                                        )

                                        else -> (view as ILoginView).showMessage(message ?: "")
                                    }
                                    (view as ILoginView).cancelAnim()
                                    PlatformTrackRecorder.recordEventWithPairs(
                                        "clk",
                                        "LoginRegeister_Login",
                                        "Result",
                                        "1"
                                    )
                                }
                            })
                        // Runs as soon as the login request is issued, not after it answers.
                        InfoGather.collect("Login")
                    } else {
                        // 未注册
                        (view as ILoginView).showUnRegisterDialog(area, phone)
                        LoginAnalytics.report("NET_FAIL_IS_REGISTER", "未注册用户弹框")
                        (view as ILoginView).cancelAnim()
                        PlatformTrackRecorder.recordEventWithPairs(
                            "clk",
                            "LoginRegeister_Login",
                            "Result",
                            "1"
                        )
                    }
                }

                // Unlike the code path's error handler, this one skips the toast when the view is
                // gone.
                override fun onError(code: Int, message: String) {
                    SLog.d("login_flow", "判断是否已注册接口调用失败")
                    LoginAnalytics.report(
                        "NET_FAIL_IS_REGISTER",
                        "判断是否已注册接口调用失败$message $code"
                    )
                    if (view == null) return
                    (view as ILoginView).cancelAnim()
                    ToastPresenter.showString(message)
                    PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "LoginRegeister_Login",
                        "Result",
                        "1"
                    )
                }
            })
    }

    /**
     * get code
     */
    private fun sendVerifyCode(
        area: String,
        phone: String,
        ext1: String,
        ext2: String,
        inviteCode: String?
    ) {
        // Handles the SMS-code response. Both outcomes record
        // "MengHeLeYuan_CodeLoginPage_GainCodeClk", with state 1 on failure and 0 on success.
        val subscriber: HttpSubscriber<Any> = object : HttpSubscriber<Any>() {
            override fun error(errorCode: Int, message: String?) {
                // Error 10099 shows the server message in a dialog through a safe cast, so nothing
                // is shown once the view is gone. Every other code becomes a toast.
                if (errorCode == 10099) {
                    (view as? ILoginView)
                        ?.showP1Message("验证提示", message, "我知道了")
                } else {
                    ToastPresenter.showString(message)
                }
                InfoGather.collect("Login")
                SLog.d("login_flow", "验证码获取失败")
                LoginAnalytics.report("NET_FAIL_SEND_CODE", "验证码获取失败")
                SWarner.warnForNet(
                    errorCode, 101102001,
                    message.nullToEmpty()
                )
                // The failure event is recorded even when the view is gone; only cancelAnim
                // depends on the view.
                val map = HashMap<String, Any>()
                map["state"] = 1
                RingAnalyticsV2.getInstance()
                    .onEvent("clk", "MengHeLeYuan_CodeLoginPage_GainCodeClk", map)
                if (view == null) return
                (view as ILoginView).cancelAnim()
            }

            override fun success(data: Any?) {
                SLog.d("login_flow", "发送验证码成功")
                LoginAnalytics.report("NET_SUCCESS_SEND_CODE", "发送验证码成功")
                // If the view is gone, success ends after two logs: no stats are stored, no page
                // opens, and no state-0 event is sent.
                if (view == null) return
                (view as ILoginView).cancelAnim()
                LoginAnalytics.report("SKIP_PAGE_CODE_LOGIN", "跳转验证码登录页面")
                // The send time and the sent flag are stored in LoginStatsStore before
                // CodeLoginActivity starts.
                LoginStatsStore.record("GET_CODE_SUCCESS")
                LoginStatsStore.setCodeSentTime(System.currentTimeMillis())
                LoginStatsStore.setCodeSent(true)
                CodeLoginActivity.start(area, phone, inviteCode)
                Thread.currentThread().stackTrace
                val map = HashMap<String, Any>()
                map["state"] = 0
                RingAnalyticsV2.getInstance()
                    .onEvent("clk", "MengHeLeYuan_CodeLoginPage_GainCodeClk", map)
            }
        }
        // The phone is encrypted with encryptUserIdStarring before it is sent, along with the
        // fixed action "DOLOGIN". observableToMain delivers the result to the subscriber above.
        ApiConstants.ACCOUNT.service(
            IAccountApi::class.java
        ).smsCode(
            area, UserSession.encryptUserIdStarring(phone), "DOLOGIN", ext1, ext2, inviteCode
        ).compose(RxSchedulers.observableToMain()).subscribe(subscriber)
    }

    /**
     * 登录
     */
    fun doLogin(
        area: String,
        phone: String,
        pwd: String,
        isPasswordLogin: Boolean,
        inviteCode: String?
    ) {
        // Caches area and phone with an empty token before either path starts, so they stay cached
        // even if the later requests fail.
        LoginCacheUtils.saveLoginInfo(area, phone, "")
        LoginLogger.log("NewLoginPresenter_doLogin $isPasswordLogin", true)
        if (isPasswordLogin) {
            SLog.d("login_flow", "密码登录点击")
            LoginAnalytics.report("CLICK_PASSWORD_LOGIN", "密码登录点击")
            checkRegisterForPassword(area, phone, pwd)
        } else {
            // The code branch issues its request before logging the click, while the password
            // branch logs first.
            checkRegisterForCode(area, phone, inviteCode)
            SLog.d("login_flow", "验证码登录点击")
            LoginAnalytics.report("CLICK_GET_CODE", "验证码登录点击")
        }
    }

    /**
     * No model is used; the presenter calls AccountApiHelper and the account service directly.
     */
    override fun createModel(): IModel? = null

    override fun onDestroy() {

    }
}
