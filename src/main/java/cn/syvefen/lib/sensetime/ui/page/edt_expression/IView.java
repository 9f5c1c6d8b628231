/*
 * View contract for this page: the loading views plus a callback when a GIF has been saved to a
 * path.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_expression;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {
    void onGifSaveSuccess(String path, boolean uploadToServer, boolean updateColList);
}
