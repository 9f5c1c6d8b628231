package cn.syvefen.android.miniprogram.core.interfaces;

import org.json.JSONObject;

/**
 * A mini program page as the native APIs see it: events for the page (picker range, picker modal
 * ...) with their parameters as JSON text, and the app's ready signal with its configuration.
 */
public interface OnPageListener {

    void onPageEvent(String event, String params);

    void onAppReady(JSONObject config);
}
