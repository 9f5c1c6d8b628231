/*
 * Asks the user to confirm replacing the avatar, then uploads the dialog's composed avatar twice
 * in a chain. On confirm, the full image is written to a PNG and uploaded with
 * AvatarUploadCallback, which records oriAvatarName and uploads a 500×500 copy.
 * AvatarUploadResultCallback then records avatarName and calls the dialog's updateAvatar with both
 * names.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.view.View;

import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;

import avatar.LoadingDialogs;

import kotlin.Unit;

class AvatarChangeClickListener implements View.OnClickListener {
    /**
     * 原尺寸头像上传后的文件名
     */
    String oriAvatarName;
    /**
     * 缩小后头像上传后的文件名
     */
    String avatarName;

    final AvatarSiteDialog dialog;

    AvatarChangeClickListener(AvatarSiteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The site click is reported to LoadingDialogs before the confirmation is shown, so it is
        // recorded even if the user cancels.
        LoadingDialogs.onSiteClick(dialog);
        // 创建配置
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setType(RingDialogType.P12);
        config.setTitle("设置新头像");
        config.setContent("点击确定将替换当前头像为新头像，是否确认更换？");
        config.setConfirmText("确定");
        config.setCancelText("取消");
        config.setConfirmListener(this::uploadAvatarImage);

        RingDialog ringDialog = RingDialog.newInstance(config);
        ringDialog.showDialog(dialog.getActivity().getSupportFragmentManager());
    }

    private Unit uploadAvatarImage() {
        String path = AvatarSiteDialog.saveBitmapToFile(dialog.getContext(), dialog.avatarBitmap);
        // The third argument is true for this full-size upload and false for the smaller second
        // upload.
        QiNiuHelper.uploadHeadImage(path, null, true, new AvatarUploadCallback(this));
        return null;
    }
}
