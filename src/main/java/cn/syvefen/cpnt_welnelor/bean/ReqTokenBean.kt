package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import java.io.Serializable

/**
 * Body of the request that renews the room's voice-channel token: the room, its voice channel,
 * why the token is renewed and the auth info held now.
 */
class ReqTokenBean(
    var roomId: String? = null,
    var voiceChannelCode: String? = null,
    var reasonCode: Int = 0,
    var audioAuthInfo: AudioAuthInfo? = null
) : Serializable
