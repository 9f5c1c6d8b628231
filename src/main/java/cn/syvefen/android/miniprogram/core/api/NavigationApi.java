/*
 * Forwards navigation bar requests (home button, loading indicator, colour and title) to the
 * OnServiceListener as page events named after each method, and completes the JS handler right
 * after each forward. getMenuButtonBoundingClientRect is the only synchronous call here: it takes
 * no handler and returns the static Page.jsonObject directly.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.webkit.JavascriptInterface;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;
import cn.syvefen.android.miniprogram.core.page.Page;

import org.json.JSONObject;

public class NavigationApi {
    private OnServiceListener onServiceListener;

    public NavigationApi(OnServiceListener onServiceListener) {
        this.onServiceListener = onServiceListener;
    }

    @JavascriptInterface
    public void hideHomeButton(Object o, CompletionHandler handler) {
        // The listener receives the handler too, but completion here does not wait for the
        // listener.
        onServiceListener.onPageEvent("hideHomeButton", (JSONObject) o, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void hideNavigationBarLoading(Object o, CompletionHandler handler) {
        onServiceListener.onPageEvent("hideNavigationBarLoading", (JSONObject) o, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void setNavigationBarColor(Object o, CompletionHandler handler) {
        onServiceListener.onPageEvent("setNavigationBarColor", (JSONObject) o, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void setNavigationBarTitle(Object o, CompletionHandler handler) {
        onServiceListener.onPageEvent("setNavigationBarTitle", (JSONObject) o, handler);
        handler.complete();
    }

    @JavascriptInterface
    public void showNavigationBarLoading(Object o, CompletionHandler handler) {
        onServiceListener.onPageEvent("showNavigationBarLoading", (JSONObject) o, handler);
        handler.complete();
    }

    @JavascriptInterface
    public JSONObject getMenuButtonBoundingClientRect(Object o) {
        // Returns the shared static object itself, not a copy, so the caller sees whatever Page
        // last stored there.
        return Page.jsonObject;
    }
}
