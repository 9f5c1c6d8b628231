/*
 * Sends single analytics events straight to the analytics singleton, each with a freshly built map
 * of the given values. Unlike PlatformTrackRecorder, values are put in exactly as passed, so null
 * arguments reach the analytics call as null map entries.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class AppEventUtilsV2 {

    /**
     * Source-retention marker annotation with no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {

    }

    /**
     * 二次确定推送到了
     */
    public static void trackSecPushArrive(String trackId) {
        Map<String, Object> map = new HashMap<>();
        map.put("trakId", trackId);
        RingAnalyticsV2.getInstance().onEvent("exp", "App_SecPushMsgArrive", map);
    }

    public static void trackSecPushClick(String trackId) {
        Map<String, Object> map = new HashMap<>();
        map.put("trackId", trackId);
        // Uses the five-argument onEvent form with null for the page id and page params, the same
        // slots PlatformTrackRecorder.recordEventWithPageParams fills from an IPageParams.
        RingAnalyticsV2.getInstance().onEvent("clk", "App_SecPushMessageClick", null, null, map);
    }

    public static void trackSensitiveWord(String word, String type, String message, String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        map.put("type", type);
        map.put("message", message);
        map.put("tUid", tUid);
        // Logged under the "pef" event type, like the voice-call events below.
        RingAnalyticsV2.getInstance().onEvent("pef", "IM_SensitiveWord", map);
    }

    public static void trackVoiceCallEnterSuccess(String targetId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", targetId);
        RingAnalyticsV2.getInstance().onEvent("pef", "VoiceCall_EnterSuccess", map);
    }

    public static void trackVoiceCallStartRecord(String targetId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", targetId);
        RingAnalyticsV2.getInstance().onEvent("pef", "VoiceCall_StartRecord", map);
    }
}
