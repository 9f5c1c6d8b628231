package cn.syvefen.android.square.bean;

/**
 * Posted on the event bus when a post of the square lists changed (its id and what changed).
 */
public class SquareBeanEvent {
    public long postId;
    public int type;

    public SquareBeanEvent() {
    }

    public SquareBeanEvent(long postId, int type) {
        this.postId = postId;
        this.type = type;
    }
}
