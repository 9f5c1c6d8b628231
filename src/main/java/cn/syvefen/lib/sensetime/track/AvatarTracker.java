/*
 * Sends click events of the avatar maker to the analytics service, each built from an event id and
 * a small parameter map, and tied to a page when one is given.
 */
package cn.syvefen.lib.sensetime.track;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Click events of the 3D avatar maker (part tabs, colours, components, reset, buy), reported to the
 * analytics service against the maker's page.
 */
public class AvatarTracker {

    /**
     * With a page, the event carries that page's id and params; a null page still sends the event,
     * just without page data.
     */
    private static void click(String eventId, IPageParams page, Map<String, Object> params) {
        if (page != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", eventId, page.id(), page.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", eventId, params);
        }
    }

    /**
     * A null value is stored as an empty string, so the key is always present in the map.
     */
    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value == null ? "" : value);
        return params;
    }

    public static void trackTypeClick(String type, IPageParams page) {
        click("AvatarMake_TypeClick", page, params("type", type));
    }

    public static void trackColorClick(String type, IPageParams page) {
        click("AvatarMake_ColorClick", page, params("type", type));
    }

    public static void trackComponentClick(String bundleId, IPageParams page) {
        click("AvatarMake_ComponentClick", page, params("bundle_id", bundleId));
    }

    public static void trackReduction(IPageParams page) {
        click("AvatarMake_Reduction", page, new HashMap<>());
    }

    /** fromSetting: opened outside the camera; count: the components tapped before buying. */
    public static void trackBuy(IPageParams page, boolean fromSetting, int count) {
        // count is boxed and never null; source is 1 when fromSetting is true and 0 otherwise.
        Map<String, Object> params = params("count", count);
        params.put("source", fromSetting ? 1 : 0);
        click("AvatarMake_Buy", page, params);
    }
}
