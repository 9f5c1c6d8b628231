/*
 * HTTP subscriber that returns to login with an empty argument whether the request succeeds or
 * fails. It ignores both the response body and the error.
 */
package cn.syvefen.android.component.login

import cn.syvefen.android.component.login.util.LoginHelper
import com.walid.rxretrofit.HttpSubscriber

internal class GiveUpLogoutSubscriber : HttpSubscriber<String?>() {
    override fun success(t: String?) {
        LoginHelper.backToLogin("")
    }

    override fun error(code: Int, error: String?) {
        LoginHelper.backToLogin("")
    }
}
