package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/** A red packet passed on to another room ("super transmit"): the room it waits in and its text. */
data class SuperTransmitItemPacket(
    var roomId: String? = null,
    var desc: String? = null,
) : Serializable
