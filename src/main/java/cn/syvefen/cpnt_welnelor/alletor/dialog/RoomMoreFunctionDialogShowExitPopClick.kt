package cn.syvefen.cpnt_welnelor.alletor.dialog

import app.analytics.ChatRoomAnalytics

private object RoomMoreFunctionDialogShowExitPopClick : Function0<Unit> {

    /**
     * Only records the (1, 2) exit-popup click; it does not leave the room.
     */
    override fun invoke() {
        ChatRoomAnalytics.trackExitPopClick(1, 2)
    }
}
