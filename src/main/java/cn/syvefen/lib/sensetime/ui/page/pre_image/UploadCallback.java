/*
 * Ends the GIF save flow after the expression upload, with the same routing on error and on
 * success. Both paths dismiss the app-level and fragment loading. If scheduleMedia is set, they
 * schedule a media event through the fragment's presenter with its stickerTag, stickerParams and
 * sourceFrom. Otherwise, if finishPhoto is set, they finish with the saved path; if neither flag
 * is set, they toast the saved path and fade out.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_image;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.utils.CallBack;

import app.util2.ToastUtils;

class UploadCallback implements CallBack {
    final SaveCallback saveCallback;
    final String path;

    UploadCallback(SaveCallback saveCallback, String path) {
        this.saveCallback = saveCallback;
        this.path = path;
    }

    @Override
    public void onError(String errorInfo, Throwable throwable) {
        StApp.getInstance().getCall().dismissLoading();
        this.saveCallback.fragment.dismissLoading();
        if (saveCallback.scheduleMedia) {
            saveCallback.fragment.getPresenter().scheduleMediaEvent(saveCallback.savedPath,
                    StApp.getInstance().isPublishPage(), saveCallback.fragment.stickerTag, saveCallback.fragment.stickerParams,saveCallback.fragment.sourceFrom);
        } else if (saveCallback.finishPhoto) {
            saveCallback.fragment.getPresenter().finishWithPhotoEvent(saveCallback.savedPath);
        }
        if (!saveCallback.scheduleMedia && !saveCallback.finishPhoto) {
            ToastUtils.showText("已保存至" + saveCallback.savedPath);
            saveCallback.fragment.exitWithAnimation();
        }
    }

    @Override
    public void onSuccess() {
        StApp.getInstance().getCall().dismissLoading();
        saveCallback.fragment.dismissLoading();
        // Only success shows the store alert. When finishPhoto is false, success schedules the
        // exported path from SaveCallback rather than the original; onError schedules the original
        // savedPath.
        if (saveCallback.scheduleMedia) {
            ToastUtils.showStringResToast(R.string.square_store_alert);
            saveCallback.fragment.getPresenter().scheduleMediaEvent(
                    saveCallback.finishPhoto ? saveCallback.savedPath : path, StApp.getInstance().isPublishPage(),
                    saveCallback.fragment.stickerTag, saveCallback.fragment.stickerParams,saveCallback.fragment.sourceFrom);
        } else if (saveCallback.finishPhoto) {
            saveCallback.fragment.getPresenter().finishWithPhotoEvent(saveCallback.savedPath);
        }
        if (!saveCallback.scheduleMedia && !saveCallback.finishPhoto) {
            ToastUtils.showText("已保存至" + saveCallback.savedPath);
            saveCallback.fragment.exitWithAnimation();
        }
    }
}
