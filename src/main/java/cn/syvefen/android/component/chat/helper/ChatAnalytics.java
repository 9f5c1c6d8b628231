/*
 * Static helpers that send click, exposure and performance events to RingAnalyticsV2 under the
 * types "clk", "exp" and "pef", and also write each event to the debug log under the "chatLog"
 * tag. The logEvent variants only write the log and send nothing. Each variant without params
 * passes null params on.
 */
package cn.syvefen.android.component.chat.helper;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.cynevel.insight.log.core.SLogHolder;

import java.util.HashMap;

public class ChatAnalytics {

    /**
     * Writes "name:params" when params holds entries, and just the event name when params is null
     * or empty.
     */
    private static void writeLog(String evName, HashMap<String, Object> params) {
        StringBuilder log = new StringBuilder().append(evName);
        if (params != null && params.size() > 0) {
            log.append(":");
            log.append(params.toString());
        }
        SLogHolder.logger.d("chatLog", log.toString());
    }

    public static void trackClick(String eventId) {
        trackClickWith(eventId, null);
    }

    public static void trackClickWith(String eventId, HashMap<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, params);
        writeLog(eventId, params);
    }

    public static void logEvent(String eventId) {
        logEventWith(eventId, null);
    }

    public static void logEventWith(String eventId, HashMap<String, Object> params) {
        writeLog(eventId, params);
    }

    public static void trackExposure(String eventId) {
        trackExposureWith(eventId, null);
    }

    public static void trackExposureWith(String eventId, HashMap<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("exp", eventId, params);
        // This goes through logEventWith, which only writes the log, so the event is sent to
        // analytics once.
        logEventWith(eventId, params);
    }

    public static void trackPerformance(String eventId, HashMap<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("pef", eventId, params);
        writeLog(eventId, params);
    }
}
