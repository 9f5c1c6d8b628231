package cn.syvefen.android.lib.utils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Request parameters taken from the app's state.
 */
public class ParamsUtils {

    /** Id of the page shown now (as analytics knows it), "" when none is. */
    public static String getCurrentCachePageId() {
        String pageId = RingAnalyticsV2.getInstance().getCurrentPageId();
        return pageId == null ? "" : pageId;
    }
}
