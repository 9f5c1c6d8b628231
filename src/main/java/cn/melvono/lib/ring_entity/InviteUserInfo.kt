package cn.melvono.lib.ring_entity

import java.io.Serializable

/**
 * What an invitation or share of a room, game or page carries to the share screens: where it
 * comes from (shareSource), the room, its owner and users, texts, images and links.
 */
class InviteUserInfo : Serializable {
    var shareSource: Int = 0
    var isSoulHouse: Boolean = false
    var roomId: String? = null
    var roomName: String? = null
    var roomNum: Int = 0
    var shareEngine: String? = null
    var shareBg: String? = null
    var shareContent: String? = null
    var shareUrl: String? = null
    var soulUrl: String? = null
    var caption: String? = null
    var userList: ArrayList<String>? = null

    /** The room's join data as the room page holds it; kept in memory only. */
    @Transient
    var joinRoomBean: Any? = null
    var atmosId: String? = null
    var ucode: String? = null
    var ownerId: String? = null
    var userAvatar: String? = null
    var userName: String? = null
    var gameType: Int = 0
    var linkType: Int = 0
    var extMap: Map<String, Any?>? = null
    /** The mini app or game the share comes from (shareSource 8); picks the channel analytics pair. */
    var appId: String? = null
    /** The kind of that mini app or game (a number as text) and its name. */
    var appType: String? = null
    var appName: String? = null
    /** The sharing user (encrypted id) and that user's avatar background colour. */
    var userIdEcpt: String? = null
    var userAvatarColor: String? = null
}
