package cn.syvefen.android.ad.api.bean;

import java.io.Serializable;

/**
 * An ad placed in a feed (the tag of its item view, like a post's); exposure tracking reports
 * how long it was visible.
 */
public class AdResponse implements Serializable {
    public String adId;
    public String positionId;
}
