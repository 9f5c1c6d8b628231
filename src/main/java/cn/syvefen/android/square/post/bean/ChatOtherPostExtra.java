package cn.syvefen.android.square.post.bean;

/**
 * A list's state of a post's "chat with the author" entry (not sent to or from the server): {@link #needShow} once
 * the post stayed in view long enough for the gift to turn into the chat entry, {@link #isShown} once that ran, so
 * it runs once per post.
 */
public class ChatOtherPostExtra {
    public boolean needShow;
    public boolean isShown;
}
