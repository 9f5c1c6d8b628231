/*
 * Relays PvP support-refresh messages to the PvP view. Only the two refresh message types are
 * accepted, and each payload is type-checked. The matching refresh call then runs through
 * runOnUIThread on the view fetched from the PvP mode proxy.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.bean.SeatInfo
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorRtc
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import playmode.view.PvpModeProxy

class PvpAssistanceBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.PVP_MY_SUPPORT_REFRESH || msgType == BlockMessage.PVP_SUPPORT_REFRESH
    }

    override fun onReceiveMessage(msgType: BlockMessage, value: Any?) {
        when (msgType) {
            BlockMessage.PVP_MY_SUPPORT_REFRESH -> {
                // A payload that is not a SeatInfo is dropped without any call.
                val userInfo = value as? SeatInfo
                userInfo?.let {
                    runOnUIThread {
                        // The proxy is looked up each time a message arrives; if either the RTC
                        // object or the PVP proxy is missing, nothing is refreshed.
                        val proxy = blockContainer.getAlleTorRtc()
                            ?.getProxy(PlayMode.PVP) as PvpModeProxy?
                        proxy?.getPvpView()?.refreshMySupport(it)
                    }
                }
            }
            BlockMessage.PVP_SUPPORT_REFRESH -> {
                // Only the HashMap type is checked here; its keys and values are cast unchecked
                // below.
                val map = value as? HashMap<*, *>
                map?.let {
                    runOnUIThread {
                        val proxy = blockContainer.getAlleTorRtc()
                            ?.getProxy(PlayMode.PVP) as PvpModeProxy?
                        @Suppress("UNCHECKED_CAST")
                        proxy?.getPvpView()?.refreshSupport(it as HashMap<Int?, SeatInfo?>)
                    }
                }

            }
            else -> {}
        }
    }

}
