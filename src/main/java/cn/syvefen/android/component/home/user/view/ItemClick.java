/*
 * Callback for a tapped user entry, passing its UserBean, list position and an int type.
 */
package cn.syvefen.android.component.home.user.view;

import cn.syvefen.android.user.api.bean.UserBean;

public interface ItemClick {
    void onItemClick(UserBean bean, int position, int type);
}
