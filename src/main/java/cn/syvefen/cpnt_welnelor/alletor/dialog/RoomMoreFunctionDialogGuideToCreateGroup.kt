package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.quarolor.lib_dialog.RingDialog
import cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity

private class RoomMoreFunctionDialogGuideToCreateGroup(
    private val config: RingDialog.AttributeConfig,
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    /**
     * Logs, then tracks with "0" and the activity (null if not a AlleTorActivity), then leaves.
     */
    override fun invoke() {
        logInfo(config, "exit", "点击 直接解散")
        dialog.sendCloseRoomClick("0", dialog.activity as? AlleTorActivity)
        dialog.leaveRoom()
    }
}
