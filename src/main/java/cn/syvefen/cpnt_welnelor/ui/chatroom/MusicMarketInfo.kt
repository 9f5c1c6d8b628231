/*
 * Serializable, mutable record of name, color, song, signature, state and role-list fields; all
 * are nullable and start null except state.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import java.io.Serializable

 data class MusicMarketInfo(
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var songName: String? = null,
    var signature: String? = null,
    // 状态，默认 "2"
    var state: String? = "2",
    // 当前用户的角色列表
    var currentUserRoleList: MutableList<String>? = null
) : Serializable {

}
