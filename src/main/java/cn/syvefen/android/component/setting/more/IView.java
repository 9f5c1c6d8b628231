package cn.syvefen.android.component.setting.more;

import cn.syvefen.lib.basic.mvp.ILoadingView;

/**
 * Package-private view contract for the more-settings screen. It combines the loading view with
 * the base MVP view.
 */
interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {
    /**
     * "设置缓存文件"
     *
     * @param cache 缓存
     */
    void setCacheValue(String cache);

    /**
     * 设置版本号
     *
     * @param version 版本号
     */
    void setVersion(String version);

    /**
     * "切换通知状态"
     */
    void switchNotifyState(String key, boolean isChecked);
}
