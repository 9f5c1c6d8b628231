package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.util.CommonUtil

private class RoomMoreFunctionDialogAddRadioFunction(
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    override fun invoke() {
        // When checkNotInGameMode returns false, nothing happens and the dialog stays open.
        if (CommonUtil.checkNotInGameMode(getAlleTorDriver(dialog.dataBus))) {
            dialog.openRoomConfig(2)
        }
    }
}
