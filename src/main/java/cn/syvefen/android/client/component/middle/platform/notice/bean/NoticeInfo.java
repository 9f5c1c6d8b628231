package cn.syvefen.android.client.component.middle.platform.notice.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;

import java.io.Serializable;
import java.util.List;

/**
 * Details: 通知示例
 * <p>
 * <br/> Caution:
 */
public class NoticeInfo implements Serializable {
    //互动消息未读条数
    public int noReadNoticeCounts;
    //互动消息集合
    public List<Notice> notices;

}
