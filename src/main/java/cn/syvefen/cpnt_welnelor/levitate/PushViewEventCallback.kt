/*
 * Receives a push card's outcome: accept with seconds counted, or reject with a reason.
 */
package cn.syvefen.cpnt_welnelor.levitate

import cn.syvefen.cpnt_welnelor.bean.ChatRoomPushBean

interface PushViewEventCallback {
    fun onAccept(chatRoomPushBean: ChatRoomPushBean, finishedCountTime: Int)
    fun onReject(chatRoomPushBean: ChatRoomPushBean, rejectReason: String)
}
