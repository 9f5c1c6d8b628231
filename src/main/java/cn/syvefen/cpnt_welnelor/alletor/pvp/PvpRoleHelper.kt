package cn.syvefen.cpnt_welnelor.alletor.pvp

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver

/**
 * The current user's role in the room (RoomUser.ROLE_*), which the PVP H5 pages (rules, store)
 * take as their `role` parameter. Outside a room, or before the room is joined, it is a guest.
 */
object PvpRoleHelper {

    @JvmStatic
    fun getRole(dataBus: DataBus?): Int =
        getAlleTorDriver(dataBus)?.joinRoomBean?.roomerModel?.role ?: RoomUser.ROLE_GUEST
}
