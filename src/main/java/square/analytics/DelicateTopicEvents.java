/*
 * Four click reporters for home-page delicate-topic actions. Each one sends a "clk" event with the
 * page id and page params taken from the given IPageParams, plus an empty data map.
 */
package square.analytics;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;

public class DelicateTopicEvents {
    /**
     * params must not be null, because id() and params() are called on it with no fallback.
     */
    public static void reportSetDelicateTopic(IPageParams params){
        // A fresh empty map goes in as event data, so the page info from params is all the event
        // carries.
        HashMap<String, Object> data = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SetDelicateTopic", params.id(), params.params(), data);
    }

    public static void reportAddDelicateTopic(IPageParams params){
        HashMap<String, Object> data = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_AddDelicateTopic", params.id(), params.params(), data);
    }

    public static void reportDeleteDelicateTopic(IPageParams params){
        HashMap<String, Object> data = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_DeleteDelicateTopic", params.id(), params.params(), data);
    }

    public static void reportSwitchDelicateTopic(IPageParams params){
        HashMap<String, Object> data = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SwitchDelicateTopic", params.id(), params.params(), data);
    }
}
