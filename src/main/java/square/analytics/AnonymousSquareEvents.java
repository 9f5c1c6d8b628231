/*
 * Reports a click on a post's tag in the anonymous square as a "clk" event that carries the post
 * and tag ids.
 */
package square.analytics;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class AnonymousSquareEvents {

    /**
     * @param postId 动态id
     * @param tId    标签id
     */
    public static void reportAnonymousPostTag(String postId, String tId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", postId);
        params.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnonymousSquare_PostTag", params);
    }
}
