package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/**
 * A red packet passed between rooms ("super transmit"): its ids ([redId] in the room messages,
 * [redPacketId] when opening it), the room it is in, the sender, how many there are, the countdown
 * before it can be opened and how long it stays valid (seconds), and the countdown left when it was
 * last shown.
 */
data class RedPacketModel(
    var redId: Long? = null,
    var redPacketId: Long? = null,
    var roomId: String? = null,
    var avatar: String? = null,
    var avatarKey: String? = null,
    var nickName: String? = null,
    var count: Int? = null,
    var countDown: Int? = null,
    var countDownSeconds: Int? = null,
    var validTime: Int? = null,
    var remainCountDown: Int? = null,
) : Serializable
