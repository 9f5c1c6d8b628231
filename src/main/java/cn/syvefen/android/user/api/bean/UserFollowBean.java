package cn.syvefen.android.user.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a user list (follows, fans, friends, ranks): the users and the cursor of the next
 * page ("-1" when there is none).
 */
public class UserFollowBean implements Serializable {
    public List<UserBean> userList;
    public String pageCursor;
    /** The senior (long-standing) fans, listed above all fans on the first page of a fans list. */
    public List<UserBean> seniorUserList;
}
