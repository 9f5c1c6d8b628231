/*
 * Fun interface whose single method receives a message count.
 */
package cn.syvefen.android.component.interfaces

/**
 * 消息数批量更新回调
 */
fun interface MsgBatchNumberUpdateCallBack {

    fun onMsgNumberUpdate(number: Int)

}
