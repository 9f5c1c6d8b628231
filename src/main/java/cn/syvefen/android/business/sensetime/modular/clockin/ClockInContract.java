/*
 * Groups the view, model and presenter interfaces of a clock-in screen into one MVP contract. The
 * view takes both IView types, the imported one and the basic MVP one, and receives a list of
 * clock-in config items to show. The model keeps a follow flag and steps forward and backward
 * through filter and sticker parameters. The presenter adds nothing to the base presenter.
 */
package cn.syvefen.android.business.sensetime.modular.clockin;

import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.page.launch.IView;

import java.util.List;

public interface ClockInContract {

    /**
     * 视图层
     */
    interface View extends IView, cn.syvefen.lib.basic.mvp.IView {

        /**
         * The element type matches what IClockInApi.getClockInConfig returns inside its
         * HttpResult.
         */
        void refreshClockInTypes(List<ClockInConfigDataItem> dataItems);


    }

    /**
     * 数据层
     */
    interface Model extends IModel {
        void setFollow(boolean follow);
        boolean isFollow();

        /**
         * 获取后一个Filter的特征值
         */
        FilterParams getNextFilter();

        /**
         * 获取前一个Filter的特征值
         */
        FilterParams getLastFilter();

        /**
         * 获取前一个Sticker的特征值
         */
        StickerParams getLastSticker();

        /**
         * 获取后一个Sticker的特征值
         */
        StickerParams getNextSticker();

        /**
         * 获取现在使用的Filter的特征值
         */
        int getCurrentFilter();

        /**
         * 获取现在使用的Sticker的特征值
         */
        int getCurrentSticker();


    }

    /**
     * 交互层
     */
    interface Presenter extends IPresenter {

    }

}
