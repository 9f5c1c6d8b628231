/*
 * State updater that sets showSeatApply to false on the current red-dot info in place and returns
 * that same object; null input stays null.
 */
package cn.syvefen.cpnt_welnelor.alletor.left

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_welnelor.bean.RoomRedDotInfo

class RedDotClearer : IUpdate<RoomRedDotInfo> {
    override fun update(state: RoomRedDotInfo?): RoomRedDotInfo? {
        return state?.also {
            it.showSeatApply = false
        }
    }
}
