package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import java.io.Serializable;

/**
 * A vote notice on a post.
 */
public class NoticeVote implements Serializable {

    public long id;
    public long postId;
    public Notice notice;
    public long createTime;
}
