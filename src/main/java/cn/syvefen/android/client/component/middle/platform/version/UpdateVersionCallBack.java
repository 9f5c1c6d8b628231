/*
 * One-method callback that receives a VersionUpdateBean through update.
 */
package cn.syvefen.android.client.component.middle.platform.version;

import cn.syvefen.android.client.component.middle.platform.version.bean.VersionUpdateBean;

public interface UpdateVersionCallBack {
    void update(VersionUpdateBean bean);
}
