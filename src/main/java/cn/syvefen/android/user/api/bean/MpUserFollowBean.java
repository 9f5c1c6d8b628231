package cn.syvefen.android.user.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of official accounts: those the user follows, the recommended ones, the cursor of the
 * next page and whether there is one.
 */
public class MpUserFollowBean implements Serializable {
    private List<UserBean> followList;
    private List<UserBean> recList;
    private String current;
    private boolean hasNext;

    public List<UserBean> getFollowList() {
        return followList;
    }

    public List<UserBean> getRecList() {
        return recList;
    }

    public String getCurrent() {
        return current;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
