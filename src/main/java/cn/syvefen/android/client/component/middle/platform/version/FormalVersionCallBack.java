/*
 * One-method callback that receives a VersionFormalBean through update.
 */
package cn.syvefen.android.client.component.middle.platform.version;

import cn.syvefen.android.client.component.middle.platform.version.bean.VersionFormalBean;

public interface FormalVersionCallBack {
    void update(VersionFormalBean bean);
}
