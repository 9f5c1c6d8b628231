/*
 * Carries one nullable Boolean flag for the room owner's follow state.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

data class OwnerFollowStatus(
    val followed: Boolean?
)
