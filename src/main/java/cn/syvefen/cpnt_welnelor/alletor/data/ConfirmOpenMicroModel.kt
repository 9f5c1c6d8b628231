package cn.syvefen.cpnt_welnelor.alletor.data

import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import java.io.Serializable

/** Answer to accepting a seat invitation: the voice-channel auth (token) to open the mic with. */
class ConfirmOpenMicroModel(
    var audioAuthInfo: AudioAuthInfo? = null
) : Serializable
