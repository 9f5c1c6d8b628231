package com.syvefen.android.share.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;

import java.lang.ref.WeakReference;

import app.util2.ToastUtils;
import cn.syvefen.android.lib.share.bean.SharePlatform;

/**
 * Share helpers: the share channels by their codes, whether a channel's app is installed, and the
 * result of the last share, which goes back to the web page that asked for it.
 */
public class ShareUtil {

    /** The web page that started the running share; told the result by {@link #notifyShareResult}. */
    public static WeakReference<IDispatchCallBack> callbackRef;

    private static volatile boolean shareSuccess;

    private ShareUtil() {
    }

    /** Records that the last share went out (true) or not. */
    public static void setShareSuccess(boolean success) {
        shareSuccess = success;
    }

    public static boolean isShareSuccess() {
        return shareSuccess;
    }

    /**
     * Records the result of the running share and tells the web page that started it (code 0 on
     * success, -1 otherwise); the page is told once.
     */
    public static void notifyShareResult(boolean success) {
        shareSuccess = success;
        WeakReference<IDispatchCallBack> ref = callbackRef;
        IDispatchCallBack callBack = ref == null ? null : ref.get();
        if (callBack != null) {
            callBack.onCallBack(success ? new JSCallData(0, "分享成功", "success")
                    : new JSCallData(-1, "分享失败", "fail"));
        }
        callbackRef = null;
    }

    /**
     * The channel of a share panel code: 1 QQ zone, 2 WeChat moments, 3 Weibo, 4 WeChat, 5 QQ;
     * null for the others (private chat, copy link, more ...).
     */
    public static SharePlatform toSharePlatform(int platform) {
        switch (platform) {
            case 1:
                return SharePlatform.QZONE;
            case 2:
                return SharePlatform.WEIXIN_CIRCLE;
            case 3:
                return SharePlatform.SINA;
            case 4:
                return SharePlatform.WEIXIN;
            case 5:
                return SharePlatform.QQ;
            default:
                return null;
        }
    }

    /** The app a channel shares through. */
    private static String packageOf(SharePlatform platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    private static String appNameOf(SharePlatform platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信";
            case QQ:
            case QZONE:
                return "QQ";
            default:
                return "微博";
        }
    }

    /**
     * Whether a share to [platform] can go out: its app is installed. If not, the user is asked to
     * install it. A null platform is not available.
     */
    public static boolean isPlatformAvailable(Activity activity, SharePlatform platform) {
        if (activity == null || platform == null) {
            return false;
        }
        String pkg = packageOf(platform);
        boolean installed = false;
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (!installed) {
            ToastUtils.showText("请先安装" + appNameOf(platform) + "客户端!");
        }
        return installed;
    }
}
