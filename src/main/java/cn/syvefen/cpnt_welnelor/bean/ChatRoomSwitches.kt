package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * Which room features the server has switched on for this room (the chat-room switches request,
 * keys "1" to "12"): auction, music, KTV, group chat, room recommendation, PK, medal wall,
 * heart-beat mode, speed match, music market, PvP. A missing switch is off.
 */
class ChatRoomSwitches : Serializable {
    var auction: Boolean = false
    var musical: Boolean = false
    var ktv: Boolean = false
    var groupChat: Boolean = false
    var recRoom: Boolean = false
    var pk: Boolean = false
    var showMedalWall: Boolean = false
    var heartBeat: Boolean = false
    var speedMatch: Boolean = false
    var musicMarket: Boolean = false
    var pvp: Boolean = false
}
