package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.ui.chatroom.dialog.RoomFunctionMoreItemAdapter

private object RoomMoreFunctionDialogBottomAdapterFactory : Function0<RoomFunctionMoreItemAdapter> {

    /**
     * Each call returns a new adapter; no instance is shared between calls.
     */
    override fun invoke(): RoomFunctionMoreItemAdapter {
        return RoomFunctionMoreItemAdapter()
    }
}
