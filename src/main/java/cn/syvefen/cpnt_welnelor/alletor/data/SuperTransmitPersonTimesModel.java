package cn.syvefen.cpnt_welnelor.alletor.data;

import java.io.Serializable;

/**
 * IM message 417 of a passed-on ("super transmit") red packet: how many times it has been passed
 * on, for the red packet [redId].
 */
public class SuperTransmitPersonTimesModel implements Serializable {
    private Long redId;
    private int times;

    public Long getRedId() {
        return redId;
    }

    public void setRedId(Long redId) {
        this.redId = redId;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
