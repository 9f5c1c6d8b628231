/*
 * Reports a card-match close click from three different screens; each method sends the same
 * one-entry map and differs only in the event name.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 关闭卡片匹配追踪
 */
public class CardMatchTrackUtils {

    /**
     * 关闭地图匹配卡片追踪
     */
    public static void trackMapCardMatchClose(String cardId){
        // All three methods use this lowercase "cardid" key, so analytics data from the three
        // screens shares one attribute name.
        Map<String,Object> map = new HashMap<>();
        map.put("cardid",cardId);
        RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_CardMatchClose",map);
    }

    /**
     * 标签广场追踪
     */
    public static void trackTagCardMatchClose(String cardId){
        Map<String,Object> map = new HashMap<>();
        map.put("cardid",cardId);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_CardMatchClose",map);
    }

    /**
     * 搜索追踪
     */
    public static void trackSearchCardMatchClose(String cardId){
        Map<String,Object> map = new HashMap<>();
        map.put("cardid",cardId);
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchRessultSquare_CardMatchClose",map);
    }
}
