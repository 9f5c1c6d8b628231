package cn.syvefen.android.lib.photopicker.event;

import java.util.HashMap;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Click events of the album picker's option cells on the publish page (take photo, record an
 * expression, doodle), under the same event names the publish page's own buttons send.
 */
public class EventTracks {

    public static void trackPublishTakePhoto() {
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_TakePhoto", new HashMap<>());
    }

    public static void trackPublishRecordEmotion() {
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_RecordEmotion", new HashMap<>());
    }

    public static void trackClickPostPublish_RecordDoodle() {
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_RecordDoodle", new HashMap<>());
    }
}
