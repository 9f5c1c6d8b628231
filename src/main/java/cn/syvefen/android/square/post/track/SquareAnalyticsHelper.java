/*
 * Reports local-city feed clicks on music, tags and likes to the RingAnalyticsV2 singleton. Each
 * call packs post and tag ids into a new map and sends it with the event type "clk". dispatchEvent
 * picks between the plain and page-aware onEvent overloads depending on whether page params are
 * present.
 */
package cn.syvefen.android.square.post.track;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 同城tab
 */
public class SquareAnalyticsHelper {

    /**
     * 有页面参数时带上页面信息上报，否则直接上报
     */
    public static void dispatchEvent(IPageParams iPageParams, String eventType, String eventName, Map<String, Object> map) {
        // A null IPageParams falls back to the plain overload, so callers with no page context can
        // still report.
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent(eventType, eventName, iPageParams.id(), iPageParams.params(), map);
        } else {
            RingAnalyticsV2.getInstance().onEvent(eventType, eventName, map);
        }
    }

    /**
     * 同城tab音乐点击
     */
    public static void trackLocalCitySquarePostMusic(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "LocalCitySquare_PostMusic", map);
    }

    /**
     * 同城tab标签点击
     */
    public static void trackLocalCitySquarePostTag(String pId, String tId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        // This goes straight to the page-aware overload instead of dispatchEvent, so iPageParams
        // must be non-null here.
        RingAnalyticsV2.getInstance().onEvent("clk", "LocalCitySquare_PostTag", iPageParams.id(), iPageParams.params(), map);
    }

    /**
     * 同城tab点赞点击
     */
    public static void trackLocalCitySquarePostVote(String pId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        dispatchEvent(iPageParams, "clk", "LocalCitySquare_PostVote", map);
    }


}
