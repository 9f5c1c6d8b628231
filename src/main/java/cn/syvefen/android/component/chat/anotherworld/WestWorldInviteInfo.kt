package cn.syvefen.android.component.chat.anotherworld

/**
 * Whether the user is already a member of the other world; members go to the page asked for,
 * others to the invite page.
 */
data class WestWorldInviteInfo(
    var isMember: Boolean = false
)
