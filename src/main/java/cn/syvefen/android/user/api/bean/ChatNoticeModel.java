package cn.syvefen.android.user.api.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.chat.bean.UserConversation;

/**
 * An entry of the message list: a conversation with its user, plus extras such as the preview url
 * of an official-account entry.
 */
public class ChatNoticeModel implements Serializable {
    public UserConversation userConversation;
    public Map<String, Object> extras = new HashMap<>();
    /** Time of the entry's last message; the list puts the newest first. */
    public long timestamp;

    public ChatNoticeModel() {
    }

    /** An entry for a conversation; null extras leave the entry's own empty map. */
    public ChatNoticeModel(UserConversation userConversation, Map<String, Object> extras, long timestamp) {
        this.userConversation = userConversation;
        if (extras != null) {
            this.extras = extras;
        }
        this.timestamp = timestamp;
    }
}
