/*
 * Handles login failures that need the user to act, and routes to the home page.
 * handleLoginFailure maps a reject code to one of three paths. One is a give-up-logout dialog
 * whose confirm sends giveUpCancel and whose close returns to login. One opens an H5 page from
 * visitUrl. The last is a ban dialog whose yes fetches a complaint URL and falls back to the phone
 * report page. The dialog paths need a resumed activity; without one the failure counts as
 * unhandled. The three jumpToMainPage variants share a one-shot MMKV flag that each jump reads and
 * clears.
 */
package cn.syvefen.android.component.login

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.context.AppHolder
import app.profile.LoginLogger
import app.profile.UserSession
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.login.account.api.IAccountApi
import cn.syvefen.android.component.login.dialog.BanDialog
import cn.syvefen.android.component.login.util.LoginAnalytics
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.AccountApiHelper
import cn.syvefen.android.square.bean.api.ComplainUrlBean
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers
import web.UrlBuilder
import com.tencent.mmkv.MMKV
object Login {

    /**
     * 打开手机号举报页
     */
    @JvmStatic
    fun reportPhoneLogin(phoneNum: String?) {
        // Public static wrapper so Java callers can reach the private reportPhone.
        reportPhone(phoneNum)
    }

    @JvmStatic
    fun handleLoginFailure(info: LoginResp.LoginFailInfo, realPhone: String, area: String): Boolean {
        // isHandled starts true and flips only for unknown codes. Codes 10006 and 10003 instead
        // return false early when no activity is resumed.
        var isHandled = true
        info.run {
            when (rejectCode)  {
                10006 -> {
                    if (AppListenerHelper.getResumedActivity() == null) {
                        return false
                    }
                    showGiveUpLogoutDialog(info)
                }
                // Code 10005 needs no activity and counts as handled even when visitUrl is null.
                10005 -> openH5Url(visitUrl ?: "", null)
                10003 -> {
                    if (AppListenerHelper.getResumedActivity() == null) {
                        return false
                    }
                    showBanDialog(
                        popupTxt,realPhone,area
                    )
                }
                else -> isHandled = false
            }
        }
        return isHandled
    }

    private fun reportPhone(phoneNum: String?) {
        val map: MutableMap<String, String> = HashMap()
        // The area is always fixed to 86, whatever the caller's number. The phone is passed
        // through UserSession.encryptUserIdStarring before it becomes a URL parameter.
        map["area"] = "86"
        map["phone"] = UserSession.encryptUserIdStarring(phoneNum)
        val reportUrl = Const.H5URL.report
        openH5Url(reportUrl, map)
    }

    @JvmStatic
    fun openH5Url(url: String, params: Map<String, String>? = null) {
        // params may be null. The built URL opens on the H5 route with sharing turned off.
        val urlBuilder = UrlBuilder.build(url, params)
        SoulRouter.instance().build("/H5/H5Activity").withString("url", urlBuilder).withBoolean("isShare", false).navigate()
    }

    @JvmStatic
    fun jumpToMainPage(tab: Int, initSquare: Boolean) {
        LoginLogger.log("quickJumpMain1",true)
        // isFromSubUserLogin is consumed: when it is set, it is removed before navigating, so only
        // the next jump adds reInitHeavenFragment.
        val isFromSubUserLogin = MMKV.defaultMMKV().getBoolean("isFromSubUserLogin", false)
        val builder = SoulRouter.instance().build("/common/homepage").withString("tabType", "0").withBoolean("isLogin", initSquare)
        if (isFromSubUserLogin) {
            MMKV.defaultMMKV().remove("isFromSubUserLogin")
            builder.withBoolean("reInitHeavenFragment", true)
        }
        LoginAnalytics.trackEvent("SKIP_PAGE_MAIN", "进入主页")
        // CLEAR_TOP with SINGLE_TOP reuses an existing home page instance and clears the
        // activities above it. The bottom activity serves as the navigation context.
        builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigateWithContext(AppListenerHelper.getBottomActivity())
    }


    @JvmStatic
    fun jumpToMainPageWithFrom(tab: Int, initSquare: Boolean, from: String?) {
        LoginLogger.log("quickJumpMain0",true)
        val isFromSubUserLogin = MMKV.defaultMMKV().getBoolean("isFromSubUserLogin", false)
        // Same flow as jumpToMainPage, with a from extra added to the route.
        val builder = SoulRouter.instance().build("/common/homepage").withString("tabType", "0").withString("from",from).withBoolean("isLogin", initSquare)
        if (isFromSubUserLogin) {
            MMKV.defaultMMKV().remove("isFromSubUserLogin")
            builder.withBoolean("reInitHeavenFragment", true)
        }
        LoginAnalytics.trackEvent("SKIP_PAGE_MAIN", "进入主页")
        builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigateWithContext(AppListenerHelper.getBottomActivity())
    }

