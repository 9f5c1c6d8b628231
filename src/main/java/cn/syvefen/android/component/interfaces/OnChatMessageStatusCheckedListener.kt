/*
 * Fun interface receiving a running flag, a radius and a message.
 */
package cn.syvefen.android.component.interfaces

fun interface OnChatMessageStatusCheckedListener {
    fun onChatMessageStatusChecked(running: Boolean, radius: Int, message: String?)
}
