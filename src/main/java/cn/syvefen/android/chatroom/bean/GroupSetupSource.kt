package cn.syvefen.android.chatroom.bean

/**
 * Which group setting a GroupManagerRequest changes: locator names it to the server, in the
 * snake-case form the other group locators use ("group_bg_url", "group_manage_audit").
 */
enum class GroupSetupSource(val locator: String) {
    /** Remove members who have been silent too long (the manage page's switch). */
    GROUP_MANAGE_AUTO_KICK_OFF("group_manage_auto_kick_off")
}
