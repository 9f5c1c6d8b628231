package cn.syvefen.android.miniprogram.core.interfaces;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;

import org.json.JSONObject;

/**
 * The mini program's service layer (its logic script) as the native APIs see it: page events
 * (loading, toast, navigation bar ...) go to the page that shows them, answered through the
 * handler, and service messages (audio state ...) go back to the script.
 */
public interface OnServiceListener {

    void onPageEvent(String event, JSONObject params, CompletionHandler handler);

    void onServiceMessage(String event, JSONObject params);
}
