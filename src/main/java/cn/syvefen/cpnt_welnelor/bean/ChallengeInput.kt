package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The room's hot challenge (recommendation call-up): how many were called up on entering
 * ([callUpCount]), the ladder as the room's IM map reports it (current and next rung, progress
 * towards the maximum, cool-down, recommended flag; numbers as text), the challenge's own
 * progress ([type], [count], [currentValue] of [targetValue]), how many the flow card called up
 * ([recommendCount]) and the step its layout shows.
 */
class ChallengeInput : Serializable {
    var callUpCount: Int = 0

    var completeOnce: String = "0"
    var hotChallengeMax: String = "0"
    var hotChallengeCurrent: String = "0"
    var nextLadder: String = "1"
    var ladder: String = "1"
    var coldingTime: String = "0"
    var recFlag: String = "0"
    var currLadder: String = "1"

    var type: String? = null
    var count: String? = null
    var currentValue: String? = null
    var targetValue: String? = null

    var recommendCount: Int = 0
    var step: Int = 0
}
