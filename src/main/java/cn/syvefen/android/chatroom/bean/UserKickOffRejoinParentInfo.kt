/*
 * Serializable response wrapper holding status code, texts, a success flag and a group, with
 * kick-off details nested in data.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class UserKickOffRejoinParentInfo : Serializable {

    var code = 0
    var desc: String? = null
    var message: String? = null
    var chatRoomModel: GroupClassifyDetailBean? = null
    var data: UserKickOffRejoinInfo? = null
    var success = false
}
