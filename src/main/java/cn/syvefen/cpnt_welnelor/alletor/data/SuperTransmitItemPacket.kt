package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/** A red packet passed on to another room ("super transmit"): the room it waits in and its text. */
data class SuperTransmitItemPacket(
    var roomId: String? = null,
    var desc: String? = null,
    /** the red packet's id */
    var packetId: Long? = null,
    /** the sender's avatar and nickname */
    var avatar: String? = null,
    var nickName: String? = null,
    /** seconds until the packet can be opened */
    var countDownTime: Int? = null,
) : Serializable
