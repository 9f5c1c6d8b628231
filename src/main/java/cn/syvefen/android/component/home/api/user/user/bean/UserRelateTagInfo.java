package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Topic tags related to a brand tag, each with its cover image and post count.
 */
public class UserRelateTagInfo implements Serializable {
    public List<RelateTagInfo> relateTagInfoList;

    public static class RelateTagInfo implements Serializable {
        public String name;
        public String img;
        public long postCnt;
        /** Formatted post count; preferred over postCnt when present. */
        public String postCntStr;
    }
}
