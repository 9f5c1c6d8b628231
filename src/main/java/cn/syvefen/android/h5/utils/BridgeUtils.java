/*
 * Chooses the Context for a bridge web view and builds the shared error reply with code -1, the
 * message and empty data. With zoom-out enabled, the parent view's context is used, falling back
 * to the application context when the view is null or detached; otherwise the view's own context
 * is returned.
 */
package cn.syvefen.android.h5.utils;

import android.content.Context;
import android.view.ViewGroup;

import app.context.AppHolder;

import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.factory.JSCallData;

import app.werewolf.WerewolfWebHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BridgeUtils {

    @Retention(RetentionPolicy.SOURCE)
    public @interface JsCallCode {
    }

    public static Context getContext2(BridgeWebView webView){
        if (WerewolfWebHolder.isZoomOutEnabled()) {
            if (webView == null || webView.getParent() == null) {
                return AppHolder.getContext();
            }
            return  ((ViewGroup)webView.getParent()).getContext();
        }
        // On this path webView must not be null.
        return webView.getContext();
    }

    public static JSCallData createErrorData(String errMsg){
        return new JSCallData(-1, errMsg, "");
    }
}
