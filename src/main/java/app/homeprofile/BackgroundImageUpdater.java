/*
 * Drives changing the profile background image: it checks camera and storage permissions, shows an
 * explanation dialog and requests them when any is missing, and runs the caller's
 * permissionGranted callback once they are held. The picker result comes back through
 * onPickerActivityResult, which takes the first path, uploads it through QiNiuHelper, registers
 * the uploaded URL as the home page background and then loads it into the given ImageView with
 * Glide.
 */
package app.homeprofile;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionDialog;
import app.permission2.PermissionRequest;
import app.permission2.SilentPermissionRequest;
import app.user.api.UserApiHelper;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.BgImageLimitBean;
import cn.syvefen.android.component.home.me.MeViewModel;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.lib.basic.mvp.MartianFragment;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.utils.ext.ApiResult;
import cn.syvefen.lib.utils.ext.Interceptor2;
import cn.cynevel.insight.log.core.InsightLog;

import com.bumptech.glide.Glide;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;

import kotlin.Unit;

import app.util2.CollectionUtils2;
import app.context.AppHolder;
import app.util2.ToastUtils;

import utils.ContextUtils;

public class BackgroundImageUpdater {
    private final IPageParams pageParams;
    private final MeViewModel viewModel;
    /**
     * Supplied by the caller; run both when permissions are already held and after a successful
     * permission request.
     */
    private final Runnable permissionGranted;

    public BackgroundImageUpdater(IPageParams pageParams, MeViewModel viewModel, Runnable runnable) {
        this.pageParams = pageParams;
        this.viewModel = viewModel;
        permissionGranted = runnable;
    }

    /**
     * Returns null as the kotlin Unit result; a failed result skips the callback with no message.
     */
    private Unit onPermissionResult(ApiResult it) {
        if (!it.isFailure()) {
            permissionGranted.run();
        }
        return null;
    }

    private void requestMediaPermissions(FragmentActivity activity) {
        final String tip = "开启存储权限才可以拍摄或上传图片哦～";
        // The silent request is listed before the regular one, and a single ApiResult comes back
        // for the chain.
        Permissions.runInterceptors(
                new Interceptor2[]{
                        new SilentPermissionRequest(activity,true, tip),
                        new PermissionRequest(activity,true, "开启相机权限才可以拍摄或上传图片哦～")
                },
                it -> onPermissionResult(it));
    }

    /**
     * A detached fragment stops everything, including the error toast. On failure the message is
     * logged and toasted; on success the URL and chosen domain are sent to the server, and the
     * image is loaded only in that call's onNext, so the view changes only after the server call
     * reports back.
     */
    private void applyUploadResult(MartianFragment fragment, ImageView view, boolean isOk, String url, String msg, UploadToken uploadToken) {
        if (fragment.isDetached()) {
            return;
        }
        if (!isOk) {
            InsightLog.logger.writeClientError(100902001, "个人背景图更换失败。" + "msg：" + msg);
            ToastUtils.showText(msg);
            return;
        }
        // aliOss picks the Ali image domain, otherwise the Qiniu one, both HTTPS domains from
        // CDNSwitchUtils.
        String domain = uploadToken.aliOss ? CDNSwitchUtils.getAliImgDomainHttps() : CDNSwitchUtils.getQiniuImgDomainHttps();
        UserApiHelper.setHomePageBackground2(url, domain, new SimpleHttpCallback<String>() {
            @Override
            public void onNext(String message) {
                Glide.with(fragment)
                        .asDrawable()
                        .load(url)
                        .into(view);
                // An empty server message shows no toast.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showTextFor(message, 3000);
                }
            }
        });
    }

    private void uploadBackground(String fileUri, MartianFragment fragment, ImageView view) {
        // The start toast appears before the upload begins, so it shows even if the upload then
        // fails.
        ToastUtils.showText(AppHolder.getContext().getString(R.string.c_usr_start_upload_bg));
        QiNiuHelper.uploadImageWithToken(fileUri, (isOk, url, msg, uploadToken) ->
                applyUploadResult(fragment, view, isOk, url, msg, uploadToken));
    }

    public void checkPermissionAndPick(FragmentActivity activity) {
        final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        boolean hasStoragePermission = Permissions.areAllGranted(activity, STORAGE_PERMISSIONS);
        final String[] CAMERA_PERMISSION = new String[]{"android.permission.CAMERA"};
        // Storage and camera are checked separately; missing either one shows the dialog. With all
        // three permissions held the callback runs at once with no dialog.
        if (!Permissions.areAllGranted(activity, CAMERA_PERMISSION) || !hasStoragePermission) {
            PermissionDialog.Builder.Companion.createBuilder()
                    .setActivity(activity)
                    .setFragmentManager(activity.getSupportFragmentManager())
                    .setTitle("开启相机和媒体文件访问")
                    .setContent("为了你能正常体验【拍摄照片】功能，示例星球需要向你申请相机和媒体文件存储权限。")
                    .build()
                    .showWithCallback(() -> requestMediaPermissions(activity));
            // Returning here leaves permissionGranted to the permission result path.
            return;
        }
        permissionGranted.run();
    }

    public void onBgImageLimit(BgImageLimitBean bgImageLimitBean) {
        // The top activity is cast to FragmentActivity, so it must be one; an invalid context ends
        // the call quietly.
        FragmentActivity activity = (FragmentActivity) AppListenerHelper.getTopActivity();
        if (ContextUtils.INSTANCE.isContextInvalid(activity)) {
            return;
        }
        checkPermissionAndPick(activity);
    }

    public void onPickerActivityResult(int requestCode, int resultCode, Intent data, MartianFragment fragment, ImageView view) {
        // -1 is Activity.RESULT_OK; any other result, such as a cancel, does nothing.
        if (resultCode != -1) {
            return;
        }
        if (data == null) {
            return;
        }
        // Paths come from "KEY_PHOTO" first and, when that list is null or empty, from
        // "picker_result"; with neither, nothing is uploaded. Only the first path is used even if
        // several come back.
        ArrayList<String> paths = data.getStringArrayListExtra("KEY_PHOTO");
        if (CollectionUtils2.isEmpty(paths)) {
            paths = data.getStringArrayListExtra("picker_result");
        }
        if (CollectionUtils2.isEmpty(paths)) {
            return;
        }
        String path = paths.get(0);
        uploadBackground(path, fragment, view);
    }
}
