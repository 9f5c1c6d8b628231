/*
 * Pairs an action string with untyped params, which receivers must cast.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

data class RoomAction(
    var action: String,
    var params: Any
)
