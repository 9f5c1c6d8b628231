package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Request of message/manager/setup: a manager switch of a group (locator names the switch,
 * type the new state).
 */
public class GroupManagerRequest implements Serializable {
    private String locator;
    private Long groupId;
    private Integer type;

    public String getLocator() {
        return locator;
    }

    public void setLocator(String locator) {
        this.locator = locator;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
