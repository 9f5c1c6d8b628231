/*
 * Static helpers that record chat-room and room-list actions as analytics events through the
 * RingAnalyticsV2 singleton. Each method builds a fresh parameter map. It then calls onEvent once
 * with an event kind ("exp" or "clk"), an event id, and either the map alone or a page id and page
 * params before it. No state is kept between calls, so the methods need no setup or call order.
 * Several event ids are sent by more than one method with different parameters, so a change to one
 * sender may need matching changes in the others.
 */
package cn.syvefen.android.chatroom.utils;

import androidx.annotation.Nullable;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import app.profile.UserSession;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, and each call sends exactly one event.
 */
public class RoomChatEventUtilsV2 {

    /**
     * A null source is still stored, since HashMap accepts null values. How onEvent treats that
     * entry is up to the analytics library.
     */
    public static void trackNewUserGiftsPopupExp(String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("exp", "NewUserGifts_Popup", map);
    }

    /**
     * Sends an empty map rather than null, the form every parameterless method here uses.
     */
    public static void trackMusicIconExp() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_MusicIcon", map);
    }

    /**
     * Both ids go under camel-case keys, as plain Strings.
     */
    public static void trackPresentMusicClick(String roomId, String giftId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("giftId", giftId);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupRoom_presentMusic", map);
    }

    public static void trackSlidableCreateRoomClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_SlidableCreateRoom", map);
    }

    /**
     * The key is the capitalised "RoomId", unlike the "roomId" and "room_id" of other events. Keys
     * are sent exactly as written, so renaming one changes the recorded parameter.
     */
    public static void trackStartUpPopupClick(String roomId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("RoomId", roomId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_StartUpPopupClk", map);
    }

    /**
     * roomType is autoboxed, so the map holds an Integer such as 3, not the String "3".
     */
    public static void trackRemindEnterRoomClick(String roomId, int roomType) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("room_type", roomType);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_RemindEnterRoom", map);
    }

    /**
     * This annotation has source retention and no members, so the compiler discards it and it
     * leaves no trace in class files or at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
    }

    /**
     * Sends the same "exp" event id as trackAdminInvitePopupExp, also with no parameters, so
     * either method records an identical event.
     */
    public static void trackGroupChatAdminInvitePopup() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_AdminInvitePopup", map);
    }

    public static void trackGroupChatAdminInviteAccept() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_AdminInviteAccpet", map);
    }

    /**
     * action is the only parameter. This event id differs from the popup and accept ids above, so
     * the three events stay distinct.
     */
    public static void trackAdminInviteClick(String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_AdminInvite", map);
    }

    /**
     * Uses the overload that takes a page id and page params ahead of the event map. iPageParams
     * must not be null, because id() is called on it directly and a null would throw
     * NullPointerException.
     */
    public static void trackRoomListStayPopExp(IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();

        RingAnalyticsV2.getInstance().onEvent("exp", "RoomList_StayPop", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackAvatarClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_Avatar", map);
    }

    public static void trackSendGiftButtonClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_SendGiftButton", map);
    }

    /**
     * Shares its event id with trackInfoCardFollowByTypeClick. This one adds algExt, which stays
     * in the map as a null entry when absent, while the other sends type instead.
     */
    public static void trackInfoCardFollowClick(String tUid, String mode, @Nullable String algExt) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        map.put("mode", mode);
        map.put("algExt", algExt);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_InfoCardFollow", map);
    }

    public static void trackInfoCardInviteOpenMicClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_InfoCardInviteOpenMic", map);
    }

    public static void trackInviteOpenAppClick(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_InviteOpenApp", map);
    }

    public static void trackInviteUserButtonClick(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_InviteUserButton", map);
    }

    /**
     * The event id starts with "ChatDetail" rather than the "GroupChatDetail" of its neighbours.
     */
    public static void trackJoinInGroupChatClick(String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_JoininGroupChat", map);
    }

    /**
     * mode is stored as an Integer. trackExitCreateClick also sends an int mode, while
     * trackInfoCardFollowClick sends mode as a String.
     */
    public static void trackMyMessageCreateInfoClick(int mode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_MyMessage_CreateInfo", map);
    }

    public static void trackMoreFunctionClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_MoreFunction", map);
    }

    public static void trackPackupRoomClick(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_PackupRoom", map);
    }

    public static void trackPlusInviteUserClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_PlusInviteUser", map);
    }

    public static void trackAllTabClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_AllTab", map);
    }

    public static void trackFollowTabClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_FollowTab", map);
    }

    public static void trackRandomIconClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_RandomIcon", map);
    }

    public static void trackFameCardClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_FameCard", map);
    }

    /**
     * The page id and params come from iPageParams, and the event map stays empty.
     */
    public static void trackHaveALookClick(IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_HaveALook", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackInfoCardFollowByTypeClick(String tUid, String mode, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        map.put("mode", mode);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_InfoCardFollow", map);
    }

    public static void trackMessageFollowClick(String tUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_MessageFollow", map);
    }

    public static void trackOpenRightNowClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_OpenRightNow", map);
    }

    public static void trackPutAwayNowClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_PutAwayNow", map);
    }

    /**
     * isRemind is a String, not a boolean, and goes under the capitalised key "IsRemind". The page
     * id and params come from iPageParams, so the same null rule applies.
     */
    public static void trackRoomRemindClick(String isRemind, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("IsRemind", isRemind);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_RoomRemind", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackSameCityTabClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_SameCityTab", map);
    }

    /** The gift panel was opened in a party room. */
    public static void trackGiftPanelOpen() {
        // Passing a new map inline has the same result as building an empty map first, as the
        // methods above do.
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_GiftPanel", new HashMap<String, Object>());
    }

    /** The egg (lucky egg) gift entry was tapped. */
    public static void trackEggGiftClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_EggGift", new HashMap<String, Object>());
    }

    /** The new-user free gift popup was shown (giftId: the scene's gift id). */
    public static void trackNewFreeGiftDialogShow(String giftId) {
        // The receive click below sends the same "giftId" key, so both events carry the gift in
        // the same form.
        Map<String, Object> map = new HashMap<>();
        map.put("giftId", giftId);
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_NewFreeGiftPopup", map);
    }

    /** "Receive now" was tapped on the new-user free gift popup. */
    public static void trackNewFreeGiftReceiveClick(String giftId) {
        Map<String, Object> map = new HashMap<>();
        map.put("giftId", giftId);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_NewFreeGiftReceive", map);
    }

    /** The invitation to become a room admin was shown. */
    public static void trackAdminInvitePopupExp() {
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_AdminInvitePopup", new HashMap<String, Object>());
    }

    public static void trackWelcomeClick(String tuid) {
        Map<String, Object> map = new HashMap<>();
        // The key is the capitalised "Tuid", unlike the "tUid" key of the follow events.
        map.put("Tuid", tuid);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_Welcome", map);
    }

    public static void trackGroupChatListClickAll() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_ClickAll", map);
    }

    public static void trackRecommendIsNewClick(String tab) {
        Map<String, Object> map = new HashMap<>();
        // The key "Tab" is capitalised.
        map.put("Tab", tab);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_Recommend_IsNew", map);
    }

    public static void trackRecommendRoomClick(String flowRecFlag, String roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("flowRecFlag", flowRecFlag);
        map.put("roomId", roomId);
        // Passes the fixed page id "GroupChat_RoomList" with null page params instead of taking an
        // IPageParams. This event therefore names that page whichever screen calls it.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_recommendRoom", "GroupChat_RoomList", null, map);
    }

    public static void trackNewUserGiftsGetClick(String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", "NewUserGifts_GetButton", map);
    }

    /**
     * @param roomId   room id
     * @param roomType room type
     * @param type     exit type
     */
    public static void trackQuickExitRoomClick(String roomId, int roomType, int type) {
        // room_id and room_type are built into a separate map from exit_type, because the two maps
        // fill different slots of onEvent.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("room_type", roomType);
        Map<String, Object> exitMap = new HashMap<>();
        exitMap.put("exit_type", type);
        // The first map sits in the page-params slot, where other methods pass
        // iPageParams.params(), and exitMap alone forms the event map. For example, roomId "r1",
        // roomType 2 and type 1 give page params {room_id=r1, room_type=2} and event params
        // {exit_type=1}.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_QuickExitRoom", "GroupChat_RoomDetail", map, exitMap);
    }

    public static void trackGiftRechargeClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "gift_recharge_click", map);
    }

    public static void trackCreateChatRoomClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_CreateChatRoom", map);
    }


    public static void trackExitCreateClick(String tUid, int mode) {
        Map<String, Object> map = new HashMap<>();
        // Only this method passes tUid through UserSession.encryptUserIdValue before sending.
        // Every other tUid or Tuid here is sent as given, so the recorded values take two forms.
        map.put("tUid", UserSession.encryptUserIdValue(tUid));
        map.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_ExiteCreate", map);
    }

    public static void trackExitFollowClick(String tUid, String mode) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        // mode is a String here, while the create-exit method above sends an int under the same
        // key.
        map.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_ExiteFollow", map);
    }

    /** The room list's "all" tab was opened. */
    public static void trackAllTab() {
        Map<String, Object> map = new HashMap<>();
        // The "GroupChatList" prefix keeps this event distinct from trackAllTabClick's
        // "GroupChatDetail_AllTab", although neither method sends parameters.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_AllTab", map);
    }

    /** The room list's "following" tab was opened. */
    public static void trackFollowTab() {
        Map<String, Object> map = new HashMap<>();
        // Distinct from trackFollowTabClick's "GroupChatDetail_FollowTab" by its prefix only.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_FollowTab", map);
    }

    /** The room list's "same city" tab was opened. */
    public static void trackSameCityTab() {
        Map<String, Object> map = new HashMap<>();
        // Distinct from trackSameCityTabClick's "GroupChatDetail_SameCityTab" by its prefix only.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_SameCityTab", map);
    }

    /** The retain dialog (shown when leaving the room list) was shown on the page of iPageParams. */
    public static void trackRetainDialogShow(IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        // The page id and params come from iPageParams, and no event parameters are added.
        RingAnalyticsV2.getInstance().onEvent("exp", "RoomList_RetainPop", iPageParams.id(), iPageParams.params(), map);
    }

    /** A room of the retain dialog was opened, on the page of iPageParams. */
    public static void trackRoomClickByPage(IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        // Shares its event id with trackRoomClick. This form carries a page id and params, while
        // the other sends room_id and type in the event map with no page.
        RingAnalyticsV2.getInstance().onEvent("clk", "RoomList_RetainPop_Room", iPageParams.id(), iPageParams.params(), map);
    }

    /** A room of the retain dialog was opened outside a tracked page: type "1" the card, "2" the look button. */
    public static void trackRoomClick(String roomId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("type", type);
        // Uses the plain overload, so no page id or page params are attached to this event.
        RingAnalyticsV2.getInstance().onEvent("clk", "RoomList_RetainPop_Room", map);
    }
}
