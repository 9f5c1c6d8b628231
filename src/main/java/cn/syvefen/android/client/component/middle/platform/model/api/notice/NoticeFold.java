package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import java.io.Serializable;

/**
 * Notices folded into one row of the list: the fold key and type, and the newest notice.
 */
public class NoticeFold implements Serializable {

    public long id;
    public long keyId;
    public int extState;
    public String foldType;
    public Notice notice;
    public long createTime;
}
