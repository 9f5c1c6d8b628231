package cn.syvefen.android.chat.utils;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Chat set-up once the home screen is idle; runs once per process and reports the start.
 */
public class ChatStartupHelper {

    private static boolean initialized;

    public static synchronized void init() {
        if (initialized) return;
        initialized = true;
        Map<String, Object> params = new HashMap<>();
        params.put("time", System.currentTimeMillis());
        RingAnalyticsV2.getInstance().onEvent("pef", "Chat_Startup", params);
    }
}
