/*
 * Single entry point that forwards analytics events to the analytics singleton. Exposure and click
 * shortcuts fix the event type to "exp" or "clk" and delegate to the generic methods, which either
 * pass a ready map or build one from alternating key and value strings. For both pair-based
 * builders, an odd-length or empty pair list yields an empty map, but the event is still sent.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;

import app.util2.CollectionUtils;

public class PlatformTrackRecorder {

    public static void recordPageStart(IPageParams iPageParams) {
        RingAnalyticsV2.getInstance().onPageStart(iPageParams);
    }

    public static void recordExposureWithMap(String eventId, Map<String, Object> params) {
        recordEvent("exp", eventId, params);
    }

    public static void recordExposure(String eventId, IPageParams pageParams, String... attrKeyValuePairs) {
        recordEventWithPageParams("exp", eventId, pageParams, attrKeyValuePairs);
    }

    public static void recordExposureWithPairs(String eventId, String... attrKeyValuePairs) {
        recordEventWithPairs("exp", eventId, attrKeyValuePairs);
    }

    public static void recordClickWithMap(String eventId, Map<String, Object> params) {
        recordEvent("clk", eventId, params);
    }

    public static void recordClick(String eventId, String... attrKeyValuePairs) {
        recordEventWithPairs("clk", eventId, attrKeyValuePairs);
    }

    public static void recordEvent(String eventType, String action, Map<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent(eventType, action, params);
    }

    /**
     * Builds the attribute map from pairs, e.g. ("push_mode","1","positon_mode","0") becomes
     * {push_mode=1, positon_mode=0}. An odd count such as three strings skips the loop, so no
     * pairs are kept. Pairs with an empty key are dropped, values go through
     * CollectionUtils.nullToEmpty, and a repeated key keeps its last value.
     */
    public static void recordEventWithPairs(String eventType, String action, String... attrKeyValuePairs) {
        Map<String, Object> params = new HashMap<>();
        try {
            if (!CollectionUtils.isArrayEmpty(attrKeyValuePairs) && attrKeyValuePairs.length % 2 == 0) {
                for (int i = 0; i < attrKeyValuePairs.length; i++) {
                    String key = attrKeyValuePairs[i];
                    // The pre-increment consumes the value slot, so with the loop's own increment
                    // the index moves by two per pair; the even-length check keeps this read in
                    // bounds.
                    String value = attrKeyValuePairs[++i];
                    if (!CollectionUtils.isTextEmpty(key)) {
                        params.put(key, CollectionUtils.nullToEmpty(value));
                    }
                }
            }
        } catch (Exception e) {
            // An exception while building the map is only logged; the event is still sent with
            // whatever pairs were collected.
            Logger.d("PlatformUBTRecorder onEvent", e);
        }
        Logger.d("----onEvent-----eventId : " + action);
        RingAnalyticsV2.getInstance().onEvent(eventType, action, params);
    }

    /**
     * Same pair handling as recordEventWithPairs, but also sends the page id and page params, so
     * pageParams must be non-null because both are read unconditionally.
     */
    public static void recordEventWithPageParams(String eventType, String action, IPageParams pageParams, String... attrKeyValuePairs) {
        Map<String, Object> params = new HashMap<>();
        try {
            if (!CollectionUtils.isArrayEmpty(attrKeyValuePairs) && attrKeyValuePairs.length % 2 == 0) {
                for (int i = 0; i < attrKeyValuePairs.length; i++) {
                    String key = attrKeyValuePairs[i];
                    String value = attrKeyValuePairs[++i];
                    if (!CollectionUtils.isTextEmpty(key)) {
                        params.put(key, CollectionUtils.nullToEmpty(value));
                    }
                }
            }
        } catch (Exception e) {
            Logger.d("PlatformUBTRecorder onEvent", e);
        }
        // The page id and page params fill the two middle slots of the five-argument onEvent,
        // ahead of the attribute map.
        RingAnalyticsV2.getInstance().onEvent(eventType, action, pageParams.id(), pageParams.params(), params);
    }
}
