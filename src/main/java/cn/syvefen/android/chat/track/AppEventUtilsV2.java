/*
 * Static helpers that send chat-detail and follow-button analytics events through the shared
 * analytics singleton, each giving an event type, an event id and an attribute map.
 */
package cn.syvefen.android.chat.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class AppEventUtilsV2 {

    /**
     * Sends the new URL, its sign and the original sign as attributes; null values are stored as
     * they are, since HashMap accepts nulls.
     */
    public static void trackVoiceFileReplace(String url, String sign, String oriSign) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("url", url);
        attrs.put("sign", sign);
        attrs.put("oriSign", oriSign);
        RingAnalyticsV2.getInstance().onEvent("pef", "ChatDetail_VoiceFileReplace", attrs);
    }


    public static void trackAvatarTipClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_AvatarTipClick", new HashMap<>());
    }

    public static void trackPostTipClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_PostTipClick", new HashMap<>());
    }

    /**
     * 关注按钮
     */
    public static void trackFollowButtonClick() {
        Map<String, Object> atrr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_FollowButton", atrr);
    }



    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
    }
}
