/*
 * Logs share clicks to analytics.
 */
package cn.syvefen.lib.sensetime.p2v;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class VideoShareAnalytics {
    /**
     * Sends a "video_share_clk" click event whose only parameter is the caller's from value.
     */
    public static void trackShare(int from) {
        Map<String, Object> params = new HashMap<>();
        params.put("from", from);
        RingAnalyticsV2.getInstance().onEvent("clk", "video_share_clk", params);
    }
}
