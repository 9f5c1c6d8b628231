/*
 * Holds a list of message strings as one immutable data value.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

data class AtMeMessageRead(val msg: List<String>)
