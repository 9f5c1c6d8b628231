/*
 * Builds a small parameter map and sends it as one named analytics event through the
 * RingAnalyticsV2 singleton. Clicks use the "clk" event type and exposures use "exp". Every public
 * method is a stateless static wrapper: it creates a fresh map, fills keys such as Member,
 * HideState, Source, type, tUid or Meta from its arguments, and calls onEvent once. Methods that
 * report membership call getMemberType, which reads UserSession at call time, so the value
 * reflects the user's state when the event fires. No state is shared between calls and no call
 * order is required.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import app.profile.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * AnalyticsTracker
 * 使用 onEvent 打点的处理类
 *
 */
public class AnalyticsTracker {
    // 会员类型：1 超级VIP，2 飞行包，0 其他
    private static int getMemberType() {
        // Super VIP is checked first, so a user who has both super VIP and a fly package reports
        // 1, not 2.
        if (UserSession.isSuperVip()) {
            return 1;
        } else if (UserSession.hasFlyPackage()) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * 个人主页 - 隐身设置 点击“去隐身”，进入隐身设置
     *
     * @param hideState 隐身状态
     * @param haslike   为true时添加 Meta=1
     */
    public static void trackHideSettingsGoToHide(int hideState, boolean haslike) {
        Map<String, Object> maps = new HashMap<>();
        // Member is computed fresh on each call, so a user who upgrades between two clicks reports
        // different values.
        maps.put("Member", getMemberType());
        // 隐身状态
        maps.put("HideState", hideState);
        // Meta is added only when haslike is true. Otherwise the key is absent rather than set to
        // "0", so with haslike=false the event carries only Member and HideState.
        if (haslike) {
            maps.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "HideSettings_GoToHide", maps);
    }

    /**
     * 隐身设置界面 隐身按钮点击
     *
     * @param hideState Hide 隐身按钮 点击状态
     * @param source    来源
     */
    public static void trackHideSettingsHide(int hideState, String source) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("Member", getMemberType());
        // 隐身状态
        maps.put("HideState", hideState);
        // source is stored as passed, including null, because HashMap accepts null values.
        maps.put("Source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", "HideSettings_Hide", maps);
    }

    /**
     * 隐身设置界面 保存设置点击
     *
     * @param source 来源
     */
    public static void trackHideSettingsSave(String source) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("Member", getMemberType());
        maps.put("Source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", "HideSettings_Save", maps);
    }

    /**
     * 一键关注按钮点击
     *
     * @param type      按钮状态
     * @param mineId mineId
     */
    public static void trackChatFollowButton(String type, String mineId) {
        // Uses lowercase keys type and tUid, unlike the capitalised Member/Source keys of the
        // hide-settings events.
        Map<String, Object> maps = new HashMap<>();
        // 按钮状态
        maps.put("type", type);
        // 用户mineId
        maps.put("tUid", mineId);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFollowList_Button", maps);
    }

    /**
     * 搜索关键词点击
     *
     * @param type TAB分类
     */
    public static void trackChatFollowSearch(int type) {
        Map<String, Object> maps = new HashMap<>();
        // 点击TAB分类
        maps.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFollowList_Search", maps);
    }

    /**
     * 提交按钮点击
     */
    public static void trackChatFollowSubmit() {
        // An empty map is still passed, so the event carries no custom parameters.
        HashMap<String, Object> maps = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFollowList_Submit", maps);
    }

    /**
     * 用户列表点击
     *
     * @param type      按钮状态
     * @param mineId mineId
     */
    public static void trackChatFollowUser(String type, String mineId) {
        Map<String, Object> maps = new HashMap<>();
        // 按钮状态
        maps.put("type", type);
        // 用户mineId
        maps.put("tUid", mineId);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFollowList_User", maps);
    }

    /**
     * 隐身按钮曝光
     */
    public static void trackTaMainHideSettingsExposure() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("Member", getMemberType());
        // The event type is "exp" rather than "clk", so it is counted as an exposure, not a click.
        RingAnalyticsV2.getInstance().onEvent("exp", "TAMain_HideSettings", maps);
    }

    /**
     * 聊天拦截弹窗曝光
     *
     * @param type 弹窗类型
     */
    public static void trackBlockedPopupExposure(String type) {
        // Sized for the single entry it receives.
        Map<String, Object> maps = new HashMap<>(1);
        // 弹窗类型
        maps.put("ChatDetail_PopupType", type);
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_BlockedPopup", maps);
    }

    /**
     * TAB曝光
     *
     * @param type TAB分类
     */
    public static void trackChatFollowTabExposure(String type) {
        Map<String, Object> maps = new HashMap<>();
        // TAB分类
        maps.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatFollowList_Tab", maps);
    }


    // 四大金刚打点 开始--------------------------------------------------------------------------------------------
    public static void trackAvatarUseNow(int state) {
        Map<String, Object> maps = new HashMap<>();
        // The int state goes under the key "type". Other events put String values under "type", so
        // the value's type depends on the event.
        maps.put("type", state);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_AvatarUseNow", maps);
    }

    public static void trackMyAvatarSetup() {
        HashMap<String, Object> maps = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePageSetup_MyAvatar", maps);
    }

    public static void trackSeeHistoryAvatar(boolean hasLike) {
        Map<String, Object> maps = new HashMap<>();
        // The same Meta rule as the hide-settings click applies: the key is present only when
        // hasLike is true.
        if (hasLike) {
            maps.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SeeHistoryAvatar", maps);
    }

    public static void trackNewHeadPopFf() {
        HashMap<String, Object> maps = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "NewHeadPop_ff", maps);
    }

    // 四大金刚打点 结束--------------------------------------------------------------------------------------------

    // 礼物打点 开始--------------------------------------------------------------------------------------------
    public static void trackMoreFunction(String button, boolean hasLike) {
        Map<String, Object> maps = new HashMap<>();
        // 点击项
        maps.put("item", button);
        // Combines the clicked item, the membership level and the optional Meta flag in one event.
        maps.put("Member", getMemberType());
        if (hasLike) {
            maps.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_MoreFunction", maps);
    }

    public static void trackSendGift() {
        HashMap<String, Object> maps = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeMain_SendGift", maps);
    }

    /**
     * 送礼面板-发送点击
     *
     * @param type    消耗类型
     * @param goodsId 礼品id
     */
    public static void trackSendGiftLayerSend(int type, String goodsId) {
        // goodsId is sent as item_id and the consumption type as type. Example: type 1 with
        // goodsId "g1" gives {item_id=g1, type=1}.
        Map<String, Object> maps = new HashMap<>();
        maps.put("item_id", goodsId);
        maps.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "SendGiftLayer_Send", maps);
    }

    /**
     * 个人资料页面-快捷发礼弹窗点击
     */
    public static void trackSendGiftProp() {
        HashMap<String, Object> maps = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_SendGiftProp", maps);
    }

    /**
     * 聊天弹窗-快捷发礼弹窗点击
     */
    public static void trackChatSendGiftProp(String chatFrom) {
        HashMap<String, Object> maps = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_SendGiftProp", maps);
    }

    /**
     * 个人资料页面-点击头像
     *
     * @param hasLike 为true的话新增 key/value Meta/1
     */
    public static void trackAvatarClick(boolean hasLike) {
        Map<String, Object> maps = new HashMap<>();
        // With hasLike false the event is sent with an empty map.
        if (hasLike) {
            maps.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_Avatar", maps);
    }
    // 礼物打点 结束--------------------------------------------------------------------------------------------
}
