package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * One row of a user's avatar message board. messageType picks the row kind (1 the owner's status
 * bubble, 2 a message, 3 a reply, 4 a separator line); userIdEcpt is the board's owner,
 * fromUserIdEcpt the writer, toAvatar* the avatar replied to. highlight makes the row flash once
 * when it is shown (after it was just written).
 */
public class MetaMessageBoardItemMo implements Serializable {
    private String id;
    private int messageType;
    private int contentType;
    private String content = "";
    private String userIdEcpt;
    private String fromUserIdEcpt;
    private String fromSignature;
    private String fromAvatarName;
    private String fromAvatarColor;
    private String toAvatarName;
    private String toAvatarColor;
    private boolean highlight;
    /** On the owner's bubble row (messageType 1): the bubble it records. */
    private MetaUserBubbleMo userBubbling;

    public MetaUserBubbleMo getUserBubbling() { return userBubbling; }
    public void setUserBubbling(MetaUserBubbleMo userBubbling) { this.userBubbling = userBubbling; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getMessageType() { return messageType; }
    public void setMessageType(int messageType) { this.messageType = messageType; }
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public String getContent() { return content == null ? "" : content; }
    public void setContent(String content) { this.content = content; }
    public String getUserIdEcpt() { return userIdEcpt; }
    public void setUserIdEcpt(String userIdEcpt) { this.userIdEcpt = userIdEcpt; }
    public String getFromUserIdEcpt() { return fromUserIdEcpt; }
    public void setFromUserIdEcpt(String fromUserIdEcpt) { this.fromUserIdEcpt = fromUserIdEcpt; }
    public String getFromSignature() { return fromSignature; }
    public void setFromSignature(String fromSignature) { this.fromSignature = fromSignature; }
    public String getFromAvatarName() { return fromAvatarName; }
    public void setFromAvatarName(String fromAvatarName) { this.fromAvatarName = fromAvatarName; }
    public String getFromAvatarColor() { return fromAvatarColor; }
    public void setFromAvatarColor(String fromAvatarColor) { this.fromAvatarColor = fromAvatarColor; }
    public String getToAvatarName() { return toAvatarName; }
    public void setToAvatarName(String toAvatarName) { this.toAvatarName = toAvatarName; }
    public String getToAvatarColor() { return toAvatarColor; }
    public void setToAvatarColor(String toAvatarColor) { this.toAvatarColor = toAvatarColor; }
    public boolean getHighlight() { return highlight; }
    public void setHighlight(boolean highlight) { this.highlight = highlight; }
}
