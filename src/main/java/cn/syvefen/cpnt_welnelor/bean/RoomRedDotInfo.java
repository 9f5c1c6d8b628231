package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/**
 * Red dots of the room's bottom bar: [showSeatApply] while seat applications wait to be seen.
 */
public class RoomRedDotInfo implements Serializable {
    private boolean showSeatApply;

    public boolean getShowSeatApply() {
        return showSeatApply;
    }

    public void setShowSeatApply(boolean showSeatApply) {
        this.showSeatApply = showSeatApply;
    }
}
