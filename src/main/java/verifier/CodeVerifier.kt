package verifier

import app.profile.UserSession
import com.walid.rxretrofit.interfaces.ICodeVerify

/**
 * Told every error code of the HTTP layer (HttpManager2). A rejected token (20001, as in
 * TokenHandler) ends the session and asks for login again.
 */
class CodeVerifier : ICodeVerify {
    override fun checkValid(code: Int) {
        if (code == TOKEN_INVALID && UserSession.isLoggedIn()) {
            UserSession.logout()
            UserSession.requireLogin()
        }
    }

    companion object {
        const val TOKEN_INVALID = 20001
    }
}
