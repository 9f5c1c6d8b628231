/*
 * Keeps a shared in-memory list of user conversations, counts the active ones and reads one A/B
 * experiment value as a character flag.
 */
package cn.syvefen.android.chat.utils

import app.abtest.ABTestRegistry
import cn.syvefen.android.chat.bean.UserConversation
import java.util.ArrayList
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import app.abtest.config.ConfigDefaultProvider

/**
 * @description 会话数据存储
 *
 */
object UserConversationStore {

    /**
     * Exposed as a plain static field for Java callers; this object does not copy or guard it.
     */
    @JvmField
    val conversations = ArrayList<UserConversation>()

    /**
     * True only when the experiment value read for key 211249 is 'a'.
     */
    @JvmStatic
    fun isMarkedA(): Boolean = ABTestRegistry.getValue(
        "211249",
        Char::class,
        ConfigDefaultProvider.defaultValue(Char::class),
        false
    ) as Char == 'a'

    /**
     * Reads the same key up to twice and accepts 'a' or 'b'.
     */
    @JvmStatic
    fun isMarkedAOrB(): Boolean = ABTestRegistry.getValue(
        "211249",
        Char::class,
        ConfigDefaultProvider.defaultValue(Char::class),
        false
    ) as Char == 'a' || ABTestRegistry.getValue(
        "211249",
        Char::class,
        ConfigDefaultProvider.defaultValue(Char::class),
        false
    ) as Char == 'b'

    /**
     * Counts entries with a conversation, no group, not an MP user, not flagged
     * isDeleteConversation and a session timestamp above zero. An entry with no conversation is
     * not counted.
     */
    fun countActiveConversations() = conversations.count {
        it.conversation?.let { conver ->
            it.imGroup == null && !it.isMpUser && (it.conversation?.getExtBoolean("isDeleteConversation") == true)
                .not() && it.conversation.imSession.timestamp > 0
        } ?: false
    }
}
