/*
 * Holds an owner's signature, avatar name and avatar color, each nullable and Serializable.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class OwnerInfo(
    var signature: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null
) : Serializable
