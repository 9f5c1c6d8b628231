package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;
import java.util.List;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

/**
 * What the "party closed" screen shows about the room just left: the room, its owner and the users
 * who were in it, the kind of room ({@code createFrom}, 4 = a melancholy-helper room), and whether
 * it was dismissed and whether the current user owned it. Kept between screens (intent extra, and
 * saved locally when the room closes while the user is away).
 */
public class RoomCloseInfo implements Serializable {
    private String roomId;
    private RoomUser owner;
    private List<RoomUser> userList;
    private int createFrom;
    private boolean dismissed;
    private boolean roomOwner;

    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public RoomUser getOwner() { return owner; }
    public void setOwner(RoomUser owner) { this.owner = owner; }
    public List<RoomUser> getUserList() { return userList; }
    public void setUserList(List<RoomUser> userList) { this.userList = userList; }
    public int getCreateFrom() { return createFrom; }
    public void setCreateFrom(int createFrom) { this.createFrom = createFrom; }
    public boolean getDismissed() { return dismissed; }
    public void setDismissed(boolean dismissed) { this.dismissed = dismissed; }
    /** Whether the current user owned the room. */
    public boolean getRoomOwner() { return roomOwner; }
    public void setRoomOwner(boolean roomOwner) { this.roomOwner = roomOwner; }

    /** A melancholy-helper room (created from 4) has no "change party" path after it closes. */
    public boolean isMelancholyRoom() { return createFrom == 4; }
}
