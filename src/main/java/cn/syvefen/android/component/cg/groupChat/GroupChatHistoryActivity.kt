/*
 * Shows a group chat's history by hosting a GroupChatFragment built from this activity's intent.
 * It also owns a message pool for the page's lifetime.
 */
package cn.syvefen.android.component.cg.groupChat

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.addFragment
import cn.cynevel.android.component.annotation.Router

/**
 * 群聊历史聊天记录
 *
 */
@StatusBar(show = false)
@Router(path = "/chat/groupChatHistory")
class GroupChatHistoryActivity : BaseKotlinActivity(), IPageParams {

    override fun getLayoutId(): Int = R.layout.c_ct_act_group_chat


    override fun initView() {
        // historySearchMessage receives the groupID extra read as a Long and turned into text,
        // e.g. 42 becomes "42". A missing value or missing extras give "-1".
        val historySearchMessage =
            (intent.extras?.getLong("groupID", -1) ?: -1L).toString()
        val searchMsg = intent.extras?.getSerializable("fromHistorySearch") as? ImMessage
        val fragment = GroupChatFragment().newInstanceWithSearch(
            historySearchMessage, searchMsg
        )
        addFragment(fragment, R.id.container)
        MessagePoolManager.createHistoryPool()
    }


    override fun onDestroy() {
        // This removes the pool under the key that createHistoryPool used, and the container the
        // fragment registered under this activity class's hash.
        MessagePoolManager.removePool(GroupChatHistoryActivity::class.java.simpleName)
        GroupChatDriver.getInstance()
            ?.removeContainer(this::class.hashCode().toString())
        super.onDestroy()
    }

    override fun params(): MutableMap<String, Any> {
        return mutableMapOf()
    }

    override fun id(): String {
        return ""
    }

    override fun finish() {
        super.finish()
    }
}
