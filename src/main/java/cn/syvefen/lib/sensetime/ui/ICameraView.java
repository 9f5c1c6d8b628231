/*
 * Callbacks a camera presenter uses to drive its screen: loading state, flash and facing, resource
 * downloads for stickers and avatars, recording start and stop, saved captures, preview size
 * changes, tips and debug timings. Card, publish and square screens each extend it with their own
 * extra calls.
 */
package cn.syvefen.lib.sensetime.ui;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.mvp.IView;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;

import com.quarolor.slmediasdkandroid.capture.config.Size;

import java.io.Serializable;

public interface ICameraView extends ILoadingView,IView {
    void setStickerAndAvatarThumb(String path);

    void changeCameraFacing(int facing);

    /**
     * 设置闪光灯
     */
    void setFlashView(int mode, boolean isOpen);

    void setStickerMusicVisible(boolean isStickerMusicVisible, boolean isStickerExitVisible);

    void resourcesDownloadFailed(int type, Serializable content, int position);

    void resourcesDownloadStart(int type, Serializable content, int position);

    void resourcesDownloadSuccess(int type, Serializable content, int position);

    void stickerSelected(StickerParams params);

    void avatarSelected(NawaAvatarMo params);

    void startRecordSuccess(long duration);

    void stopRecord(String filePath, StickerParams stickerInfo, FilterParams filterInfo);

    void startRecordFailed();

    /**
     * Overload of stopRecord that also reports whether the capture is a video and carries the
     * avatar used.
     */
    void stopRecord(String filePath, boolean isVideo, StickerParams stickerInfo, FilterParams filterInfo, NawaAvatarMo avatarInfo);

    void tokenAndSavedSuccess(String path, StickerParams stickerInfo, FilterParams filterInfo);

    /**
     * In the card camera only this five-argument overload does any work: it passes the saved path
     * to cropping, while the three-argument form is empty there.
     */
    void tokenAndSavedSuccess(String path, boolean isVideo, StickerParams stickerInfo, FilterParams filterInfo, NawaAvatarMo avatarInfo);

    void showRestrictTips(int res);

    void previewClosed();

    void showDebugView(double costTime, double renderFaceTime, float[] features, float[] ext);

    void showStickerPrompt(String sticker);

    /**
     * Gives both the camera preview size and the target size, plus whether the preview fills the
     * screen.
     */
    void changePreviewResolution(Size previewSize, Size desSize, boolean isFullScreen);

    void showStyleTip(String styleName, String tip);

    void renderStart();
}
