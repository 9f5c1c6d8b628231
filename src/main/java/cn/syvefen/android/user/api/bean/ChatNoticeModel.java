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
    /** Set on the official-account entry row: its unread count and entry data. */
    public OfficialEntranceInfo officialEntranceInfo;
    /** Set on the new-fans row. */
    public FansInfo fansInfo;
    /** Set on the relief-house preview row, which the list shows as its own item type. */
    public Serializable miracleHousePreview;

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
