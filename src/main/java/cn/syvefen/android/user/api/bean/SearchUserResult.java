package cn.syvefen.android.user.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user search answer: the users found, as the square's search lists them.
 */
public class SearchUserResult implements Serializable {
    public List<UserBean> userList;
}
