package cn.melvono.lib.ring_entity.square;

import java.io.Serializable;

/**
 * A post's place on the hot list ("hot ring"): its rank, the list's title and view count as the
 * server formats it, and the tag the list belongs to.
 */
public class HotRingInfo implements Serializable {
    public Integer hotRingRank;
    public String hotRingTitle;
    public String hotRingViewCountStr;
    public String hotRingTagName;
    public Long hotRingTagId;
}
