/*
 * API result about a group's message history: a count or flag, texts, a success flag defaulting to
 * false, and the group id.
 */
package cn.syvefen.android.component.group.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

public class HistoryMessage extends BaseApiBean {
    public int historyMessage;
    public String desc;
    public String message;
    public boolean success = false;
    public long groupId;
}
