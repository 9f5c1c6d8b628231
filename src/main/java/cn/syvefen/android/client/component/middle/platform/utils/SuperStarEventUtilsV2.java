/*
 * Sends analytics events for the chat settings and chat favorites screens, each public method
 * naming one event with category "clk" or "exp". Every method builds a new extra map and sends it
 * through logEvent to RingAnalyticsV2. Most send an empty map. logChatSetupSeeSuperMember and
 * logChatSetupSuperMemberPopup add only type, and logFavoriteChooseButton adds type under the key
 * "mode". The two favorite member methods send nothing when type is null or empty.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SuperStarEventUtilsV2 {

    /**
     * Source-retention annotation with no members; it is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
    }

    /**
     * Event names used by more than one place are kept as constants; the rest are written inline
     * at their call.
     */
    private static final String EVENT_CHAT_SETUP_FOLLOW = "ChatSetup_Follow";
    private static final String EVENT_CHAT_SETUP_REMARK = "ChatSetup_Remark";
    private static final String EVENT_CHAT_SETUP_STICK = "ChatSetup_StickDialog";
    private static final String EVENT_CHAT_SETUP_FAVORITE = "ChatSetup_Favorite";
    private static final String EVENT_CHAT_SETUP_BLOCK = "ChatSetup_Block";
    private static final String EVENT_CHAT_SETUP_IMAGE = "ChatSetup_Image";
    private static final String EVENT_CHAT_SETUP_BACKGROUND = "ChatSetup_Background";
    private static final String EVENT_CHAT_SETUP_AVATAR = "ChatSetup_Avatar";
    private static final String EVENT_CHAT_SETUP_REPORT = "ChatSetup_Report";

    /**
     * ChatSetup_Follow
     */
    public static void logChatSetupFollow() {
        logEvent("clk", EVENT_CHAT_SETUP_FOLLOW, new HashMap<>());
    }

    /**
     * ChatSetup_Remark
     */
    public static void logChatSetupRemark() {
        logEvent("clk", EVENT_CHAT_SETUP_REMARK, new HashMap<>());
    }

    /**
     * ChatSetup_StickDialog
     */
    public static void logChatSetupStickDialog() {
        logEvent("clk", EVENT_CHAT_SETUP_STICK, new HashMap<>());
    }

    /**
     * ChatSetup_SearchRecord
     */
    public static void logChatSetupSearchRecord() {
        logEvent("clk", "ChatSetup_SearchRecord", new HashMap<>());
    }

    /**
     * ChatSetup_SeeSuperMember
     */
    public static void logChatSetupSeeSuperMember(String sourceChatId, String type) {
        // The extra holds only the type value; sourceChatId is not put in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        logEvent("clk", "ChatSetup_SeeSuperMember", map);
    }

    /**
     * ChatSetup_SuperMemberPopup
     */
    public static void logChatSetupSuperMemberPopup(String sourceChatId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        logEvent("exp", "ChatSetup_SuperMemberPopup", map);
    }

    /**
     * ChatSetup_Block
     */
    public static void logChatSetupBlock() {
        logEvent("clk", EVENT_CHAT_SETUP_BLOCK, new HashMap<>());
    }

    /**
     * ChatSetup_Image
     */
    public static void logChatSetupImage() {
        logEvent("clk", EVENT_CHAT_SETUP_IMAGE, new HashMap<>());
    }

    /**
     * ChatSetup_Background
     */
    public static void logChatSetupBackground() {
        logEvent("clk", EVENT_CHAT_SETUP_BACKGROUND, new HashMap<>());
    }

    /**
     * ChatSetup_MessageCloudSyn
     */
    public static void logChatSetupMessageCloudSync() {
        logEvent("clk", "ChatSetup_MessageCloudSyn", new HashMap<>());
    }

    /**
     * ChatSetup_Favorite
     */
    public static void logChatSetupFavorite() {
        logEvent("clk", EVENT_CHAT_SETUP_FAVORITE, new HashMap<>());
    }

    /**
     * ChatSetup_Avatar
     */
    public static void logChatSetupAvatar() {
        logEvent("clk", EVENT_CHAT_SETUP_AVATAR, new HashMap<>());
    }

    /**
     * ChatSetup_Report
     */
    public static void logChatSetupReport() {
        logEvent("clk", EVENT_CHAT_SETUP_REPORT, new HashMap<>());
    }

    /**
     * ChatSetup_BuildSoulmate
     */
    public static void logChatSetupBuildSoulmate() {
        logEvent("clk", "ChatSetup_BuildSoulmate", new HashMap<>());
    }

    /**
     * ChatSetup_ComfirmSoulCoin
     */
    public static void logChatSetupConfirmSoulCoin(final String type) {
        Map<String, Object> map = new HashMap<>();
        // An empty extra map is sent; type does not reach the event.
        logEvent("clk", "ChatSetup_ComfirmSoulCoin", map);
    }

    /**
     * ChatSetup_SoulmateAccelerate
     */
    public static void logChatSetupSoulmateAccelerate(final String type) {
        Map<String, Object> map = new HashMap<>();
        logEvent("clk", "ChatSetup_SoulmateAccelerate", map);
    }

    /**
     * ChatSetup_SoulCoinAccelerate
     */
    public static void logChatSetupSoulCoinAccelerate(final String type) {
        Map<String, Object> map = new HashMap<>();
        logEvent("clk", "ChatSetup_SoulCoinAccelerate", map);
    }

    /**
     * ChatFavoriteSetup_ChooseButton
     */
    public static void logFavoriteChooseButton(String sourceType, String type) {
        logFavoriteEvent("clk", "ChatFavoriteSetup_ChooseButton", sourceType, type);
    }

    /**
     * ChatFavoriteSetup_SuperMemberPopup
     */
    public static void logFavoriteSuperMemberPopup(String type ) {
        // A null or empty type stops the event entirely; otherwise an empty extra map is sent.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        logEvent("exp", "ChatFavoriteSetup_SuperMemberPopup", map);
    }

    /**
     * ChatFavoriteSetup_SeeSuperMember
     */
    public static void logFavoriteSeeSuperMember(String type) {
        // Same guard as logFavoriteSuperMemberPopup: nothing is sent for a null or empty type.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        logEvent("clk", "ChatFavoriteSetup_SeeSuperMember", map);
    }

    /**
     * SendGiftLayer_SuperMemberLink
     */
    public static void logSendGiftSuperMemberLink() {
        logEvent("clk", "SendGiftLayer_SuperMemberLink", new HashMap<>());
    }

    /**
     * Only targetType is sent, under key "mode"; sourceType is not put in the map.
     */
    private static void logFavoriteEvent(String modelName, String eventName, String sourceType, String targetType) {
        Map<String, Object> map = new HashMap<>();
        map.put("mode", targetType);
        logEvent(modelName, eventName, map);
    }

    /**
     * Single path to the analytics call. modelName is "clk" or "exp" in every caller here, and
     * each caller passes a fresh map.
     */
    private static void logEvent(String modelName, String eventName, Map<String, Object> extra) {
        RingAnalyticsV2.getInstance().onEvent(modelName, eventName, extra);
    }
}
