/*
 * Serializable payload reporting the outcome of a post publish. It carries the post or only its
 * id, a status code, an optional type string and a count of the user's anonymous identities. Four
 * constructors fill different subsets of these fields.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;

public class EventPostPublish implements Serializable {
    public Post post;
    public long postId; //帖子
    public int anonymousCount; //我的马甲数量
    public String type;
    public int status;

    public EventPostPublish(Post post, int status) {
        // postId is copied from the post only when one is given, so a null post leaves postId at
        // 0.
        if (post != null) {
            postId = post.id;
        }
        this.post = post;
        this.status = status;
    }

    public EventPostPublish(Post post, int status, String type) {
        if (post != null) {
            postId = post.id;
        }
        this.post = post;
        this.status = status;
        this.type = type;
    }

    public EventPostPublish(Post post, int status, int anonymousCount, String type) {
        if (post != null) {
            postId = post.id;
        }
        this.post = post;
        this.status = status;
        this.anonymousCount = anonymousCount;
        this.type = type;
    }

    /**
     * Used when only the id is known, so post and type stay null and anonymousCount stays 0.
     */
    public EventPostPublish(long postId, int status) {
        this.postId = postId;
        this.status = status;
    }
}
