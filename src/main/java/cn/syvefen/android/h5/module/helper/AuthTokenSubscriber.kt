/*
 * Feeds an auth-token HTTP result into an optional callback. Success passes the response through.
 * On error it logs and passes a new AuthToken that carries only the error message, so callers find
 * an empty token and can forward errorMsg.
 */
package cn.syvefen.android.h5.module.helper

import app.http.HttpCallback
import cn.syvefen.android.h5.bean.AuthToken
import cn.cynevel.insight.log.core.SLogHolder

class AuthTokenSubscriber(private val function: ((token: AuthToken?) -> Unit)?): HttpCallback<AuthToken?>() {
    override fun onNext(authToken: AuthToken?) {
        function?.invoke(authToken);
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
        super.onError(errorCode, errorMessage)
        SLogHolder.api.d("GameHelper_getToken", "failed=$errorMessage")
        function?.let {
            val obtain = AuthToken()
            obtain.errorMsg = errorMessage
            it.invoke(obtain)
        }
    }
}
