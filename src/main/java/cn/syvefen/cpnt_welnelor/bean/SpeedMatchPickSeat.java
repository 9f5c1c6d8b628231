package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/** The guest the owner or host picked in a speed-match round: the guest's seat number and user id. */
public class SpeedMatchPickSeat implements Serializable {
    private String guestSeatNo;
    private String guestId;

    public String getGuestSeatNo() { return guestSeatNo; }
    public void setGuestSeatNo(String guestSeatNo) { this.guestSeatNo = guestSeatNo; }
    public String getGuestId() { return guestId; }
    public void setGuestId(String guestId) { this.guestId = guestId; }
}
