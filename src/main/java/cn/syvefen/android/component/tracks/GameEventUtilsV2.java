/*
 * Static helpers that each send one click event with an empty parameter map through
 * RingAnalyticsV2; nothing is kept between calls.
 */
package cn.syvefen.android.component.tracks;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class GameEventUtilsV2 {

    /**
     * 重新邀请点击事件
     */
    public static void sendReInviteEvent() {
        // A fresh empty map is built on each call.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance()
                .onEvent("clk", "ChatDetail_DGReInvite", params);
    }
    public static void sendAcceptInviteEvent() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance()
                .onEvent("clk", "ChatDetail_DGAcceptInvite", params);
    }
    public static void sendRejectInviteEvent() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance()
                .onEvent("clk", "ChatDetail_DGRejectInvite", params);
    }

    /**
     * With SOURCE retention the compiler discards this annotation, so it is never visible at
     * runtime; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
    }
}
