package cn.syvefen.android.square.bean;

/**
 * Posted on the event bus when a post changed (its id and what happened to it).
 */
public class PostEvent {
    public long postId;
    public int action;

    public PostEvent() {
    }

    public PostEvent(long postId, int action) {
        this.postId = postId;
        this.action = action;
    }
}
