/*
 * Forwards modal UI requests from the mini program (loading, toast, action sheet and modal) to the
 * OnServiceListener as page events named after each method. Loading and toast calls complete their
 * handler immediately after forwarding. showActionSheet and showModal leave the handler open and
 * store it in the static itemClickHandler instead.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;

import org.json.JSONObject;

public class ModalApi {
    private OnServiceListener onServiceListener;
    /**
     * Shared by all instances; a second showModal or showActionSheet overwrites the handler stored
     * by the first.
     */
    public static CompletionHandler itemClickHandler;

    public ModalApi(OnServiceListener onPageListener) {
        this.onServiceListener = onPageListener;
    }

    @JavascriptInterface
    public void hideLoading(Object o, CompletionHandler handler) {
        // The listener also receives the handler, but this method completes it right away
        // regardless of what the listener does with it.
        onServiceListener.onPageEvent("hideLoading", (JSONObject) o, handler);
        handler.complete();
    }


    @JavascriptInterface
    public void hideToast(Object o, CompletionHandler handler) {
        onServiceListener.onPageEvent("hideToast", (JSONObject) o, handler);
        handler.complete();

    }

    @JavascriptInterface
    public void showActionSheet(Object o, CompletionHandler handler) {
        // The handler is stored before the event is forwarded, so it is already in place while the
        // listener runs.
        itemClickHandler = handler;
        onServiceListener.onPageEvent("showActionSheet", (JSONObject) o, handler);
    }


    @JavascriptInterface
    public void showLoading(Object o, CompletionHandler handler) {
        onServiceListener.onPageEvent("showLoading", (JSONObject) o, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void showModal(Object o, CompletionHandler handler) {
        itemClickHandler = handler;
        onServiceListener.onPageEvent("showModal", (JSONObject) o, handler);
    }


    @JavascriptInterface
    public void showToast(Object o, CompletionHandler handler) {
        onServiceListener.onPageEvent("showToast", (JSONObject) o, handler);
        handler.complete();
    }



}
