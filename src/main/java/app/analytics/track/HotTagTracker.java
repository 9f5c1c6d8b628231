/*
 * Sends a click event for a tag card on the hot content square, carrying the post id and tag id
 * plus the page id and parameters.
 */
package app.analytics.track;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 热门话题标签广场
 */
public class HotTagTracker {
    /**
     * 标签插卡点击事件
     */
    public static void trackPostTagClick(String id, String tId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", id);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostTag", iPageParams.id(), iPageParams.params(), map);
    }

}
