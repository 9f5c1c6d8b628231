package cn.syvefen.android.component.login.util

import android.widget.Toast
import app.context.AppHolder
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

    private const val NOT_INSTALLED = "未安装微信"
}
