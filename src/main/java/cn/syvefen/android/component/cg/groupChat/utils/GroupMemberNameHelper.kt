package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo

/**
 * 群成员名称拼接: the names shown for a list of members (alias, else signature), joined by
 * [separator] ("、" when null), leaving out the member whose id is [excludeUserId].
 */
object GroupMemberNameHelper {

    @JvmStatic
    fun getMemberNames(
        members: List<GroupMemberSimpleInfo>?,
        excludeUserId: String?,
        separator: String?
    ): StringBuilder {
        val builder = StringBuilder()
        members?.filter { it.userId != excludeUserId }?.forEach { member ->
            val name = if (!member.alias.isNullOrEmpty()) member.alias else member.signature
            if (name.isNullOrEmpty()) return@forEach
            if (builder.isNotEmpty()) builder.append(separator ?: "、")
            builder.append(name)
        }
        return builder
    }
}
