/*
 * Last upload step of the mate flow: stores the cover URL on the activity, then uploads and
 * submits the full snapshot.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import android.text.TextUtils;

import cn.syvefen.android.lib.common.callback.CallBackAction;

class ProcessedUrlCallback implements CallBackAction {
    final UploadedImageCallback uploadedCallback;

    ProcessedUrlCallback(final UploadedImageCallback uploadedCallback) {
        this.uploadedCallback = uploadedCallback;
    }

    @Override
    public <T> void actionFinish(T t) {
        // A non-String result leaves coverUrl unchanged, so the check below reads the activity
        // field rather than t.
        if (t instanceof String) {
            uploadedCallback.savedCallback.resultCallback.activity.coverUrl = (String) t;
        }
        // An empty cover URL ends the chain with the loader hidden.
        if (TextUtils.isEmpty(uploadedCallback.savedCallback.resultCallback.activity.coverUrl)) {
            uploadedCallback.savedCallback.resultCallback.activity.showLoading3(false);
            return;
        }
        uploadedCallback.savedCallback.resultCallback.activity.uploadAndSubmit(uploadedCallback.savedCallback.resultCallback.originalPath);
    }
}
