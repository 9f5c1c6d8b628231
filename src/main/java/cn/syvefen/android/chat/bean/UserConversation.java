/*
 * Pairs one IM conversation with either the user or the group it is held with. Each constructor
 * sets one side and leaves the other null, and the two flags stay false until set.
 */
package cn.syvefen.android.chat.bean;

import java.io.Serializable;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.imlib.Conversation;

/**
 * A conversation of the list with the user or the group it is with.
 */
public class UserConversation implements Serializable {
    public ImUserBean user;
    public ImGroupBean imGroup;
    public Conversation conversation;
    public boolean isForbidDisturb;
    public boolean isMpUser;

    public UserConversation(ImUserBean user, Conversation conversation) {
        this.user = user;
        this.conversation = conversation;
    }

    public UserConversation(ImGroupBean imGroup, Conversation conversation) {
        this.imGroup = imGroup;
        this.conversation = conversation;
    }
}
