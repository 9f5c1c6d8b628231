/*
 * Router interceptor that tries to fetch a masked phone number for one-tap login before each
 * intercepted route continues. On success it attaches FastLoginActivity.Params to the route extras
 * under "loginPhoneInfo". On failure the route continues without them, so this interceptor never
 * blocks navigation.
 */
package app.login.account

import cn.cynevel.android.component.RouteRequest
import app.router2.RouterInterceptor
import cn.syvefen.android.component.login.util.FastLoginHelper
import cn.syvefen.android.component.login.view.FastLoginActivity
import cn.cynevel.android.component.facade.callback.InterceptorCallback
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo

class LoginInterceptor : RouterInterceptor() {

    private fun startFastLogin(request: RouteRequest?, callback: InterceptorCallback?) {
        FastLoginHelper.getInstance().requestMaskPhone(object : FastLoginHelper.OnMaskCodeListener {
            override fun onSuccess(loginPhoneInfo: LoginPhoneInfo) {
                val params = FastLoginActivity.Params(
                    loginPhoneInfo.phoneNumber,
                    loginPhoneInfo.vendor,
                    loginPhoneInfo.protocolName,
                    loginPhoneInfo.protocolUrl
                )

                // When the request or its extras are null, the params are dropped without notice,
                // but the route still continues.
                request?.extras?.putSerializable("loginPhoneInfo", params)

                callback?.onContinue(request)
            }

            override fun onFailed(msg: String) {
                callback?.onContinue(request)
            }
        })
    }

    override fun process(request: RouteRequest?, callback: InterceptorCallback?) {
        startFastLogin(request, callback)
    }
}
