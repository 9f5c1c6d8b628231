package cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.syvefen.android.chat.bean.UserConversation;

/**
 * Process-wide copy of the last conversation rows a list page loaded (the fans list hands its rows
 * over after each load), so other screens can read them without querying the IM store again.
 */
public class ConversationCache {
    private static volatile ConversationCache instance;

    private final List<UserConversation> conversations = Collections.synchronizedList(new ArrayList<>());

    public static ConversationCache getInstance() {
        if (instance == null) {
            synchronized (ConversationCache.class) {
                if (instance == null) {
                    instance = new ConversationCache();
                }
            }
        }
        return instance;
    }

    /** Replaces the cached rows with a copy of [list]; null clears them. */
    public void setConversations(List<UserConversation> list) {
        synchronized (conversations) {
            conversations.clear();
            if (list != null) {
                conversations.addAll(list);
            }
        }
    }

    /** A snapshot of the cached rows. */
    public List<UserConversation> getConversations() {
        synchronized (conversations) {
            return new ArrayList<>(conversations);
        }
    }
}
