/*
 * Parse target for the dialog's notice JSON; each field is nullable.
 */
package cn.syvefen.android.component.login.phone

import cn.syvefen.android.chatroom.bean.SpecialWordModel
import java.io.Serializable

data class TeenageAgreeInfo(
    val noticeContents: List<String>?,
    val version: String?,
    val specialWords:List<SpecialWordModel>?
) : Serializable
