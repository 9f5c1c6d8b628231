package cn.syvefen.android.lib.analyticsV2;

import java.util.Map;

/**
 * A page that analytics events are reported against: its page id and its page parameters.
 */
public interface IPageParams {

    String id();

    Map<String, Object> params();
}
