package cn.syvefen.android.lib.common.commonbean;

import java.io.Serializable;

/**
 * One clock-in type of the clock-in configuration, with the camera sticker it opens (its id) and
 * its title, which the camera's shoot events report.
 */
public class ClockInConfigDataItem implements Serializable {
    private String id;
    private String clockonTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClockonTitle() {
        return clockonTitle;
    }

    public void setClockonTitle(String clockonTitle) {
        this.clockonTitle = clockonTitle;
    }
}
