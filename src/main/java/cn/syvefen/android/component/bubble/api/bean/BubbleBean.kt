package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/**
 * One mood bubble: who blew it, its state, mood image, skin and clock-in count. The list and the
 * chat explode message read it; it is passed between screens as an extra.
 */
class BubbleBean : Serializable {
    var userIdEcpt: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var signature: String? = null
    var stateTip: String? = null
    var moodTip: String? = null
    var mood: String = ""
    var createStr: String = ""
    var desc: String? = null
    var skinUrl: String? = null
    var consecutiveTimes: Int = 0
    var consecutiveTimesStr: String? = null
    /** "1" daily state, "2" mood, "3" clock-in, as the publish screen sends it. */
    var bubblingType: String? = null
    var isMyFriend: Boolean = false

    /** A bubble with its own text is drawn by the custom-description provider. */
    val isCustomBubble: Boolean
        get() = !desc.isNullOrBlank()

    val isClockInBubblingType: Boolean
        get() = bubblingType == "3"
}
