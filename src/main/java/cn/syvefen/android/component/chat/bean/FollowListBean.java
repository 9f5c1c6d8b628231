/*
 * Serializable wrapper holding a plain list of UserBean.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.user.api.bean.UserBean;

import java.io.Serializable;
import java.util.List;

public class FollowListBean implements Serializable {
    public List<UserBean> list;
}
