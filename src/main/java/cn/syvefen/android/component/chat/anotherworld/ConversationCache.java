/*
 * Process-wide cache of conversations keyed by target user id, rebuilt by the conversation list
 * refresh. It holds conversations flagged with sepListMsgSource 1, plus the system and follow
 * conversations named by ConversationListManager. Helper methods read and set that flag on
 * conversations and messages.
 */
package cn.syvefen.android.component.chat.anotherworld;

import android.text.TextUtils;

import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;

import java.util.HashMap;
import java.util.Map;

public class ConversationCache {

    private boolean initialized = false;

    /**
     * Double-checked lazy singleton; volatile makes the built instance visible to other threads.
     */
    private static volatile ConversationCache instance;
    private static Object lock = new Object();

    /**
     * A plain HashMap with no synchronization, which callers read and write directly.
     */
    public final Map<String, Conversation> conversationMap = new HashMap<>();
    public static ConversationCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConversationCache();
                }
            }
        }

        return instance;
    }

    private ConversationCache() {


    }

    public void clearConversations() {
        if (!conversationMap.isEmpty()) {
            conversationMap.clear();
        }
    }

    public boolean isSepConversation(Conversation conversation) {
        return conversation != null && conversation.getExtInt("sepListMsgSource") == 1;
    }

    public boolean isSepMessage(ImMessage imMessage) {
        return imMessage != null && imMessage.getChatMessage() != null && imMessage.getChatMessage().getIntTransExt("sepListMsgSource") == 1;
    }

    public boolean isSepConversationById(String tuid) {
        if (TextUtils.isEmpty(tuid)) {
            return false;
        }
        Conversation conversation = ChatManager.getInstance().getConversationByTo(tuid);

        return isSepConversation(conversation);
    }

    /**
     * Adds the conversation under its target id only when that id is not already present, so the
     * first conversation for an id wins. Returns whether the conversation carried the flag. A null
     * conversation falls into the else branch, which dereferences it, so callers must pass a
     * non-null conversation.
     */
    public boolean cacheIfNeeded(Conversation conversation) {
        boolean isSep = isSepConversation(conversation);
        if (isSep) {
            String userId = conversation.getToUserId();
            if (!TextUtils.isEmpty(userId)) {
                if (!conversationMap.containsKey(userId)) {
                    conversationMap.put(userId, conversation);
                }
            }

        } else {
            // An unflagged conversation is kept only when it is the system or the follow
            // conversation.
            String to = conversation.getToUserId();
            if (ConversationListManager.primaryConversationId.equals(to)) {
                if (!conversationMap.containsKey(to)) {
                    conversationMap.put(to, conversation);
                }
            }
            if (ConversationListManager.secondaryConversationId.equals(to)) {
                if (!conversationMap.containsKey(to)) {
                    conversationMap.put(to, conversation);
                }
            }

        }
        return isSep;

    }


    public void release() {
    }

    /**
     * Sets the flag that isSepConversation and cacheIfNeeded read.
     */
    public void markSepConversation(Conversation conversation) {
        if (conversation != null) {
            conversation.putExtValue("sepListMsgSource", 1);
        }
    }
}
