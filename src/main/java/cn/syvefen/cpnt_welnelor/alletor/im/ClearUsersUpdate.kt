/*
 * Replaces any RoomManagers state, null or not, with a new one holding an empty list.
 */
package cn.syvefen.cpnt_welnelor.alletor.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomManagers

class ClearUsersUpdate internal constructor() : IUpdate<RoomManagers> {
    override fun update(t: RoomManagers?): RoomManagers? {
        return RoomManagers(arrayListOf())
    }
}
