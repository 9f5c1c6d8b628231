/*
 * Bundles an optional list of group member summaries with an optional IM message, both defaulting
 * to null.
 */
package app.chat.message2

import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.imlib.msg.ImMessage

class GroupMsgInfo(
    private val type: Int = 0,
    val groupMemberSimpleList: List<GroupMemberSimpleInfo>? = null,
    val mMessage: ImMessage? = null
) {
    companion object {
    }
}
