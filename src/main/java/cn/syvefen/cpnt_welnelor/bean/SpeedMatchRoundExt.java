package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/** Per-round speed-match settings: the seat the owner / the host picked. */
public class SpeedMatchRoundExt implements Serializable {
    private Integer ownerPickSeat;
    private Integer hostPickSeat;

    public Integer getOwnerPickSeat() { return ownerPickSeat; }
    public void setOwnerPickSeat(Integer ownerPickSeat) { this.ownerPickSeat = ownerPickSeat; }
    public Integer getHostPickSeat() { return hostPickSeat; }
    public void setHostPickSeat(Integer hostPickSeat) { this.hostPickSeat = hostPickSeat; }
}
