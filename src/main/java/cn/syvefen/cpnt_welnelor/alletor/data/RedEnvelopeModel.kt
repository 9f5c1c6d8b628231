package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/**
 * Result of snatching a room red envelope: whether the user got something, the prize (name, icon,
 * coins), and the sender (nick name, encrypted id, whether the user follows them).
 */
class RedEnvelopeModel(
    var snatched: Boolean? = null,
    var prizeName: String? = null,
    var prizeIcon: String? = null,
    var coin: Int? = null,
    var nickName: String? = null,
    var userIdEcpt: String? = null,
    var followed: Boolean? = null
) : Serializable
