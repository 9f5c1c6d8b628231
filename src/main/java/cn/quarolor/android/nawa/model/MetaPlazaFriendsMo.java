package cn.quarolor.android.nawa.model;

import java.io.Serializable;
import java.util.List;

/**
 * The avatar plaza's friends: their avatars.
 */
public class MetaPlazaFriendsMo implements Serializable {
    private List<MetaPlazaUserMo> friendsMetaList;
    /** The group chat party shown in the plaza now, if any. */
    private MetaGroupChatMo activeGroupChat;

    public List<MetaPlazaUserMo> getFriendsMetaList() {
        return friendsMetaList;
    }

    public void setFriendsMetaList(List<MetaPlazaUserMo> friendsMetaList) {
        this.friendsMetaList = friendsMetaList;
    }

    public MetaGroupChatMo getActiveGroupChat() {
        return activeGroupChat;
    }

    public void setActiveGroupChat(MetaGroupChatMo activeGroupChat) {
        this.activeGroupChat = activeGroupChat;
    }
}
