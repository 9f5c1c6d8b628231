package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.alletor.logInfo
import app.analytics.ChatRoomAnalytics
import cn.quarolor.lib_dialog.RingThemeDialog

private class RoomMoreFunctionDialogShowExitConfirm(
    private val config: RingThemeDialog.AttributeConfig,
    private val dialog: RoomMoreFunctionDialog
) : Function0<Unit> {

    override fun invoke() {
        logInfo(config, "exit", "点击 退出派对")
        // The second argument here is 1, while ShowExitPopClick sends 2 for the same tracking
        // call.
        ChatRoomAnalytics.trackExitPopClick(1, 1)
        dialog.leaveRoom()
    }
}
