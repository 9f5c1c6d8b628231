/*
 * Sets up the camera presenter for the expression screen. When a sticker is applied, it moves the
 * preview size index based on the sticker's pictureRestrictList. initCamera sets
 * StableSoCheckUtil.controlApplyCV to 2, clears BeautyManager's instance and sets the camera
 * manager's except size to DEFAULT_MOSAIC_SIZE. onDestroy sets controlApplyCV to -1 and clears
 * BeautyManager again.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import android.content.Context;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.CameraBaseFragment;
import cn.syvefen.lib.sensetime.ui.base.CameraPresenter;

import app.pridera.avatar.BeautyManager;

import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

import app.util2.CollectionUtils2;

final class TakeExpressionPresenter extends CameraPresenter<ITakeExpressView> {
    public TakeExpressionPresenter(ITakeExpressView view) {
        super(view);
    }

    @Override
    protected void onStickerApplied(StickerParams paster) {
        super.onStickerApplied(paster);
        // Only lists with one or two entries change the size. An empty list, or one with more than
        // two entries, keeps the current index.
        if (!CollectionUtils2.isEmpty(paster.pictureRestrictList) && paster.pictureRestrictList.size() <= 2) {
            switch (paster.pictureRestrictList.size()) {
                // Each of 1, 2 and 3 missing from the list sets index 0, 1 or 2, and the last call
                // wins. Example: [2,3] gives 0, and [1,3] gives 1. A duplicate list such as [1,1]
                // sets 1 and then 2, so it ends at 2.
                case 2:
                    if (!paster.pictureRestrictList.contains(1)) {
                        setPreviewSizeIndex(0);
                    }
                    if (!paster.pictureRestrictList.contains(2)) {
                        setPreviewSizeIndex(1);
                    }
                    if (!paster.pictureRestrictList.contains(3)) {
                        setPreviewSizeIndex(2);
                    }

                    break;
                case 1:
                    // With one entry, the current index moves away only if it matches that entry:
                    // entry 1 moves index 0 to 1, entry 2 moves 1 to 0, and entry 3 moves 2 to 0.
                    // Any other case keeps sizeIndex.
                    if (paster.pictureRestrictList.contains(1)) {
                        if (sizeIndex == 0) {
                            setPreviewSizeIndex(1);
                        }
                    } else if (paster.pictureRestrictList.contains(2)) {
                        if (sizeIndex == 1) {
                            setPreviewSizeIndex(0);
                        }
                    } else if (paster.pictureRestrictList.contains(3)) {
                        if (sizeIndex == 2) {
                            setPreviewSizeIndex(0);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void initCamera(Context context, Size previewSize, GLTextureView glTextureView) {
        super.initCamera(context, previewSize, glTextureView);
        StableSoCheckUtil.controlApplyCV(2);
        BeautyManager.getInstance().clearInstance();
        // This runs after super.initCamera, which sets up the base camera first; effectCamera's
        // camera manager is used only after that.
        effectCamera.getCameraManager().setExceptSize(CameraBaseFragment.DEFAULT_MOSAIC_SIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StableSoCheckUtil.controlApplyCV(-1);
        BeautyManager.getInstance().clearInstance();
    }
}
