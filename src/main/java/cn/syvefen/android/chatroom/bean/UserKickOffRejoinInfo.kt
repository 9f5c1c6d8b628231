/*
 * Serializable, mutable kick-off description with button text and type, a message and a group,
 * plus three integer constants in its companion.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class UserKickOffRejoinInfo : Serializable {

    /**
     * Stays -1 until a kick-off type is assigned.
     */
    var kickOffType = -1
    var buttonDesc: String? = null
    var buttonType = 0
    var message: String? = null
    var chatRoomModel: GroupClassifyDetailBean? = null

    companion object {
        const val JOIN = 10001
        const val APPLY = 10002
        const val FIND_MORE = 20001
    }
}
