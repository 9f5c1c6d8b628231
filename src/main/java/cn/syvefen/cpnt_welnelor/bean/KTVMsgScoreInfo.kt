package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * A KTV scoring message the singer sends through the RTC data channel: [action] "currentPitch"
 * carries [currentPitch]; "sentenceScore" (and the other score actions) carry the sentence's
 * score, the running total and the score level. Values travel as strings.
 */
class KTVMsgScoreInfo : Serializable {
    var action: String? = null
    var currentPitch: String? = null
    var sentenceScore: String? = null
    var totalScore: String? = null
    var scoreLevel: String? = null
}
