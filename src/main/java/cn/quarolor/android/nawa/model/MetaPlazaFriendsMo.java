package cn.quarolor.android.nawa.model;

import java.io.Serializable;
import java.util.List;

/**
 * The avatar plaza's friends: their avatars.
 */
public class MetaPlazaFriendsMo implements Serializable {
    private List<MetaPlazaUserMo> friendsMetaList;

    public List<MetaPlazaUserMo> getFriendsMetaList() {
        return friendsMetaList;
    }

    public void setFriendsMetaList(List<MetaPlazaUserMo> friendsMetaList) {
        this.friendsMetaList = friendsMetaList;
    }
}
