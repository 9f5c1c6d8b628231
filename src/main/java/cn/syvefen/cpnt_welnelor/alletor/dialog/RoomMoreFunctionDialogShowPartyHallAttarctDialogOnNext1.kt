/*
 * Reacts to a yes/no answer on the room dialog: true leaves the room or opens the exit dialog, and
 * false dismisses the dialog and then shows the follow guide.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.util.WelneLorConfig
import storage.SkvPrefs

class RoomMoreFunctionDialogShowPartyHallAttarctDialogOnNext1(
    private val dialog: RoomMoreFunctionDialog
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // Runs before the branch, so the flag is cleared whatever the answer.
        SkvPrefs.putBoolean("chat_room_party_hall_red_point_need_show", false)
        if (confirmed) {
            if (WelneLorConfig.isCharMatchA()) {
                dialog.leaveRoom()
            } else {
                dialog.showExitDialog()
            }
        } else {
            dialog.dismiss()
            dialog.showFollowGuide()
        }
    }
}
