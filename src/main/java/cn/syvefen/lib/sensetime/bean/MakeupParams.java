package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * A makeup style of the beauty panel: its key (type, also the LUT name the effect manager takes),
 * its shown name and icon, and its intensity with the default the panel marks on the seek bar.
 */
public class MakeupParams implements Serializable {
    public String type;
    public String nameCN;
    public int resId;
    public int value;
    public int defaultValue;

    public MakeupParams(String type, String nameCN, int resId) {
        this.type = type;
        this.nameCN = nameCN;
        this.resId = resId;
    }

    public MakeupParams(String type, String nameCN, int resId, int value, int defaultValue) {
        this(type, nameCN, resId);
        this.value = value;
        this.defaultValue = defaultValue;
    }
}
