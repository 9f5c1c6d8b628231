package model.info;

import java.io.Serializable;

/**
 * A three-line notice posted on the EventBus: title, subtitle and footer. The knead-face screens
 * post one when a received face image is used: the message id (or notice title) in title and
 * subtitle, the giver's encrypted user id in footer.
 */
public class TextInfo implements Serializable {
    private String title;
    private String subtitle;
    private String footer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
