/*
 * Callback delivering a list of user beans and whether they came from cache.
 */
package cn.syvefen.android.chat.listener;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;

import java.util.List;

public interface OnGetUserListListener {
    void onGetUserList(List<ImUserBean> list, boolean isCache);
}
