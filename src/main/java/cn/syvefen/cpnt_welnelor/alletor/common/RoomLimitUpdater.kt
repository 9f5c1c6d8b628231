/*
 * Writes a remaining create-room count into a RoomLimitConfig, storing 0 for a null count; a null
 * config yields null.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.chatroom.bean.RoomLimitConfig

internal class RoomLimitUpdater(
    private val count: Int?
) : IUpdate<RoomLimitConfig> {

    override fun update(config: RoomLimitConfig?) = config?.apply {
        surplusCreateRoomCount = count ?: 0
    }
}
