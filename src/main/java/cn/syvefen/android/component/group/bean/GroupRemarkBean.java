/*
 * Serializable pair of a user's id and the remark name shown for them.
 */
package cn.syvefen.android.component.group.bean;

import java.io.Serializable;

public class GroupRemarkBean implements Serializable {
    public String remarkUserName;
    public long remarkUserId;
}
