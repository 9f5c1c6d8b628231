/*
 * Fun interface receiving a running flag and a nullable message.
 */
package cn.syvefen.android.component.interfaces

fun interface OnChatMessageStateChangedListener {

    fun onChatMessageStateChanged(running: Boolean, message: String?)
}
