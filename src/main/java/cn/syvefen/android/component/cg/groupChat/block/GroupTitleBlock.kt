/*
 * Builds a group chat's title bar inside a block container. initView inflates the bar into the
 * given root, sets up the back and settings taps, and fills the title once. After that the block
 * accepts only group-name and group-status messages. Each of those re-reads the group info from
 * the container and redraws the title on the UI thread.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.view.LayoutInflater
import android.view.ViewGroup
import app.groupchat.util.getGroupInfo
import cn.cynevel.android.component.SoulRouter
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.databinding.CCtLayoutGroupTitleBinding

/**
 * 群聊标题栏 block: back button, the group's shown name (the user's remark, else the group name,
 * else the default name) and the entry to the group settings page.
 */
class GroupTitleBlock(private val blockContainer: Container) : ChatGroupBlock(blockContainer) {

    /**
     * Null until initView runs. updateTitle writes through it with safe calls, so a message that
     * arrives before then changes nothing.
     */
    private var binding: CCtLayoutGroupTitleBinding? = null

    override fun initView(root: ViewGroup) {
        super.initView(root)
        val titleBinding = CCtLayoutGroupTitleBinding.inflate(LayoutInflater.from(context), root, true)
        binding = titleBinding
        titleBinding.leftLayout.setOnClickListener { getBaseActivity()?.finish() }
        titleBinding.rightLayout.setOnClickListener {
            // With no driver or no group id, the tap does nothing instead of opening settings
            // without a group.
            val groupId = GroupChatDriver.getInstance()?.groupId ?: return@setOnClickListener
            SoulRouter.instance().build("/chat/groupSetting")
                .withString("groupId", groupId)
                .navigate()
        }
        updateTitle()
    }

    private fun updateTitle() {
        val group = blockContainer.getGroupInfo()
        // Takes the first non-empty value among remark, name and default name. For example, remark
        // "" and name "Hiking" give "Hiking", and all three empty give an empty title.
        val name = listOf(group.groupRemark, group.groupName, group.defaultGroupName)
            .firstOrNull { !it.isNullOrEmpty() } ?: ""
        binding?.tvTitle?.text = name
    }

    override fun canReceiveMessage(msgType: BizMessage): Boolean =
        msgType == BizMessage.UPDATE_GROUP_NAME || msgType == BizMessage.UPDATE_GROUP_STATUS

    override fun onReceiveMessage(msgType: BizMessage, obj: Any?) {
        runOnUIThread { updateTitle() }
    }
}
