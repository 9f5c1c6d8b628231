/*
 * No-argument action that first logs an exit click against the given dialog config and then leaves
 * the room through the room dialog.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.quarolor.lib_dialog.RingDialog
import cn.syvefen.cpnt_welnelor.alletor.logInfo

class RoomMoreFunctionDialogShowPlayerGameingExitDialog11(
    private val config: RingDialog.AttributeConfig,
    private val dialog: RoomMoreFunctionDialog
) : () -> Unit {
    override fun invoke() {
        logInfo(config, "exit", "点击 退出游戏")
        dialog.leaveRoom()
    }
}
