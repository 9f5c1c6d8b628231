/*
 * Lists the entry points for creating a group, each with a numeric code and a display tag; the
 * codes skip 5 and 6.
 */
package cn.syvefen.android.chatroom.bean

/**
 * @description：入口标记枚举
 */
enum class CreateGroupSource(val code: Int, val tag: String) {
    SELECT_USER_MESSAGE(0, "选人创建"),
    GROUP_CHAT_MESSAGE(1, "群聊创建"),
    CLASSIFY_MESSAGE(2, "分类创建"),
    SYSTEM_MATCH_MESSAGE(3, "系统推荐"),
    TAG_SQUARE_MESSAGE(4, "群聊派对"),
    TAG_SQUARE(7, "系统推荐");

    companion object

}
