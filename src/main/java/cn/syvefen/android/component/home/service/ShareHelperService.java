/*
 * Routed service that shares a screenshot image to a platform the user picks. shareScreenshotImg
 * only submits a named task to LightExecutor. That task requests storage permission and, once it
 * is granted, opens a share dialog. The platform and index chosen there make the ScreenshotHandler
 * build a screenshot from the given bitmap, and the string it returns is passed to
 * ShareUtil.shareImage with the same platform and index. The caller's ShareCallBack is set on that
 * ShareUtil before the dialog opens.
 */
package cn.syvefen.android.component.home.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.lib.executors.LightExecutor;
import task.NamedTask;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib_input.service.IShareHelperService;
import cn.syvefen.lib_input.util.ScreenshotHandler;
import cn.cynevel.android.component.annotation.Router;

import com.syvefen.android.share.utils.ShareUtil;

import kotlin.Unit;

import app.permission.request.StoragePermission;

import app.permission.result.PermissionResult;
import org.jetbrains.annotations.NotNull;

@Router(path = "/service/shareHelper")
public class ShareHelperService implements IShareHelperService {

    @Override
    public void shareScreenshotImg(ScreenshotHandler screenshotHandler,
                                   Activity activity,
                                   ShareCallBack shareCallBack,
                                   Bitmap bitmap,
                                   ScreenshotHandler.IShareScreenshot iShareScreenshot) {
        // Everything else in this service happens inside this task, submitted under the name
        // shareHelper.
        LightExecutor.execute(new NamedTask("shareHelper") {
            @Override
            public void execute() {
                shareWithPermission(activity, shareCallBack, screenshotHandler, bitmap, iShareScreenshot);
            }
        });
    }

    /**
     * Always returns null as its Unit value; results travel only through the permission callback
     * and the ShareCallBack.
     */
    private Unit shareWithPermission(Activity activity,
            ShareCallBack shareCallBack,
            ScreenshotHandler screenshotHandler,
            Bitmap bitmap,
            ScreenshotHandler.IShareScreenshot iShareScreenshot) {
        // The request carries the unauthorized-screenshot message string, and only onGranted is
        // overridden here, so the share dialog opens only when permission is granted.
        Permissions.requestPermissions(activity, new StoragePermission(true, activity.getString(R.string.common_permission_screenshot_permission_unauthorized)) {
            private void sendToPlatform(ShareUtil shareUtil, SharePlatform sharePlatform, int i, String qrCodeUrl) {
                shareUtil.shareImage(qrCodeUrl, sharePlatform, i);
            }

            private void handleShareSelection(ScreenshotHandler screenshotHandler, Activity activity, Bitmap bitmap, ShareUtil shareUtil, ScreenshotHandler.IShareScreenshot iShareScreenshot, int i, SharePlatform sharePlatform) {
                // The screenshot result string is forwarded together with the selection index and
                // platform that produced it.
                screenshotHandler.generateScreenshot(activity, i, bitmap, s -> sendToPlatform(shareUtil, sharePlatform, i, s), iShareScreenshot);
            }

            @Override
            public void onGranted(@NotNull PermissionResult permissionResult) {
                // A fresh ShareUtil is made for each grant, bound to the calling activity.
                ShareUtil shareUtil = new ShareUtil(activity);
                shareUtil.setShareCallBack(shareCallBack);
                shareUtil.showShareDialog((i, sharePlatform) -> handleShareSelection(screenshotHandler, activity, bitmap, shareUtil, iShareScreenshot, i, sharePlatform));
            }
        });
        return null;
    }

    /**
     * The service keeps no state, so there is nothing to set up.
     */
    @Override
    public void init(Context context) {

    }
}
