package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * The "sky" of a couple's (CP) house shown on the room user cards: an SVGA animation ([animationUrl])
 * into which the house icon ([iconUrl]) and the avatars of the two partners ([leftUser], [rightUser])
 * are drawn.
 */
data class CpHouseSkyInfo(
    var animationUrl: String? = null,
    var iconUrl: String? = null,
    var leftUser: CpUser? = null,
    var rightUser: CpUser? = null,
) : Serializable
