package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The room detail page's data (getLiveRoomDetail): the party type, the last party's topic, the
 * pre-notice and notice texts, whether the caller follows the owner and whether the caller gets
 * a reminder when the owner creates a room.
 */
class LiveRoomDetailModel(
    var classifyCode: Int = 0,
    var classifyName: String? = null,
    var lastTopic: String? = null,
    var partyTrailer: String? = null,
    var partyNotice: String? = null,
    var followed: Boolean = false,
    var openCreateTip: Boolean = false
) : Serializable
