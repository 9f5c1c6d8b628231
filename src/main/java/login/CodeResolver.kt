/*
 * Sends an authorization code and token to the DISCERN service's resolveCode endpoint. The
 * response goes to the caller's listener, and nothing is returned or checked here.
 */
package login

import cn.syvefen.android.component.login.account.api.IDiscernApi
import cn.syvefen.android.component.login.account.bean.ResolveCodeData
import cn.syvefen.android.component.login.account.bean.ResolveCodeRequest
import cn.syvefen.android.lib.common.api.ApiConstants
import com.walid.rxretrofit.interfaces.IHttpCallback

/**
 * 授权码解析工具类
 */
object CodeResolver {

    /**
     * 解析授权码
     * @param code 授权码
     * @param token token
     * @param listener 回调
     */
    @JvmStatic
    fun resolveCode2(code: String?, token: String?, listener: IHttpCallback<ResolveCodeData>) {
        // A null code or token goes into the request unchanged, because there is no local
        // validation.
        val observable = ApiConstants.DISCERN.createService(IDiscernApi::class.java)
                .resolveCode(ResolveCodeRequest(code, token))
        ApiConstants.DISCERN.subscribe2(observable, listener)
    }
}
