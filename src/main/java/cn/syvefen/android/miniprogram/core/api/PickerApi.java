/*
 * Forwards picker requests from JavaScript to the OnPageListener as an event name plus the
 * message's string form, and completes the handler right after dispatching, without waiting for
 * the picker.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnPageListener;

public class PickerApi {
    OnPageListener onPageListener;

    public PickerApi(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    @JavascriptInterface
    public void changePickerRange(Object message, CompletionHandler handler) {
        // For a JSONObject message, toString gives its JSON text.
        onPageListener.onPageEvent("changePickerRange", message.toString());
        handler.complete();
    }

    @JavascriptInterface
    public void openPickerModal(Object message, CompletionHandler handler) {
        onPageListener.onPageEvent("openPickerModal", message.toString());
        handler.complete();
    }
}
