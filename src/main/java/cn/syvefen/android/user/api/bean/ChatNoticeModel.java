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
}
