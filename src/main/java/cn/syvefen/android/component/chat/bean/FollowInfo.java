/*
 * Serializable page of FollowUserBean entries together with a String pageCursor.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.List;

public class FollowInfo implements Serializable {
    public String pageCursor;
    public List<FollowUserBean> userList;
}
