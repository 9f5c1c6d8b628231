/*
 * Holds the welcome push's fields: groupId has a getter and a setter, while the two id lists have
 * setters only, so this class gives no way to read them back.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request of push/sendNewUserWelcomePush: the group, who welcomes and who is welcomed
 * (encrypted user ids).
 */
public class GroupWelcomeRequest implements Serializable {
    private Long groupId;
    /**
     * The setters keep the caller's list object itself, not a copy, so changing that list
     * afterwards also changes the request.
     */
    private List<String> senderListEncrypt;
    private List<String> receiverListEncrypt;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setSenderListEncrypt(List<String> senderListEncrypt) {
        this.senderListEncrypt = senderListEncrypt;
    }

    public void setReceiverListEncrypt(List<String> receiverListEncrypt) {
        this.receiverListEncrypt = receiverListEncrypt;
    }

}
