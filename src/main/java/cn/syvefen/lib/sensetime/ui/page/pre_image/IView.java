package cn.syvefen.lib.sensetime.ui.page.pre_image;

import android.graphics.Bitmap;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {

    /**填充预览图片
     * @param path
     */
    void fillContent(String path);

    /** Closes the preview page. */
    void finish();

    /**绘制style
     * @param font
     * @param displayName
     */
    void showStyleTip(String font, String displayName);

    void onFilterComplete(Bitmap b);

    /**
     * Receives the saved GIF path together with the group-chat and vote flags.
     */
    void onGifSaveSuccess(String savePath, boolean fromGroupChat, boolean fromVote);
}
