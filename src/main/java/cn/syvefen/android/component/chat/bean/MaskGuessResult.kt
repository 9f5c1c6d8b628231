package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * One player's throw in the finger-guessing round that opens a masked match chat: who threw
 * ([from]) to whom ([to]), the finger shape ([finger], shown as a dice-finger message) and the id
 * of the message that shows it.
 */
class MaskGuessResult : Serializable {
    var from: String? = null
    var to: String? = null
    var finger: Int = 0
    var messageId: String? = null
}
