package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * Likes received on the home page, and whether the history-dynamic entry is shown.
 */
public class HomePageLikedMetric implements Serializable {
    /** Sent as a string; callers parse it as an int. */
    private String likedTotalNum;
    private boolean hasShowHistoryDynamic;
    /** Likes added since the last visit, sent as a string. */
    private String addNum;

    public String getAddNum() { return addNum; }
    public void setAddNum(String addNum) { this.addNum = addNum; }

    public String getLikedTotalNum() { return likedTotalNum; }
    public void setLikedTotalNum(String likedTotalNum) { this.likedTotalNum = likedTotalNum; }
    public boolean getHasShowHistoryDynamic() { return hasShowHistoryDynamic; }
}
