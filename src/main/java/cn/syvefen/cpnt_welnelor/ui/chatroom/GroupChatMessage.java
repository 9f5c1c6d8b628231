package cn.syvefen.cpnt_welnelor.ui.chatroom;

import java.util.HashMap;
import java.util.Map;

/**
 * The room's party-group state: the create-group notice waiting to be shown (its message data, or
 * null once dismissed) and, per group chat id, whether joining it from the room succeeded.
 */
public class GroupChatMessage {
    private Map<String, String> createGroupChatNoticeMessage;
    private Map<String, Boolean> isGroupChatSuccessMap = new HashMap<>();

    public void setCreateGroupChatNoticeMessage(Map<String, String> createGroupChatNoticeMessage) {
        this.createGroupChatNoticeMessage = createGroupChatNoticeMessage;
    }

    public Map<String, Boolean> getIsGroupChatSuccessMap() {
        return isGroupChatSuccessMap;
    }

    public void setIsGroupChatSuccessMap(Map<String, Boolean> isGroupChatSuccessMap) {
        this.isGroupChatSuccessMap = isGroupChatSuccessMap;
    }
}
