/*
 * Turns the JSON payload of a clicked push notification into app navigation, switching to the
 * account the push was sent to when that differs from the signed-in one. onPushClicked parses the
 * payload into the static pendingPush field and reports the click. setPendingPush or
 * processPendingSwitch then hand the payload to resolveReceiver. That method either switches
 * accounts, so that onSwitchUserResult later replays the payload, or calls handlePushJump
 * directly. handlePushJump asks createPushIntent for a destination intent, launches it in a way
 * that depends on the push type, and finally clears pendingPush.
 */
package cn.syvefen.android.client.component.middle.platform.utils.push;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.sound.NoticeSoundPlayer;

import cn.melvono.lib.ring_interface.account.IAccountService;
import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.post.ImageRecognizeTag;
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils;
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import app.log.Logger;

import web.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.profile.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.SharedPrefs;

import app.eventbus.EventBusHelper;

import app.bean2.IntPayload;

import app.boxed.IntBox;


/**
 * A singleton with no instance fields. All the state it works on is the static pendingPush, so the
 * instance only gives callers access to processPendingSwitch, setPendingPush and resolveReceiver.
 */
public class PushJumpHelper {

    /**
     * The payload waiting to be handled. onPushClicked and setPendingPush write it, and
     * resolveReceiver and handlePendingPush read it. The end of handlePushJump resets it to null,
     * but the early returns in that method leave it set.
     */
    public static JSONObject pendingPush;

    /**
     * The nested holder class is initialised on the first call, so the single instance is created
     * lazily and exactly once by the JVM's class-initialisation rules.
     */
    public static PushJumpHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * An empty ixdeRiaUrl does nothing. A URL containing "homepage" reuses the existing homepage
     * via CLEAR_TOP | SINGLE_TOP from the bottom activity; any other URL gets the push title and
     * text.
     */
    private static void openIxdeRiaUrl(JSONObject jsonObject) {
        // optString returns "" for a missing key, so a payload without ixdeRiaUrl falls through
        // the emptiness check and does nothing.
        String ixdeRiaUrl = jsonObject.optString("ixdeRiaUrl");
        if (!TextUtils.isEmpty(ixdeRiaUrl)) {
            // This is a plain substring test, so any route that contains the word anywhere takes
            // the reuse path.
            if (ixdeRiaUrl.contains("homepage")) {
                SoulRouter.instance().build(ixdeRiaUrl).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigateFrom(AppListenerHelper.getBottomActivity());
            } else {
                // Non-homepage routes are opened without flags and without a source activity, and
                // carry the push title and text so the target page can show them.
                SoulRouter.instance().build(ixdeRiaUrl)
                        .withString("title", jsonObject.optString("title"))
                        .withString("text", jsonObject.optString("text"))
                        .withString("sourcePush", "PUSH")
                        .navigate();
            }
        }
    }

    /**
     * Returns true only when ixdeRiaUrl is non-empty and has been opened.
     */
    private static boolean openIxdeRiaIfPresent(JSONObject jsonObject) {
        // handlePushJump does not call this. createPushIntent uses its result to decide whether to
        // throw away an intent it has already built.
        if (!TextUtils.isEmpty(jsonObject.optString("ixdeRiaUrl"))) {
            openIxdeRiaUrl(jsonObject);
            return true;
        }
        return false;
    }

