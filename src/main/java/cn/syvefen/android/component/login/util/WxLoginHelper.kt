package cn.syvefen.android.component.login.util

import android.util.Log
import android.widget.Toast
import app.context.AppHolder
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData

/**
 * WeChat login and authorisation. The flag tells which page started it. WeChat is not installed
 * on this device, so a login start only says so and an authorisation answers the page failed.
 */
object WxLoginHelper {

    enum class WeChatFlag {
        LOGIN,
        FASTLOGIN
    }

    var weChatFlag: WeChatFlag = WeChatFlag.LOGIN

    fun startLogin() {
        Toast.makeText(AppHolder.getContext(), NOT_INSTALLED, Toast.LENGTH_SHORT).show()
    }

    /**
     * Authorisation asked by an H5 page; the callback gets the outcome.
     */
    fun startAuth(callback: IDispatchCallBack?) {
        callback?.onCallBack(JSCallData(-1, NOT_INSTALLED, ""))
    }

    /**
     * An answer WeChat sends back through WXEntryActivity. Only an authorisation answer
     * ([SendAuth.Resp]) is this helper's: a refused or cancelled one is shown to the user; a granted
     * one has no login request to finish here, since this helper never asks WeChat (not installed).
     */
    fun onResp(resp: BaseResp) {
        if (resp !is SendAuth.Resp) return
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> Log.w("WxLoginHelper", "WeChat authorisation for $weChatFlag with no request pending")
            BaseResp.ErrCode.ERR_USER_CANCEL -> Toast.makeText(AppHolder.getContext(), AUTH_CANCELLED, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(AppHolder.getContext(), AUTH_FAILED, Toast.LENGTH_SHORT).show()
        }
    }

    private const val AUTH_CANCELLED = "已取消微信授权"
    private const val AUTH_FAILED = "微信授权失败"
    private const val NOT_INSTALLED = "未安装微信"
}
