package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.view.View
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_welnelor.alletor.data.PartyAssistantModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import web.UrlBuilder

/**
 * Opens the room board page; clicks that come within [delayMs] of the previous one are ignored.
 */
class DebouncedClickListener(
    private val targetView: View,
    private val delayMs: Long,
    private val dialog: PartyAssistantDialog,
    private val model: PartyAssistantModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // With delayMs 2000 and the last click at 1000, a click at 2500 is ignored and one at 3000
        // opens the page.
        if (now - targetView.lastClickTime >= delayMs) {
            dialog.dismissAllowingStateLoss()

            val params = hashMapOf(
                "roomId" to dialog.roomId,
                "role" to if (true == model.isManager) "1" else "0",
                "viewport" to "cover",
                "roomType" to "1",
                "pageAlpha" to "0"
            )

            ChatRoomRouter.openRouteUrl(
                UrlBuilder.buildUrl(
                    Const.H5URL.ROOM_BOARD,
                    params
                )
            )
        }
        // Ignored clicks also move the timestamp. Taps every 1500 ms keep being ignored until a
        // 2000 ms gap.
        targetView.lastClickTime = now
    }
}
