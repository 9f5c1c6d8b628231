package cn.syvefen.android.chatroom.bean;

/**
 * Where a request to join a group came from; code goes to the server, tag is shown to the owner.
 */
public enum ApplySource {
    GROUP_SQUARE(1, "群广场"),
    GROUP_SEARCH(2, "群搜索"),
    GROUP_MATCH(3, "群匹配"),
    TAG_SQUARE(4, "标签广场"),
    CHAT_ROOM(5, "派对房间"),
    OFFSITE_SHARE(6, "站外分享"),
    SQUARE_MOMENT(7, "广场瞬间"),
    SQUARE_RECOMMEND(8, "广场推荐"),
    SYSTEM_RECOMMEND(9, "系统推荐"),
    SYSTEM_KICK(10, "被移出后重新加入");

    public final int code;
    public final String tag;

    ApplySource(int code, String tag) {
        this.code = code;
        this.tag = tag;
    }

    public int getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }

    /** The source with this code, or null for an unknown or missing code. */
    public static ApplySource fromCode(Integer code) {
        if (code == null) return null;
        for (ApplySource source : values()) {
            if (source.code == code) return source;
        }
        return null;
    }
}
