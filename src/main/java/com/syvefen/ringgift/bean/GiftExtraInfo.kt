package com.syvefen.ringgift.bean

import java.io.Serializable
import java.util.HashMap

/**
 * Serializable settings for playing a gift: animation sources, full-screen and link flags, and
 * default positions and sizes for the own side, the other side and the gift.
 */
class GiftExtraInfo : Serializable {
    var animation: String? = null
    var animationGif: String? = null
    var fullScreen = false
    var isLinkMic = false
    var partShow = 0
    var random_animation: List<GiftAnimBean>? = null
    var multi_knock_animation: List<MultiKnockModel>? = null
    var ownX = 23
    var ownY = 45
    var ownWidth = 55
    var otherX = 83
    var otherY = 63
    var otherWidth = 55
    var giftWidth = 156
    var giftHeight = 260
    var giftOffset = 55
    val extMap = HashMap<String, Int>()

    /**
     * Only partShow == 1 blocks full-screen play; the default 0 and every other value allow it.
     */
    fun canFullScreenPlay(): Boolean {
        return partShow != 1
    }
}
