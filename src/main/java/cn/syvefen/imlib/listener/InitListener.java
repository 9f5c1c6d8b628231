/*
 * Supplies the SDK's startup inputs (user id, token, app name, device ids, Android context) and
 * receives crash reports and trace events.
 */
package cn.syvefen.imlib.listener;

import android.content.Context;

import java.util.Map;

public interface InitListener {
    String getUserId();

    String getToken();

    String getAppName();

    void onCrashReport(Throwable t);

    void traceLog(String host, String key, Map<String, Object> event);

    String getOldDeviceId();

    String getDeviceId();

    Context getIMContext();
}
