/*
 * Handles the result of the reduced avatar upload. On success, it stores the base name as
 * avatarName and calls updateAvatar with both names. A failure ends the chain silently.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;

class AvatarUploadResultCallback implements QiNiuHelper.NetCallback {
    final AvatarUploadCallback uploadCallback;

    AvatarUploadResultCallback(AvatarUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onCallback(boolean isSuccess, String path, String hashCode) {
        if (isSuccess) {
            String url = path;
            // The path must contain a '.' after its last '/'; otherwise the end index falls before
            // the start and substring throws.
            this.uploadCallback.listener.avatarName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            AvatarChangeClickListener changeListener = this.uploadCallback.listener;
            changeListener.dialog.updateAvatar(changeListener.avatarName, this.uploadCallback.listener.oriAvatarName);
        }
    }
}
