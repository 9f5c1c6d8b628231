package cn.syvefen.android.lib.common.bean

import java.io.Serializable

/**
 * A party room as the floating room window shows it: its cover, id and classify, where the window
 * came from ([fromPageType], e.g. the join mode of the room card), whether tapping it may return
 * to the full-screen room, and whether the room was entered by creating it.
 */
data class ChatRoomInfo(
    var coverUrl: String? = null,
    var roomId: String? = null,
    var classifyName: String? = null,
    var classifyCode: Int = 0,
    var fromPageType: Int = 0,
    var canFullScreenShow: Boolean = false,
    var isCreate: Boolean = false,
) : Serializable
