/*
 * Holds a post to forward with two int codes; postId is copied from the post when one is given and
 * stays 0 for a null post.
 */
package app.bean;

import cn.syvefen.android.square.post.bean.Post;

import app.model3.BaseBean;

public class ForwardMessageEvent extends BaseBean {
    public long postId;
    public Post post;
    public int sourceType;
    public int extraType;

    public ForwardMessageEvent(Post post, int sourceType, int extraType) {
        if (post != null) {
            this.postId = post.id;
        }
        this.post = post;
        this.sourceType = sourceType;
        this.extraType = extraType;
    }

    /**
     * Same as the three-argument form, except extraType keeps its default of 0.
     */
    public ForwardMessageEvent(Post post, int sourceType) {
        if (post != null) {
            this.postId = post.id;
        }
        this.post = post;
        this.sourceType = sourceType;
    }
}
