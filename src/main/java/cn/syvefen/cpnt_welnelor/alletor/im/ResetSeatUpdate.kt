/*
 * Discards the incoming SeatState, null or not, and returns a new SeatState(0).
 */
package cn.syvefen.cpnt_welnelor.alletor.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_welnelor.ui.chatroom.SeatState

class ResetSeatUpdate internal constructor() : IUpdate<SeatState> {
    override fun update(t: SeatState?): SeatState? {
        return SeatState(0)
    }
}
