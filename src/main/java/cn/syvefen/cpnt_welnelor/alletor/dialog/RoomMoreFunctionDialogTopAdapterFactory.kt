package cn.syvefen.cpnt_welnelor.alletor.dialog

import cn.syvefen.cpnt_welnelor.ui.chatroom.dialog.RoomFunctionMoreItemAdapter

private object RoomMoreFunctionDialogTopAdapterFactory : Function0<RoomFunctionMoreItemAdapter> {

    /**
     * Each call creates a fresh adapter, separate from the bottom list's.
     */
    override fun invoke(): RoomFunctionMoreItemAdapter {
        return RoomFunctionMoreItemAdapter()
    }
}
