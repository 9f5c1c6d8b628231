package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

/**
 * Answer of the join-room request: whether joining worked (else the failure code and text), the
 * room, the owner and the joining user, the tokens for IM and audio and the room's own settings.
 */
public class JoinRoomBean implements Serializable {
    public String roomId;
    public boolean joinResult;
    public int joinFailedCode;
    public String joinFailedDesc;
    public ChatRoomModel chatRoomModel = new ChatRoomModel();
    public RoomUser ownerModel;
    public RoomUser roomerModel;
    public String token;
    public AudioAuthInfo audioAuthInfo;
    public RoomCustomConfig customConfig;
    public int callUpCount;
    /** 1: merge the enter messages of the room. */
    public int entryMsgMerge;
    public boolean needBuyLiveHouseTicket;
    public boolean partySupplyDepot;
    /** The room decoration; null when the room has none. */
    public RoomDressModel roomDressModel;
    /** The room's party level and its icon; updated by the level-up push. */
    public PartyLevelModel partyLevelModel;
    /** The joining user's privileges (KTV recording); null when the answer has none. */
    public UserPrivilegeModel userPrivilege;
}
