package cn.syvefen.android.chat.bean;

import java.io.Serializable;

/**
 * A group's announcement (getNoticeInfo): its text, whether members must read it (0 must), when and
 * by whom it was published.
 */
public class NoticeInfoModel implements Serializable {
    public String notice;
    public int mustRead = 1;
    public String createTime;
    /** user id of the publisher */
    public String operator;
    public GroupUserModel userModel;
}
