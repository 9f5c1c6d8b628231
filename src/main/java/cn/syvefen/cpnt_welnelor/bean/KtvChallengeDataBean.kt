package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The state of a KTV "hai song" challenge pushed to the room: its progress ([challengeInfo]), the
 * clap allowance, the guard and the singer, the supporter who just added score, and the result
 * (1 = the singer won).
 */
class KtvChallengeDataBean : Serializable {
    var challengeInfo: ChallengeInfo? = null
    var clapInfo: ClapInfo? = null
    var guardUserInfo: KtvChallengeUserInfo? = null
    var playUserInfo: KtvChallengeUserInfo? = null
    var supportUserInfo: KtvChallengeUserInfo? = null
    var challengeResult: Int? = null

    /** Progress: stage (1, 2) and step within it (0 = start, 10 = running), score so far and the target. */
    class ChallengeInfo : Serializable {
        var stage: Int? = null
        var step: Int? = null
        var totalScore: Long? = null
        var targetScore: Long? = null
    }

    /** The claps the user may still give, and the animation a clap plays. */
    class ClapInfo : Serializable {
        var remainingCount: Int? = null
        var animationUrl: String? = null
    }
}
