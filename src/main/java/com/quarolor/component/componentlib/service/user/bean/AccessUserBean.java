package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of users that may see a post (the access list).
 */
public class AccessUserBean implements Serializable {
    /** The users of this page; empty or null when there are no more. */
    public List<BaseUserInfo> userList;

    public List<BaseUserInfo> getUserList() { return userList; }
    public void setUserList(List<BaseUserInfo> userList) { this.userList = userList; }
}
