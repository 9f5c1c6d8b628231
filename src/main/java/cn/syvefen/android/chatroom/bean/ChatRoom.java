package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import cn.melvono.lib.ring_entity.OperationModel;
import java.util.List;

/** A page of the party-room list: the rooms, the cursor of the next page, the category the server answered for and the operation banners placed among the rooms. */
public class ChatRoom implements Serializable {
    private List<RoomModel> roomList;
    private String pageCursor;
    private int currClassifyCode;
    private List<OperationModel> positionContentRespList;

    public List<RoomModel> getRoomList() { return roomList; }
    public void setRoomList(List<RoomModel> roomList) { this.roomList = roomList; }
    public String getPageCursor() { return pageCursor; }
    public void setPageCursor(String pageCursor) { this.pageCursor = pageCursor; }
    public int getCurrClassifyCode() { return currClassifyCode; }
    public void setCurrClassifyCode(int currClassifyCode) { this.currClassifyCode = currClassifyCode; }
    public List<OperationModel> getPositionContentRespList() { return positionContentRespList; }
    public void setPositionContentRespList(List<OperationModel> positionContentRespList) { this.positionContentRespList = positionContentRespList; }
}
