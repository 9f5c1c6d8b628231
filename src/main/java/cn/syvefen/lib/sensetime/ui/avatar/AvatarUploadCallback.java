/*
 * Handles the result of the full-size avatar upload. On success, it stores the uploaded file's
 * base name as oriAvatarName, then uploads a 500×500 copy with AvatarUploadResultCallback. A
 * failed upload ends the chain with no message.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.content.Context;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;

class AvatarUploadCallback implements QiNiuHelper.NetCallback {
    final AvatarChangeClickListener listener;

    AvatarUploadCallback(AvatarChangeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCallback(boolean isSuccess, String path, String hashCode) {
        if (isSuccess) {
            String url = path;
            // The name is the text between the last '/' and the last '.'; for example,
            // "x/y/abc.png" gives "abc".
            this.listener.oriAvatarName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            Context context = this.listener.dialog.getContext();
            AvatarSiteDialog dialog = this.listener.dialog;
            QiNiuHelper.uploadHeadImage(AvatarSiteDialog.saveBitmapToFile(context, dialog.scaleBitmap(dialog.avatarBitmap, 500)), null, false, new AvatarUploadResultCallback(this));
        }
    }
}
