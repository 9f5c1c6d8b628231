/*
 * Callback receiving a watched value's previous and new states, either possibly null.
 */
package cn.talvafen.android.chatroom.data

interface DataChangeListener<T> {
    fun onDataChange(oldData: T?, newData: T?)
}
