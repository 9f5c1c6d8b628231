package cn.syvefen.android.component.login.account.bean

import java.io.Serializable

/**
 * The body of the bind-phone request: the step, the encrypted mobile, its area and how it was
 * validated (one-click or SMS code).
 */
data class BindPhoneParam(
    val step: Int,
    val mobile: String?,
    val area: String?,
    val validateChannel: String?
) : Serializable
