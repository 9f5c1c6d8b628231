package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import java.io.Serializable;

/**
 * A gift notice on a post, and whether it has been thanked.
 */
public class NoticeGift implements Serializable {

    public long id;
    public long postId;
    public boolean thank;
    public Notice notice;
    public long createTime;
}
