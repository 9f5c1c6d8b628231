package track;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Click tracking of the user lists of the user center (follows, fans and the gift/closeness ranks),
 * on my own page ("My") and on someone else's ("Other"): a tap on a user row, or on its follow
 * button (with the follow state and the user tapped). Rank clicks name the rank tab.
 */
public final class UserKeys {
    private UserKeys() {
    }

    public static void trackMyListUserClick(IPageParams page) {
        click("MyFollowList_UserClick", page, null);
    }

    public static void trackMyRankUserClick(String rankType, IPageParams page) {
        click("MyRankList_UserClick", page, params("rankType", rankType));
    }

    public static void trackOtherListUserClick(IPageParams page) {
        click("OtherFollowList_UserClick", page, null);
    }

    public static void trackOtherRankUserClick(String rankType, IPageParams page) {
        click("OtherRankList_UserClick", page, params("rankType", rankType));
    }

    public static void trackMyListFollowClick(String followType, IPageParams page, String userIdEcpt) {
        click("MyFollowList_FollowClick", page, followParams(followType, userIdEcpt));
    }

    public static void trackMyRankFollowClick(String followType, IPageParams page, String userIdEcpt) {
        click("MyRankList_FollowClick", page, followParams(followType, userIdEcpt));
    }

    public static void trackOtherListFollowClick(String followType, IPageParams page, String userIdEcpt) {
        click("OtherFollowList_FollowClick", page, followParams(followType, userIdEcpt));
    }

    public static void trackOtherRankFollowClick(String followType, IPageParams page, String userIdEcpt) {
        click("OtherRankList_FollowClick", page, followParams(followType, userIdEcpt));
    }

    private static Map<String, Object> followParams(String followType, String userIdEcpt) {
        Map<String, Object> map = params("type", followType);
        map.put("tUid", userIdEcpt);
        return map;
    }

    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private static void click(String eventId, IPageParams page, Map<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId,
                page == null ? null : page.id(), page == null ? null : page.params(), params);
    }
}
