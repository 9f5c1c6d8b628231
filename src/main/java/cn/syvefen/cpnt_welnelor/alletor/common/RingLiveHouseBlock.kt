/*
 * Block that handles two live-house messages. The show message carries a room id, fetches entrance
 * info for that room and opens a RingLiveHouseDialog; the hide message dismisses the last dialog
 * opened. The dialog is kept in a field so a later hide can reach it. Closing the dialog exits the
 * room through RoomExitManager, then quits or leaves through the driver depending on isSlideRoom,
 * and finally marks the driver as exited. Any failure on the fetch path is logged, and no dialog
 * is shown.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.dialog.RingLiveHouseDialog
import cn.syvefen.cpnt_welnelor.alletor.RoomExitManager
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.data.SoulLiveHouseEntranceModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.cynevel.insight.log.core.SLogHolder
import app.party.api.AlleTorRequests
import app.room.exit.ExitParamModel
import com.walid.rxretrofit.HttpSubscriber

class RingLiveHouseBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * Replaced on each successful fetch, so a hide reaches only the most recent dialog.
     */
    var soulHouseLiveHouseDialog: RingLiveHouseDialog? = null

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.SOUL_LIVE_HOUSE_SHOW_POP || msgType == BlockMessage.SOUL_LIVE_HOUSE_HIDE_POP
    }

    override fun onReceiveMessage(msgType: BlockMessage, msgData: Any?) {
        when (msgType) {
            // A payload that is not a String becomes null and is then refused by the empty check.
            BlockMessage.SOUL_LIVE_HOUSE_SHOW_POP -> checkSoulLiveHouseTickets(msgData as? String)
            BlockMessage.SOUL_LIVE_HOUSE_HIDE_POP -> {
                runOnUIThread {
                    // dismissAllowingStateLoss lets this run even after the host has saved its
                    // state.
                    soulHouseLiveHouseDialog?.dismissAllowingStateLoss()
                }
            }
            else -> {}
        }
    }

    private fun checkSoulLiveHouseTickets(roomId: String?) {
        if (roomId.isNullOrEmpty()) {
            logError(this, "RingLiveHouse", "checkRingLiveHouseTickets failed，roomId is empty")
            return
        }
        AlleTorRequests.getLiveHousePopInfo(roomId).subscribe(object : HttpSubscriber<RequestResult<SoulLiveHouseEntranceModel>>() {
            override fun success(requestResult: RequestResult<SoulLiveHouseEntranceModel>?) {
                // A null result and a result of false are handled the same way.
                if (requestResult == null || !requestResult.result) {
                    logError(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，result is false")
                    return
                }
                val data = requestResult.data
                if (data == null) {
                    logError(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，data is null")
                    return
                }
                soulHouseLiveHouseDialog = RingLiveHouseDialog.newInstance(data)
                soulHouseLiveHouseDialog?.setActionListener(object : RingLiveHouseDialog.ActionListener {
                    override fun onClickClose() {
                        SLogHolder.logger.i("alleTor", "requestLiveHouseInfo 退出房间")
                        RoomExitManager.exitRoom(ExitParamModel(getAlleTorDriver(blockContainer.dataBus), roomId))
                        // Slide rooms call leaveRoom; any other value, including null, calls
                        // quitRoom.
                        getAlleTorDriver(blockContainer.dataBus)?.run { if (isSlideRoom != true) quitRoom() else leaveRoom() }
                        getAlleTorDriver(blockContainer.dataBus)?.markExited()
                    }

                    override fun onClickBuy(message: String?) {
                    }
                })
                // Shown through the block's fragmentManager directly, without the canShowDialog
                // check that showDialog makes.
                soulHouseLiveHouseDialog?.show(this@RingLiveHouseBlock.fragmentManager)
            }

            override fun error(code: Int, message: String?) {
                logError(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，code=$code,message=$message")
            }
        })
    }
}
