/*
 * Data class, so equals, hashCode and copy use both nullable avatar fields by value.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class UserModel(
    var avatarName: String? = null,
    var avatarColor: String? = null
) : Serializable
