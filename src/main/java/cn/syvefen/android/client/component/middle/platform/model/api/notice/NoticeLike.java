package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import java.io.Serializable;

/**
 * A like notice on a post.
 */
public class NoticeLike implements Serializable {

    public long id;
    public long postId;
    public Notice notice;
    public long createTime;
}
