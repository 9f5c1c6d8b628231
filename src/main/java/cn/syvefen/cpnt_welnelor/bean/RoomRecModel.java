package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** Rooms recommended to open (from a push or the list page) and the recommendation page id sent along. */
public class RoomRecModel implements Serializable {
    private ArrayList<String> roomIds;
    private String recPageId;

    public ArrayList<String> getRoomIds() { return roomIds; }
    public void setRoomIds(ArrayList<String> roomIds) { this.roomIds = roomIds; }
    public String getRecPageId() { return recPageId; }
    public void setRecPageId(String recPageId) { this.recPageId = recPageId; }
}
