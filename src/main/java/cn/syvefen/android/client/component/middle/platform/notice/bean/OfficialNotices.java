/*
 * Serializable holder for the official notice list and its flag string.
 */
package cn.syvefen.android.client.component.middle.platform.notice.bean;

import cn.syvefen.android.lib.common.bean.SystemNotice;

import java.io.Serializable;
import java.util.List;

/**
 * Details: 官方通知
 * <p>
 * <br/> Caution:
 */
public class OfficialNotices implements Serializable {

    /**
     * Same SystemNotice element type as NoticeSystem.notices, but with no carousel alongside.
     */
    public List<SystemNotice> notices;
    //标记
    public String flag;
}
