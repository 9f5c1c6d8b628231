/*
 * Contract for the edit view: loading states plus callbacks that deliver text, a filtered bitmap
 * and a style tip.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.graphics.Bitmap;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {
    void fillContent(String content);
    void onFilterComplete(Bitmap bitmap);
    void showStyleTip(String content,String url);
}
