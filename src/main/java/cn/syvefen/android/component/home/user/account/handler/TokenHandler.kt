/*
 * Checks the stored token of the account in mine with the server before the interceptor chain
 * continues. intercept posts to the main looper, then requestToken reads the token from
 * UserSession and sends a getToken request. On success the callback passes to the next
 * interceptor, or gets a failure result if none follows. A missing token or the invalid-token
 * error code opens a dialog; either button removes the account, unbinds its push, and reports to
 * dialogCallBackWhenTokenInvalidated.
 */
package cn.syvefen.android.component.home.user.account.handler

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.home.user.account.AccountSwitchHelper
import cn.syvefen.android.component.home.user.account.api.IAccountApi
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.utils.ext.ApiResult
import cn.syvefen.lib.utils.ext.Interceptor2
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import app.profile.UserSession

class TokenHandler(
    val mine: Mine?,
    val dialogCallBackWhenTokenInvalidated: AccountSwitchHelper.TokenInvalidateDialogCallBack?,
) :
    Interceptor2() {

    companion object{
        // Error code returned when the stored token is no longer accepted
        val tokenInvalidCode = 20001
    }
    override fun intercept(function: ((ApiResult) -> Unit)?) {
        // Posting here means requestToken runs on the main thread, so the looper test at 157 then
        // depends only on the activity type.
        Handler(Looper.getMainLooper()).post {
            requestToken(mine?.userIdEcpt, function)
        }
    }

    private fun requestToken(userIdEcpt: String?, callback: ((ApiResult) -> Unit)?) {
        // An empty or null id returns without invoking the callback, so the chain simply stops.
        if (TextUtils.isEmpty(userIdEcpt)) {
            return
        }

        val topActivity = AppListenerHelper.getTopActivity()
        // With no top activity, the request is never sent and the callback is not called.
        if (topActivity == null){
            return
        }

        val token = UserSession.getTokenForUser(userIdEcpt)
        // A missing or empty token is handled like an expired one: the dialog is shown, and the
        // callback is not invoked.
        if (token == null || token.isEmpty()) {
            showInvalidTokenDialog(mine, dialogCallBackWhenTokenInvalidated)
            return
        }
        val obs = ApiConstants.ACCOUNT.service(IAccountApi::class.java)
            .getToken(token)
            .compose(RxSchedulers.observableToMain())

        // With a FragmentActivity on the main thread, AutoDispose ties the subscription to that
        // activity's lifecycle. Otherwise a plain subscribe is used with identical handlers.
        if (topActivity is FragmentActivity && Looper.myLooper() == Looper.getMainLooper()){
            obs.`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(topActivity as LifecycleOwner)
                    )
                ).subscribe(object : HttpSubscriber<String>() {
                override fun success(message: String?) {
                    next()?.let {
                        it.intercept(callback)
                    } ?: kotlin.run {
                        callback?.invoke(ApiResult.failure())
                    }

                }

                // Only tokenInvalidCode reaches the callback, as ApiResult(1, message, code). Any
                // other error shows just a toast and leaves the callback uncalled.
                override fun error(code: Int, message: String?) {
                    if (tokenInvalidCode == code) {
                        showInvalidTokenDialog(mine, dialogCallBackWhenTokenInvalidated)
                       callback?.invoke(ApiResult(1, message, code))
                    } else {
                        ToastPresenter.showString("切换账号失败 $message")
                    }
                }
            })
        } else {
            obs.subscribe(object : HttpSubscriber<String>() {
                override fun success(message: String?) {
                    next()?.let {
                        it.intercept(callback)
                    } ?: kotlin.run {
                        callback?.invoke(ApiResult.failure())
                    }

                }

                override fun error(code: Int, message: String?) {
                    if (tokenInvalidCode == code) {
                        showInvalidTokenDialog(mine, dialogCallBackWhenTokenInvalidated)
                        callback?.invoke(ApiResult(1, message, code))
                    } else {
                        ToastPresenter.showString("切换账号失败 $message")
                    }
                }
            })
        }

    }

    /**
     * Builds a title from the stored signature, cut to five characters: "abcdefgh" shows as
     * "abcde...", while "abc" stays whole. The title falls back to a generic line when no
     * signature is stored.
     */
    private fun showInvalidTokenDialog(
        mine: Mine?,
        dialogCallBackWhenTokenInvalidated: AccountSwitchHelper.TokenInvalidateDialogCallBack?
    ) {
        var accountNum: String? = AccountDb.getUserSignature(mine?.userIdEcpt)
        if (!TextUtils.isEmpty(accountNum)) {
            if (accountNum?.length!! > 5) {
                accountNum = accountNum.substring(
                    0,
                    5
                ) + "..."
            }
        }
        val dialogTitle =
            if (!TextUtils.isEmpty(accountNum)) "账号" + accountNum + "登录过期，是否需要重新登录"
            else "登录过期，是否需要重新登录"
        // The dialog is declared before it is assigned so that the listeners can dismiss it.
        var dialog: RingDialog? = null
        dialog = RingDialog.newInstance(RingDialog.AttributeConfig().apply {
            title = dialogTitle
            type = RingDialogType.P35
            confirmText = "确定"
            cancelText = "取消"
            cancelListener = {
                // The account's index in the list is read before removeUserById runs.
                dialogCallBackWhenTokenInvalidated?.cancelClick(mine, AccountDb.getAllAccounts().indexOf(mine))
                AccountPushHelper().unbind(mine?.userIdEcpt)
                AccountDb.removeUserById(mine?.userIdEcpt)
                dialog?.dismiss()
            }
            // Confirm removes the account before unbinding its push, which is the reverse of
            // cancel. It then navigates to the sub-user login route.
            confirmListener = {
                dialogCallBackWhenTokenInvalidated?.confirmClick(mine, AccountDb.getAllAccounts().indexOf(mine))
                AccountDb.removeUserById(mine?.userIdEcpt)
                AccountPushHelper().unbind(mine?.userIdEcpt)
                dialog?.dismiss()
                SoulRouter.instance().build("/account/subUserLogin").navigate()
            }
        })
        // The dialog is not shown if the top activity is not a FragmentActivity.
        val hostActivity = AppListenerHelper.getTopActivity() as? FragmentActivity ?: return
        dialog.showDialog(
            hostActivity.supportFragmentManager
        )
    }

}
