package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/** The party-room categories ([res]) and the name of the local (same city) tab. */
public class RoomTypeModel implements Serializable {
    private List<RoomTypeBean> res;
    private String localTabName;

    public List<RoomTypeBean> getRes() { return res; }
    public void setRes(List<RoomTypeBean> res) { this.res = res; }
    public String getLocalTabName() { return localTabName; }
    public void setLocalTabName(String localTabName) { this.localTabName = localTabName; }
}
