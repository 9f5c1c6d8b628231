/*
 * Login helpers: what happens after a login or registration succeeds or fails, follow-up routing,
 * complaint and ban-appeal flows, and the clickable agreement text shown on login screens. Success
 * flows through onLoginSuccess, which stores the session and per-user local data, then calls
 * routeAfterLogin; that sends users with incomplete profiles to sex choice and everyone else
 * through initAfterLogin. The one-key flow is a chain of nested callbacks: verifyToken fetches an
 * encrypted phone number, SendCodeCallback decrypts it, RegisterCheckCallback either registers
 * (oneKeyLogin) or logs in (requestLogin), and the final callback calls onLoginSuccess.
 */
package cn.syvefen.android.component.login.util

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.abtest.ABTestManager
import app.context.AppHolder
import app.im3.JsonUtils
import app.profile.UserDao
import app.profile.UserSession
import cn.melvono.lib.ring_interface.main.IFlutterService
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.push.PushTokenReporter
import cn.syvefen.android.client.component.middle.platform.utils.DailyCountManager
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.LoginRegisterEventUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.login.Login
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.account.api.IAccountApi
import cn.syvefen.android.component.login.dialog.BanDialog
import cn.syvefen.android.component.login.view.FastLoginActivity
import cn.syvefen.android.component.login.view.LoginServiceImpl
import cn.syvefen.android.component.login.view.TelValidActivity
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.log.SWarner
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.AccountApiHelper
import cn.syvefen.android.square.bean.api.ComplainUrlBean
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.utils.LoginCacheUtils
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.listener.LoginListener
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import cn.cynevel.insight.log.core.SLogHolder
import cn.quadavan.android.starringpower.InfoGather
import cn.quadavan.baseutility.Utility
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers
import com.zx.sdk.api.ZXManager
import task.NamedTask
import java.util.Calendar
import java.util.HashMap
import span.ColorClickableSpan
import user.events.UserEventHub
import app.util2.SharedPrefs
import app.util2.ToastUtils
import web.UrlBuilder
import login.PhoneRegister

/**
 * Stateless helper object apart from wechatLoginFlag, which every onLoginSuccess call overwrites.
 */
object LoginHelper {

    /**
     * Set to 1 by onLoginSuccess when the login type is "WeChatLogin" and to 0 for any other type.
     */
    var wechatLoginFlag = 0

    /**
     * Dispatches on the failure info: reject code 10006 takes priority over promptWay; "POPUP"
     * shows a close/confirm dialog and "OPEN_URL" opens visitUrl; any other promptWay does
     * nothing. area and phone are passed only to the complaint request.
     */
    fun handleLoginFail(loginFailInfo: LoginResp.LoginFailInfo, area: String = "", phone: String = "") {
        // Returns early so the promptWay handling below is skipped for this reject code.
        if (loginFailInfo.rejectCode == 10006) {
            Login.showGiveUpLogoutDialog(loginFailInfo)
            return
        }
        // Title and message are added only when non-null, so the dialog can hold just the two
        // buttons.
        if ("POPUP" == loginFailInfo.promptWay) {
            val builder = DialogConfigBuilder()
            val ringDialogFragment = RingDialogFragment.newInstance(builder)
            loginFailInfo.popupTitle?.let { builder.addTitle(it) }
            builder.setElementMargins(24, 0)
            loginFailInfo.popupTxt?.let { builder.addMessage(it) }
            builder.setElementMargins(12, 24)
            builder.addButton(true, AppHolder.getContext().getString(R.string.c_lg_close), R.style.No_Button_1
            ) { ringDialogFragment.dismiss() }
            builder.setElementMargins(0, 24)
            // Confirm sends the complaint request before dismissing; the URL it returns is opened
            // later by ComplainSubscriber.
            builder.addButton(true, AppHolder.getContext().getString(R.string.c_lg_confirm), R.style.Yes_Button_1
            ) {
                //提交申诉
                submitComplaint(loginFailInfo.failCode, loginFailInfo.userIdEcpt, area, phone)
                ringDialogFragment.dismiss()
            }
            // Requires the top activity to be a FragmentActivity; the cast throws
            // ClassCastException for any other activity type.
            ringDialogFragment.show(
                (AppListenerHelper.getTopActivity() as FragmentActivity).supportFragmentManager,
                ""
            )
        } else if ("OPEN_URL" == loginFailInfo.promptWay) {//打开链接
            // visitUrl is passed as-is, with no emptiness check.
            val url = loginFailInfo.visitUrl
            Login.openH5Url(url)
        }
    }

