/*
 * Keeps one queue of converted chat entities per page key and copies each incoming ImMessage into
 * every queue that exists at that moment. A page creates its pool when it opens, reads it with
 * getPool and removes it when it closes. A queue receives only messages dispatched after it was
 * created.
 */
package cn.syvefen.android.component.cg.groupChat

import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.ChatMsgConverter
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.imlib.msg.ImMessage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

//群聊消息池，按页面类名区分
object MessagePoolManager {
    /**
     * One queue per page class simple name. The queues are concurrent, and so is the map
     * itself.
     */
    private val messagePools = ConcurrentHashMap<String, ConcurrentLinkedQueue<ChatMsgEntity>>()

    // 分发消息到所有活跃Pool
    fun dispatchMessage(uniqueChatMessage: ImMessage?) {
        val entityMsg = ChatMsgConverter.toChatEntities(uniqueChatMessage)
        for (entry in messagePools.entries) {
            // Each pool gets all the converted entities, and CONSUME_GROUP_MSG is sent even when
            // no pool exists.
            entry.value.addAll(entityMsg)
        }
        GroupChatDriver.getInstance()?.dispatchMessage(BizMessage.CONSUME_GROUP_MSG)
    }

    fun createHistoryPool() {
        val flag = GroupChatHistoryActivity::class.java.simpleName
        // This replaces any queue already under this key, discarding its pending entities.
        messagePools[flag] = ConcurrentLinkedQueue()
    }

    fun clearAllPools() {
        for (key in messagePools) {
            key.value.clear()
        }
        messagePools.clear()
    }

    fun clearPool(messagePoolKey: String) {
        messagePools[messagePoolKey]?.clear()
    }

    fun getPool(messagePoolKey: String) = messagePools[messagePoolKey]

    fun createActivityPool() {
        val flag = GroupChatActivity::class.java.simpleName
        messagePools[flag] = ConcurrentLinkedQueue()
    }

    /**
     * A key with no pool reports false, not empty.
     */
    fun isPoolEmpty(messagePoolKey: String) = messagePools[messagePoolKey]?.let {
        it.isEmpty()
    } ?: false

    fun removePool(messagePoolKey: String) {
        messagePools.remove(messagePoolKey)
    }
}
