/*
 * Serializable, mutable data holder for a user's avatar display fields, signature and timestamp;
 * vipShow and medalId default to null.
 */
package cn.syvefen.android.component.cg.groupChat.ext

import java.io.Serializable

data class AvatarBean(
    var userId: String?,
    var signature: String?,
    var timeStamp: Long,
    var avatarName: String?,
    var avatarBg: String?, // 头像背景
    var commodityUrl: String?,
    var vipShow: String? = null,
    var medalId: String? = null
) : Serializable
