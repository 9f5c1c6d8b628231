/*
 * Base class for a PVP stage. It keeps its PvpSlice and an integer stage value and offers empty
 * onEnter, onExit, onMessage and onPvpInfo hooks for subclasses. sendToRoom forwards a block
 * message to the slice driver's container and does nothing if there is no container.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import cn.syvefen.cpnt_welnelor.bean.PvpInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorContainer
import alletor.slice.RingSlice
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

/**
 * PVP 阶段基类，持有所属的 PvpSlice 与阶段值。
 */
open class PvpStage(private val pvpSlice: PvpSlice, val stage: Int) {

    fun sendToRoom(msgType: BlockMessage, data: Any?) {
        val container: AlleTorContainer? = pvpSlice.driver.getContainer()
        container?.sendBlockMessageWithData(msgType, data)
    }

    open fun onEnter() {}

    open fun onExit() {}

    open fun onMessage(msg: RingSlice.SliceIMMsg) {}

    open fun onPvpInfo(pvpInfo: PvpInfo?) {}
}
