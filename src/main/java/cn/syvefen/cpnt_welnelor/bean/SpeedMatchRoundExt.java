/*
 * Serializable holder for one speed-match round's two seat picks, with no logic. Each pick is set
 * and read on its own, and SpeedMatchStatusDTO carries it as roundExt.
 */
package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/** Per-round speed-match settings: the guest the owner / the host picked. */
public class SpeedMatchRoundExt implements Serializable {
    /**
     * Null until set; nothing here ties the two picks together or checks that they differ.
     */
    private SpeedMatchPickSeat ownerPickSeat;
    private SpeedMatchPickSeat hostPickSeat;

    public SpeedMatchPickSeat getOwnerPickSeat() { return ownerPickSeat; }
    public void setOwnerPickSeat(SpeedMatchPickSeat ownerPickSeat) { this.ownerPickSeat = ownerPickSeat; }
    public SpeedMatchPickSeat getHostPickSeat() { return hostPickSeat; }
    public void setHostPickSeat(SpeedMatchPickSeat hostPickSeat) { this.hostPickSeat = hostPickSeat; }
}
