/*
 * Sends a single click event, with an empty parameter map and no page context, through
 * RingAnalyticsV2.
 */
package cn.syvefen.android.component.tracks;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;

public class SoulMatchTracks {

    // 聊天驻点点击
    public static void trackSoulMatchLinkClick() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_SoulMatchLink", params);
    }
}
