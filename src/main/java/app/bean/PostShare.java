package app.bean;

import cn.syvefen.android.square.post.bean.Post;

/**
 * Event of a post published from the tag square: sendStatus 2 sending, 1 sent, 0 failed;
 * retryCount is the number of retries a sent post took.
 */
public class PostShare {
    public Post post;
    public int sendStatus;
    public int retryCount;

    public PostShare(Post post, int sendStatus) {
        this(post, sendStatus, 0);
    }

    public PostShare(Post post, int sendStatus, int retryCount) {
        this.post = post;
        this.sendStatus = sendStatus;
        this.retryCount = retryCount;
    }
}
