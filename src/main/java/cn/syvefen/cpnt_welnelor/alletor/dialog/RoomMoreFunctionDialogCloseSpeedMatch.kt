package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.stringToInt

private class RoomMoreFunctionDialogCloseSpeedMatch(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit?> {

    override fun invoke(): Unit? {
        val model: SpeedMatchModel? = getAlleTorDriver(dialog.dataBus)?.getX(RoomBlocks.speedMatchBlock)
        val chatRoomModel = getAlleTorDriver(dialog.dataBus)?.let { it.chatRoomModel }
        // The running-match guard applies only when playType equals 5, and only when the model's
        // status is 1. A null driver, model or status skips the guard, so closing goes ahead.
        if (chatRoomModel?.playType == "5".stringToInt()) {
            // A running speed match cannot be closed
            if (model?.statusDTO?.status == 1) {
                toast("当前速配进行中，无法关闭速配模式")
                return Unit
            }
        }
        dialog.gameViewModel.switchPlayMode(dialog.dataBus, false, "5")
        dialog.dismiss()
        // Returns the result of sendBlockMessageWithData, or null when the driver or its container
        // is missing.
        return getAlleTorDriver(dialog.dataBus)?.getContainer()?.sendBlockMessageWithData(
            BlockMessage.UPDATE_APPLY_NUM,
            mapOf("totalApplySize" to "0")
        )
    }
}
