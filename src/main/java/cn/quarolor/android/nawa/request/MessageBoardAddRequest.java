package cn.quarolor.android.nawa.request;

import java.io.Serializable;

/**
 * Body of writing on a message board: the text, its type (2 a message, 3 a reply) and content type,
 * the board's owner, the user answered and the message answered.
 */
public class MessageBoardAddRequest implements Serializable {
    private String content;
    private int messageType;
    private int contentType;
    private String boardUserIdEcpt;
    private String toUserIdEcpt;
    private String parentMsgId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getBoardUserIdEcpt() {
        return boardUserIdEcpt;
    }

    public void setBoardUserIdEcpt(String boardUserIdEcpt) {
        this.boardUserIdEcpt = boardUserIdEcpt;
    }

    public String getToUserIdEcpt() {
        return toUserIdEcpt;
    }

    public void setToUserIdEcpt(String toUserIdEcpt) {
        this.toUserIdEcpt = toUserIdEcpt;
    }

    public String getParentMsgId() {
        return parentMsgId;
    }

    public void setParentMsgId(String parentMsgId) {
        this.parentMsgId = parentMsgId;
    }
}
