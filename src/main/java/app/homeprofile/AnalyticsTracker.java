/*
 * Sends "clk" and "exp" analytics events for the home profile page through the RingAnalyticsV2
 * singleton. Most methods pass the page's IPageParams id and params plus a small extras map built
 * per call; the gallery notice event is sent without page data. memberExtras builds the membership
 * extras used by the background and nickname events.
 */
package app.homeprofile;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import app.profile.UserSession;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {
    /**
     * Member is 1 for a super VIP; otherwise 0 without a fly package and 2 with one, so super VIP
     * wins even with no package. Meta is added as "1" only when z is true and is left out
     * otherwise rather than sent as "0".
     */
    public static Map memberExtras(boolean z) {
        Map hashMap = new HashMap();

        int i = 2;
        if (UserSession.isSuperVip()) {
            i = 1;
        } else if (!UserSession.hasFlyPackage()) {
            i = 0;
        }
        hashMap.put("Member", i);

        if (z) {
            hashMap.put("Meta", "1");
        }
        return hashMap;
    }

    public static void trackBackgroundUpdate(IPageParams pageParams) {
        // Passes false, so this event never carries Meta.
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_BackgroundPicUpdate", pageParams.id(), pageParams.params(), AnalyticsTracker.memberExtras(false));
    }

    public static void trackNickNameUpdate(IPageParams pageParams, boolean isMetaOpen) {
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_NickNameUpdate", pageParams.id(), pageParams.params(), memberExtras(isMetaOpen));
    }

    public static void trackSendTaProp(IPageParams pageParams) {
        // Sent with an empty extras map.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SendTaProp", pageParams.id(), pageParams.params(), map);
    }

    public static void trackSwitchAccountDelete(String source, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();
        // source goes under "type" as it stands; a null source puts a null value in the HashMap.
        map.put("type", source);
        RingAnalyticsV2.getInstance().onEvent("clk", "SwitchAccount_Delete", pageParams.id(), pageParams.params(), map);
    }

    public static void trackSwitchAccountSwitch(String source, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", source);
        RingAnalyticsV2.getInstance().onEvent("clk", "SwitchAccount_Switch", pageParams.id(), pageParams.params(), map);
    }

    public static void trackHomeSwitchExp(String isMassage, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();
        // The is_massage string is sent unchanged, so callers decide its format.
        map.put("is_massage", isMassage);
        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_SwitchExp", pageParams.id(), pageParams.params(), map);
    }

    public static void trackHomeSwitchClick(String isMassage, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_massage", isMassage);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SwitchClk", pageParams.id(), pageParams.params(), map);
    }

    public static void trackSwitchPopupExp(String source, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", source);
        RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_SwitchPopupExp", pageParams.id(), pageParams.params(), map);
    }

    public static void trackGalleryEntranceNotice() {
        HashMap<String, Object> map = new HashMap<>();
        // Uses the overload without page id and params, with an empty map.
        RingAnalyticsV2.getInstance().onEvent("exp", "gallary_entrance_notice", map);
    }
}
