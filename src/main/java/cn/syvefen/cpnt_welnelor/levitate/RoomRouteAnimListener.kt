/*
 * Ends the chat-room popup's slide-out animation by dismissing the shared floating window and
 * unregistering ChatRoomPushLevitate, then, only for an accept, which passes a bean, records the
 * click and joins the room.
 */
package cn.syvefen.cpnt_welnelor.levitate

import android.view.animation.Animation
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter

class RoomRouteAnimListener(
    private val bean: ChatRoomPushBean?,
    private val levitate: ChatRoomPushLevitate
) : SimpleAnimationListener() {
    override fun onAnimationEnd(animation: Animation?) {
        super.onAnimationEnd(animation)
        LevitateWindow.getFirstInstance().dismiss()
        LevitateWindow.getFirstInstance().removeProvider(ChatRoomPushLevitate::class.java)

        // A null bean marks a reject; the join reads algExt from the popup's pageParams and uses
        // roomSource 0 when absent.
        if (bean != null) {
            levitate.trackClick(bean.recommendSource, bean.roomId)
            ChatRoomRouter.joinRoomSimple(
                bean.roomId,
                11,
                levitate.pageParams?.get("algExt") as? String,
                ChatRoomHelper.isSlidePushEnabled(),
                bean.roomSource ?: 0,
                "PUSH:REC_ROOM",
                ext = "GLOBAL:CHAT_POP"
            )
        }
    }
}
