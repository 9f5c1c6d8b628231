package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The super like stored on a conversation (ext "super_like_info_content"): the background the
 * conversation row shows while it is unread, and whether the user has read it. An unread super like
 * keeps its row pinned.
 */
public class RingChatSuperLike implements Serializable {
    private static final long serialVersionUID = 1L;

    private String conversationListBg;
    private boolean _isRead;

    public String getConversationListBg() {
        return conversationListBg;
    }

    public boolean get_isRead() {
        return _isRead;
    }

    public void set_isRead(boolean isRead) {
        this._isRead = isRead;
    }
}
