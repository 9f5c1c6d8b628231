/*
 * Stores the uploaded cartoon URL as the activity's originalUrl. It then either submits at once or
 * first uploads the cover file, depending on whether the result callback has a cover path.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import android.text.TextUtils;

import cn.syvefen.android.lib.common.callback.CallBackAction;

class UploadedImageCallback implements CallBackAction {
    final SavedBitmapCallback savedCallback;
    UploadedImageCallback(final SavedBitmapCallback savedCallback) {
        this.savedCallback = savedCallback;
    }

    @Override
    public <T> void actionFinish(T t) {
        // A non-String result leaves originalUrl unchanged, so the check below reads the activity
        // field.
        if (t instanceof String) {
            savedCallback.resultCallback.activity.originalUrl = (String) t;
        }

        if (TextUtils.isEmpty(savedCallback.resultCallback.activity.originalUrl)) {
            savedCallback.resultCallback.activity.showLoading3(false);
            return;
        }

        // 如果不需要上传封面, 直接提交
        if (TextUtils.isEmpty(savedCallback.resultCallback.coverPath)) {
            savedCallback.resultCallback.activity.uploadAndSubmit(savedCallback.resultCallback.originalPath);
            return;
        }
        // The cover upload result goes to ProcessedUrlCallback, which submits after storing
        // coverUrl.
        savedCallback.resultCallback.activity.uploadImage(savedCallback.resultCallback.coverPath, new ProcessedUrlCallback(this));
    }
}
