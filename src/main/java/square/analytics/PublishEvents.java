/*
 * Exposure ("exp") reporters for post publishing. The submit-status reporter forwards the caller's
 * map unchanged. The first-post reporter builds a map of two entries: the count and the post id.
 */
package square.analytics;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class PublishEvents {
    public static void reportPublishSubmitStatus(Map<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("exp", "PostPublish_SubmitStatus", params);
    }

    public static void reportRecommendPublishFirstPostSuccess(int num, String postId) {
        // The capacity of 2 matches the two entries put below.
        Map<String, Object> params = new HashMap<>(2);
        params.put("num", num);
        params.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("exp", "RecommendSquare_PublishFirstPostSuccess", params);
    }
}
