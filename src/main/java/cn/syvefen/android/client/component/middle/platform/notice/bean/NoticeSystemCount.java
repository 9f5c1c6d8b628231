/*
 * Serializable pair of the newest system notice and the unread count for that list.
 */
package cn.syvefen.android.client.component.middle.platform.notice.bean;

import cn.syvefen.android.lib.common.bean.SystemNotice;

import java.io.Serializable;

public class NoticeSystemCount implements Serializable {
    //通知列表最新一条消息
    public SystemNotice notice;
    //通知列表未读消息数
    public int systemNoticeCount;
}
