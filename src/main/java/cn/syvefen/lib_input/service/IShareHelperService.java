/*
 * Component service contract for sharing a screenshot bitmap. It hands the implementation the
 * ScreenshotHandler, the host Activity, a ShareCallBack and the handler's IShareScreenshot
 * progress listener.
 */
package cn.syvefen.lib_input.service;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.lib_input.util.ScreenshotHandler;
import cn.cynevel.android.component.IComponentService;

public interface IShareHelperService extends IComponentService {
    void shareScreenshotImg(ScreenshotHandler screenshotHandler, Activity activity, ShareCallBack shareCallBack, Bitmap screenshot, ScreenshotHandler.IShareScreenshot shareScreenshotListener);
}
