package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * A question offered to the winner of a masked-chat game.
 */
data class MaskQuestionInfo(
    var msgContent: String? = null
) : Serializable