    /**
     * 登录成功之后的后续操作
     */
    fun onLoginSuccess(token: String, mine: Mine, area: String, phone: String, type: String? = "") {
        // Any type other than "WeChatLogin", including null or the default "", resets the flag to
        // 0.
        wechatLoginFlag = if ("WeChatLogin" == type) {
            1
        } else {
            0
        }
        PlatformTrackRecorder.recordEventWithPairs("exp", "LoginRegeister_LoginSuccess", "type", "0")
        // Only the one-key flow (OneKeyLoginCallback) passes "fastLogin"; PhoneRegisterCallback
        // uses the default type, so registrations skip this event.
        if ("fastLogin" == type) {
            val event = mutableMapOf<String, Any>()
            event["OpenInviteCode"] = InviteCodeUtil.isWriteInviteCodeOpen()
            RingAnalyticsV2.getInstance()
                .onEvent("", "login_without_invite_clk", event)
        }
        Utility.getInstance().startFingerprint()
        // Must come before routeAfterLogin, which reads UserSession.getCurrentUser() to decide
        // whether the profile is complete.
        UserSession.loginUser(mine, token)
        val userId = mine.userIdEcpt
        saveLoginInfo(userId, phone, area)
        UserDao.saveUser(mine)
        ABTestManager.syncAll()
        // Navigates before the push and cache steps below, so those run after navigation has been
        // started.
        routeAfterLogin(type)
        // For users with a complete profile, routeAfterLogin has already called
        // reportAllTokens(true), so it runs twice on that path.
        PushTokenReporter.reportAllTokens(true)
        PushTokenReporter.applyNotifySetting(mine.pushReceiveScope)
        LoginCacheUtils.saveLoginInfo(area, phone, token)
    }

    /**
     * Back to the login page; a non-empty reason is shown first.
     */
    fun backToLogin(reason: String) {
        // An empty reason skips the toast and only navigates.
        if (reason.isNotEmpty()) ToastUtils.showText(reason)
        SoulRouter.instance().build("/ixderia/login").navigate()
    }

