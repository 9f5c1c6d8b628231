/*
 * Mutable, serializable record of the current user's per-room state: join time, token, audio
 * authorization, gift config and several display flags.
 */
package cn.talvafen.android.chatroom.data

import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.chatroom.bean.CreateGiftConfig

import java.io.Serializable

/**
 * Every field has a default, so an empty call gives blank state; writing fails unless set
 * AudioAuthInfo and CreateGiftConfig are serializable.
 */
data class RoomUserExtension(
    var joinRoomTime: Long = 0L,
    var haveDoubleBuff: Boolean = false,
    var chatRoomToken: String = "",
    var audioAuthInfo: AudioAuthInfo? = null,
    var createGiftConfig: CreateGiftConfig? = null,
    var sendMsgNeedWait: Boolean = false,
    var myRewardGiftCount: Int = 0,
    var receivedCreateRoomGift: Boolean = false,
    var lastStateBeRemoteMute: Boolean = false,
    var canPlayAnim: Boolean = true,
    var invisibilityCloakStatus: Int = 0,
    var isFriendlyStatus: Boolean = false
) : Serializable
