package cn.syvefen.cpnt_welnelor.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

/**
 * One page of a room's user list (online users, roomers, mic applicants, muted users, game
 * players) and the room's online count: [offset], [sortOffset] and [index] are handed back to ask
 * for the next page, while [hasNext] says whether there is one; [carousel] are the users the
 * online-count pill cycles through.
 */
data class OnlineUserModel(
    var roomerModelList: MutableList<RoomUser>? = null,
    var totalNum: Int = 0,
    var offset: Long = 0L,
    var sortOffset: String? = null,
    var carousel: List<RoomUser>? = null,
    var hasNext: Boolean = false,
    var index: Int = 0,
) : Serializable
