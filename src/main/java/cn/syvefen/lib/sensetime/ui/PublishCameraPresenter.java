/*
 * Adjusts the camera preview size after a sticker is applied, according to the sticker's picture
 * restriction list, and shows a cartoon icon when ad config is present. onStickerApplied runs the
 * base handling first and then may call setPreviewSizeIndex, depending on the list and on the
 * current sizeIndex. updateCartoonIcon reads the ad from CameraSceneHelper and passes it to the
 * view only when a landing picture is set.
 */
package cn.syvefen.lib.sensetime.ui;

import android.text.TextUtils;

import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.CameraPresenter;

import avatar.CameraSceneHelper;

import app.util2.CollectionUtils2;

final class PublishCameraPresenter extends CameraPresenter<IPublishCameraView> {
    public PublishCameraPresenter(IPublishCameraView iView) {
        super(iView);
    }

    @Override
    protected void onStickerApplied(StickerParams stickerParams) {
        super.onStickerApplied(stickerParams);
        // Empty lists and lists with more than two entries leave the preview size as it is.
        if (CollectionUtils2.isEmpty(stickerParams.pictureRestrictList) || stickerParams.pictureRestrictList.size() > 2) {
            return;
        }
        switch (stickerParams.pictureRestrictList.size()) {
            // With two entries, each missing value among 1, 2 and 3 selects index value minus one;
            // for a list {1, 3} only 2 is missing, so index 1 is set. When more than one value is
            // missing, for example with a repeated entry, each call runs and the last one wins.
            case 2:
                if (!stickerParams.pictureRestrictList.contains(1)) {
                    setPreviewSizeIndex(0);
                }
                if (!stickerParams.pictureRestrictList.contains(2)) {
                    setPreviewSizeIndex(1);
                }
                if (!stickerParams.pictureRestrictList.contains(3)) {
                    setPreviewSizeIndex(2);
                }
                break;
            // With one entry, the preview leaves the index equal to that value minus one only
            // while it is the current one: value 1 at index 0 moves to 1, and value 2 at index 1
            // or value 3 at index 2 moves to 0.
            case 1:
                if (stickerParams.pictureRestrictList.contains(1)) {
                    if (this.sizeIndex == 0) {
                        setPreviewSizeIndex(1);
                    }
                } else if (stickerParams.pictureRestrictList.contains(2)) {
                    if (this.sizeIndex == 1) {
                        setPreviewSizeIndex(0);
                    }
                } else if (stickerParams.pictureRestrictList.contains(3)) {
                    if (this.sizeIndex == 2) {
                        setPreviewSizeIndex(0);
                    }
                }
                break;
        }
    }

    /**
     * 若拉取数据为空，则不更新
     */
    public void updateCartoonIcon() {
        CartoonAdBean cartoonAd = CameraSceneHelper.getCartoonAd();
        // The view is called only when comicFace has a non-empty landing picture; otherwise it
        // keeps its current state.
        boolean hasAdConfig = cartoonAd != null && cartoonAd.comicFace != null && !TextUtils.isEmpty(cartoonAd.comicFace.landingSpreadPicture);
        if (view != null && hasAdConfig) {
            view.showCartoonIcon(cartoonAd);
        }
    }

}
