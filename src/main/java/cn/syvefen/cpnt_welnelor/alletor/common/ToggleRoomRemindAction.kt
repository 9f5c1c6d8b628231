/*
 * Sends a reminder request for one room user when invoked: it encrypts the user's id and calls
 * UserInfoBlock.setRemind with remind always false.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

internal class ToggleRoomRemindAction(
    private val block: UserInfoBlock,
    private val roomUser: RoomUser,
) : () -> Unit {
    override fun invoke() {
        val encryptUserId: String =
            UserSession.encryptUserIdValue(roomUser.getUserId())
        block.setRemind(encryptUserId, false)
    }
}
