/*
 * Handles PVP stage 10 by routing type-441 seat-up messages for the current round. When actionType
 * is "2", the raw message is queued in MessagePool through the slice's driver. Any other value is
 * forwarded to the room as a seat-up receive block message.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import cn.syvefen.cpnt_welnelor.alletor.left.MessagePool
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import alletor.slice.RingSlice

/**
 * PVP 阶段处理器（阶段 10）
 *
 * 职责：
 * - 处理本轮的上座消息（消息类型 441）：actionType=2 入队，其它直接派发
 */
class PvpRoundHandler(private val slice: PvpSlice) : PvpStage(slice, 10) {

    override fun onEnter() {
        super.onEnter()
    }

    override fun onMessage(msg: RingSlice.SliceIMMsg) {
        super.onMessage(msg)
        // A message whose roundId differs from the slice's current round is dropped before its
        // type is checked, so messages from other rounds never reach the pool or the room.
        val msgRoundId = msg.extMap["roundId"] as String?
        if (msgRoundId.toString() != slice.pvpInfo?.pkRoundInfo?.roundId) return
        if (msg.msgType == 441) {
            val actionType = msg.extMap["actionType"] as String?
            if ("2" == actionType) {
                // 入队交给消息队列处理
                MessagePool.offerMessage(slice.driver, msg.rawMsg)
            } else {
                sendToRoom(BlockMessage.PVP_SEAT_UP_RECEIVE, msg.extMap)
            }
        }
    }
}
