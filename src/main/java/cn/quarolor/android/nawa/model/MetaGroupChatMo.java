package cn.quarolor.android.nawa.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group chat shown in the plaza: its members' avatars (friendsMetaList). percent/exist are the
 * download state of the members' resources (MetaResourceLoader).
 */
public class MetaGroupChatMo implements Serializable {
    private List<MetaPlazaUserMo> friendsMetaList;
    private String roomName;
    private transient int percent;
    private transient boolean exist;

    public List<MetaPlazaUserMo> getFriendsMetaList() { return friendsMetaList; }
    public void setFriendsMetaList(List<MetaPlazaUserMo> friendsMetaList) { this.friendsMetaList = friendsMetaList; }
    public int getPercent() { return percent; }
    public void setPercent(int percent) { this.percent = percent; }
    public boolean getExist() { return exist; }
    public void setExist(boolean exist) { this.exist = exist; }
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
}
