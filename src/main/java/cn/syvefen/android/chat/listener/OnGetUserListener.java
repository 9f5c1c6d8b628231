/*
 * Callback delivering one user bean and whether it came from cache.
 */
package cn.syvefen.android.chat.listener;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;

public interface OnGetUserListener {
    void onGetUser(ImUserBean bean, boolean isCache);
}
