package cn.syvefen.android.component.home.user;

import java.io.Serializable;

import cn.syvefen.android.square.post.bean.Post;

/**
 * What a user homepage is opened with: whose page, from where, and the post that led there (when
 * the page was opened from a recommended post). postId is -1 when there is none.
 */
public class UserHomeParams implements Serializable {
    public String userIdEcpt;
    public String source;
    public boolean fromRecommend;
    public Post post;
    public long postId = -1;

    public UserHomeParams() {
    }

    public UserHomeParams(String userIdEcpt, String source, boolean fromRecommend) {
        this.userIdEcpt = userIdEcpt;
        this.source = source;
        this.fromRecommend = fromRecommend;
    }
}
