package com.syvefen.ringgift.track;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Analytics events of the gift features: the chat's limit-gift dialog being shown and a tap on the
 * entrance of a user's gift wall.
 */
public final class GiftTracker {
    private GiftTracker() {
    }

    /** The limit-gift dialog was shown for a chat limit of this type (ChatLimitModel.type). */
    public static void track(int limitType) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", limitType);
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_LimitGift_Exp", params);
    }

    /** The entrance of the gift wall was tapped. */
    public static void trackGiftWallClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", "GiftWall_Entrance_Clk", new HashMap<String, Object>());
    }
}
