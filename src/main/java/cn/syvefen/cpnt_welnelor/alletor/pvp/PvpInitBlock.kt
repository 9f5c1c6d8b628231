/*
 * Keeps the PVP mode view in step with room messages, doing every piece of view work on the UI
 * thread. The view is taken from the RTC object's loadModeView(PlayMode.PVP) on open or refresh
 * and cached in pvpView. A close closes and unloads it, and a refresh that finds a play type other
 * than "6" also clears the reference. Seat, mic and sound messages only forward their payload to
 * the cached view, so they have no effect until an open or refresh has set it. PK-card messages
 * combine the message payload with the pvpInfo read from the driver's pvp service.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.bean.PkCardInfo
import cn.syvefen.cpnt_welnelor.bean.PvpInfo
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorRtc
import cn.syvefen.cpnt_welnelor.alletor.getService
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.playmode.PlayMode
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import playmode.view.PvpModeProxy
import alletor.slice.SliceRegistry

/**
 * PVP初始化block，初始化页面，包括PVP卡片和PK位
 */
class PvpInitBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {
    /**
     * Null until PVP_OPEN or a PVP_REFRESH with play type "6" loads it; only the refresh branch
     * sets it back to null.
     */
    private var pvpView: PvpView? = null

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        // Accepts exactly the eight message types that have a branch in onReceiveMessage.
        return msgType == BlockMessage.PVP_CLOSE || msgType == BlockMessage.PVP_OPEN || msgType == BlockMessage.PVP_REFRESH || msgType == BlockMessage.MSG_SOUND_LEVEL_CHANGE || msgType == BlockMessage.MSG_UPDATE_USER_SEAT_STATE || msgType == BlockMessage.MSG_UPDATE_USER_MIC_STATE || msgType == BlockMessage.PVP_CHOOSE_PK_CARD || msgType == BlockMessage.PVP_REFRESH_PK_CARD
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when(msgType) {
            BlockMessage.PVP_OPEN -> {
                //开启pvp
                runOnUIThread {
                    // If any step of the chain returns null, pvpView stays null and the calls
                    // after it do nothing; a view already cached is replaced without being closed.
                    pvpView = (blockContainer.getAlleTorRtc()?.
                        loadModeView(PlayMode.PVP) as PvpModeProxy?)?.getPvpView()
                    // The open path calls attachDataBus, while the refresh path below calls
                    // bindDataBus.
                    pvpView?.attachDataBus(blockContainer.dataBus)
                    onPvpStateRefreshed()
                }
            }
            BlockMessage.PVP_CLOSE -> {
                //关闭pvp
                runOnUIThread {
                    // The pvpView reference is left as it is here; only the refresh branch sets it
                    // to null.
                    pvpView?.closePvp()
                    blockContainer.getAlleTorRtc()?.removeModeView(PlayMode.PVP)
                }
            }
            BlockMessage.PVP_REFRESH -> {
                //开启和刷新pvp，刷新时，判断一下当前的类型是否是pvp类型，不是则卸载
                val pvpInfo = data as? PvpInfo
                runOnUIThread {
                    val chatRoomModel = getAlleTorDriver(blockContainer.dataBus)?.chatRoomModel
                    val playType = chatRoomModel?.playType?.toString()
                    // The play type is compared as text: playType 6 gives "6" and keeps PVP. Any
                    // other value, or a missing model or playType (giving null), closes and
                    // unloads the view and clears the cache.
                    if (playType != "6") {
                        pvpView?.closePvp()
                        blockContainer.getAlleTorRtc()?.removeModeView(PlayMode.PVP)
                        pvpView = null
                        return@runOnUIThread
                    }
                    // Loads the view only when none is cached, so repeated refreshes reuse the
                    // same instance.
                    pvpView ?: run {
                        pvpView = (blockContainer.getAlleTorRtc()?.
                            loadModeView(PlayMode.PVP) as PvpModeProxy?)?.getPvpView()
                    }
                    pvpView?.bindDataBus(blockContainer.dataBus)
                    pvpView?.renderUI(pvpInfo)
                    onPvpStateRefreshed()
                }
            }
            BlockMessage.MSG_SOUND_LEVEL_CHANGE -> {
                //刷新的pvp的麦位声音
                runOnUIThread {
                    pvpView?.refreshMicWaveState()
                }
            }
            BlockMessage.MSG_UPDATE_USER_SEAT_STATE -> {
                //刷新pvp上麦、下麦、封麦、解麦引起的语音麦位状态
                val roomUser = data as RoomUser? ?: return
                runOnUIThread {
                    pvpView?.refreshSeatState(roomUser)
                }
            }
            BlockMessage.MSG_UPDATE_USER_MIC_STATE -> {
                //刷新pvp和游戏连麦的静音状态
                val roomUser = data as RoomUser? ?: return
                runOnUIThread {
                    pvpView?.refreshMicState(roomUser)
                }
            }
            BlockMessage.PVP_CHOOSE_PK_CARD -> {
                //选卡
                val pvpInfo = data as? PvpInfo
                // Only a PvpInfo payload shows the card picker and updates the stage button; any
                // other payload does nothing.
                pvpInfo?.let {
                    runOnUIThread {
                        pvpView?.showPkCardView(it)
                        pvpView?.updateStageButton(10, it)
                    }
                }
            }
            BlockMessage.PVP_REFRESH_PK_CARD -> {
                //选定pk卡，隐藏选卡界面或刷新pk卡，更新麦位状态
                val pkCardInfo = data as? PkCardInfo
                pkCardInfo?.let {
                    runOnUIThread {
                        // The pvpInfo comes from the driver's pvp service when the UI task runs,
                        // not from the message.
                        val pvpInfo = getAlleTorDriver(blockContainer.dataBus)?.getService(SliceRegistry.pvpKey)?.pvpInfo
                        val myDeck = PvpSeatHelper.findSelfSeat(pvpInfo)
                        logInfo(this,"PvpInitBlock","卡片更新：seatNo = ${it.seatNo},status = ${it.status},mySeatInfo = $myDeck")
                        // Hides the picker only when the card is on the user's own seat and has
                        // status 1. For example, own seatNo 3 with card seatNo 3 and status 1
                        // hides it, while card seatNo 4 or status 0 only refreshes that card.
                        if (myDeck == null || myDeck.seatNo != it.seatNo || it.status != 1) {
                            pvpView?.refreshPkCard(it)
                        }else {
                            //如果是自己所在麦位选定了卡片，则隐藏选卡卡片
                            pvpView?.hidePkCardView()
                        }
                        // Runs in both cases, so seat info is updated whether the card was
                        // refreshed or the picker was hidden.
                        pvpView?.refreshSeatInfoByPkCardInfo(pvpInfo,it)
                    }
                }
            }
            else -> {

            }
        }
    }

    private fun onPvpStateRefreshed() {
    }

    companion object
}
