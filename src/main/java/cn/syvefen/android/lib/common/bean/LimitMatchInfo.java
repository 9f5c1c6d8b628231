package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * The match mode chosen for a mate and when it was saved (it holds for a day).
 */
public class LimitMatchInfo implements Serializable {
    private String matchMode;
    private long time;

    public LimitMatchInfo(String matchMode, long time) {
        this.matchMode = matchMode;
        this.time = time;
    }

    public String getMatchMode() { return matchMode; }
    public void setMatchMode(String matchMode) { this.matchMode = matchMode; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
