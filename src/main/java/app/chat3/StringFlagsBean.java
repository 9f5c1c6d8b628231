/*
 * Holds a title with independent visible and selected flags, all three set together by the
 * constructor.
 */
package app.chat3;

public class StringFlagsBean {
    public String title;
    public boolean visible;
    public boolean selected;

    public StringFlagsBean(String title, boolean visible, boolean selected) {
        this.title = title;
        this.visible = visible;
        this.selected = selected;
    }
}