    /**
     * Has two modes. The in-app mode handles only groupChat and otherwise hands off to ixdeRiaUrl.
     * The full mode maps the push type to a destination, and that destination starts as the
     * homepage. A null return means there is nothing left for the caller to launch. A
     * JSONException comes only from the groupChat chatId read.
     */
    public static Intent createPushIntent(org.json.JSONObject jsonObject, boolean fromSystemBar) throws org.json.JSONException {

        MartianApp martianApp = MartianApp.getInstance();
        Intent intent1;

        // Example: from "1" with fromSystemBar false takes the in-app branch, and from "0" takes
        // the full mapping. A missing "from" reads as "", which is not "0", so it also takes the
        // in-app branch. The only call shown passes false, so there the mapping runs only when
        // from is "0".
        if (!"0".equals(jsonObject.optString("from")) && !fromSystemBar) {
            String pushType = jsonObject.optString("type");
            if ("groupChat".equals(pushType)) {
                intent1 = new Intent(martianApp, SoulRouter.instance().build("/chat/chatGroup").getDestination());
                intent1.putExtra("KEY_SOURCE", "NOTICE");
                // getLong throws when chatId is missing or not numeric. handlePushJump catches and
                // prints that exception, then clears pendingPush without launching anything.
                intent1.putExtra("groupID", jsonObject.getLong("chatId"));
                intent1.putExtra("chatType", 2);
                return intent1;
            } else {
                // In the in-app branch every type except groupChat opens ixdeRiaUrl directly and
                // yields no intent. handlePushJump stops when it gets null.
                openIxdeRiaUrl(jsonObject);
                return null;
            }
        } else {
            // This homepage intent is the fallback. Types the switch does not list, and cases that
            // assign a new intent only when a check passes, return this intent unchanged.
            intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/homepage").getDestination());
            // The event is posted for any type with ADMIN_PUSH set to 1. A push whose type is also
            // "ADMIN_PUSH" posts it a second time in that case.
            if(jsonObject.optInt("ADMIN_PUSH", 0) == 1){
                EventBusHelper.post(new IntPayload(1));
            }
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type)) {
                // The switch has no default branch, so an unknown type just keeps the homepage
                // intent.
                switch (type) {
                    case "HTML5":
                        // The sound plays before the postId check, so it also plays when the push
                        // falls back to the homepage.
                        NoticeSoundPlayer.getInstance().playRepostSound();
                        long postId = NumberFormatUtils.parseLongSafe(jsonObject.optString("postId"));
                        // A postId that does not come out above zero leaves the homepage intent.
                        // For example, "0" keeps the homepage, while "42" opens post detail with
                        // KEY_POST_ID 42.
                        if(postId > 0){
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/post/postDetail").getDestination());
                            intent1.putExtra("KEY_POST_ID", postId);
                            intent1.putExtra("source", "PUSH");
                            intent1.putExtra("key_chatsource", "PUSH");
                        }
                        break;
                    // The H5 game is launched here as a side effect with a fixed id. The method
                    // still goes on to return the homepage intent.
                    case "PET_PUSH":
                        IWebService webService = SoulRouter.instance().service(IWebService.class);
                        String query = webService.createQuery(UserSession.getCurrentUserIdEcpt(), null);
                        String id = Integer.toString(1000002);
                        String name = webService.gameName(id);
                        webService.launchH5Game(martianApp, id, name, null, query);
                        break;
                    case "ACTIVITY":
                        IWebService iWebService = SoulRouter.instance().service(IWebService.class);
                        // When the link URL yields a game id, a game intent is built with a query
                        // made from the same link URL. Otherwise the link URL opens in the generic
                        // web page with sharing enabled.
                        String drawGameId = iWebService.drawGameIdOfUrl(jsonObject.optString("linkUrl"));
                        // The trim test also rejects an id made only of spaces, which isEmpty
                        // alone would accept.
                        if (!TextUtils.isEmpty(drawGameId) && drawGameId.trim().length() > 0) {
                            intent1 = iWebService.createH5GameIntent(martianApp, drawGameId, null, iWebService.createQuery(null, jsonObject.optString("linkUrl")));
                        } else {
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/web/web").getDestination());
                            intent1.putExtra("isShare", true);
                            intent1.putExtra("url", UrlBuilder.buildUrl(jsonObject.optString("linkUrl"), null));
                        }
                        break;
                    case "TEST_LIST":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/web/web").getDestination());
                        intent1.putExtra("isShare", true);
                        intent1.putExtra("url", UrlBuilder.buildUrl(Const.H5URL.interestQuestion, null));
                        break;
                    case "PRAISE_WALL":
                    case "PRAISE_HELP":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/web/web").getDestination());
                        intent1.putExtra("isShare", false);
                        Map<String, String> params = new HashMap<>(5);
                        // The only query parameter is paymentMode, taken from the current app
                        // type.
                        params.put("paymentMode", String.valueOf(UserSession.getAppType()));
                        intent1.putExtra("url", UrlBuilder.buildUrl(Const.H5URL.awesomeOwn, params));
                        break;
                    // The three REGISTER_PUSH homepage cases differ only in the extras they set.
                    // Two of them select tab index 0 through home_idex.
                    case "REGISTER_PUSH_CHAT_LIST":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/homepage").getDestination());
                        intent1.putExtra("home_idex", 0);
                        break;
                    case "REGISTER_PUSH_KNEADING":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/homepage").getDestination());
                        intent1.putExtra("goNieLian", true);
                        break;
                    case "REGISTER_PUSH_STAR":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/homepage").getDestination());
                        intent1.putExtra("home_idex", 0);
                        intent1.putExtra("showLoveBell", true);
                        break;
                    case "REGISTER_PUSH_ATTRACTION_SIGN":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/web/web").getDestination());
                        intent1.putExtra("url", UrlBuilder.buildUrl(Const.H5URL.profileLabel, null));
                        break;
                    // An empty tagName keeps the homepage intent. tagId is attached only when it
                    // is above zero, so the target page may receive only the topic.
                    case "TAG_SQUARE":
                        NoticeSoundPlayer.getInstance().playTagPushSound();
                        String tagName = jsonObject.optString("tagName");
                        long tagId = NumberFormatUtils.parseLongSafe(jsonObject.optString("tagId"));
                        if (!TextUtils.isEmpty(tagName)) {
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/square/tagSquareActivity0").getDestination());
                            intent1.putExtra("topic", tagName);
                            if (tagId > 0) {
                                intent1.putExtra("tagId", tagId);
                            }
                        }
                        break;

                    case "TAG_POST":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/square/tagSquareActivity").getDestination());
                        // The topic is always prefixed with "#". For example, tagName "music"
                        // becomes "#music", and a missing tagName becomes just "#".
                        intent1.putExtra("topic", "#" + jsonObject.optString("tagName"));
                        break;
                    case "TAG_BANNER":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/square/previewTag").getDestination());
                        intent1.putExtra("tag", jsonObject.optString("txt"));
                        intent1.putExtra("imgUrl", jsonObject.optString("imageDetail"));
                        intent1.putExtra("activityType", jsonObject.optString("activityType"));
                        break;
                    // The photo id is stored in preferences under a separate key for stickers and
                    // for filters, and the push itself opens the homepage. A missing photoId
                    // stores "".
                    case "PHOTO_PAPER":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/homepage").getDestination());
                        final String pushIdSticker = jsonObject.optString("photoId");
                        SharedPrefs.putString(PreferenceKeys.pushIdStickerKey, pushIdSticker);
                        break;
                    case "PHOTO_FILTER":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/homepage").getDestination());
                        final String pushIdFilter = jsonObject.optString("photoId");
                        SharedPrefs.putString(PreferenceKeys.pushIdFilterKey, pushIdFilter);
                        break;
                    // roomId and ownerId are added only when non-empty. The notice-list intent is
                    // built in every case, unlike the FOLLOW_ variant below, which needs a roomId.
                    case "VIDEO_PARTY_CREATE_REMIND":
                        String roomId = jsonObject.optString("roomId");
                        String uid = jsonObject.optString("userId");
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/notice/NewNoticeListActivity").getDestination());
                        intent1.putExtra("source", "PUSH");
                        intent1.putExtra("key_chatsource", "PUSH");
                        intent1.putExtra("notice_type", type);
                        if (!TextUtils.isEmpty(roomId)) {
                            intent1.putExtra("roomId", roomId);
                        }
                        if (!TextUtils.isEmpty(uid)) {
                            intent1.putExtra("ownerId", uid);
                        }
                        break;
                    case "FOLLOW_VIDEO_PARTY_CREATE_REMIND":
                        String roomId1 = jsonObject.optString("roomId");
                        String uid1 = jsonObject.optString("userId");
                        // Without a roomId this variant keeps the homepage intent. ownerId is
                        // attached even when it is empty.
                        if (!TextUtils.isEmpty(roomId1)) {
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/notice/NewNoticeListActivity").getDestination());
                            intent1.putExtra("roomId", roomId1);
                            intent1.putExtra("ownerId", uid1);
                            intent1.putExtra("source", "PUSH");
                            intent1.putExtra("key_chatsource", "PUSH");
                            intent1.putExtra("notice_type", type);
                        }
                        break;
                    // This intent is only returned so the caller sees a non-null value.
                    // handlePushJump ignores it for this type and opens the user home page itself.
                    case "MOST_MATCH_USER":
                        long uidMatch = NumberFormatUtils.parseLongSafe(jsonObject.optString("userId"));
                        if(uidMatch > 0){
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/notice/NewNoticeListActivity").getDestination());
                            intent1.putExtra("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(String.valueOf(uidMatch)));
                            intent1.putExtra("source", "PUSH");
                            intent1.putExtra("key_chatsource", "PUSH");
                            intent1.putExtra("notice_type", type);
                        }
                        break;
                    case "FOLLOW_CREATE_GROUP_ROOM":
                    case "CHAT_ROOM_REMIND":
                        String roomIdText = jsonObject.optString("roomId");
                        // Only a jumpDest of 1 opens the room directly. For example, "1" opens
                        // room detail, while "2" or any other value opens the notice list with the
                        // roomId.
                        int jumpDest = NumberFormatUtils.parseIntSafe(jsonObject.optString("jumpDest"));
                        if ("CHAT_ROOM_REMIND".equals(type)) {
                            SLogHolder.logger.i("soul_push", "收到建房推送:jumpDest = " + jumpDest + ",type =" + type);
                        } else {
                            SLogHolder.logger.i("soul_push", "收到建房推送:roomId = " + roomIdText + ",jumpDest = " + jumpDest + ",type =" + type);
                        }
                        // An empty roomId keeps the homepage intent for both room types.
                        if (!TextUtils.isEmpty(roomIdText)) {
                            if (jumpDest == 1) {
                                intent1 = new Intent(martianApp, SoulRouter.instance().build("/chat/chatRoomDetail").getDestination());
                                // The joinCode records which of the two push types caused the room
                                // to be joined.
                                if ("CHAT_ROOM_REMIND".equals(type)) {
                                    intent1.putExtra("joinCode", "OFFSITE:PUSH:REMINDER");
                                } else {
                                    intent1.putExtra("joinCode", "OFFSITE:PUSH:FOLLOW");
                                }
                            } else {
                                intent1 = new Intent(martianApp, SoulRouter.instance().build("/notice/NewNoticeListActivity").getDestination());
                            }
                            intent1.putExtra("roomId", roomIdText);
                            intent1.putExtra("source", "PUSH");
                            intent1.putExtra("key_chatsource", "PUSH");
                            intent1.putExtra("notice_type", type);
                        }
                        break;
                    case "CHAT_ROOM_SOUL_POWER_REWARD":
                    case "BELL_NOTICE_PAGE":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/notice/NewNoticeListActivity").getDestination());
                        intent1.putExtra("source", "PUSH");
                        intent1.putExtra("key_chatsource", "PUSH");
                        intent1.putExtra("notice_type", type);
                        break;
                    case "BELL_NOTICE":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/notice/NewNoticeListActivity").getDestination());
                        break;
                    case "SOUL_OFFICIAL":
                    case "LOTTERY":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/soulOfficial").getDestination());
                        break;
                    // Both like types play the like sound and then open post detail, provided the
                    // postId is above zero.
                    case "LIKE_POST_COMMENT":
                    case "LIKEPOST":
                        NoticeSoundPlayer.getInstance().playPostLikeSound();
                        long postId1 = NumberFormatUtils.parseLongSafe(jsonObject.optString("postId"));
                        if (postId1 > 0) {
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/post/postDetail").getDestination());
                            intent1.putExtra("KEY_POST_ID", postId1);
                            intent1.putExtra("source", "PUSH");
                            intent1.putExtra("key_chatsource", "PUSH");
                        }
                        break;
                    // The numeric user id is turned back into a string and encrypted before it is
                    // passed as KEY_USER_ID_ECPT. A non-positive id keeps the homepage intent.
                    case "HOMEPAGE":
                    case "MD_SIGNATURE_SP_CONCERN_NOTICE":
                        NoticeSoundPlayer.getInstance().playRepostAgainSound();
                        long userId = NumberFormatUtils.parseLongSafe(jsonObject.optString("userId"));
                        if (userId > 0) {
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/account/userHomepage").getDestination());
                            intent1.putExtra("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(String.valueOf(userId)));
                            intent1.putExtra("source", "PUSH");
                            intent1.putExtra("key_chatsource", "PUSH");
                        }
                        break;
                    // Unlike the other post types, this one opens the homepage at tab 0 with the
                    // post id as an extra, not post detail.
                    case "POST_DETAIL_FOLLOW":
                        NoticeSoundPlayer.getInstance().playRepostSound();
                        long postId2 = NumberFormatUtils.parseLongSafe(jsonObject.optString("postId"));
                        if (postId2 > 0) {
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/homepage").getDestination());
                            intent1.putExtra("KEY_POST_ID", postId2);
                            intent1.putExtra("home_idex", 0);
                        }
                        break;
                    case "POST_DETAIL_OFFI":
                        // optInt falls back to -1 when songId is missing or not a number. Any
                        // other value, including 0, counts as a repost and returns null before the
                        // notice or ixdeRiaUrl is looked at.
                        int songId = jsonObject.optInt("songId", -1);
                        boolean isRepost = songId != -1;
                        long pid = NumberFormatUtils.parseLongSafe(jsonObject.optString("postId"));
                        if (isRepost) {
                            return null;
                        } else {
                            // This branch does not check that pid is above zero, unlike the other
                            // post cases.
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/post/postDetail").getDestination());
                            intent1.putExtra("KEY_POST_ID", pid);
                            intent1.putExtra("source", "PUSH");
                            intent1.putExtra("key_chatsource", "PUSH");
                        }
                        break;
                    // Seven post-related types share one path: they play the repost sound and open
                    // post detail when postId is above zero.
                    case "POST_DETAIL":
                    case "RECOMMEND_POST":
                    case "FOLLOWEE_PUBLISH_POST":
                    case "POST_GIFT_NOTICE":
                    case "ADDPOST_SP_CONCERN_NOTICE":
                    case "FOLLOWPOST":
                    case "AT":
                        NoticeSoundPlayer.getInstance().playRepostSound();
                        long pid1 = NumberFormatUtils.parseLongSafe(jsonObject.optString("postId"));
                        if(pid1 > 0){
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/post/postDetail").getDestination());
                            intent1.putExtra("KEY_POST_ID", pid1);
                            intent1.putExtra("source", "PUSH");
                            intent1.putExtra("key_chatsource", "PUSH");
                        }
                        break;
                    // The comment types open post detail like the group above, but without playing
                    // a sound.
                    case "COMMENT":
                    case "COMMENT_AT":
                    case "REPLY":
                        long commentPostId = NumberFormatUtils.parseLongSafe(jsonObject.optString("postId"));
                        if (commentPostId > 0) {
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/post/postDetail").getDestination());
                            intent1.putExtra("KEY_POST_ID", commentPostId);
                            intent1.putExtra("source", "PUSH");
                            intent1.putExtra("key_chatsource", "PUSH");
                        }
                        break;
                    // A follower push opens the notice list for the follower's encrypted id when
                    // that id is above zero.
                    case "FOLLOW":
                        NoticeSoundPlayer.getInstance().playFollowSound();
                        long followerId = NumberFormatUtils.parseLongSafe(jsonObject.optString("userId"));
                        if(followerId > 0){
                            intent1 = new Intent(martianApp, SoulRouter.instance().build("/chat/noticeList").getDestination());
                            intent1.putExtra("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(String.valueOf(followerId)));
                            intent1.putExtra("source", "PUSH");
                            intent1.putExtra("key_chatsource", "PUSH");
                        }
                        break;
                    case "WEST_WORLD_INVITATION":
                        // routerUrl is only logged here. handlePushJump reads ixdeRiaUrl again and
                        // navigates to it.
                        String routerUrl = jsonObject.optString("ixdeRiaUrl");
                        SLogHolder.logger.i("soul_push", "收到西部世界仿生体推送:routerUrl = " + routerUrl);
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/chat/receptionistChatPage").getDestination());
                        break;
                    case "YSJ_FOLLOW":
                    case "YSJ_MERGE_FOLLOW":
                        // Returns straight away with the Flutter container page, so the notice and
                        // ixdeRiaUrl steps below are skipped. handlePushJump launches it after a
                        // delay.
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/flutter/container").getDestination());
                        intent1.putExtra("flutterPageId", "page_anotherworld_fans_notice");
                        intent1.putExtra("flutterJsonParams", "{}");
                        return intent1;
                    case "TEAM_CARD_MATCH_SUCCESS":
                        // The conversation intent comes from the chat service. chatType 1 here
                        // contrasts with the 2 used for group chats in the in-app branch.
                        IChatH5Service chatH5Service = SoulRouter.instance().service(IChatH5Service.class);
                        intent1 = chatH5Service.getConversationActivityIntent(martianApp);
                        intent1.putExtra("KEY_SOURCE", "NOTICE");
                        intent1.putExtra("userIdEcpt", UserSession.encryptUserIdValue(jsonObject.optString("matchUserId")));
                        intent1.putExtra("chatType", 1);
                        break;
                    case "DISCOVERY_PAGE":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/similar/SimilarPostActivity").getDestination());
                        // Long.valueOf and Integer.valueOf throw NumberFormatException for a
                        // missing or non-numeric postId or fileIndex. That exception reaches
                        // handlePushJump's catch, so nothing is launched.
                        intent1.putExtra("post_id", Long.valueOf(jsonObject.optString("postId")));
                        intent1.putExtra("file_index", Integer.valueOf(jsonObject.optString("fileIndex")));
                        break;
                    // The liked-homepage push is handled entirely through ixdeRiaUrl, and null
                    // tells the caller to stop.
                    case "HOME_PAGE_LIKED":
                        openIxdeRiaUrl(jsonObject);
                        return null;
                    // These types return before the notice extra and the ixdeRiaUrl check, so
                    // neither applies to them.
                    case "SOUL_SYSTEM_NOTICE":
                    case "WEST_OPERATE_SYSTEM_NOTICE":
                        Intent i3 = new Intent(martianApp, SoulRouter.instance().build("/flutter/container").getDestination());
                        i3.putExtra("flutterPageId", "soul_another_world_system_message");
                        i3.putExtra("flutterJsonParams", "{}");
                        return i3;
                    case "PUSH_HOT_CHAT_ROOM":
                        final String roomId2 = jsonObject.optString("roomId");
                        // This intent has no target component. It carries the room id, a type
                        // marker, and the whole payload as JSON text in extMap.
                        Intent hotRoomIntent = new Intent();
                        hotRoomIntent.putExtra("roomId", roomId2);
                        hotRoomIntent.putExtra("pushType", "PUSH_HOT_CHAT_ROOM");
                        hotRoomIntent.putExtra("extMap", jsonObject.toString());
                        return hotRoomIntent;
                    case "CHAT_LIMIT_SPECIAL_GIFTS":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/homepage").getDestination());
                        intent1.putExtra("home_idex", 1);
                        break;
                    // Returns the homepage fallback without the notice extra, after posting the
                    // same event that the ADMIN_PUSH flag check may already have posted.
                    case "ADMIN_PUSH":
                        EventBusHelper.post(new IntPayload(1));
                        return intent1;
                    case "BG_IMG_CLEAN_ONLINE":
                    case "NOTICE_BELL":
                    case "BG_IMG_CLEAN":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/notice/NewNoticeListActivity").getDestination());
                        intent1.putExtra("notice_type", type);
                        break;
                    // When the push does not come from the system bar, dispatchHomeRefresh runs on
                    // the main thread 500 ms later, after the homepage intent has been returned.
                    case "PLANET":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/homepage").getDestination());
                        intent1.putExtra("home_idex", 0);
                        if (!fromSystemBar) {
                            new Handler(Looper.getMainLooper()).postDelayed(() -> dispatchHomeRefresh(), 500);
                        }
                        break;
                    case "selfie":
                        intent1 = new Intent(martianApp, SoulRouter.instance().build("/common/homepage").getDestination());
                        intent1.putExtra("home_idex", 0);
                        intent1.putExtra("refreshPlanet", false);
                        intent1.putExtra("isLogin", false);
                        intent1.putExtra("fromSelfie", true);
                        break;

                }
            }

            // The notice is stored in the payload as JSON text and is converted to a Notice only
            // when that text is non-empty.
            Notice notice = null;
            if (!TextUtils.isEmpty(jsonObject.optString("notice"))) {
                notice = GsonTool.jsonToEntity(jsonObject.optString("notice"), Notice.class);
            }

            // The null guard covers intents that may come back null from a service call, for
            // example the game intent built for ACTIVITY pushes.
            if (intent1 != null) {
                if (notice != null) {
                    intent1.putExtra("notice", notice);
                    // tabType comes from the parsed notice, so it is set only for pushes that
                    // carry a notice.
                    intent1.putExtra("tabType", notice.tab);
                }
            }
            // This check runs after the notice has been attached. If ixdeRiaUrl is present, the
            // built post intent is dropped: the game URL opens instead and null is returned.
            if ("POST_DETAIL_OFFI".equals(type) || "POST_DETAIL".equals(type)) {
                if (openIxdeRiaIfPresent(jsonObject)) return null;
            }

            return intent1;
        }
    }

    /**
     * 未登录时，用网页打开动态或标签链接
     */
    private static boolean handleWebPostUrl(JSONObject jsonObject) {
        // Signed-in users go through the normal push path. Only signed-out users can take the web
        // fallback.
        if (UserSession.isLoggedIn()) return false;
        try {
            String ixdeRiaUrl = jsonObject.optString("ixdeRiaUrl");
            String id = jsonObject.optString("id");
            // The route is matched by substring, so any ixdeRiaUrl containing it counts. The "id"
            // field is inserted into the query as it is.
            if (ixdeRiaUrl.contains("appgame://links.example/post/postDetail")) {
                // The id is pasted into the web URL as it is, and visitor=1 is appended.
                // UrlBuilder then adds parameters from an empty map.
                String url = "https://web.example/activity/#/web/topic/detail?postIdEcpt=" + id + "&visitor=1";
                SoulRouter.instance().build("/web/web")
                        .withString("url", UrlBuilder.buildUrl(url, new HashMap<>()))
                        .navigate();
                return true;
            } else if (ixdeRiaUrl.contains("appgame://links.example/post/tagSquare")) {
                String url = "https://web.example/activity/#/web/tag?tagIdEcpt=" + id + "&visitor=1";
                SoulRouter.instance().build("/web/web")
                        .withString("url", UrlBuilder.buildUrl(url, new HashMap<>()))
                        .navigate();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs these steps in order: the signed-out web fallback, image-tag caching, building the
     * intent, a type-specific launch, and clearing pendingPush.
     */
    private static void handlePushJump(JSONObject jsonObject) {
        if (handleWebPostUrl(jsonObject)) return;

        try {
            String ixdeRiaUrl = jsonObject.optString("ixdeRiaUrl");
            String type = jsonObject.optString("type");
            Logger.d("type" + type);
            // Adds the recognised tag, stamped with the current time, to the cached list, creating
            // the list when the cache returns null. Processing then continues, so the push still
            // goes through createPushIntent.
            if ("IMAGE_RECOG".equals(type)) {
                List<ImageRecognizeTag> tags = ImageRecognizeTagCache.getCachedImageTags();
                if (tags == null) {
                    tags = new ArrayList<>();
                }
                tags.add(new ImageRecognizeTag(
                        jsonObject.optString("tagName"),
                        jsonObject.optString("content"),
                        jsonObject.optLong("postId"),
                        System.currentTimeMillis()
                ));
                ImageRecognizeTagCache.saveImageTags(tags);
            }
            // fromSystemBar is false here. The type switch in createPushIntent is therefore
            // reached only for payloads whose from is "0".
            Intent intent = createPushIntent(jsonObject, false);
            // A null intent means createPushIntent already handled the push itself, for example by
            // opening ixdeRiaUrl, or that the push is ignored. Nothing more is launched.
            if(intent == null) return;
            // The intent built for this type is not launched. The user home page opens instead,
            // with the user id parsed again and encrypted.
            if ("MOST_MATCH_USER".equals(type)) {
                long uidMatch = NumberFormatUtils.parseLongSafe(jsonObject.optString("userId"));
                SoulRouter.instance().build("/user/userHomeActivity")
                        .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue("" + uidMatch))
                        .withString("KEY_SOURCE", "MOST_MATCH_USER")
                        .navigate();
            } else if ("FOLLOW_CREATE_GROUP_ROOM".equals(type)) {
                String roomIdText = jsonObject.optString("roomId");
                SoulRouter.instance().build("/chat/chatRoomDetail")
                        .withString("roomId", roomIdText)
                        .withString("joinCode", "OFFSITE:PUSH:FOLLOW")
                        .withString("source", "PUSH")
                        .withString("key_chatsource", "PUSH")
                        .withString("notice_type", type)
                        .navigate();
            } else if ("WEST_WORLD_INVITATION".equals(type)) {
                // The receptionist-page intent is discarded here, and ixdeRiaUrl drives
                // navigation instead.
                SoulRouter.instance().build(ixdeRiaUrl).navigate();
            } else if ("YSJ_FOLLOW".equals(type) || "YSJ_MERGE_FOLLOW".equals(type) || "SOUL_SYSTEM_NOTICE".equals(type) || "WEST_OPERATE_SYSTEM_NOTICE".equals(type)) {
                LightExecutor.runOnMainDelayed(800L, () -> addPushExtrasAndNotify(intent, jsonObject));
            } else {
                // Immediate launch path for all other types. It adds the same flag and extras that
                // addPushExtrasAndNotify adds for the delayed types.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", jsonObject.optString("title"));
                intent.putExtra("text", jsonObject.optString("text"));
                intent.putExtra("sourcePush", "PUSH");
                NotifierUtils.launchIntent(intent, null);
                SLogHolder.logger.i("PUSH_TO_CHAT", "intent_to_page");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a launch or a caught exception. The early returns above skip this reset.
        pendingPush = null;
    }

    /**
     * Used only by the PLANET case, which schedules it 500 ms after building its intent.
     */
    private static void dispatchHomeRefresh() {
        EventBusHelper.post(new IntBox(0));
    }

    /**
     * Reads pendingPush at call time, after the account switch, and not the value that existed
     * when the switch was requested.
     */
    private static void handlePendingPush() {
        handlePushJump(pendingPush);
    }

    /**
     * Only a result of 1 continues. Any other result leaves the push unhandled and pendingPush
     * still set.
     */
    private static Unit onSwitchUserResult(Integer integer) {
        if (1 == integer) {
            SoulRouter.instance().build("/common/homepage")
                    .withBoolean("reInitHeavenFragment", true)
                    .withString("tabType", "2")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigateFrom(AppListenerHelper.getTopActivity());
            // The pending push is replayed 10 ms after the homepage navigation is requested, so
            // its page is launched after the homepage has been brought forward.
            new Handler(Looper.getMainLooper()).postDelayed(() -> handlePendingPush(), 10L);
        }
        return null;
    }

    /**
     * receiver arrives already encrypted by resolveReceiver. The account service calls
     * onSwitchUserResult when it finishes.
     */
    private static void switchUser(String receiver) {
        SoulRouter.instance().service(IAccountService.class).switchUser(receiver, i -> onSwitchUserResult(i));
    }

    /**
     * Shared launch step for the delayed Flutter types. It adds the flag, the title, the text and
     * the PUSH source before handing the intent to NotifierUtils.
     */
    private static void addPushExtrasAndNotify(Intent intent, JSONObject jsonObject) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", jsonObject.optString("title"));
        intent.putExtra("text", jsonObject.optString("text"));
        intent.putExtra("sourcePush", "PUSH");
        NotifierUtils.launchIntent(intent, null);
        SLogHolder.logger.i("PUSH_TO_CHAT", "intent_to_page");
    }

    /**
     * 上报推送点击埋点。
     *
     * @param jsonObject 解析后的推送 JSON
     * @param isSelf     是否推送给当前用户
     */
    private static void trackPushEvent(JSONObject jsonObject, boolean isSelf) {
        try {

            // A missing type is reported as "unknown". For example, type "" is sent as "unknown"
            // and type "LIKEPOST" is sent unchanged.
            String type = jsonObject.optString("type");
            HashMap<String, Object> map = new HashMap<>();
            // The raw trackId string goes through PushUtils.extractTrackId before it is reported
            // as push_tracId.
            String tracId = PushUtils.extractTrackId(jsonObject.optString("trackId"));
            String typeForTrack = TextUtils.isEmpty(type) ? "unknown" : type;
            map.put("push_tracId", tracId);
            map.put("type", typeForTrack);

            AppEventUtils.trackPushClickWithMap(map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records the payload and reports the click. Navigation starts later through
     * setPendingPush or processPendingSwitch.
     */
    public static void onPushClicked(Intent intent) {
        if (intent.getExtras() == null) return;
        try {
            // A param extra that is not a String makes the cast throw. That exception is caught
            // and logged below, and pendingPush keeps its previous value.
            String param = (String) intent.getExtras().get("param");
            if (TextUtils.isEmpty(param)) return;

            // pendingPush is replaced before the click is tracked, so it stays set even if
            // tracking fails. A parse failure leaves the old value in place.
            pendingPush = new JSONObject(param);
            String receiver = pendingPush.optString("receiver");

            // 无 receiver 或 receiver 为当前用户时按当前用户埋点
            if (TextUtils.isEmpty(receiver) || TextUtils.equals(UserSession.getCurrentUserId(), receiver)) {
                trackPushEvent(pendingPush, true);
            } else {
                trackPushEvent(pendingPush, false);
            }

        } catch (Exception e) {
            // Catches the cast and JSON parsing failures above and only logs them. The click is
            // then neither tracked nor stored.
            SLogHolder.logger.e("trackPushClick", e.toString());
        }
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private PushJumpHelper() {}

    /**
     * resolveReceiver calls this with the receiver's encrypted user id when the push belongs to
     * another account.
     */
    public interface SwitchUserCallBack {
        void onSwitchUser(String userId);
    }

    private static class InstanceHolder {
        /**
         * Created when the holder class is first touched, which happens only through getInstance.
         */
        static PushJumpHelper instance = new PushJumpHelper();
    }

    /**
     * 处理 pendingPush：切换账号（如有必要）并完成后续处理。
     */
    @SuppressLint("CheckResult")
    public void processPendingSwitch() {
        // Does nothing without a pending payload. Otherwise it lets resolveReceiver choose between
        // switching accounts and handling the push directly.
        if (pendingPush == null) return;
        resolveReceiver(receiver -> switchUser(receiver)); }

    /**
     * With autoProcess false, the payload is handled at once. With autoProcess true, it is only
     * stored until processPendingSwitch is called later.
     */
    public void setPendingPush(JSONObject jsonObject, boolean autoProcess) {
        pendingPush = jsonObject;
        if (!autoProcess) processPendingSwitch();
    }
    /**
     * Example: receiver "123" with current user "456" calls the callback with the encrypted "123".
     * An empty receiver, or one equal to the current user, goes straight to handlePushJump.
     */
    public void resolveReceiver(SwitchUserCallBack switchUserCallBack) {
        JSONObject push = pendingPush;
        // Reads the field into a local once, so the null check and the receiver read use the same
        // payload.
        if (push == null) return;
        String receiver = push.optString("receiver");
        if (!TextUtils.isEmpty(receiver) && !TextUtils.equals(UserSession.getCurrentUserId(), receiver)) {
            switchUserCallBack.onSwitchUser(UserSession.encryptUserIdValue(receiver));
        } else handlePushJump(pendingPush);
    }
}
