/*
 * Save-result callback contract for the editing fragment, combining the loading and base view
 * interfaces.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {
    void onGifSaveSuccess(String path, boolean flag, boolean isShowToast);
}
