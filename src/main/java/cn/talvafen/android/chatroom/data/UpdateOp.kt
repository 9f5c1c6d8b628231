/*
 * Names the two update operations, adding and removing.
 */
package cn.talvafen.android.chatroom.data

enum class UpdateOp {
    ADD, REMOVE
}
