package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

/**
 * What the gift panel is opened for: the receiver (encrypted id, avatar), where it is opened from
 * (source, bizType, roomId, postId, play type, bridge sub-source), the room members gifts may go
 * to (currentRoomUserList) and those a send actually went to (realCurrentRoomUserList), send type
 * (0 one receiver, 1 several), the tab to open and whether it opens on pendants.
 */
public class GiftDialogConfig implements Serializable {
    public String userIdEcpt;
    public String avatarName;
    public String avatarColor;
    public long postId;
    public Integer source;
    public int bizType;
    public String roomId;
    public int sendType;
    public String playType;
    public String bridgeSubSource;
    public String isPendant;
    public String defaultPage;
    public RoomUser roomUser;
    public ArrayList<RoomUser> currentRoomUserList = new ArrayList<>();
    public ArrayList<RoomUser> realCurrentRoomUserList = new ArrayList<>();
    public List<?> giftUserList;
    public List<RoomUser> chatRoomUserList;
    public Map<String, Object> bizExtMap;

    public GiftDialogConfig() {
    }

    public GiftDialogConfig(String userIdEcpt, String avatarName, String avatarColor, long postId, int source) {
        this.userIdEcpt = userIdEcpt;
        this.avatarName = avatarName;
        this.avatarColor = avatarColor;
        this.postId = postId;
        this.source = source;
    }

    /**
     * Room panel: roomUser is the receiver the panel opened on, roomUserList the members it may
     * send to.
     */
    public GiftDialogConfig(String userIdEcpt, String avatarName, String avatarColor, int source,
                            ArrayList<RoomUser> roomUserList, RoomUser roomUser, String bridgeSubSource) {
        this.userIdEcpt = userIdEcpt;
        this.avatarName = avatarName;
        this.avatarColor = avatarColor;
        this.source = source;
        if (roomUserList != null) {
            this.currentRoomUserList = roomUserList;
        }
        this.roomUser = roomUser;
        this.bridgeSubSource = bridgeSubSource;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setDefaultPage(String defaultPage) {
        this.defaultPage = defaultPage;
    }
}
