/*
 * Reports a click on a post's tag in the answer tag square. The page id and page params come from
 * the caller's IPageParams.
 */
package answertag;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 答案标签广场
 */
public class AnswerTagTracker {
    /**
     * 帖子标签点击
     */
    public static void trackAnswerTagPostTag(String pId, String tId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        // iPageParams must not be null, because both its id and its params are read here.
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerTagSquare_PostTag", iPageParams.id(), iPageParams.params(), map);
    }
}
