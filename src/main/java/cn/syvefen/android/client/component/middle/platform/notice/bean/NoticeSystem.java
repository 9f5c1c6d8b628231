/*
 * Serializable holder for the system notification list, its flag string and its carousel items.
 */
package cn.syvefen.android.client.component.middle.platform.notice.bean;

import cn.syvefen.android.lib.common.bean.NoticeSystemCarousel;
import cn.syvefen.android.lib.common.bean.SystemNotice;

import java.io.Serializable;
import java.util.List;

/**
 * Details: 系统通知
 * <p>
 * <br/> Caution:
 */
public class NoticeSystem implements Serializable {

    /**
     * Each entry is a SystemNotice from the common library, the same type OfficialNotices uses.
     */
    public List<SystemNotice> notices;

    //标记
    public String flag;

    //轮播图
    public List<NoticeSystemCarousel> carousel;


}
