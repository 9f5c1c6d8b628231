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
}
