/*
 * UserBean with one extra flag, spConcerned, for follow-list entries.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.user.api.bean.UserBean;

public class FollowUserBean extends UserBean {
    public boolean spConcerned;
}
