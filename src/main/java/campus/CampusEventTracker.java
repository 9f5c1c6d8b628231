/*
 * Sends one "clk" event named CampusSquare_PostTag through RingAnalyticsV2, carrying source, pId
 * and tId together with the page id and parameters taken from the given IPageParams.
 */
package campus;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 校园广场
 */
public class CampusEventTracker {
    /**
     * 校园板块帖子标签点击
     */
    public static void trackCampusSquarePostMusic(String source, String pId, String tId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("pId", pId);
        map.put("tId", tId);
        // iPageParams must not be null, because its id and params are read here.
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostTag", iPageParams.id(), iPageParams.params(), map);
    }
}
