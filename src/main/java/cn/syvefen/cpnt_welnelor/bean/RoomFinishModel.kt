package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The room owner's end-of-party summary: how long the party ran (minutes), gifts received and their
 * power value, how many came, spoke and followed, the owner's party notice and the hot challenge's
 * status and value lines.
 */
class RoomFinishModel : Serializable {
    var groupTimeMinute: Long? = null
    var giftTotal: Long? = null
    var giftSoulValue: Long? = null
    var roomerCount: Long? = null
    var addFansCount: Long? = null
    var sendMsgRoomer: Long? = null
    var myNoticeContent: String? = null
    var hotChanllengeStatusDesc: String? = null
    var hotChanllengeValueDesc: String? = null
    /** Whether the owner may start the hot challenge again from the summary. */
    var canChanllengeAgain: Boolean = false
}
