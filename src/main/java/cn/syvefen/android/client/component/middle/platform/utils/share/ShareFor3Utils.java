/*
 * Routes an incoming share intent into a lazily created share API and tells whether an intent is
 * marked as an outgoing share by its "actionType" extra. The API object is kept in a static field,
 * so every call after the first reuses the instance built from the application-wide context.
 */
package cn.syvefen.android.client.component.middle.platform.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.context.AppHolder;

import cn.talvafen.android.share.sdk.modelbase.IAPBaseReq;
import cn.talvafen.android.share.sdk.modelbase.IAPBaseResp;
import cn.talvafen.android.share.sdk.openapi.IAPAPIEventHandler;
import cn.talvafen.android.share.sdk.openapi.IAPApi;
import cn.talvafen.android.share.sdk.openapi.SoulAPIFactory;

public class ShareFor3Utils {

    public static IAPApi shareApi;
    private static boolean registered;

    /**
     * Always returns true, whatever handleIntent does with the intent; the request and response
     * callbacks given to it leave what they receive untouched.
     */
    public static boolean handleShareIntent(Activity activity, Intent intent) {
        registered = true;
        final Context context = AppHolder.getContext();

        // The API is built from the AppHolder context, not from the activity passed in.
        if (shareApi == null) {
            shareApi = SoulAPIFactory.createSOULApi(context);
        }
        shareApi.handleIntent(intent, new IAPAPIEventHandler() {
            @Override
            public void onReq(IAPBaseReq iapBaseReq) {
            }

            @Override
            public void onResp(IAPBaseResp iapBaseResp) {

            }
        });

        return true;
    }

    /**
     * Returns false for a null intent and for any intent whose "actionType" extra is missing or
     * differs from "outShare"; calling equals on the constant keeps a missing extra from throwing.
     */
    public static boolean isOutShareIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        String shareType = intent.getStringExtra("actionType");
        if ("outShare".equals(shareType)) {
            return true;
        }
        return false;
    }


    /**
     * Single-method callback that receives a success flag through onFinish.
     */
    public interface ShareCallBack {
        void onFinish(boolean isOk);
    }

}
