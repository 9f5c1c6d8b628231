package cn.syvefen.android.client.component.middle.platform.service;

import cn.cynevel.android.component.IComponentService;

/**
 * Details: 原声音控制组件
 * <p>
 */
public interface IOriMusicControl extends IComponentService {
    /**
     * 设置状态
     *
     * @param type
     */
    void setWithStatus(String type);
}
