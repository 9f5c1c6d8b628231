/*
 * Turns off the show-seat-apply flag on a RoomRedDotInfo and returns that same object.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_welnelor.bean.RoomRedDotInfo

private class HideSeatApplyUpdate : IUpdate<RoomRedDotInfo> {

    override fun update(t: RoomRedDotInfo?): RoomRedDotInfo? {
        // A null input skips the change and is returned as null.
        t?.setShowSeatApply(false)
        return t
    }
}
