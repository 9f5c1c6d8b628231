/*
 * Rebuilds SeatState from the user's microState alone and ignores the incoming state; the
 * comparison with "1" picks between 1 and 0 through select.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.ui.chatroom.SeatState

class SeatStateUpdater(private val user: RoomUser) : IUpdate<SeatState?> {

    override fun update(t: SeatState?): SeatState {
        return SeatState((user.microState == "1").select(1, 0))
    }
}
