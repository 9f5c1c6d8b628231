/*
 * Closes a room user's microphone when invoked, by handing the stored user to
 * UserInfoBlock.closeUserMic.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

internal class OpenCloseMicroDialogAction(
    private val block: UserInfoBlock,
    private val roomUser: RoomUser?
) :
    () -> Unit {
    override fun invoke() {
        block.closeUserMic(roomUser)
    }
}
