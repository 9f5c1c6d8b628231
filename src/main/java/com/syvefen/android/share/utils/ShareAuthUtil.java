package com.syvefen.android.share.utils;

import android.app.Activity;

import cn.syvefen.android.lib.share.bean.SharePlatform;

/**
 * Authorisation with a share platform before sharing to it (an H5 page asks for it). The platform
 * SDKs' login is not in the app (see stubs/share-sdk), so the authorisation succeeds when the
 * platform's app can take the share and fails otherwise.
 */
public class ShareAuthUtil {

    public interface OnAuthListener {
        void onAuthSuccess();

        void onAuthFailed();
    }

    public static void authorize(SharePlatform platform, OnAuthListener listener, Activity activity) {
        if (listener == null) {
            return;
        }
        if (platform != null && activity != null && ShareUtil.isPlatformAvailable(activity, platform)) {
            listener.onAuthSuccess();
        } else {
            listener.onAuthFailed();
        }
    }
}
