package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The outcome of a masked match's finger-guessing round (payload of a "MASK_MATCH_GUESS" message):
 * both throws, the winner's user id, and the topic game the winner picks next ([recTopicType], a
 * [TopicType] value as text).
 */
class MaskMatchBean : Serializable {
    var recTopicType: String? = null
    var guessResult: List<MaskGuessResult?>? = null
    var winnerUid: String? = null
}
