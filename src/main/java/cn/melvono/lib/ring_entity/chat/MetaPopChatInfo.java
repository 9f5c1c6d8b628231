package cn.melvono.lib.ring_entity.chat;

import java.io.Serializable;

/**
 * A greeting sent from the meta (avatar world) pop card to a private chat: the text, and the card
 * owner it is about. Sent as the JSON of a "meta_pop_message".
 */
public class MetaPopChatInfo implements Serializable {
    private String ownerUserEcptId;
    private String content;

    public String getOwnerUserEcptId() {
        return ownerUserEcptId;
    }

    public void setOwnerUserEcptId(String ownerUserEcptId) {
        this.ownerUserEcptId = ownerUserEcptId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
