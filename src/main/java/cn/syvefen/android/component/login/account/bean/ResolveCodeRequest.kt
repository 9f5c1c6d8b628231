package cn.syvefen.android.component.login.account.bean

import java.io.Serializable

/**
 * The body of the resolve-code request: the authorization code and its token.
 */
data class ResolveCodeRequest(val code: String?, val token: String?) : Serializable
