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
    /**
     * The reason needs more than a tap: choosing it leads on to a page where the user proves the
     * claim (e.g. copyright), instead of submitting at once.
     */
    public boolean needsDetail;

    public ReasonEntry(String content, String code) {
        this.content = content;
        this.code = code;
    }

    /** A report reason identified by its text; needsDetail as above. */
    public ReasonEntry(String content, boolean needsDetail) {
        this(content, needsDetail, 0);
    }

    public ReasonEntry(String content, boolean needsDetail, int drawableRight) {
        this.content = content;
        this.code = content;
        this.needsDetail = needsDetail;
        this.drawableRight = drawableRight;
    }
}
