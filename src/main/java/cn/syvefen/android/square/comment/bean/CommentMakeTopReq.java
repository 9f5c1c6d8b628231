package cn.syvefen.android.square.comment.bean;

import java.io.Serializable;

/** Pins (isTop 1) or unpins (0) a comment of a post. */
public class CommentMakeTopReq implements Serializable {
    public long postId;
    public long commentId;
    public int isTop;

    public CommentMakeTopReq(long postId, long commentId, int isTop) {
        this.postId = postId;
        this.commentId = commentId;
        this.isTop = isTop;
    }
}
