package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/**
 * A topic recommended to the user.
 */
public class UserTopic implements Serializable {
    public long tagId;
    public String tagName;
    /** Picked in the topic dialog / highlighted in the homepage's topic bar. */
    public boolean selected;
    /** Already one of the user's homepage topics. */
    public boolean inTopics;
    /** Shown with a delete mark in the topic dialog's selected list. */
    public boolean showDelete;

    public UserTopic() {
    }

    public UserTopic(long tagId, String tagName, boolean selected, boolean inTopics) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.selected = selected;
        this.inTopics = inTopics;
    }

    /** A field-by-field copy, so marks set on it (showDelete, selected) leave this one as it is. */
    public UserTopic copy() {
        UserTopic t = new UserTopic();
        t.tagId = tagId;
        t.tagName = tagName;
        t.selected = selected;
        t.inTopics = inTopics;
        t.showDelete = showDelete;
        return t;
    }
}