    /**
     * The callback is invoked only on the incomplete-profile branch; on the complete branch it is
     * ignored. The first argument is not read here.
     */
    fun routeAfterLogin(s: String?, function: Function0<Unit>? = null) {
        // Logging failures are caught and printed so they cannot stop the routing below.
        try {
            LoginRegisterEventUtils.logLoginDataHandle(JsonUtils.toJson2(UserSession.getCurrentUser()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 校验缓存中的个人信息，如果不完整，就引导用户去完善。完善过了就直接去main。
        if (isUserInfoIncomplete()) {
            // Incomplete means no current user, or a null signature, gender or avatarName, or a
            // birthday of 0 (see isUserInfoIncomplete).
            LoginRegisterEventUtils.logLoginDataHandle("checkUserInfo=null")
            SLogHolder.instance.d("login_flow", "")
            LoginAnalytics.track("SKIP_PAGE_SEX_CHOOSE", "")
            SharedPrefs.putBooleanById(R.string.sp_set_permissions, true)
            SoulRouter.instance().build("/login/SexChoice").navigate()
            function?.invoke()
        } else {
            // initAfterLogin releases the login pages and jumps to the main page.
            PushTokenReporter.reportAllTokens(true)
            initAfterLogin()
        }
    }

    /**
     * Records the user as having logged in on this device, and stores the phone and area under
     * keys suffixed with that user's id.
     */
    fun saveLoginInfo(userIdEcpt: String, phone: String, area: String) {
        // 保存新的登录用户id
        val loginIds = SKV.single().getString("loginUserId", "")
        // Ids are kept as one concatenated string with no separator. The substring check stops the
        // same id from being appended again, and the daily counter is enabled only when a new id
        // is added.
        if (loginIds != null && !loginIds.contains(userIdEcpt)) {
            SKV.single().putString(
                "loginUserId",
                SKV.single().getString("loginUserId", "") + userIdEcpt
            )
            DailyCountManager.setEnabled(true)
        }
        SKV.single().putString("phone" + userIdEcpt, phone)
        SKV.single().putString("area" + userIdEcpt, area)
        // The key combines id, year and day of year, so a separate flag is written for each
        // calendar day the user logs in; for id "u1" on day 45 the key is "u1" + year +
        // "45loginDate".
        SKV.multi()
            .putBoolean(
                userIdEcpt + Calendar.getInstance()[Calendar.YEAR] + Calendar.getInstance()[Calendar.DAY_OF_YEAR] + "loginDate",
                true
            )
        // Runs the user event callbacks only after the per-user keys above are stored.
        UserEventHub.runCallbacks()
    }

    /**
     * 登录后的初始化工作
     */
    @SuppressLint("CheckResult")
    fun initAfterLogin() {
        // A new listener is added on each call, so repeated logins register more than one.
        IMManager.getInstance().addLoginListener(ImLoginListener())
        // Closes the login-flow pages before the main page is opened at the end of this method.
        finishLoginActivities() // 登录成功后释放登录页面
        // The 200 ms delay lets the steps below, including the main-page jump, run first.
        LightExecutor.runOnMainDelayed(200) { notifyFlutterLoginChanged() }

        // With no IUserService registered the method returns here, so push initialisation and the
        // main-page jump are skipped.
        val userService = SoulRouter.instance().service(IUserService::class.java) ?: return;
        // The user fetch is asynchronous; its result is saved on the main thread whenever it
        // arrives, independent of the navigation below.
        userService.getUserLogin()
            .compose(RxSchedulers.observableToMain())
            .subscribe { mine -> saveMine(mine) }

        // Push SDK and token setup run on the IO executor, off the main thread.
        LightExecutor.executeIo(PushInitTask())
        Login.jumpToMainPage(0, true)
    }

    /**
     * Called from the delayed task in initAfterLogin; does nothing when no Flutter service is
     * registered.
     */
    private fun notifyFlutterLoginChanged() {
        val flutterService = SoulRouter.instance().service(IFlutterService::class.java);
        flutterService?.also {
            flutterService.loginStateChanged()
        }
    }

    private fun saveMine(mine: Mine) {
        UserSession.saveUserLocally(mine);
    }

    /**
     * Registers a phone number. PhoneRegisterCallback calls onLoginSuccess on success and
     * onResult(false) afterwards, or onFailure on error.
     */
    fun oneKeyLogin(
        areaCode: String?,
        mobile: String?,
        authcode: String?,
        openId: String?,
        onFailure: (() -> Unit)?,
        onResult: ((Boolean) -> Unit)?
    ) {
        PhoneRegister.registerByPhone(
            areaCode,
            mobile,
            authcode,
            openId,
            PhoneRegisterCallback(
                areaCode = areaCode,
                phone = mobile,
                onResult = onResult,
                onFailure = onFailure,
            ),
        )
    }

    /**
     * True only when the current variant character is 'a', 'b' or 'c'.
     */
    @JvmStatic
    fun isAbcChar(): Boolean {
        return listOf('a', 'b', 'c').contains(LoginVariant.current())
    }

    /**
     * Fallback complaint page, opened when the complaint request fails or returns no URL. The
     * phone is passed through encryptUserIdStarring before it is added to the query.
     */
    fun openComplainPage(area: String, phone: String, userIdEcpt: String = "") {
        val params = HashMap<String, String>()
        params["area"] = area
        params["phone"] = UserSession.encryptUserIdStarring(phone)
        params["userIdEcpt"] = userIdEcpt
        Login.openH5Url(Const.H5URL.report, params)
    }

    /**
     * An empty message is replaced by the default ban-appeal string; the appeal keeps the real
     * phone for the complaint request.
     */
    fun showBanDialog(message: String, realPhone: String) {
        BanDialog(
            AppListenerHelper.getTopActivity(),
            if (TextUtils.isEmpty(message)) AppHolder.getContext()
                .getString(R.string.c_lg_account_ban_to_appeal) else message,
            BanAppealListener(realPhone)
        ).show()
    }

    fun finishLoginActivities() {
        val filterPath = listOf(
            "/ixderia/login",
            "/account/subUserLogin",
            "/login/codeValidActivity",
            "/login/CodeLoginActivity"
        )
        // A null or empty activity list means there is nothing to finish.
        val activities = AppListenerHelper.getActivities() ?: return
        if (activities.isEmpty()) {
            return
        }
        for (activity in activities) {
            val path = activity.javaClass.getAnnotation(Router::class.java)?.path
            if (!path.isNullOrEmpty() && filterPath.contains(path)) {
                activity.finish()
            }
        }

    }

    /**
     * Returns content followed by the protocol name, with the whole name clickable and opening
     * params.protocolUrl.
     */
    fun buildProtocolSpannable(
        context: Activity,
        content: String?,
        loginPhoneInfo: FastLoginActivity.Params
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(content)
        val ssb = SpannableStringBuilder(loginPhoneInfo.protocolName)
        ssb.setSpan(
            ProtocolParamsSpan(
                Color.parseColor(""),
                loginPhoneInfo
            ), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder.append(ssb)
    }

    /**
     * Builds text from the protocol name alone, then places the agreement spans at fixed offsets
     * (10 to 18, 19 to 25) and the phone-protocol span from 26 to 28 plus the name length. setSpan
     * rejects ranges past the end of the text, so the offsets require text at least that long.
     */
    fun buildProtocolText(loginPhoneInfo: LoginPhoneInfo?): SpannableStringBuilder {
        val phoneProtocolName = loginPhoneInfo?.protocolName ?: ""
        val protocolLength = phoneProtocolName.length ?: 0

        val ssb: SpannableStringBuilder
        if (phoneProtocolName.isNullOrEmpty()) {
            ssb = SpannableStringBuilder("")
        } else {
            ssb = SpannableStringBuilder("${phoneProtocolName}")
        }

        // ColorClickableSpan variants; buildAgreementText uses the plain ClickableSpan versions
        // that drop the underline.
        val userClick = UserAgreementSpan()
        val privacyClick = PrivacyAgreementSpan()

        ssb.setSpan(userClick, 10, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("")), 10, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb.setSpan(privacyClick, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("")), 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (loginPhoneInfo != null && !phoneProtocolName.isNullOrEmpty()) {
            val phoneClick = PhoneProtocolSpan(loginPhoneInfo)
            ssb.setSpan(phoneClick, 26, 28 + protocolLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(Color.parseColor("")), 26, 28 + protocolLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ssb
    }

    /**
     * Logs in an already registered phone. OneKeyLoginCallback reports onResult(false) and either
     * finishes the login or handles ban and validation errors.
     */
    private fun requestLogin(phone: String, onFailure: (() -> Unit)?, onResult: ((Boolean) -> Unit)?) {
        AccountApiHelper.oneKeyLogin("", phone, OneKeyLoginCallback(onResult, phone, onFailure))
    }

    /**
     * Offsets match the fixed Chinese prefix: 《用户服务协议》 spans 7 to 15, 《隐私政策》 spans 15 to 21, and
     * the next 和 sits at 21.
     */
    fun buildAgreementText(loginPhoneInfo: LoginPhoneInfo?): SpannableString {
        val phoneProtocolName = loginPhoneInfo?.protocolName ?: ""
        val protocolLength = phoneProtocolName.length ?: 0

        val ssb: SpannableString
        if (phoneProtocolName.isNullOrEmpty()) {
            ssb = SpannableString("我已阅读并同意《用户服务协议》《隐私政策》")
        } else {
            ssb = SpannableString("我已阅读并同意《用户服务协议》《隐私政策》和《${phoneProtocolName}》")
        }

        val userClick = UserAgreementClickSpan()
        val privacyClick = PrivacyAgreementClickSpan()

        ssb.setSpan(userClick, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("")), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb.setSpan(privacyClick, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("")), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The phone protocol span starts at the 《 at 22 and ends after the closing 》; for a
        // four-character name it covers 22 to 28.
        if (loginPhoneInfo != null && !phoneProtocolName.isNullOrEmpty()) {
            val phoneClick = PhoneProtocolClickSpan(loginPhoneInfo)
            ssb.setSpan(phoneClick, 22, 24 + protocolLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(Color.parseColor("")), 22, 24 + protocolLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ssb
    }

    /**
     * Colors only, no click handling: 《用户服务协议》 covers 8 to 16, counting the newline at 7, and
     * 《隐私政策》 covers 17 to 23.
     */
    fun buildPrivacyHintText(): SpannableStringBuilder {
        val spannable = SpannableStringBuilder("请先阅读并同意\n《用户服务协议》和《隐私政策》")
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("")), 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("")), 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * 加载引导语文案
     */
    @SuppressLint("CheckResult")
    fun loadGuideContent() {
        // The response is cast unchecked to a string map; a non-string value fails later, inside
        // parseGuideContent's try block.
        PostApiService.getGuideText().subscribe { map ->
            parseGuideContent(map as Map<String, String>)
        }
    }


    /**
     * An empty token returns without calling either callback. Otherwise onResult(true) is reported
     * before the phone request is even sent.
     */
    fun verifyToken(token: String, onFailure: (() -> Unit)?, onResult: ((Boolean) -> Unit)?) {
        if (StringUtils.isEmpty(token)) return
        onResult?.invoke(true)
        AccountApiHelper.getMobile(token, SendCodeCallback(onFailure, onResult))
    }

    /**
     * Asks the server for a complaint URL; ComplainSubscriber opens it, or falls back to
     * openComplainPage if the URL is empty or the request fails.
     */
    fun submitComplaint(failCode: String?, userIdEcpt: String?, area: String, phone: String) {
        ApiConstants.APIA.create(IAccountApi::class.java).complainUrl(
            userIdEcpt,
            area,
            phone,
            failCode,
        )
            .compose(RxSchedulers.observableToMain())
            .subscribe(ComplainSubscriber(area, phone, userIdEcpt))
    }

    /**
     * The measured flag is stored per user under "is_default_measure_" plus the current user id.
     * When it is set, the user goes straight to the main page with sign-in flag false; otherwise
     * verifyThenLogin runs.
     */
    fun loginIfMeasured(s: String?, function: Function0<Unit>? = null) {
        if (SharedPrefs.getBooleanOr(
                "is_default_measure_" + UserSession.getCurrentUserIdEcpt(),
                false
            )
        ) {
            Login.jumpToMainPageSignIn(0, false, s)
            function?.invoke()
        } else verifyThenLogin(s)
    }

    /**
     * Whatever result the reject callback reports, finishLogin opens the main page with sign-in
     * flag true.
     */
    private fun verifyThenLogin(s: String?, function: Function0<Unit>? = null) {
        val netCallbackHelper = NetCallbackHelper()
        netCallbackHelper.reject { loginSuccess -> finishLogin(s, function, loginSuccess) }
    }

    private fun finishLogin(s: String?, function: Function0<Unit>?, loginSuccess: Boolean) {
        Login.jumpToMainPageSignIn(0, true, s)
        function?.invoke()
    }

    /**
     * Treats a missing current user as incomplete, which routes the user to profile setup.
     */
    private fun isUserInfoIncomplete(): Boolean {
        val mine = UserSession.getCurrentUser() ?: return true

        // Birthday 0 counts as unset; an empty but non-null signature or avatar name still counts
        // as complete.
        return mine.signature == null || mine.birthday == 0L || mine.gender == null || mine.avatarName == null
    }

    @JvmStatic
    fun openH5Page(){
        val url = StringBuilder()
        url.append("")
        // Appends the current variant's character code minus 96.
        url.append(LoginVariant.current().code - 96)
        url.append("&deviceId=")
        url.append(DeviceUtils.getSdkInfo())
        url.append("&viewport=cover")
        // An empty parameter map, so UrlBuilder.build gets only the query string built above.
        val map: Map<String, Any> = HashMap()
        SoulRouter.instance().route("/H5/H5Activity")
            .withString("url", Const.appBaseUrl + UrlBuilder.build(url.toString(), map)).navigate()
    }

    /**
     * Strips every double quote from both entries, e.g. "\"hi\"" becomes hi. A missing NOOB_GUIDE
     * makes the !! throw before either field is set; a missing LOVE_BELL sets only the guide text.
     * The catch swallows both cases.
     */
    private fun parseGuideContent(mapContent: Map<String, String>) {
        try {
            var guideContent = mapContent["NOOB_GUIDE"]
            var loveBellContent = mapContent["LOVE_BELL"]
            if (guideContent!!.contains("\"")) {
                guideContent = guideContent.replace("\"".toRegex(), "")
            }
            ApiConstants.guide_content = guideContent
            if (loveBellContent!!.contains("\"")) {
                loveBellContent = loveBellContent.replace("\"".toRegex(), "")
            }
            ApiConstants.love_bell_content = loveBellContent
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class BanAppealListener(private val phone: String) : BanDialog.OnClickListener {
        /**
         * The appeal always uses area code "86" together with the phone passed to showBanDialog.
         */
        override fun onYes() {
            // 被封禁，提交申诉
            AccountApiHelper.getComplainUrl("86", phone, ComplainUrlCallback(phone))
        }

        override fun onNo() {}

        /**
         * Any failure, whether no data, an empty URL or an error, falls back to the local
         * complaint page.
         */
        class ComplainUrlCallback(private val phone: String) : IHttpCallback<ComplainUrlBean> {
            override fun onNext(data: ComplainUrlBean?) {
                if (data == null || TextUtils.isEmpty(data.url)) {
                    openComplainPage("86", phone)
                    return
                }
                Login.openH5Url(data!!.url, null)
            }

            override fun onError(code: Int, message: String) {
                openComplainPage("86", phone)
            }
        }
    }

    class ProtocolParamsSpan(color: Int, val params: FastLoginActivity.Params) : ColorClickableSpan(color) {
        override fun onClick(widget: View) {
            Login.openH5Url(params.protocolUrl, null)
        }
    }

    /**
     * Variants that extend ColorClickableSpan; their click handlers match the ClickableSpan
     * variants below.
     */
    class UserAgreementSpan : ColorClickableSpan() {
        override fun onClick(widget: View) {
            Login.openH5Url(Const.H5URL.agreement, null)
        }
    }

    class UserAgreementClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            Login.openH5Url(Const.H5URL.agreement, null)
        }

        /**
         * Keeps the color set by the parent span but turns off the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    class PrivacyAgreementSpan : ColorClickableSpan() {
        override fun onClick(widget: View) {
            Login.openH5Url(Const.H5URL.privacy, null)
        }
    }

    class PrivacyAgreementClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            Login.openH5Url(Const.H5URL.privacy, null)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    class PhoneProtocolSpan(private val info: LoginPhoneInfo) : ColorClickableSpan() {
        override fun onClick(widget: View) {
            Login.openH5Url(info.getProtocolUrl(), null)
        }
    }

    class PhoneProtocolClickSpan(val info: LoginPhoneInfo) : ClickableSpan() {
        override fun onClick(widget: View) {
            Login.openH5Url(info.protocolUrl, null)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    class ComplainSubscriber(
        private val area: String,
        private val phone: String,
        private val userIdEcpt: String?
    ) :
        HttpSubscriber<ComplainUrlBean>() {
        /**
         * A returned non-empty URL wins; otherwise the fallback page gets the same area, phone and
         * id, with a null id sent as "".
         */
        override fun success(data: ComplainUrlBean?) {
            if (data != null && !TextUtils.isEmpty(data.url)) {
                Login.openH5Url(data.url, null)
                return
            }
            openComplainPage(area, phone, userIdEcpt ?: "")
        }

        override fun error(code: Int, message: String?) {
            openComplainPage(area, phone, userIdEcpt ?: "")
        }
    }

    class ImLoginListener : LoginListener {
        override fun onSuccess() {

        }

        /**
         * Every IM login error is treated as a login on another device: it shows the toast, logs
         * out, and requires a new login.
         */
        override fun onError(code: Int, message: String) {
            ToastPresenter.showString("您的帐号已在其它设备上登录，请重新登录！")
            LoginServiceImpl.logout()
            UserSession.requireLogin()
        }

        override fun onDoing() {}
    }

    /**
     * Runs on the IO executor from initAfterLogin; the push SDK is initialised before token
     * reporting.
     */
    class PushInitTask : NamedTask("push_init") {
        override fun execute() {
            ZXManager.init(AppHolder.getApplication())
            PushTokenReporter.init(AppHolder.getApplication(), true)
        }
    }

    class PhoneRegisterCallback(
        val areaCode: String?,
        val phone: String?,
        private val onResult: ((Boolean) -> Unit)?,
        private val onFailure: (() -> Unit)?,
    ) : SimpleHttpCallback<LoginResp>() {
        override fun onNext(data: LoginResp?) {
            // A null response returns without calling onResult or onFailure.
            if (data == null) return
            SLogHolder.instance.d("login_flow", "一键登录注册成功")
            LoginAnalytics.track("NET_SUCCESS_PHONE_REGISTER", "一键登录注册成功")
            // Registration marks the user as new both globally and under an "is_new_" key for this
            // user id.
            ApiConstants.isNewUser = true
            SharedPrefs.putBoolean("is_new_" + data.userIdEcpt, true)
            // Throws if areaCode or phone is null, since oneKeyLogin accepts nullable values. The
            // default login type is used, so wechatLoginFlag resets to 0.
            onLoginSuccess(data.token, data.mapUser(), areaCode!!, phone!!)
            SharedPrefs.putBoolean("should_pop_guide", true)
            Utility.getInstance().startFingerprint()
            // false is reported only after onLoginSuccess has started routing.
            onResult?.invoke(false) // 注册成功
        }

        override fun onError(code: Int, message: String) {
            super.onError(code, message)
            SLogHolder.instance.d("login_flow", "$code$message")
            LoginAnalytics.track("NET_FAIL_PHONE_REGISTER", "$code$message")
            onFailure?.invoke()
        }
    }

    class OneKeyLoginCallback(
        private val onResult
        : ((Boolean) -> Unit)?, private val phone: String, private val onFailure: (() -> Unit)?,
    ) : SimpleHttpCallback<LoginResp>() {
        /**
         * onResult(false) is reported first, before any check, so callers get it even when data or
         * its token is null.
         */
        override fun onNext(data: LoginResp?) {
            onResult?.invoke(false)
            if (data == null) return
            if (data.token == null) {
                SLogHolder.instance.d("login_flow", "一键登录token为空")
                return
            }
            // onLoginSuccess is always run on the main thread: posted when the callback arrives on
            // another thread, called directly otherwise. Area is fixed at "86" and the type is
            // "fastLogin".
            if (Looper.getMainLooper() != Looper.myLooper()) {
                val runnable: Runnable =
                    LoginSuccessRunnable(data, phone)
                LightExecutor.getMainHandler().post(runnable)
            } else {
                onLoginSuccess(data.token, data.mapUser(), "86", phone, "fastLogin")
            }
        }

        /**
         * Only codes 10003 (ban dialog) and 10004 (onFailure, then phone validation with request
         * code 20002) get further handling; any other code stops after the warning.
         */
        override fun onError(code: Int, message: String) {
            super.onError(code, message)
            onResult?.invoke(false)
            SWarner.warnForNet(code, 101101001, "code:$code $message")
            if (Looper.getMainLooper() != Looper.myLooper()) {
                val runnable: Runnable =
                    LoginErrorRunnable(code, message, phone, onFailure)
                LightExecutor.getMainHandler().post(runnable)
            } else {
                if (code == 10003) {
                    showBanDialog(message, phone)
                } else if (code == 10004) {
                    onFailure?.invoke()
                    TelValidActivity.start(AppListenerHelper.getTopActivity(), phone, "86", 20002)
                }
            }
        }

        /**
         * Runs the same per-code handling as onError's main-thread branch, for errors delivered on
         * other threads.
         */
        class LoginErrorRunnable(
            private val code: Int,
            private val message: String,
            private val phone: String,
            private val onFailure: (() -> Unit)?,
        ) :
            Runnable {
            override fun run() {
                if (code == 10003) {
                    showBanDialog(message, phone)
                } else if (code == 10004) {
                    onFailure?.invoke()
                    TelValidActivity.start(AppListenerHelper.getTopActivity(), phone, "86", 20002)
                }
            }
        }

        /**
         * Runs the same onLoginSuccess call as onNext's main-thread branch.
         */
        class LoginSuccessRunnable(private val loginResp: LoginResp, private val phone: String) :
            Runnable {
            override fun run() {
                onLoginSuccess(
                    loginResp.token,
                    loginResp.mapUser(),
                    "86",
                    phone,
                    "fastLogin"
                )
            }
        }
    }

    class SendCodeCallback(
        private val onFailure
        : (() -> Unit)?, private val onResult: ((Boolean) -> Unit)?,
    ) : SimpleHttpCallback<String?>() {
        /**
         * A non-empty response is decrypted to the real phone and checked for registration; an
         * empty one shows the code-login error toast and calls onFailure.
         */
        override fun onNext(str: String?) {
            // 服务端返回的是加密的手机号,需要解密
            if (!StringUtils.isEmpty(str)) {
                val realPhone = UserSession.decryptUserIdStarring(str!!)
                AccountApiHelper.isRegistered(
                    "86",
                    realPhone,
                    RegisterCheckCallback(realPhone, onFailure, onResult)
                )
            } else {
                ToastUtils.showStringResToast(R.string.c_lg_service_error_to_code_login)
                onFailure?.invoke()
            }
        }

        override fun onError(code: Int, message: String) {
            super.onError(code, message)
            ToastUtils.showStringResToast(R.string.c_lg_service_error_to_code_login)
            onFailure?.invoke()
        }

        class RegisterCheckCallback(
            private val realPhone: String?,
            private val onFailure
            : (() -> Unit)?, private val onResult: ((Boolean) -> Unit)?,
        ) :
            SimpleHttpCallback<Map<String, Any>?>() {
            override fun onNext(map: Map<String, Any>?) {
                if (map == null) return
                // A missing or non-Boolean "register" entry throws here; a null map returns
                // without calling either callback.
                val register = map["register"] as Boolean
                // Unregistered phones are registered through oneKeyLogin with auth code
                // "PHONE_NUMBER"; registered phones go to requestLogin. The InfoGather flag
                // differs between the two branches.
                if (!register) {
                    oneKeyLogin("86", realPhone, "PHONE_NUMBER", "", onFailure, onResult)
                    InfoGather.m(true)
                    return
                }
                InfoGather.m(false)
                requestLogin(realPhone!!, onFailure, onResult)
            }
        }
    }
}
