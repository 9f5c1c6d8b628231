package cn.syvefen.cpnt_welnelor.alletor.data

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

/**
 * A page of the room's online users for the blackboard permission: the users, the page index (1 the
 * first page), the paging cursor, whether more follow, and the manager who holds the permission.
 */
data class BoardOnlineUserModel(
    var index: Int = 0,
    var sortOffset: String? = null,
    var hasNext: Boolean? = null,
    var roomerModelList: MutableList<RoomUser>? = null,
    var manager: RoomUser? = null,
) : Serializable
