/*
 * View contract for the video preview page: base and loading view, player duration, closing.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_video;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {
    long getPlayerDuration();

    /** Closes the preview page. */
    void finish();
}
