/*
 * Serializable, mutable holder of three nullable strings, each starting empty rather than null.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import java.io.Serializable

class RewardTopOne : Serializable {
    var avatarName: String? = ""
    var avatarColor: String? = ""
    var noticeContent: String? = ""
}
