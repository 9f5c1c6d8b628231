package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import java.io.Serializable

/**
 * Result of sending a gift to take a seat in heart-beat mode: success, or a failure [code]
 * (70 = not enough coins) with [failedMsg]; on success [data] holds the seat change (with the
 * voice token) and the purchase code of the gift.
 */
class SendGiftForMicroResult(
    var result: Boolean = false,
    var code: Int = 0,
    var failedMsg: String? = null,
    var data: Data? = null
) : Serializable {

    class Data(
        var purchaseCode: String? = null,
        var groupChatMicroChangeResult: MicroChangeResult? = null
    ) : Serializable

    class MicroChangeResult(
        var audioAuthInfo: AudioAuthInfo? = null
    ) : Serializable
}