    @JvmStatic
    fun jumpToMainPageSignIn(tab: Int, initSquare: Boolean, from: String?) {
        LoginLogger.log("quickJumpMain2",true)
        val isFromSubUserLogin = MMKV.defaultMMKV().getBoolean("isFromSubUserLogin", false)
        // Adds the from extra and isSignIn set to true, and passes tabType as an Int.
        val builder = SoulRouter.instance().build("/common/homepage").withInt("tabType", 0).withBoolean("isLogin", initSquare).withString("from",from).withBoolean("isSignIn",true)
        if (isFromSubUserLogin) {
            MMKV.defaultMMKV().remove("isFromSubUserLogin")
            builder.withBoolean("reInitHeavenFragment", true)
        }
        LoginAnalytics.trackEvent("SKIP_PAGE_MAIN", "进入主页")
        builder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigateWithContext(AppListenerHelper.getBottomActivity())
    }

    /**
     * Handles the complaint URL request started from the ban dialog. A null response, an empty url
     * or any error falls back to the phone report page for realPhone.
     */
    private class LoginComplainCallback(private val realPhone: String) : IHttpCallback<ComplainUrlBean?> {
        override fun onNext(complainUrlBean: ComplainUrlBean?) {
            if (complainUrlBean == null || TextUtils.isEmpty(complainUrlBean.url)) {
                reportPhoneLogin(realPhone)
                return
            }
            val url = complainUrlBean.url
            openH5Url(url, null)
        }

        override fun onError(code: Int, error: String) {
            reportPhoneLogin(realPhone)
        }
    }

    @JvmStatic
    fun showBanDialog(
            message: String,
            realPhone: String,
            area: String
    ) {
        // With no resumed activity the dialog is skipped silently; the activity is looked up again
        // when the dialog is built.
        if (AppListenerHelper.getResumedActivity() == null) {
            return
        }
        // An empty message is replaced by the c_lg_account_ban_to_appeal string.
        BanDialog(
            AppListenerHelper.getResumedActivity(),
            if (TextUtils.isEmpty(message)) AppHolder.getContext().getString(R.string.c_lg_account_ban_to_appeal) else message,
            object : BanDialog.OnClickListener {
                override fun onYes() {
                    AccountApiHelper.getComplainUrl(
                            area, realPhone,
                            LoginComplainCallback(realPhone)
                    )
                }

                override fun onNo() {}
            }
        ).show()
    }

    @JvmStatic
    fun showGiveUpLogoutDialog(loginFailInfo: LoginResp.LoginFailInfo?) {
        val resumedActivity = AppListenerHelper.getResumedActivity()
        // The is check also rejects null, so the dialog only appears over a resumed
        // FragmentActivity.
        if (resumedActivity !is FragmentActivity) {
            return
        }
        val attributeConfig = RingDialog.AttributeConfig().apply {
            type = RingDialogType.P12
            // Missing fail info or missing fields fall back to an empty title and content; both
            // button labels are fixed strings.
            title = loginFailInfo?.popupTitle ?: ""
            content = loginFailInfo?.popupTxt ?: ""
            confirmText = "放弃注销"
            cancelText = "关闭"
            isFullWidth = false
            isCloseVisible = false
            // Confirm sends giveUpCancel with the encrypted user id through the account service,
            // composed with observableToMain. GiveUpLogoutSubscriber then returns to login on
            // success or on error.
            confirmListener = {
                val accountApi: IAccountApi = ApiConstants.ACCOUNT.service(IAccountApi::class.java)
                accountApi.giveUpCancel(loginFailInfo?.userIdEcpt)
                    .compose(RxSchedulers.observableToMain())
                    .subscribe(GiveUpLogoutSubscriber())

            }
            // Close goes back to login directly, without sending any request.
            cancelListener = GiveUpLogoutAction
        }

        // Shows the dialog through the support fragment manager of the resumed FragmentActivity.
        RingDialog.newInstance(attributeConfig).showDialog((AppListenerHelper.getResumedActivity() as FragmentActivity).supportFragmentManager)
    }
}
