/*
 * Selection listener keyed by user ID that reports a pick with its room and position and answers
 * whether a user is already selected.
 */
package cn.syvefen.android.chatroom.callback

interface OnItemSelectedListener {
    fun onSelected(userId: String, roomId: String, position: Int)
    fun hasSelected(userId: String): Boolean
}
