/*
 * Declares the callbacks a camera screen implements so other code can drive it. They cover flash,
 * aspect ratio, recording time and state, sticker and filter display, beauty and makeup toggles,
 * blur snapshots, tips and permission prompts. It also extends a loading view and the base MVP
 * view, so an implementer must satisfy all three contracts.
 */
package cn.syvefen.lib.sensetime.ui.page.launch;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.OnAnimationEnd;

/**
 * The base interface is written fully qualified because this interface's own simple name IView
 * shadows it inside the declaration.
 */
public interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {

    void showCameraFlash(boolean isFrontFlash);

    void switchProportion(int proportion, boolean onlyClockType);

    void switchClockonProportion(int proportion, boolean onlyClockType);

    void enableFlash(boolean show);

    void onRecordTime(long time);

    void startRecord();

    void stopRecord(boolean showPreview);

    void showActiveTip(String tip);

    void requestPermissionView(String aperrmi);

    void switchSticker(int page, StickerParams stickerParams);

    void pendingTransition(OnAnimationEnd onAnimationEnd);

    void showFilterNew(boolean isShow);

    void processStickerSize(StickerParams stickerParams, int height);

    void showStyleTip(String tag, String location);

    void setBeautifyEnable(boolean enable);

    void onSwitchBlurBitmapGet(Bitmap bitmap);

    void cancelBlurBitmap();

    void setMakeUpEnable(boolean enable);

    void requestLayout();

    void onFirstFrameDraw();

    /**
     * 获取Activity
     */
    Activity getActivity();

    void setStickerTag(String stickerTag, boolean isNewTag);

    void updateFlashState(int handleFlash, boolean initFlash);

    void setVideoTime(String formatMiss);
}
