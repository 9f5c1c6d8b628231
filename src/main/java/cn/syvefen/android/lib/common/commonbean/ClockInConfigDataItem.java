package cn.syvefen.android.lib.common.commonbean;

import java.io.Serializable;

/**
 * One clock-in type of the clock-in configuration, with the camera sticker it opens (its id).
 */
public class ClockInConfigDataItem implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
