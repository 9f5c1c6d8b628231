/*
 * Static helpers that report home-page click events through the shared RingAnalyticsV2 instance.
 * Each helper builds a parameter map and sends it with event type "clk" and a fixed event key. The
 * class holds no state of its own, so the helpers can be called in any order.
 */
package analytics.home;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

import app.profile.UserSession;

public class HomeEventTracker {
    
    /**
     * 埋点：首页互动装饰点击
     */
    public static void trackInteractiveDecorationClick() {
        RingAnalyticsV2.getInstance().onEvent("clk",
                "HomePage_InteractiveDecoration",
                new HashMap<>());
    }

    /**
     * 埋点：聊天按钮点击
     */
    public static void trackChatButtonClick(boolean isHighlighted) {
        Map<String, Object> map = new HashMap<>();
        // "Meta" is added only for a highlighted button; otherwise an empty map is sent.
        if (isHighlighted) {
            map.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_ChatButton", map);
    }

    /**
     * 埋点：聊天室点击
     */
    public static void trackChatRoomClick(String tagName, String isTopRoom, String targetUserId) {
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("room_id", tagName);
        eventParams.put("IsTop", isTopRoom);

        Map<String, Object> pageParams = new HashMap<>();
        pageParams.put("tUid", targetUserId);

        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_ChatRoom", eventParams);
    }

    /**
     * 点击喜欢
     */
    public static void trackLikeBackgroundClick(int isFollowed) {
        Map<String, Object> map = new HashMap<>();
        // Super VIP takes precedence: a user who is super VIP and also has a fly package is
        // reported as 1, a fly package alone as 2, and neither as 0.
        int isVip = UserSession.isSuperVip()
                ? 1 :
                UserSession.hasFlyPackage()
                        ? 2 : 0;
        map.put("Member", isVip);
        // The caller's int goes into the map unchanged.
        map.put("LikeState", isFollowed);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "HomeTAMain_LikeBackground",
                map);
    }
}
