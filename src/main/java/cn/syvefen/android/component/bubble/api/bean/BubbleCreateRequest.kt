package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

/**
 * What the publish screen fills in before a bubble is sent. bubblingType "1" is a daily state,
 * "2" a mood, "3" a clock-in.
 */
class BubbleCreateRequest : Serializable {
    var emoji: String? = null
    var stateTip: String? = null
    var content: String? = null
    var skinId: String? = null
    var bubblingType: String = "1"
    var reqVersion: String = "1"
    var doneCount: String? = null

    /** Run once when the bubble is created (not sent, not kept). */
    @Transient
    var callback: (() -> Unit)? = null

    /** Back to a fresh daily-state request; the chosen skin stays. */
    fun clear() {
        emoji = null
        stateTip = null
        content = null
        bubblingType = "1"
        doneCount = null
    }
}
