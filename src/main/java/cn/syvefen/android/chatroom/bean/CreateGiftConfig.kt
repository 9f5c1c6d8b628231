package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * The room creator's gift rules (give-create-gift config): after [creatRoomTimeLimit] minutes (5 or less: 30 minutes) in
 * the room and [sendGiftCountLimit] gifts received, the creator gets the create-room gift;
 * [createRoomCountLimit] counts the rooms created so far under this rule.
 */
class CreateGiftConfig : Serializable {
    var creatRoomTimeLimit: Int = 0
    var sendGiftCountLimit: Int = 3
    var createRoomCountLimit: Int = 0
}
