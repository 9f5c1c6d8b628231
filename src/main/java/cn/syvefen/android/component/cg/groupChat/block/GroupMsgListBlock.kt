/*
 * Runs the group chat's message list inside a block container: initView turns off the default item
 * animator and fills the list with up to PAGE_SIZE recent messages of the current conversation.
 * New entities are not pushed in directly; they wait in a MessagePoolManager pool keyed by the
 * hosting activity's simple class name, and a CONSUME_* message makes this block drain that pool
 * into the adapter. handleMsg reads msg.what as a BizMessage ordinal and then appends, scrolls,
 * redraws, updates or removes one entry by msgId, or clears and reloads; other codes return false.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.os.Message
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.block.BaseMsgListBlock
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.MessagePoolManager
import cn.syvefen.android.component.cg.groupChat.utils.ChatMsgConverter
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.imlib.msg.ImMessage

/**
 * 群聊消息列表 block: shows the group's recent messages from the local conversation, appends what
 * the message pool of this page collects (CONSUME_*), and refreshes, updates, removes or reloads
 * entries when the other blocks ask for it.
 */
class GroupMsgListBlock(private val blockContainer: Container) : BaseMsgListBlock(blockContainer) {

    override fun initView(root: ViewGroup) {
        super.initView(root)
        closeDefaultAnimator()
        loadRecentMessages()
    }

    /** The pool of the page that hosts this list: the activity's simple class name. */
    private fun poolKey(): String =
        getBaseActivity()?.javaClass?.simpleName ?: GroupChatActivity::class.java.simpleName

    private fun loadRecentMessages() {
        // Without a driver or conversation nothing is loaded and the list stays as it is.
        val conversation = GroupChatDriver.getInstance()?.getConversation() ?: return
        conversation.loadRecentMessages(PAGE_SIZE) { messages: List<ImMessage>? ->
            runOnUIThread {
                // Adapter changes are made on the UI thread, whatever thread the callback runs on;
                // the whole list is replaced, then handleMsgList gets the last index, -1 when
                // nothing came back.
                msgAdapter.setList(ChatMsgConverter.toChatEntityList(messages))
                handleMsgList(msgAdapter.data.size - 1, true)
            }
        }
    }

    /** Moves every entity queued in this page's pool into the list. */
    private fun consumePool() {
        val pool = MessagePoolManager.getPool(poolKey()) ?: return
        val entities = ArrayList<ChatMsgEntity>()
        // Polls until the pool yields null, where the Elvis break ends the loop, so every queued
        // entity is taken in order in one pass.
        while (true) {
            entities.add(pool.poll() ?: break)
        }
        if (entities.isEmpty()) return
        msgAdapter.addData(entities)
        if (isLookHistory) {
            // The user reads older messages: count the new ones for the bottom bubble instead.
            setBottomUnReadMsgNum(getBottomUnReadMsgNum() + entities.size)
        } else {
            // At the bottom, the list follows the newest entry.
            handleMsgList(msgAdapter.data.size - 1)
        }
    }

    /**
     * Matches by msgId; -1 when the message is not in the list, e.g. never loaded or already
     * removed.
     */
    private fun indexOf(message: ImMessage): Int =
        msgAdapter.data.indexOfFirst { it.data?.msgId == message.msgId }

    private fun refreshOne(message: ImMessage) {
        val index = indexOf(message)
        if (index < 0) return
        // The entity keeps its place; only its message is swapped before the row redraws.
        msgAdapter.data[index].data = message
        msgAdapter.notifyItemChanged(index)
    }

    private fun removeOne(message: ImMessage) {
        val index = indexOf(message)
        if (index >= 0) msgAdapter.removeAt(index)
    }

    override fun handleMsg(msg: Message): Boolean {
        val types = BizMessage.values()
        // Codes outside the BizMessage ordinals are not handled here and return false.
        if (msg.what !in types.indices) return false
        when (types[msg.what]) {
            BizMessage.CONSUME_GROUP_MSG,
            BizMessage.CONSUME_CHAT_MSG,
            BizMessage.CONSUME_CHAT_HISTORY_MSG -> consumePool()
            BizMessage.SCROOL_TO_LAST -> handleMsgList(msgAdapter.data.size - 1, true)
            BizMessage.LIST_REFRESH,
            BizMessage.UPDATE_GROUP_NIKENAME_FLAG_TYPE,
            BizMessage.UPDATE_MY_GROUP_PRE_NICK_NAME,
            BizMessage.UPDATE_GROUP_STATUS -> msgAdapter.notifyDataSetChanged()
            BizMessage.REFRESH_ONE_GROUP_MSG,
            BizMessage.RECALL_MSG_FROM_IM,
            BizMessage.ADD_MEMBER_RESCIND -> (msg.obj as? ImMessage)?.let { refreshOne(it) }
            // A local recall takes the row out of the list instead of redrawing it.
            BizMessage.RECALL_MSG_LOCAL -> (msg.obj as? ImMessage)?.let { removeOne(it) }
            BizMessage.DELETE_CONVERSATION_LIST -> msgAdapter.setList(ArrayList())
            BizMessage.CLEAR_AND_RELOAD_MESSAGES -> {
                msgAdapter.setList(ArrayList())
                // The pool is cleared as well, so entities queued before the reload are not
                // appended after it.
                MessagePoolManager.clearPool(poolKey())
                loadRecentMessages()
            }
            else -> return false
        }
        return true
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
