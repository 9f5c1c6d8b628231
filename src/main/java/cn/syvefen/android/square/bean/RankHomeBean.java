package cn.syvefen.android.square.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The rank home page (the lists of the star ranking): the tabs of the verticals, the current
 * user's own rank card, the top stars of each vertical and the share card of the page.
 */
public class RankHomeBean implements Serializable {
    /** One tab per vertical; the overall list has the code "main". */
    public List<VerticalTab> verticalTabs;
    /** The current user's card; null when the user is not on any list. */
    public RankUser currentUser;
    /** The top stars of each vertical, shown on the main tab. */
    public List<RankStarList> starLists;
    /** When the lists were last counted, shown under the tabs. */
    public String rankTime;
    /** What the "publish" button shares into a new post. */
    public ShareInfo shareInfo;

    /** A vertical (a kind of star, such as music) and its tab. */
    public static class VerticalTab implements Serializable {
        public String code;
        public String name;
    }

    /** A user on a star list. */
    public static class RankUser implements Serializable {
        public String userIdEcpt;
        public String avatarName;
        public String avatarColor;
        public String nickName;
        public String verticalCode;
        public String verticalName;
        /** Place on the list, from 1. */
        public int medalRank;
        /** Whether the current user follows this one; null when unknown. */
        public Boolean followed;
    }

    /** The first stars of one vertical. */
    public static class RankStarList implements Serializable {
        public String verticalCode;
        public String verticalName;
        public List<RankUser> items;
    }

    /** A share card: title, subtitle, image and the link it opens. */
    public static class ShareInfo implements Serializable {
        public String title;
        public String subTitle;
        public String imageUrl;
        public String linkUrl;
    }
}
