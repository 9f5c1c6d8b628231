/*
 * Serializable tag usage stats: post, see and view counts, each given as a number and as a display
 * string, plus the tag id, name, type, hot ring info and per-tag counts.
 */
package cn.syvefen.android.square.api.tag.bean;

import cn.melvono.lib.ring_entity.square.HotRingInfo;

import java.io.Serializable;
import java.util.List;

public class TagUsedInfo implements Serializable {
    public int postNumber;
    public String postCountStr;
    public long tagId;
    public String tagName;
    public long seeCount;
    public String seeCountStr;
    public long viewCount;
    public String viewCountStr;
    public HotRingInfo hotRingInfo;
    public int type;

    public List<TagCountModel> tagCountModelList;

    /**
     * Static nested class, so its instances stand alone without an enclosing TagUsedInfo.
     */
    public static class TagCountModel implements Serializable {

        public String name;
        public int number;
        public long tagId;
    }


}
