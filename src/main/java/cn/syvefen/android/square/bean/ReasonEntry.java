package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * One reason offered in the "not interested" / report sheets of a post or room: the text shown
 * (content), the reason code sent with the choice, and an optional drawable shown at the right of
 * the row (0 for none).
 */
public class ReasonEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public String content;
    public String code;
    public int drawableRight;

    public ReasonEntry(String content, String code) {
        this.content = content;
        this.code = code;
    }
}
