/*
 * Callback interface with one method and no parameters, so callers learn only that the failure
 * happened.
 */
package cn.syvefen.android.chatroom.callback

interface LeaveRoomChatFailedCallBack {
    //离开聊天室失败回调
    fun leaveChatRoomFailed()
}
