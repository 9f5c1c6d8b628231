package cn.syvefen.android.square.constant;

/**
 * 帖子可见范围
 */
public enum PostVisibility {
    PUBLIC("公开"),
    HOMEPAGE("仅主页可见"),
    PRIVATE("仅自己可见"),
    STRANGER("仅陌生人可见"),
    BLOCK("不给谁看");

    public final String showText;

    PostVisibility(String showText) {
        this.showText = showText;
    }

    /** The constant with this name; an unknown or empty name gives PUBLIC. */
    public static PostVisibility getValue(String name) {
        for (PostVisibility v : values()) {
            if (v.name().equals(name)) return v;
        }
        return PUBLIC;
    }
}
