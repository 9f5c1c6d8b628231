/*
 * Shows a room-closed toast, then routes to the chat room list with isShowContinue and isFloat
 * both true.
 */
package cn.syvefen.android.component.home.user.adapter

import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter

internal object RoomClosedAction: () -> Unit {
    override fun invoke() {
        ToastPresenter.showString("房间已关闭")
        SoulRouter.instance().build("/chat/chatRoomList")
            .withBoolean("isShowContinue", true)
            .withBoolean("isFloat", true)
            .navigate()
    }
}
