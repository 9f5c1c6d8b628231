/*
 * Connects the room's bottom bar to shared room state and to two server-backed dialogs. initView
 * registers observers on room blocks from the container's data bus and a click handler for the
 * play-function button. onDestroy removes the same observers under the same switch check and
 * closes the supply station sheet. Play-function data is fetched, published to the bus and then
 * shown in a dialog. Supply station products are paged by a cursor that persists across load-more
 * requests and is reset on dismiss or destroy.
 */
package cn.syvefen.cpnt_welnelor.alletor.bottom

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.PlayFunctionBean
import cn.syvefen.cpnt_welnelor.bean.RoomRedDotInfo
import cn.syvefen.cpnt_welnelor.bean.SupplyStationModel
import cn.syvefen.cpnt_welnelor.dialog.RoomPlayFunctionDialog
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDataKeys
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.supply.SupplyStationFragment
import cn.syvefen.cpnt_welnelor.ui.chatroom.ActivityCenterEntrances
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_welnelor.ui.chatroom.SeatState
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.HttpSubscriber

internal class BottomCommonBlock(private val blockContainer: Container) : AlleTorBlock(blockContainer) {
    /**
     * On each managers change the role becomes manager if isManager, else owner if isOwner, else
     * guest, and the updated info is provided back to the bus for other blocks. An open
     * more-dialog is dismissed when the manager flag differs from the stored one, which holds on
     * the first change because the stored flag starts as null.
     */
    private val managerObserver = object : IObserver<RoomManagers> {
        override fun onChanged(t: RoomManagers?) {
            val myInfoInRoom = blockContainer.myInfoInRoom
            myInfoInRoom.me?.role = if (myInfoInRoom.isManager) RoomUser.ROLE_MANAGER else if (myInfoInRoom.isOwner) RoomUser.ROLE_OWNER else RoomUser.ROLE_GUEST
            provideX(RoomBlocks.myInfoInRoomBlock, myInfoInRoom)
            if (showMoreDialogIsManager != myInfoInRoom.isManager) {
                bottomMoreDialog?.dismiss()
                showMoreDialogIsManager = myInfoInRoom.isManager
            }
        }
    }
    private val redDotObserver = RedDotObserver()
    private val seatStateObserver = SeatStateObserver()
    private val activityCenterEntranceObserver = ActivityCenterEntranceObserver()
    private var changeRoomDuration: Long = (getAlleTorDriver(blockContainer.dataBus)?.isFreshRoom == true).select(-1L, 0L)
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_CHANGE_ROOM_TIMER || msgType == BlockMessage.MSG_APPLY_MICROPHONE_ON || msgType == BlockMessage.MSG_ORIENTATION_CHANGE || msgType == BlockMessage.MSG_ORIENTATION_RECOVER || msgType == BlockMessage.MSG_ACTION_ADVERTISING_BANNER
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        observeX(RoomBlocks.roomManagersBlock)?.addObserver(managerObserver)
        observeX(RoomBlocks.roomRedDotInfoBlock)?.addObserver(redDotObserver)
        observeX(RoomBlocks.seatStateBlock)?.addObserver(seatStateObserver)
        // onDestroy repeats this check, so removal matches registration only while the switch
        // gives the same answer both times.
        if (SwitchUtil.isActivityCenterEntranceEnabled()) observeX(RoomBlocks.activityCenterEntrancesBlock)?.addObserver(activityCenterEntranceObserver)
        // If the layout has no such button, the safe call leaves no listener in place.
        rootView.findViewById<android.view.View>(R.id.ivPlayFunc)?.setOnClickListener { getPlaySetupList() }
    }

    override fun onDestroy() {
        super.onDestroy()
        observeX(RoomBlocks.roomManagersBlock)?.removeObserver(managerObserver)
        observeX(RoomBlocks.roomRedDotInfoBlock)?.removeObserver(redDotObserver)
        observeX(RoomBlocks.seatStateBlock)?.removeObserver(seatStateObserver)
        if (SwitchUtil.isActivityCenterEntranceEnabled()) observeX(RoomBlocks.activityCenterEntrancesBlock)?.removeObserver(activityCenterEntranceObserver)
        // An empty cursor makes the next supply station request start from the first page.
        pageCursor = ""
        supplyStationFragment?.dismiss()
        supplyStationFragment = null
    }

    override fun onReceiveMessage(msgType: BlockMessage, o: Any?) {
        when (msgType) {
            BlockMessage.MSG_CHANGE_ROOM_TIMER -> {
            }
            BlockMessage.MSG_APPLY_MICROPHONE_ON -> {
            }
            BlockMessage.MSG_ORIENTATION_CHANGE -> {
            }
            BlockMessage.MSG_ORIENTATION_RECOVER -> {
            }
            BlockMessage.MSG_ACTION_ADVERTISING_BANNER -> {
            }
            else -> Unit
        }
    }

    private class RedDotObserver : IObserver<RoomRedDotInfo> {
        override fun onChanged(t: RoomRedDotInfo?) {
        }
    }

    private class SeatStateObserver : IObserver<SeatState> {
        override fun onChanged(t: SeatState?) {
        }
    }

    private class ActivityCenterEntranceObserver : IObserver<ActivityCenterEntrances> {
        override fun onChanged(t: ActivityCenterEntrances?) {
        }
    }

    private var bottomMoreDialog: DialogFragment? = null
    private var showMoreDialogIsManager: Boolean? = null
    private fun getPlaySetupList() {
        register(AlleTorRequests.getPlaySetupList().toAutoDispose(getActivity())
            .subscribeWith(object : HttpSubscriber<PlayFunctionBean?>() {

                // A null body does nothing. Otherwise open states are updated against the data
                // bus, and the bean is published before the dialog is created from that same bus.
                override fun success(t: PlayFunctionBean?) {
                    t?.let {
                        it.updateFuncOpenState(blockContainer.dataBus)
                        provideX(RoomBlocks.playFunctionBlock, it)
                        RoomPlayFunctionDialog.newInstance(blockContainer.dataBus).show(fragmentManager, "RoomPlayFunctionDialog")
                    }
                }

                override fun error(code: Int, message: String?) {
                    // For a null message, toString() produces the text "null", and that text is
                    // toasted.
                    message.toString().toast()
                }
            }))
    }

    /**
     * Non-null while a supply station sheet exists. It decides whether a response creates a sheet
     * or adds to the existing one.
     */
    private var supplyStationFragment: SupplyStationFragment? = null
    /**
     * Cursor for the next page, where empty means the first page. It is updated after each
     * successful response.
     */
    private var pageCursor: String = ""

    /**
     * Requests one page starting at pageCursor, tied to the lifecycle of the house fragment stored
     * in the data bus.
     */
    private fun getSupplyStationProductList() {
        register(AlleTorRequests.getSupplyStationProductList(pageCursor, getAlleTorDriver(blockContainer.dataBus)?.roomId).toAutoDispose(blockContainer.dataBus.get(AlleTorDataKeys.houseFragment))
            .subscribeWith(object : HttpSubscriber<SupplyStationModel?>() {
                override fun success(data: SupplyStationModel?) {
                    runOnUIThread {
                        // The first response creates and shows the sheet. Later responses, which
                        // come from load-more, go to setupContent with false.
                        if (supplyStationFragment == null) {
                            supplyStationFragment = SupplyStationFragment.newInstance(blockContainer.dataBus, data, true)

                            // A null body shows the empty view and attaches neither the load-more
                            // nor the dismiss listener.
                            if (data == null) {
                                supplyStationFragment?.showEmptyView()
                            } else {

                                supplyStationFragment?.setOnLoadMoreListener {
                                    getSupplyStationProductList()
                                }
                                // Clearing both the sheet and the cursor on dismiss means the next
                                // open builds a new sheet from page one.
                                supplyStationFragment?.setOnDismissListener {
                                    supplyStationFragment = null
                                    pageCursor = ""
                                    null
                                }
                            }
                            supplyStationFragment?.show(fragmentManager, "SupplyStationFragment.createFragment")
                        } else {
                            (supplyStationFragment?.setupContent(data, false))
                        }
                        // A response without a cursor sets it to empty, so the next request starts
                        // again from the first page.
                        data?.let {
                            pageCursor = it.pageCursor ?: ""
                        }
                    }
                }

                // When no sheet exists, one is created with no data and an empty view saying the
                // network connection failed. An existing sheet is left as it is.
                override fun error(code: Int, message: String?) {
                    ToastPresenter.showString(message)
                    if (supplyStationFragment == null) {
                        supplyStationFragment = SupplyStationFragment.newInstance(blockContainer.dataBus, null, true)
                        supplyStationFragment?.showEmptyView("网络连接失败")
                    }
                }
            }))
    }
}
