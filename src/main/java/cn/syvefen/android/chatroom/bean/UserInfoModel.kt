/*
 * Serializable, mutable pair of nullable avatar name and avatar colour strings.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class UserInfoModel : Serializable {
    var avatarName: String? = null
    var avatarColor: String? = null
}
