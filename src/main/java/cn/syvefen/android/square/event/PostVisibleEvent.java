/*
 * Serializable event holding one Post in a public, reassignable field set by the constructor.
 */
package cn.syvefen.android.square.event;

import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;

public class PostVisibleEvent implements Serializable {
    public Post post;

    public PostVisibleEvent(Post post) {
        this.post = post;
    }

}
