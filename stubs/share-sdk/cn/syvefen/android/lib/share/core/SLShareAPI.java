// Stand-in for the share SDK's entry point (cn.syvefen.android.lib.share.core.SLShareAPI), which hands
// activity results to the WeChat, Weibo and QQ SDKs; none of them is present, so there is nothing to hand on.
package cn.syvefen.android.lib.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.syvefen.android.lib.share.bean.SharePlatform;

public class SLShareAPI {
    private static final SLShareAPI INSTANCE = new SLShareAPI();

    public static SLShareAPI get(Context context) {
        return INSTANCE;
    }

    public static SLShareAPI get() {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Whether the app a platform shares through (WeChat, QQ, Weibo) is installed. */
    public boolean isInstall(Activity activity, SharePlatform platform) {
        if (activity == null || platform == null) {
            return false;
        }
        String pkg;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                pkg = "com.tencent.mm";
                break;
            case QQ:
            case QZONE:
                pkg = "com.tencent.mobileqq";
                break;
            default:
                pkg = "com.sina.weibo";
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
