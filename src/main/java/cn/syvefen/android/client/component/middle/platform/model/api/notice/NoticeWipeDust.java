package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import java.io.Serializable;

/**
 * A wipe-dust notice on a post, and whether it has been read.
 */
public class NoticeWipeDust implements Serializable {

    public long id;
    public long postId;
    public boolean read;
    public Notice notice;
    public long createTime;
}
