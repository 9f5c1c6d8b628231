/*
 * Serves web pages hosted in a BridgeWebView: page script calls each @JSMethod by its alias with a
 * map of loosely typed parameters and usually an IDispatchCallBack, answered with JSCallData where
 * code 0 is success and -1 failure. Most handlers post to the web view's UI queue and then route
 * to a screen through SoulRouter, call a router-provided service, post an EventBusHelper event, or
 * read or write a preference. Flows that finish on another screen park the page's callback in a
 * public static field before leaving. Private helpers are shared: buildInviteUserInfo feeds two
 * share dialogs, enterRoom two join aliases, callbackFunctionDelay three navigation aliases.
 */
package cn.syvefen.android.h5.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.context.AppConfig2;
import app.context.AppHolder;

import bridgehelper.CalendarEventWriter;
import app.h5.bridge.GiftPanelLauncher;
import bridgehelper.PostComposer;

import app.chat3.ExposedConfig;
import app.chat3.ExposedRegistry;

import cn.melvono.lib.ring_entity.InviteUserInfo;
import cn.melvono.lib.ring_entity.publish.FraffitiInfo;
import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_interface.planet.VoiceMatchProService;
import cn.melvono.lib.ring_interface.welnelor.IWelneLorService;
import cn.melvono.lib.ring_interface.welnelor.RoomSoReadyCallBack;
import cn.quarolor.android.nawa.model.NftShareMo;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.chat.utils.IllegalWordFilter;
import cn.syvefen.android.chat.utils.VipRightHelper;
import cn.syvefen.android.chatroom.event.OpenGiftPanelEvent;
import cn.syvefen.android.chatroom.fragment.CommonShareFragment;
import cn.syvefen.android.chatroom.fragment.InviteUserDialogFragment;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.bean.MuteSoundInfo;
import cn.syvefen.android.client.component.middle.platform.bean.UserFilterConf;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils;
import cn.syvefen.android.client.component.middle.platform.utils.NumberFormatUtils;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewModel;
import cn.syvefen.android.component.app.AnimConfig;
import cn.syvefen.android.component.app.FullscreenAnimPlayer;
import cn.syvefen.android.component.chat.bean.ReportInfo;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.activity.MyAttributeActivity;
import cn.syvefen.android.h5.bean.RingSchoolCalendarBean;
import cn.syvefen.android.h5.module.helper.GameHelper;
import cn.syvefen.android.h5.utils.AvatarUtil;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.player.PlayerUtils;
import cn.syvefen.android.lib.common.utils.CacheUtils;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.LocationUtil;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.lib.common.utils.PermissionUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.identity.verify.RPVerifyManager;
import cn.syvefen.android.lib.location.LocationListener;
import cn.syvefen.android.lib.location.model.LocationData;
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager;
import cn.syvefen.android.lib.photopicker.interfaces.IRingAlbumService;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLWebPage;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.libpay.pay.bean.PayWithholdParam;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.net.abtest.ABResult;
import cn.syvefen.android.net.abtest.ABValue;
import cn.syvefen.android.nft.model.ExhibitionItemMo;
import cn.syvefen.android.nft.service.INftExhibitShareService;
import cn.syvefen.android.nft.ui.NftCollectionRecommendDialog;
import cn.syvefen.android.planet.service.IPlanetService;
import cn.syvefen.android.service.IGameService;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.compoentservice.SquareService;
import cn.syvefen.android.square.complaint.ComplaintApi;
import cn.syvefen.android.square.ralrito.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.UnifyJumpBizParam;
import cn.syvefen.android.square.publish.bean.InnerTag;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.square.utils.LoginCacheUtils;
import cn.syvefen.android.square.utils.ParseUtils;
import cn.syvefen.android.square.utils.VideoDownloader;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.immid.bean.RoomMountInfo;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.utils.ext.StringExtKt;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.RouteRequest;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.insight.log.core.SLogHolder;

import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.quarolor.component.componentlib.service.vp.ILoginVoiceRoom;
import com.quarolor.utils.BitmapScaler;
import com.syvefen.android.share.utils.ShareAuthUtil;
import com.syvefen.android.share.utils.ShareUtil;
import com.syvefen.ringgift.bean.GiftDialogConfig;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.bean.GiftUser;
import com.syvefen.ringgift.bean.GiftUserBuyBean;
import com.syvefen.ringgift.callback.GiftCallBack;
import com.syvefen.ringgift.service.IGiftManagerService;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.contacts2.ContactPhoneReader;

import utils.ContextUtils;

import conversationevent.ConversationDeletedEvent;

import app.eventbus.EventBusHelper;

import app.model3.CameraMessage;
import events.FeedbackDoneEvent;
import events.ReeditRefreshEvent;
import app.model3.StringHolder;
import events.TeenModeEvent;

import executor.BackgroundExecutor;

import app.gift.GameInvite;
import app.gift.GiftEvent;
import app.gift.JsCallbackHolder;
import app.gift.OpenEvent;
import app.gift.ShareCallbackHolder;
import app.gift.UrlEvent;
import gameevent.VideoBufferClearEvent;
import gameevent.ZoomOutEvent;

import app.game.GameRoomLauncher;


import app.activity.util.ActivityGuard;

import app.jsbridge.BaseH5Module;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import userfilter.FilterItem;
import userfilter.UserFilterHolder;

import message.MessageSender;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;

import app.music.levitate.MusicLevitateManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.recharge.PayApiRequests;

import app.pay2.PayManager;

import app.permission.request.CalendarPermission;

import app.permission.result.PermissionResult;

import app.boxed.RemovePostEvent;

import app.prefs.AbTestPrefs;
import app.prefs.MessagePrefs;
import app.prefs.UserSpStore;

import app.chat.model.FlagsChild;

import app.rxutil.RxUtils2;

import app.profile.UserSession;

import app.im3.JsonUtils;
import app.im3.PrefsUtils;

import app.util2.AppLaunchHelper;
import app.util2.AppUtils;
import app.util2.ClipboardUtils;
import app.util2.CollectionUtils2;
import app.util2.GsonUtils2;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import app.api.VideoMatchRequests;

import app.werewolf.WerewolfWebHolder;

@JSMoudle(name = "event")
@ClassExposed
public class EventModule extends BaseH5Module {
    public static final int CAMERA_CODE = 0;
    /**
     * Request code handed to navigateForResult by selectFriends, so the friend picker's result
     * returns to the hosting activity under this number, next to the callback kept in
     * selectFriendFunction.
     */
    public static final int SELECT_FRIEND_CODE = 1102;
    /**
     * Graffiti callbacks keyed by the requesting web view's hashCode, the same number openTuya
     * passes to the tuya screen as "callKey", so a result carrying that key can be matched to its
     * page. A second tuya call from the same web view replaces the earlier entry, since
     * SparseArray.append falls back to put and overwrites an existing key.
     */
    public static final SparseArray<IDispatchCallBack> tuyaCallbackSparse = new SparseArray<>();
    /**
     * Callback of the latest camera call. openCamera stores it before any check, so every call
     * replaces it, even one whose host cannot open the camera.
     */
    public static IDispatchCallBack sVerifyNameCallback;
    /**
     * Callback of the latest selectFriends call from an Activity host; each later call overwrites
     * it.
     */
    public static IDispatchCallBack selectFriendFunction;
    public static IDispatchCallBack followListFuntion;
    /**
     * Callback of the latest loveBellOptionMatch call; the same callback is also written to
     * SharedState.dispatchCallback.
     */
    public static IDispatchCallBack loveBellOptionMatchFuntion;
    /**
     * Written by both pay and superStarPay as their first step, before the client check, so it
     * holds the most recent payment request's callback whether or not a payment actually starts.
     */
    public static IDispatchCallBack payFuntion;
    /**
     * Written together with firstPublishWebView by firstLaunchPublish, after the publish screen
     * has been requested.
     */
    public static IDispatchCallBack firstPublishFunction;
    /**
     * Stored by goCartoon only inside the action FaceUBundleUtils runs once the camera check
     * passes.
     */
    public static IDispatchCallBack cartoonFunction;
    public static Uri sVerifyNameFileUri;
    /**
     * Image type from the latest camera call's "type" parameter, stored alongside
     * sVerifyNameCallback.
     */
    public static String sImgType;
    /**
     * Web view that made the latest firstLaunchPublish call, paired with firstPublishFunction.
     */
    public static BridgeWebView firstPublishWebView;
    /**
     * Main-looper handler that metaProductBuy posts to, reaching the UI thread without the web
     * view's own post queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Turns a share map into the InviteUserInfo that gameShareToSquare and universalShare show;
     * returning null for a null or empty map makes both callers skip their dialog. Each optional
     * key is copied only when present and non-null, so a missing key leaves that field at the
     * bean's default. The sharer's encrypted id, avatar, avatar colour and name come from
     * UserSession's current user, never from the map.
     */
    private InviteUserInfo buildInviteUserInfo(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        InviteUserInfo inviteUserInfo = new InviteUserInfo();
        inviteUserInfo.setShareSource(8);
        inviteUserInfo.setGameType(1);
        // An explicit non-null "roomId" wins; otherwise roomId starts as an empty string and may
        // be filled from soulUrl below.
        String roomId = (!map.containsKey("roomId") || map.get("roomId") == null) ? "" : map.get("roomId").toString();
        if (map.containsKey("soulUrl") && map.get("soulUrl") != null) {
            inviteUserInfo.setSoulUrl(map.get("soulUrl").toString());
            // soulUrl is parsed only when no roomId was given, and the lower-case "roomid" query
            // parameter is tried before "roomId". A soulUrl whose query holds roomid=42&roomId=7
            // yields 42; one holding only roomId=7 yields 7; one holding neither leaves roomId
            // empty.
            if (TextUtils.isEmpty(roomId)) {
                Uri parse = Uri.parse(map.get("soulUrl").toString());
                if (parse != null) {
                    if (!TextUtils.isEmpty(parse.getQueryParameter("roomid"))) {
                        roomId = parse.getQueryParameter("roomid");
                    } else if (!TextUtils.isEmpty(parse.getQueryParameter("roomId"))) {
                        roomId = parse.getQueryParameter("roomId");
                    }
                }
            }
        }
        inviteUserInfo.setRoomId(roomId);
        if (map.containsKey("title") && map.get("title") != null) {
            inviteUserInfo.setRoomName(map.get("title").toString());
        }
        if (map.containsKey("thumb") && map.get("thumb") != null) {
            inviteUserInfo.setShareBg(map.get("thumb").toString());
        }
        // The one desc value fills both the share text and the atmosId.
        if (map.containsKey("desc") && map.get("desc") != null) {
            inviteUserInfo.setShareContent(map.get("desc").toString());
            inviteUserInfo.setAtmosId(map.get("desc").toString());
        }
        // The one url value is used both as the share url and as the ucode.
        if (map.containsKey("url") && map.get("url") != null) {
            String url = map.get("url").toString();
            inviteUserInfo.setShareUrl(url);
            inviteUserInfo.setUcode(url);
        }
        if (map.containsKey("caption") && map.get("caption") != null) {
            inviteUserInfo.setCaption(map.get("caption").toString());
        }
        if (map.containsKey("appId") && map.get("appId") != null) {
            inviteUserInfo.setAppId(map.get("appId").toString());
        }
        if (map.containsKey("appName") && map.get("appName") != null) {
            inviteUserInfo.setAppName(map.get("appName").toString());
        }
        if (map.containsKey("appType") && map.get("appType") != null) {
            inviteUserInfo.setAppType(map.get("appType").toString());
        }
        inviteUserInfo.setLinkType(1);
        // The current user's signature field, not a separate name, is what ends up in userName.
        inviteUserInfo.setUserIdEcpt(UserSession.getCurrentUserIdEcpt());
        inviteUserInfo.setUserAvatar(UserSession.getCurrentUser().avatarName);
        inviteUserInfo.setUserAvatarColor(UserSession.getCurrentUser().avatarBgColor);
        inviteUserInfo.setUserName(UserSession.getCurrentUser().signature);
        return inviteUserInfo;
    }

    /**
     * Sends an empty success reply; a null callback is ignored, so callers can pass whatever the
     * bridge handed them.
     */
    private void callbackFunction(IDispatchCallBack iDispatchCallBack) {
        if (iDispatchCallBack != null) {
            iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
        }
    }

    /**
     * Acknowledges the page 500 ms later on the web view's queue. goToVideoMatch, toRecentSquare
     * and toLocationSquare post their navigation first and then call this, so the navigation
     * runnable runs before the reply, and the reply is still sent when that navigation threw or
     * permission was refused.
     */
    private void callbackFunctionDelay(final BridgeWebView bridgeWebView, final IDispatchCallBack iDispatchCallBack) {
        if (iDispatchCallBack != null) {
            bridgeWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventModule.this.callbackFunction(iDispatchCallBack);
                }
            }, 500L);
        }
    }

    /**
     * Walks the tracked activity list from index 0 and returns after index 1, so at most the first
     * two entries are examined; each of them that is an H5Activity is finished. A null or empty
     * list does nothing. enterRoom calls this before opening a room when its caller asks to close
     * H5 pages.
     */
    private void checkTopH5Page() {
        List<Activity> activities = AppListenerHelper.getActivities();
        if (activities == null || activities.isEmpty()) {
            return;
        }
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity instanceof H5Activity) {
                activity.finish();
            }
            if (i >= 1) {
                return;
            }
        }
    }

    /**
     * Deletes default_level_config.txt from the app's external files directory named "soul";
     * logout calls it only after the server logout succeeds, and an absent file is left alone.
     */
    private void clearConfigFile() {
        File file = new File(AppHolder.getContext().getExternalFilesDir("soul").getAbsolutePath() + File.separator + "default_level_config.txt");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Optionally closes H5 pages through checkTopH5Page, then opens the chat room detail page with
     * roomId, joinType and joinCode as route extras. joinRoom passes true and join type 5;
     * joinRoomFromSoulPowerBoard passes the page's own values.
     */
    private void enterRoom(String roomId, boolean closeTopH5Page, int joinType, String joinCode) {
        if (closeTopH5Page) {
            checkTopH5Page();
        }
        SoulRouter.instance().build("/chat/chatRoomDetail").withString("roomId", roomId).withInt("joinType", joinType).withString("joinCode", joinCode).navigate();
    }

    /**
     * Starts the game voice session through IGameService.initZegoGame; with no service nothing
     * happens and the page gets no reply. Only loginVoiceRoomSuccess answers, with {"result":"1"}
     * as data; a failed login is logged with its code and the callback is not called.
     */
    private void initGame(int gameType, final IDispatchCallBack iDispatchCallBack) {
        IGameService iGameService = SoulRouter.instance().service(IGameService.class);
        if (iGameService != null) {
            iGameService.initZegoGame(gameType, new ILoginVoiceRoom() {
                @Override
                public void loginVoiceRoomFailed(int code) {
                    SLogHolder.logger.i("Werewolf", "initGameVoice loginVoiceRoomFailed,code = " + code);
                }

                @Override
                public void loginVoiceRoomSuccess() {
                    SLogHolder.logger.i("Werewolf", "initGameVoice loginVoiceRoomSuccess,thread = " + Thread.currentThread().getName());
                    try {
                        JSONObject result = new JSONObject();
                        result.put("result", "1");
                        iDispatchCallBack.onCallBack(new JSCallData(0, "", result.toString()));
                    } catch (Exception e) {
                        SLogHolder.logger.i("Werewolf", "initGameVoice loginVoiceRoomSuccess but parse json exception " + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Scans the clipboard items; the first whose text contains "soul" is sent to
     * AccountApiHelper.validateInviteCode and the scan stops there, whatever the server answers.
     * Both server outcomes only log, and any exception from reading the clipboard is swallowed.
     */
    private void isInvitee() {
        try {
            int clipItemCount = ClipboardUtils.getClipItemCount(MartianApp.getInstance());
            // Caps the scan, so a clipboard holding 25 items is read only at indexes 0 to 9.
            if (clipItemCount > 10) {
                clipItemCount = 10;
            }
            for (int i = 0; i < clipItemCount; i++) {
                String clipText = ClipboardUtils.getClipText(MartianApp.getInstance(), i);
                if (!TextUtils.isEmpty(clipText) && clipText.contains("soul")) {
                    AccountApiHelper.validateInviteCode(clipText, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                            Logger.d("");
                        }

                        @Override
                        public void onNext(Object obj) {
                            Logger.d("");
                        }
                    });
                    return;
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Writes one calendar event per non-null bean, turning empty text or url into "" and passing
     * the bean's time. The callback, if any, gets a single success reply after the whole list is
     * written, with no per-event result.
     */
    private void sendSchoolCalender(List<RingSchoolCalendarBean> list, Context context, IDispatchCallBack iDispatchCallBack) {
        for (RingSchoolCalendarBean ringSchoolCalendarBean : list) {
            if (ringSchoolCalendarBean != null) {
                CalendarEventWriter.addEvent(context, TextUtils.isEmpty(ringSchoolCalendarBean.getText()) ? "" : ringSchoolCalendarBean.getText(), TextUtils.isEmpty(ringSchoolCalendarBean.getUrl()) ? "" : ringSchoolCalendarBean.getUrl(), ringSchoolCalendarBean.getTime(), 0);
            }
        }
        if (iDispatchCallBack != null) {
            iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
        }
    }

    /**
     * Shares to an external platform through ShareAction. A "type" of "link" becomes a web page
     * with link, title and desc and the image as thumbnail; any other type shares the image alone,
     * with itself as thumbnail. Cancel and error both answer -1, a finished share answers 0, and
     * onStart sends nothing, so the page hears nothing until the share ends.
     */
    private void shareH5(SharePlatform sharePlatform, Activity activity, String imageUrl, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(sharePlatform);
        if ("link".equals(map.get("type"))) {
            SLWebPage webPage = new SLWebPage();
            webPage.setUrl((String) map.get("link"));
            webPage.setThumb(new SLImage(imageUrl));
            webPage.setTitle((String) map.get("title"));
            webPage.setDescription((String) map.get("desc"));
            shareAction.withMedia(webPage);
        } else {
            SLImage image = new SLImage(imageUrl);
            image.thumb = image;
            shareAction.withMedia(image);
        }
        shareAction.setCallBack(new SLShareListener() {
            @Override
            public void onCancel(SharePlatform sharePlatform2) {
                iDispatchCallBack.onCallBack(new JSCallData(-1, "", ""));
            }

            @Override
            public void onError(SharePlatform sharePlatform2, Throwable th2) {
                iDispatchCallBack.onCallBack(new JSCallData(-1, "", ""));
            }

            @Override
            public void onResult(SharePlatform sharePlatform2) {
                iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
            }

            @Override
            public void onStart(SharePlatform sharePlatform2) {
            }
        });
        shareAction.share();
    }

    /**
     * Tells listeners teen mode is done, then 500 ms later checks SquareService's report-dialog
     * flag; when it is set, the dialog preference is recorded and the teenage-mode dialog is shown
     * over the current activity. The flag is cleared afterwards in every case, so one setting of
     * the flag leads to at most one dialog. The delay uses a Handler created inside the posted
     * runnable, on the UI thread. No reply is sent.
     */
    @JSMethod(alias = "TeenModeDone")
    public void TeenModeDone(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.post(new TeenModeEvent());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SoulRouter.instance().service(SquareService.class).getShowTeenageReportDialog()) {
                            SharedPrefs.putBooleanById(R.string.c_h5_sp_show_teenage_mode_dialog, Boolean.TRUE);
                            new Mine();
                            if (MartianApp.getInstance().getCurrentActivity() != null) {
                                SoulRouter.instance().service(SquareService.class).showTeenageModeDialog((AppCompatActivity) MartianApp.getInstance().getCurrentActivity(), false);
                            }
                        }
                        SoulRouter.instance().service(SquareService.class).setShowTeenageReportDialog(false);
                    }
                }, 500L);
            }
        });
    }

    /**
     * Looks the requested key up in the A/B config that AbTestPrefs stores as ABResult JSON and
     * answers 0 with the value's val when it is non-empty. A missing store, missing cnf map or
     * empty val answers -1; a key absent from cnf makes requireNonNull throw, which the inner
     * catch also turns into -1, so every path replies once.
     */
    @JSMethod(alias = "ab")
    public void ab(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        try {
            String key = (String) map.get("");
            try {
                ABResult abResult = JsonUtils.fromJson2(AbTestPrefs.getAbTest(""), ABResult.class);
                if (abResult != null) {
                    Map<String, ABValue> map2 = abResult.cnf;
                    if (map2 != null) {
                        ABValue value = map2.get(key);
                        Objects.requireNonNull(value);
                        if (!TextUtils.isEmpty(value.val)) {
                            ABValue value2 = abResult.cnf.get(key);
                            Objects.requireNonNull(value2);
                            iDispatchCallBack.onCallBack(new JSCallData(0, "success", value2.val));
                            return;
                        }
                    }
                }
                iDispatchCallBack.onCallBack(new JSCallData(-1, "error", ""));
            } catch (Exception unused) {
                iDispatchCallBack.onCallBack(new JSCallData(-1, "error", ""));
            }
        } catch (Exception unused2) {
            iDispatchCallBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Reads "list" by serializing it back to JSON with GsonTool and parsing it as
     * RingSchoolCalendarBean entries; an empty serialization or an empty list returns with no
     * reply. Writing goes ahead at once only when both READ_CALENDAR and WRITE_CALENDAR are held;
     * otherwise permission is requested, a grant writes the same list and a denial answers -1.
     */
    @JSMethod(alias = "addCalendar")
    public void addCalendar(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                String entityToJson = GsonTool.entityToJson(map.get("list"));
                if (TextUtils.isEmpty(entityToJson)) {
                    return;
                }
                final List<RingSchoolCalendarBean> fromJsonList = JsonUtils.fromJsonList(entityToJson, RingSchoolCalendarBean.class);
                if (fromJsonList.size() > 0) {
                    if (PermissionUtils.hasPermission(BridgeUtils.getContext2(bridgeWebView), "android.permission.READ_CALENDAR") && PermissionUtils.hasPermission(BridgeUtils.getContext2(bridgeWebView), "android.permission.WRITE_CALENDAR")) {
                        EventModule.this.sendSchoolCalender(fromJsonList, BridgeUtils.getContext2(bridgeWebView), iDispatchCallBack);
                    } else {
                        Permissions.requestPermissionsForContext(BridgeUtils.getContext2(bridgeWebView), new CalendarPermission() {
                            @Override
                            public void onGranted(@NonNull PermissionResult permissionResult) {
                                EventModule.this.sendSchoolCalender(fromJsonList, BridgeUtils.getContext2(bridgeWebView), iDispatchCallBack);
                            }

                            @Override
                            public void onDenied(@NonNull PermissionResult permissionResult) {
                                super.onDenied(permissionResult);
                                if (iDispatchCallBack != null) {
                                    iDispatchCallBack.onCallBack(new JSCallData(-1, "", ""));
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Replies {"autoplayConfig": value} from the default MMKV key "video_auto_play", "0" when
     * nothing was stored; setAutoPlayConfig writes the same key. If the JSON put fails, the reply
     * carries "{}".
     */
    @JSMethod(alias = "autoPlayConfig")
    public void autoPlayConfig(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.dOnlyPrint("AppModule", "actionEventAutoPlayConfig");
        if (iDispatchCallBack != null) {
            String autoplayConfig = MMKV.defaultMMKV().getString("video_auto_play", "0");
            JSONObject result = new JSONObject();
            try {
                result.put("autoplayConfig", autoplayConfig);
            } catch (JSONException unused) {
            }
            iDispatchCallBack.onCallBack(new JSCallData(0, "", result.toString()));
        }
    }

    /**
     * Stores the bound email on the session and broadcasts it as a StringHolder event; when
     * "isBind" is true the hosting activity is then finished. No reply is sent.
     */
    @JSMethod(alias = "bindEmail")
    public void bindEmail(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                String email = (String) map.get("email");
                UserSession.setBindMail(email);
                EventBusHelper.post(new StringHolder(email));
                if ((Boolean) map.get("isBind")) {
                    ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
                }
            }
        });
    }

    @JSMethod(alias = "blackList")
    public void blackList(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        SoulRouter.instance().build("/setting/SettingBlacklistActivity").navigate();
    }

    /**
     * Writes a client error log only when tag, content, scene and code are all non-empty; code
     * goes through parseIntSafe rather than Integer.parseInt, so a non-numeric code does not stop
     * the log.
     */
    @JSMethod(alias = "businessLog")
    public void businessLog(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        String tag = ParamUtils.getString(map, "tag");
        String content = ParamUtils.getString(map, "content");
        String scene = ParamUtils.getString(map, "scene");
        String code = ParamUtils.getString(map, "code");
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(content) || TextUtils.isEmpty(scene) || TextUtils.isEmpty(code)) {
            return;
        }
        SLogHolder.logger.writeClientError(scene, tag, NumberFormatUtils.parseIntSafe(code), content);
    }

    @JSMethod(alias = "cache")
    public void cache(BridgeWebView bridgeWebView, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws IOException {
        // Two actions are chosen by "type"; any other value does nothing and sends no reply.
        String type = ParamUtils.getString(map, "type");
        if ("clear".equals(type)) {
            // Clearing runs on a background thread and the reply is switched back to the UI
            // thread; "success" is sent even when a clean-up step threw, because the catch only
            // swallows it. Clearing still happens with a null callback.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        CacheUtils.cleaAppCacheData(AppHolder.getContext(), PathUtil.getSoulCachePath(AppHolder.getContext()));
                        PlayerUtils.cleanVideoCacheDir();
                    } catch (Exception unused) {
                    }
                    BackgroundExecutor.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (iDispatchCallBack != null) {
                                iDispatchCallBack.onCallBack(new JSCallData(0, "", "success"));
                            }
                        }
                    });
                }
            });
        } else if ("get".equals(type) && iDispatchCallBack != null) {
            // The total adds the internal cache dir and, only while external storage is mounted,
            // the external cache dir and the app's cache path; a failure part way keeps the bytes
            // already counted. Dividing by 1,048,576 as a float gives the reply text, so 5,242,880
            // bytes reply "5.0" and 1,572,864 bytes reply "1.5". This branch runs only when there
            // is a callback.
            long cacheSize = 0L;
            try {
                cacheSize = CacheUtils.getFolderSize(BridgeUtils.getContext2(bridgeWebView).getCacheDir());
                if (Environment.getExternalStorageState().equals("mounted")) {
                    cacheSize += CacheUtils.getFolderSize(BridgeUtils.getContext2(bridgeWebView).getExternalCacheDir());
                    cacheSize += CacheUtils.getFolderSize(new File(PathUtil.getSoulCachePath(BridgeUtils.getContext2(bridgeWebView))));
                }
            } catch (Exception unused) {
            }
            // size reported in megabytes
            iDispatchCallBack.onCallBack(new JSCallData(0, "", String.valueOf(cacheSize / 1.048576E06F)));
        }
    }

    /**
     * Asks VoiceMatchProService, when the router has one, to post its match-report event; no
     * reply.
     */
    @JSMethod(alias = "callMatchReport")
    public void callMatchReport(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                VoiceMatchProService voiceMatchProService = SoulRouter.instance().service(VoiceMatchProService.class);
                if (voiceMatchProService != null) {
                    voiceMatchProService.postVoiceMatchReportEvent();
                }
            }
        });
    }

    /**
     * Page script reaches this by the alias "changePass"; the Java method name differs, so the
     * alias is what a page must use.
     */
    @JSMethod(alias = "changePass")
    public void changPass(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        SoulRouter.instance().build("/setting/SettingPwdActivity").navigate();
    }

    /**
     * Posts the clear event straight from the calling thread, unlike closePreviewVideo and
     * getPreviewVideo, which go through the web view's queue first. No reply.
     */
    @JSMethod(alias = "clearVideoBuffer")
    public void clearVideoBuffer(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule clearVideoBuffer map = " + map);
        EventBusHelper.post(new VideoBufferClearEvent());
    }

    @JSMethod(alias = "close")
    public void close(final BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        // Finishes the activity hosting the web view, on the UI thread; the cast expects the web
        // view's context to be an Activity.
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
            }
        });
    }

    @JSMethod(alias = "closePreviewVideo")
    public void closePreviewVideo(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule closePreviewVideo map = " + map);
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                // Counterpart of getPreviewVideo, which posts OpenEvent(true) the same way.
                EventBusHelper.post(new OpenEvent(false));
            }
        });
    }

    /**
     * Keeps the screen on when "idleTimerDisabled" is the Integer 1 and clears that window flag
     * for any other Integer. A missing value or one of another type throws inside the runnable and
     * is swallowed, leaving the flag as it was; a null or empty map returns before anything is
     * posted.
     */
    @JSMethod(alias = "closeProgramIdleTimer")
    public void closeProgramIdleTimer(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        if (map == null || map.size() <= 0) {
            return;
        }
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (((Integer) map.get("idleTimerDisabled")).intValue() != 1) {
                        ((Activity) BridgeUtils.getContext2(bridgeWebView)).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        ((Activity) BridgeUtils.getContext2(bridgeWebView)).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Async counterpart of inVoiceRoom: replies {"roomId": ...} from IGameService, posting the
     * reply once more onto the web view queue. With no service there is no reply; an exception
     * while building the result replies code 0 with empty data rather than -1.
     */
    @JSMethod(alias = "current_voice_room")
    public void current_voice_room(final BridgeWebView bridgeWebView, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws JSONException {
        SLogHolder.logger.i("Werewolf", "EventModule current_voice_room ,map = " + map);
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    IGameService iGameService = SoulRouter.instance().service(IGameService.class);
                    if (iGameService != null) {
                        final JSONObject result = new JSONObject();
                        result.put("roomId", iGameService.getGameRoomId());
                        bridgeWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                iDispatchCallBack.onCallBack(new JSCallData(0, "", result.toString()));
                            }
                        });
                    }
                } catch (Exception unused) {
                    iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
                }
            }
        });
    }

    /**
     * Sends the block request without waiting on or checking its answer, then deletes any local
     * conversation found for the decrypted id with type 0 and updates the conversation list for
     * that user. ConversationDeletedEvent is posted even when no conversation existed. A null or
     * empty map or missing userIdEcpt returns with nothing done; the page never gets a reply.
     */
    @JSMethod(alias = "deleteAndBlock")
    public void deleteAndBlock(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        if (map == null || map.size() <= 0) {
            return;
        }
        String userIdEcpt = (String) map.get("userIdEcpt");
        if (TextUtils.isEmpty(userIdEcpt)) {
            return;
        }
        VideoMatchRequests.addBlock3(new BlockPost(userIdEcpt), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object obj) {
            }
        });
        Conversation conversation = IMManager.getInstance().getChatManager().findConversation(UserSession.decryptUserId(userIdEcpt), 0);
        if (conversation != null) {
            IMManager.getInstance().getChatManager().deleteConversationBySessionId(conversation.getSessionId());
            VideoMatchRequests.updateConversationList3(Collections.singletonList(userIdEcpt), false, true);
        }
        EventBusHelper.post(new ConversationDeletedEvent());
    }

    /**
     * Only an H5Activity host can dismiss its floating window; any other host, or a null map,
     * makes this a no-op.
     */
    @JSMethod(alias = "disableNativeModal")
    public void disableNativeModal(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                if (map == null) {
                    return;
                }
                if (BridgeUtils.getContext2(bridgeWebView) instanceof H5Activity) {
                    ((H5Activity) BridgeUtils.getContext2(bridgeWebView)).dismissLevitate();
                }
            }
        });
    }

    /**
     * Needs a non-empty "url". "image" goes to ImageDownloader with notification and "video" to
     * VideoDownloader, each answering 0 right after its download call returns; any other type
     * returns without a reply.
     */
    @JSMethod(alias = "download")
    public void download(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                if (!map.containsKey("url") || StringUtils.isEmpty((String) map.get("url"))) {
                    return;
                }
                String type = (String) map.get("type");
                if (!type.equals("image")) {
                    if (type.equals("video")) {
                        VideoDownloader.download((String) map.get("url"), BridgeUtils.getContext2(bridgeWebView), 0L, false);
                        iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
                    }
                    return;
                }
                ImageDownloader.downloadAndNotify((String) map.get("url"), false);
                iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
            }
        });
    }

    /**
     * roomType 1 opens the werewolf card and 2 opens the create-chat-room page; any other value
     * does nothing. No reply.
     */
    @JSMethod(alias = "dreamCreateRoom")
    public void dreamCreateRoom(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                int roomType = MapParamsUtils.getInt(map, "roomType");
                SLogHolder.logger.i("DreamBridge", "type = " + roomType);
                if (roomType == 1) {
                    GameRoomLauncher.openWerewolfCard(true);
                } else if (roomType == 2) {
                    SoulRouter.instance().build("/chat/createChatRoom").navigate();
                }
            }
        });
    }

    /**
     * Same roomType split as dreamCreateRoom, but joining: 1 enters the game room by id, 2 opens
     * the chat room detail. It runs on the calling thread without posting to the web view first.
     */
    @JSMethod(alias = "dreamJoinRoom")
    public void dreamJoinRoom(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        int roomType = MapParamsUtils.getInt(map, "roomType");
        String roomId = MapParamsUtils.getString(map, "roomId");
        SLogHolder.logger.i("DreamBridge", "type = " + roomType + ",roomId =" + roomId);
        if (roomType == 1) {
            GameRoomLauncher.enterGameRoom(roomId);
        } else if (roomType == 2) {
            SoulRouter.instance().build("/chat/chatRoomDetail").withString("roomId", roomId).navigate();
        }
    }

    @JSMethod(alias = "emoji")
    public void emoji(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        SoulRouter.instance().build("/publish/expressionShopActivity").navigate();
    }

    /**
     * Builds an NftShareMo from the page's title, subtitle, hot count and an "exhibits" list of
     * maps, then opens the share dialog of the given type. type and each exhibit's numbers go
     * through Integer.parseInt, so one non-numeric value, say "12k" as an exhibit's hot count,
     * aborts the whole share and answers -1 with the exception message. Success sends no reply,
     * and a missing service silently skips the dialog.
     */
    @JSMethod(alias = "exhibitShare")
    public void exhibitShare(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        try {
            int type = Integer.parseInt(ParamUtils.getString(map, "type"));
            String userIdEcpt = ParamUtils.getString(map, "userIdEcpt");
            String title = ParamUtils.getString(map, "title");
            String subTitle = ParamUtils.getString(map, "subTitle");
            int exhibitHotNum = ParamUtils.getInt(map, "exhibitHotNum");
            List exhibitList = new ArrayList<>();
            if (map.containsKey("exhibits")) {
                List exhibits = (List) map.get("exhibits");
                if (exhibits.size() > 0) {
                    for (int i = 0; i < exhibits.size(); i++) {
                        Map exhibit = (Map) exhibits.get(i);
                        ExhibitionItemMo exhibitionItemMo = new ExhibitionItemMo();
                        exhibitionItemMo.setPropertyUrl(ParamUtils.getString(exhibit, "exhibitIcon"));
                        exhibitionItemMo.setSeriesName(ParamUtils.getString(exhibit, "exhibitTitle"));
                        exhibitionItemMo.setSerialNumber(ParamUtils.getString(exhibit, "exhibitSubTitle"));
                        exhibitionItemMo.setLikeNum(Integer.parseInt(ParamUtils.getString(exhibit, "exhibitHotNum")));
                        exhibitionItemMo.setPropertyType(Integer.parseInt(ParamUtils.getString(exhibit, "")));
                        exhibitList.add(exhibitionItemMo);
                    }
                }
            }
            NftShareMo nftShareMo = new NftShareMo();
            nftShareMo.setTitle(title);
            nftShareMo.setSubTitle(subTitle);
            nftShareMo.setTotalNum(exhibitHotNum);
            nftShareMo.setExhibitList(exhibitList);
            nftShareMo.setTargetUserIdEcpt(userIdEcpt);
            INftExhibitShareService iNftExhibitShareService = SoulRouter.instance().service(INftExhibitShareService.class);
            if (iNftExhibitShareService != null) {
                iNftExhibitShareService.openExhibitionShareDialog(type, nftShareMo);
            }
        } catch (Exception e) {
            iDispatchCallBack.onCallBack(new JSCallData(-1, "", e.getMessage()));
        }
    }

    /**
     * Calls exitClearGame before resetRoomFunctionForGame and then answers 0; the answer is sent
     * even when IGameService is absent, while an exception skips it.
     */
    @JSMethod(alias = "exitRoom")
    public void exitRoom(BridgeWebView bridgeWebView, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    IGameService iGameService = SoulRouter.instance().service(IGameService.class);
                    if (iGameService != null) {
                        iGameService.exitClearGame();
                        iGameService.resetRoomFunctionForGame();
                    }
                    iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * The feedback event is posted before finish is called on the host activity. No reply.
     */
    @JSMethod(alias = "feedbackSuccess")
    public void feedbackSuccess(final BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.post(new FeedbackDoneEvent());
                ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
            }
        });
    }

    /**
     * Finishes the host activity. When "channel" is present and equal to the compared value, it
     * first runs the same teen-mode sequence as TeenModeDone; that check fires 500 ms later, after
     * finish has already been called here, so its dialog goes to whichever activity is current
     * then.
     */
    @JSMethod(alias = "finish")
    public void finish(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        Logger.d("EventModule finish");
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                if (map.containsKey("channel") && "".equals(map.get("channel"))) {
                    EventBusHelper.post(new TeenModeEvent());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (SoulRouter.instance().service(SquareService.class).getShowTeenageReportDialog()) {
                                SharedPrefs.putBooleanById(R.string.c_h5_sp_show_teenage_mode_dialog, Boolean.TRUE);
                                new Mine();
                                if (MartianApp.getInstance().getCurrentActivity() != null) {
                                    SoulRouter.instance().service(SquareService.class).showTeenageModeDialog((AppCompatActivity) MartianApp.getInstance().getCurrentActivity(), false);
                                }
                            }
                            SoulRouter.instance().service(SquareService.class).setShowTeenageReportDialog(false);
                        }
                    }, 500L);
                }
                ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
            }
        });
    }

    /**
     * Opens the publish screen with CLEAR_TOP and the page's type, adding from=h5RegisterPublish
     * for "register". The callback and web view are stored after navigation is requested; a null
     * or empty map returns with nothing stored.
     */
    @JSMethod(alias = "firstLaunchPublish")
    public void firstLaunchPublish(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        if (map == null || map.size() <= 0) {
            return;
        }
        String type = (String) map.get("type");
        RouteRequest routeRequest = SoulRouter.instance().build("/publish/NewPublishActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withString("source", "").withString("type", type);
        if ("register".equals(type)) {
            routeRequest.withString("from", "h5RegisterPublish");
        }
        routeRequest.navigate();
        firstPublishFunction = iDispatchCallBack;
        firstPublishWebView = bridgeWebView;
    }

    /**
     * "weixin" copies the account name to the clipboard, shows a toast and opens WeChat; "weibo"
     * opens the profile through AppLaunchHelper.openWeiboProfile; an empty channel or any other
     * value does nothing.
     */
    @JSMethod(alias = "follow")
    public void follow(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        String channel = ParamUtils.getString(map, "channel");
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        if (!channel.equals("weixin")) {
            if (channel.equals("weibo")) {
                AppLaunchHelper.openWeiboProfile(BridgeUtils.getContext2(bridgeWebView), "");
            }
        } else {
            AppUtils.copyText("exampleofficialaccount", BridgeUtils.getContext2(bridgeWebView));
            ToastUtils.showText("公众号已复制");
            AppLaunchHelper.openWeChat(BridgeUtils.getContext2(bridgeWebView));
        }
    }

    /**
     * Records the pass in preferences, announces it with ExposedRegistry, then clears the saved
     * tuya list and the recent list. Success sends no reply; only an exception answers -1.
     */
    @JSMethod(alias = "fraudExamPass")
    public void fraudExamPass(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        try {
            PrefsUtils.putBoolean("is_net_answer", Boolean.TRUE);
            EventBusHelper.post(new ExposedRegistry());
            MessagePrefs.clearSavedTuyaList();
            MessagePrefs.clearRecentList();
        } catch (Exception unused) {
            iDispatchCallBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Persists the chosen game filter strings in UserSpStore and posts them as a FilterItem.
     * Success sends no reply; a failure, such as a non-String value, answers -1.
     */
    @JSMethod(alias = "gameMatchOption")
    public void gameMatchOption(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        try {
            String gameName = (String) map.get("gameName");
            String gameLabel = (String) map.get("gameLabel");
            String str3 = (String) map.get("");
            String sexInfo = (String) map.get("");
            UserSpStore.Companion companion = UserSpStore.Companion;
            companion.putString("SP_GAME_NAME", gameName);
            companion.putString("SP_GAME_LABEL", gameLabel);
            companion.putString("", str3);
            companion.putString("SP_GAME_SEXINFO", sexInfo);
            EventBusHelper.post(new FilterItem(gameName, str3, sexInfo));
        } catch (Exception unused) {
            iDispatchCallBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Shows CommonShareFragment for the built invite info; nothing is shown for a null or empty
     * map or a destroyed host. The cast expects an AppCompatActivity host.
     */
    @JSMethod(alias = "gameShareToSquare")
    public void gameShareToSquare(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                InviteUserInfo buildInviteUserInfo = EventModule.this.buildInviteUserInfo(map);
                if (buildInviteUserInfo != null && !ContextUtils.INSTANCE.isDestroyed(BridgeUtils.getContext2(bridgeWebView))) {
                    CommonShareFragment.newInstance(buildInviteUserInfo).show(((AppCompatActivity) BridgeUtils.getContext2(bridgeWebView)).getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Forwards identity, activityId, source, mediaId and imCardJumpUrl to
     * RobotPlanetActionActivity and then finishes the current page. The activity is taken before
     * navigate, so the page that asked is the one finished.
     */
    @JSMethod(alias = "getActivityInfo")
    public void getActivityInfo(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                String str = (String) map.get("");
                String identity = (String) map.get("identity");
                String activityId = (String) map.get("activityId");
                String source = MapParamsUtils.getString(map, "source");
                String mediaId = MapParamsUtils.getString(map, "mediaId");
                String imCardJumpUrl = MapParamsUtils.getString(map, "imCardJumpUrl");
                Activity activity = (Activity) BridgeUtils.getContext2(bridgeWebView);
                SoulRouter.instance().build("/planet/RobotPlanetActionActivity").withString("", str).withString("identity", identity).withString("activityId", activityId).withString("source", source).withString("mediaId", mediaId).withString("imCardJumpUrl", imCardJumpUrl).navigate();
                activity.finish();
            }
        });
    }

    /**
     * Reads phone numbers through ContactPhoneReader and replies with them as a JSON array string;
     * with a null callback the list is dropped.
     */
    @JSMethod(alias = "getContacts")
    public void getContacts(BridgeWebView bridgeWebView, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws IOException {
        ContactPhoneReader.loadPhoneNumbers(BridgeUtils.getContext2(bridgeWebView), list -> {
            if (iDispatchCallBack != null) {
                iDispatchCallBack.onCallBack(new JSCallData(0, "", new JSONArray(list).toString()));
            }
        });
    }

    /**
     * Runs only when there is a callback. The verifier is installed with the web view's context
     * first; its meta infos are read later on the UI queue and replied as JSON.
     */
    @JSMethod(alias = "getMetaInfo")
    public void getMetaInfo(final BridgeWebView bridgeWebView, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        if (iDispatchCallBack != null) {
            RPVerifyManager.getInstance().install(BridgeUtils.getContext2(bridgeWebView));
            bridgeWebView.post(new Runnable() {
                @Override
                public void run() {
                    iDispatchCallBack.onCallBack(new JSCallData(0, "", GsonUtils2.toJson(RPVerifyManager.getInstance().getMetaInfos(BridgeUtils.getContext2(bridgeWebView)))));
                }
            });
        }
    }

    @JSMethod(alias = "getPreviewVideo")
    public void getPreviewVideo(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule getPreviewVideo map = " + map);
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.post(new OpenEvent(true));
            }
        });
    }

    /**
     * Replies "1" or "0" from the "sp_screenshotShare" preference, which defaults to true, so a
     * user who never chose gets "1"; setScreenshotShare writes the same key.
     */
    @JSMethod(alias = "getScreenshotShare")
    public void getScreenshotShare(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        try {
            boolean isShare = SharedPrefs.getBooleanOr("sp_screenshotShare", true);
            iDispatchCallBack.onCallBack(new JSCallData(0, "", (isShare ? 1 : 0) + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a GameInvite with the page's gameType and encrypted user id on the UI queue; a
     * non-String value throws and is only logged. No reply.
     */
    @JSMethod(alias = "getUserVideo")
    public void getUserVideo(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule getUserVideo map = " + map + ",webView =" + bridgeWebView);
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String gameType = (String) map.get("gameType");
                    String userIdEcpt = (String) map.get("userIdEcpt");
                    SLogHolder.logger.i("Werewolf", "EventModule getUserVideo 发出EventBus");
                    EventBusHelper.post(new GameInvite(gameType, userIdEcpt));
                } catch (Exception e) {
                    SLogHolder.logger.e("Werewolf", "");
                }
            }
        });
    }

    /**
     * "source" is parsed as a double and cast to int, so "6", "6.0" and "6.9" all post
     * OpenGiftPanelEvent with the map, while any other value, say "2", shows the gift panel
     * directly over the host AppCompatActivity. The event path runs on the calling thread; the
     * panel path is posted to the UI queue.
     */
    @JSMethod(alias = "giftNotify")
    public void giftDialogNotify(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        if (((int) StringExtKt.stringToDouble(MapParamsUtils.getString(map, "source"))) != 6) {
            bridgeWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (BridgeUtils.getContext2(bridgeWebView) instanceof AppCompatActivity) {
                        GiftPanelLauncher.showGiftPanel(((AppCompatActivity) BridgeUtils.getContext2(bridgeWebView)).getSupportFragmentManager(), map, bridgeWebView);
                    }
                }
            });
        } else {
            EventBusHelper.post(new OpenGiftPanelEvent(map));
        }
    }

    /**
     * Wraps the page's extAttributes in a fresh GiftInfo and posts it; errors are swallowed and no
     * reply is sent.
     */
    @JSMethod(alias = "giftShow")
    public void giftShow(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        try {
            String extAttributes = (String) map.get("extAttributes");
            GiftInfo giftInfo = new GiftInfo();
            giftInfo.extAttributes = extAttributes;
            EventBusHelper.post(new GiftEvent(giftInfo));
        } catch (Exception unused) {
        }
    }

    /**
     * Reports a finished purchase: both itemIdentity and orderNo must be non-empty, then a
     * Commodity flagged as coming from an event is posted and logged. No reply.
     */
    @JSMethod(alias = "ralritoPurchaseSuccess")
    public void ralritoPurchaseSuccess(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        if (map == null || map.size() <= 0) {
            return;
        }
        String str = (String) map.get("itemIdentity");
        String str2 = (String) map.get("orderNo");
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return;
        }
        Commodity commodity = new Commodity();
        commodity.setOrderNo(str2);
        commodity.setIfFromEvent(true);
        commodity.setItemIdentity(str);
        EventBusHelper.post(commodity);
        SLogHolder.logger.i("privateChatTag", "goodGift:itemIdentity:" + str + ",orderNo:" + str2);
    }

    /**
     * Rebuilds a Commodity from the whole parameter map by a Gson round trip, so map keys must
     * match Commodity's field names; the display images are copied into the real picture list and
     * the item is marked as package giving before it is posted.
     */
    @JSMethod(alias = "")
    public void ralritoSend(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        if (map == null || map.size() <= 0) {
            return;
        }
        Commodity commodity = JsonUtils.fromJson2(JsonUtils.toJson2(map), Commodity.class);
        if (commodity != null) {
            commodity.setRealPicUrlList(commodity.getDisplayImages());
            commodity.setFromPackageGiving(Boolean.TRUE);
            EventBusHelper.post(commodity);
            SLogHolder.logger.i("privateChatTag", "goodGift:itemIdentity:" + commodity.getItemIdentity() + ",orderNo:" + commodity.getOrderNo());
        }
    }

    /**
     * FaceUBundleUtils checks camera readiness first; only inside its action is cartoonFunction
     * replaced. The value for the long extra goes through Long.valueOf, so a missing or
     * non-numeric value throws NumberFormatException, navigation is skipped and the newly stored
     * callback stays in place.
     */
    @JSMethod(alias = "cartoon")
    public void goCartoon(BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        FaceUBundleUtils.checkAndOpenCamera(AppHolder.getContext(), () -> {
            EventModule.cartoonFunction = iDispatchCallBack;
            try {
                String str = (String) map.get("");
                String type = (String) map.get("type");
                SoulRouter.instance().build("/camera/CartoonCameraActivity").withLong("", Long.valueOf(str)).withString("type", type == null ? "" : type).navigate();
            } catch (NumberFormatException unused) {
            }
        });
    }

    @JSMethod(alias = "openOfficialNotices")
    public void goToOfficialNoticesActivity(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                SoulRouter.instance().build("/notice/NewNoticeListActivity").navigate();
            }
        });
    }

    /**
     * Only finishes the host activity on the UI thread; the parameters are not read.
     */
    @JSMethod(alias = "goTest")
    public void goToTest(final BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
            }
        });
    }

    /**
     * Opens the video match preparation page from the top activity with CLEAR_TOP and SINGLE_TOP,
     * so an existing instance in the task is brought forward instead of stacked; navigation errors
     * are swallowed and the delayed acknowledgement is still sent.
     */
    @JSMethod(alias = "goToVideoMatch")
    public void goToVideoMatch(final BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    SoulRouter.instance().build("/planet/videoMatchPrepare").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
                } catch (Exception unused) {
                }
            }
        });
        callbackFunctionDelay(bridgeWebView, iDispatchCallBack);
    }

    /**
     * With sync = true the bridge takes the returned string as the answer, which is why there is
     * no callback parameter. Returns {"roomId": ...}, or null when IGameService is absent or
     * building the JSON throws.
     */
    @JSMethod(alias = "inVoiceRoom", sync = true)
    public String inVoiceRoom(BridgeWebView bridgeWebView, Map<String, Object> map) {
        try {
            IGameService iGameService = SoulRouter.instance().service(IGameService.class);
            if (iGameService == null) {
                return null;
            }
            JSONObject result = new JSONObject();
            result.put("roomId", iGameService.getGameRoomId());
            return result.toString();
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Prepares the room native libraries through IWelneLorService.handleRoomSo; when soLibReady
     * fires, the work switches to the UI thread and runs initGame with the page's gameType and
     * callback. A missing service or any exception before that returns without a reply.
     */
    @JSMethod(alias = "InitVoiceRoom")
    public void initVoiceRoom(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule initVoiceRoom map = " + map);
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final int gameType = MapParamsUtils.getInt(map, "gameType");
                    IWelneLorService iWelneLorService = SoulRouter.instance().service(IWelneLorService.class);
                    if (iWelneLorService == null) {
                        return;
                    }
                    iWelneLorService.handleRoomSo(BridgeUtils.getContext2(bridgeWebView), "", new RoomSoReadyCallBack() {
                        // Bridges the Rx UI-thread callback to initGame; its Boolean argument is
                        // not used.
                        private void initGameAfterSo(int type, IDispatchCallBack callBack, Boolean bool) throws Exception {
                            EventModule.this.initGame(type, callBack);
                        }

                        @Override
                        public void soLibReady(boolean isSuccess) {
                            RxUtils.runOnUiThread(bool -> initGameAfterSo(gameType, iDispatchCallBack, bool));
                        }
                    });
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * An empty roomId answers -1; otherwise H5 pages among the first two tracked activities are
     * closed, the room is opened with join type 5 and the page's joinCode, and 0 is answered. An
     * exception, such as a non-String roomId, skips the reply.
     */
    @JSMethod(alias = "joinRoom")
    public void joinRoom(BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String roomId = (String) map.get("roomId");
                    if (TextUtils.isEmpty(roomId)) {
                        iDispatchCallBack.onCallBack(new JSCallData(-1, "", ""));
                        return;
                    }
                    EventModule.this.enterRoom(roomId, true, 5, MapParamsUtils.getString(map, "joinCode"));
                    iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Joins with the page's own closeType, joinType and joinCode. It stops silently when roomId is
     * empty or VoiceRtcEngine reports a voice-match conflict; after entering, OriMusicService is
     * closed. No reply is sent.
     */
    @JSMethod(alias = "joinRoomFromSoulPowerBoard")
    public void joinRoomFromSoulPowerBoard(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String roomId = (String) map.get("roomId");
                    boolean closeType = MapParamsUtils.getBoolean(map, "closeType");
                    int joinType = MapParamsUtils.getInt(map, "joinType");
                    String joinCode = MapParamsUtils.getString(map, "joinCode");
                    if (TextUtils.isEmpty(roomId)) {
                        return;
                    }
                    if (VoiceRtcEngine.getInstance().checkVoiceMatchConflict()) {
                        return;
                    }
                    EventModule.this.enterRoom(roomId, closeType, joinType, joinCode);
                    SoulRouter.instance().service(OriMusicService.class).close();
                } catch (Exception unused) {
                }
            }
        });
    }

    @SuppressLint({"CheckResult"})
    @JSMethod(alias = "joinVoiceRoom")
    public void joinVoiceRoom(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule joinVoiceRoom ,map = " + map);
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                // GameHelper receives the web view, map and callback and does the joining; this
                // only moves the call onto the UI thread.
                GameHelper.INSTANCE.joinGameRoom(bridgeWebView, map, iDispatchCallBack);
            }
        });
    }

    /**
     * Opens an H5 page at "url". Only entries whose value is a String go into the launch params,
     * so for {url, isShare=true, from="a", n=3} the params are url and from, while the Boolean
     * isShare is passed as its own argument.
     */
    @JSMethod(alias = "")
    public void jumpH5Activity(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                String url = (String) map.get("url");
                boolean isShare = (Boolean) map.get("isShare");
                Map<String, String> hashMap = new HashMap<>();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        hashMap.put(entry.getKey(), (String) value);
                    }
                }
                H5Activity.launchUrlWithParams(url, hashMap, isShare);
            }
        });
    }

    /**
     * Either publishes at once or opens the publish editor, depending on "immediate". pageFrom,
     * unifyJumpType and propertyName count only when they are Strings and tags only when it is an
     * ArrayList. Any exception drops the whole call with no navigation and no reply.
     */
    @JSMethod(alias = "launchPublish")
    public void launchPublish(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String content = (String) map.get("content");
                    String path = (String) map.get("path");
                    String placeholder = (String) map.get("placeholder");
                    ArrayList tags = map.get("tags") instanceof ArrayList ? (ArrayList) map.get("tags") : null;
                    String jumpUrl = (String) map.get("url");
                    String type = (String) map.get("type");
                    String pageFrom = map.get("pageFrom") instanceof String ? (String) map.get("pageFrom") : "";
                    int unifyJumpType = map.get("unifyJumpType") instanceof String ? NumberFormatUtils.parseIntSafe((String) map.get("unifyJumpType")) : 0;
                    String propertyName = map.get("propertyName") instanceof String ? (String) map.get("propertyName") : null;
                    Object immediateValue = map.get("immediate");
                    // immediate must arrive as a numeric string: a missing value means 0 and the
                    // editor opens, while an Integer or other type throws a ClassCastException
                    // that the catch swallows.
                    int immediate = immediateValue != null ? Integer.parseInt((String) immediateValue) : 0;
                    // immediate == 2 publishes directly without opening the editor
                    if (immediate == 2) {
                        List<String> paths = new ArrayList<>();
                        if (StringExtKt.isNotBlank(path)) {
                            // Paths arrive comma-separated, so "a.jpg,b.jpg" gives two paths and
                            // an IMAGE post; a blank path leaves the list empty and the post
                            // becomes TEXT.
                            paths.addAll(Arrays.asList(path.split(",")));
                        }
                        if (content == null) {
                            content = "";
                        }
                        Post post = PostComposer.createPost(CollectionUtils2.isEmpty(paths) ? Media.TEXT : Media.IMAGE, content, new ArrayList<>(), 0);
                        post.unifyJumpType = unifyJumpType;
                        if (!TextUtils.isEmpty(propertyName)) {
                            post.unifyJumpBizParam = GsonTool.entityToJson(new UnifyJumpBizParam(propertyName));
                        }
                        // Each non-empty String tag becomes an InnerTag built from "#" plus the
                        // tag, with post.innerTags created on first use, and its name plus a space
                        // is appended to tagText in list order; non-String or empty entries are
                        // skipped.
                        if (!CollectionUtils2.isEmpty(tags)) {
                            Iterator it = tags.iterator();
                            String tagText = "";
                            while (it.hasNext()) {
                                Object next = it.next();
                                if ((next instanceof String) && !TextUtils.isEmpty((String) next)) {
                                    if (post.innerTags == null) {
                                        post.innerTags = new ArrayList<>();
                                    }
                                    InnerTag innerTag = new InnerTag("#" + next);
                                    post.innerTags.add(innerTag);
                                    tagText = tagText + innerTag.name + " ";
                                }
                            }
                            // The collected tag names are placed in front of the content, only
                            // when the tag list was non-empty.
                            content = tagText + content;
                        }
                        // The post is published here without the editor and the method returns, so
                        // none of the editor extras below apply.
                        PostComposer.publish(AppHolder.getContext(), post, content, 1, paths);
                        return;
                    }
                    // Editor route: each call carries postType 1, CLEAR_TOP, type, source
                    // "camera", pageFrom and immediate; the extras further down are added only
                    // when present and non-empty.
                    RouteRequest routeRequest = SoulRouter.instance().build("/publish/NewPublishActivity").withInt("postType", 1).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withString("type", type).withString("source", "camera").withString("pageFrom", pageFrom).withInt("immediate", immediate);
                    // For "cartoon" the payload map must be present; each of its four strings is
                    // forwarded only when non-empty.
                    if ("cartoon".equals(type)) {
                        Map cartoonPayload = (Map) map.get("payload");
                        String cartoonId = (String) cartoonPayload.get("cartoonId");
                        String cartoonUrl = (String) cartoonPayload.get("cartoonUrl");
                        String activityIcon = (String) cartoonPayload.get("activityIcon");
                        String activityTitle = (String) cartoonPayload.get("activityTitle");
                        if (!TextUtils.isEmpty(cartoonId)) {
                            routeRequest.withString("cartoonId", cartoonId);
                        }
                        if (!TextUtils.isEmpty(cartoonUrl)) {
                            routeRequest.withString("cartoonUrl", cartoonUrl);
                        }
                        if (!TextUtils.isEmpty(activityIcon)) {
                            routeRequest.withString("activityIcon", activityIcon);
                        }
                        if (!TextUtils.isEmpty(activityTitle)) {
                            routeRequest.withString("activityTitle", activityTitle);
                        }
                    }
                    if ("".equals(type) && map.containsKey("payload")) {
                        Map payload = (Map) map.get("payload");
                        if (payload.get("") instanceof String) {
                            routeRequest.withString("", (String) payload.get(""));
                        }
                        if (payload.get("") instanceof String) {
                            routeRequest.withInt("", ParseUtils.parseIntOrDefault((String) payload.get(""), 10086));
                        }
                        if (payload.get("") instanceof String) {
                            routeRequest.withString("", (String) payload.get(""));
                        }
                    }
                    if (!TextUtils.isEmpty(path)) {
                        routeRequest.withString("path", path);
                    }
                    if (!CollectionUtils2.isEmpty(tags)) {
                        routeRequest.withSerializable("tags", tags);
                    }
                    if (!TextUtils.isEmpty(content)) {
                        routeRequest.withString("postContent", content);
                    }
                    if (!TextUtils.isEmpty(placeholder)) {
                        routeRequest.withString("placeholder", placeholder);
                    }
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        routeRequest.withString("jumpUrl", jumpUrl);
                    }
                    // finishPage is forwarded only when it is a real Boolean; a string "true" is
                    // ignored.
                    if (map.containsKey("finishPage")) {
                        Object finishPage = map.get("finishPage");
                        if (finishPage instanceof Boolean) {
                            routeRequest.withBoolean("finishPage", (Boolean) finishPage);
                        }
                    }
                    // A non-null "square" map becomes a parcelable CommonViewModel built from its
                    // ids and JSON text, with bizNewType read as an int.
                    if (map.containsKey("square")) {
                        Map square = (Map) map.get("square");
                        if (square != null) {
                            int bizId = ParamUtils.getInt(square, "");
                            int bizType = ParamUtils.getInt(square, "bizNewType");
                            String bizJson = square.containsKey("") ? (String) square.get("") : "";
                            routeRequest.withParcelable("common_view_model", new CommonViewModel(bizId, bizType, bizJson));
                        }
                    }
                    routeRequest.navigate();
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Logs the page's content at error level under its tag, only when both are non-empty.
     */
    @JSMethod(alias = "log")
    public void log(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        String tag = ParamUtils.getString(map, "tag");
        String content = ParamUtils.getString(map, "content");
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(content)) {
            SLogHolder.logger.e(tag, content);
        }
    }

    /**
     * The default floating window is hidden and the music floating windows released before the
     * server logout and relaunch begin.
     */
    @JSMethod(alias = "logout")
    public void logout(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        LevitateWindow.getDefaultInstance().hide();
        MusicLevitateManager.getInstance().releaseLevitates();
        logout();
    }

    /**
     * Stores the callback statically and in SharedState.dispatchCallback, then parses gender,
     * distanceMax, ageMax and ageMin as integers into a UserFilterConf and posts it. Success sends
     * no reply from here; a missing or non-numeric value, for example ageMax "30+", answers -1 at
     * once.
     */
    @JSMethod(alias = "loveBellOptionMatch")
    public void loveBellOptionMatch(BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    EventModule.loveBellOptionMatchFuntion = iDispatchCallBack;
                    SharedState.dispatchCallback = iDispatchCallBack;
                    String gender = (String) map.get("gender");
                    String distanceMax = (String) map.get("distanceMax");
                    String ageMax = (String) map.get("ageMax");
                    String ageMin = (String) map.get("ageMin");
                    UserFilterConf userFilterConf = new UserFilterConf();
                    userFilterConf.gender = Integer.parseInt(gender);
                    userFilterConf.distanceMax = Integer.parseInt(distanceMax);
                    userFilterConf.ageMax = Integer.parseInt(ageMax);
                    userFilterConf.ageMin = Integer.parseInt(ageMin);
                    EventBusHelper.post(new UserFilterHolder(userFilterConf));
                } catch (Exception unused) {
                    iDispatchCallBack.onCallBack(new JSCallData(-1, "", ""));
                }
            }
        });
    }

    /**
     * Only type 0 with a non-empty userIdEcpt opens NftCollectionRecommendDialog, together with
     * the page's gender, and only over a FragmentActivity host. No reply.
     */
    @JSMethod(alias = "meta_product_buy")
    public void metaProductBuy(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                int i10 = MapParamsUtils.getInt(map, "type");
                int i11 = MapParamsUtils.getInt(map, "gender");
                String string = MapParamsUtils.getString(map, "userIdEcpt");
                if (i10 != 0 || TextUtils.isEmpty(string)) {
                    return;
                }
                Context context2 = BridgeUtils.getContext2(bridgeWebView);
                if (context2 instanceof FragmentActivity) {
                    new NftCollectionRecommendDialog(string, i11).show(((FragmentActivity) context2).getSupportFragmentManager(), "WishListRecommend");
                }
            }
        });
    }

    /**
     * Saves the push-message switch as 1 for status "show" and as 0 for anything else, a missing
     * status included.
     */
    @JSMethod(alias = "notificationDetail")
    public void notificationDetail(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        MessagePrefs.saveNotifyOpen("PUSH_MSG_SHOW", "show".equals(MapParamsUtils.getString(map, "status")) ? 1 : 0);
    }

    /**
     * The callback and image type are stored before the host check, so a host that is not an
     * H5Activity still replaces them, then gets a toast and no camera. Otherwise a permission
     * request runs with a PhotoCaptureCallback that holds the capture intent.
     */
    @JSMethod(alias = "camera")
    public void openCamera(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        sVerifyNameCallback = iDispatchCallBack;
        sImgType = (String) map.get("type");
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.addCategory("android.intent.category.DEFAULT");
        Context context = BridgeUtils.getContext2(bridgeWebView);
        if (!(context instanceof H5Activity)) {
            ToastPresenter.showString("相机打开失败");
            return;
        }
        Permissions.requestPermissionsForContext(context, new PhotoCaptureCallback(this, true, "开启相机权限后，才能使用相机功能哦", context, intent));
    }

    /**
     * Launches an H5 game by id and name with the page's raw params string, passing null as the
     * last argument; a null or empty map returns first. No reply.
     */
    @JSMethod(alias = "openGame")
    public void openGame(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        if (map == null || map.size() <= 0) {
            return;
        }
        String gameId = (String) map.get("gameId");
        String gameName = (String) map.get("gameName");
        String params = (String) map.get("params");
        SoulRouter.instance().service(IWebService.class).launchH5Game(BridgeUtils.getContext2(bridgeWebView), gameId, gameName, params, null);
    }

    /**
     * Builds a gift dialog config from the page's values and a JSON "userList" of GiftUser,
     * copying the users both as gift users and as chat room users, and shows it over the host
     * FragmentActivity. Each onGiftBuyCallBack answers 0 with the purchase as JSON. With no
     * IGiftManagerService nothing is shown and no reply comes.
     */
    @JSMethod(alias = "openGiftPanel")
    public void openGiftPanel(BridgeWebView bridgeWebView, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        int bizType = MapParamsUtils.getInt(map, "");
        String roomId = MapParamsUtils.getString(map, "roomId");
        int sendMode = MapParamsUtils.getInt(map, "sendMode");
        List giftUsers = JsonUtils.fromJsonList(MapParamsUtils.getString(map, "userList"), GiftUser.class);
        String bizExt = MapParamsUtils.getString(map, "");
        IGiftManagerService iGiftManagerService = SoulRouter.instance().service(IGiftManagerService.class);
        if (iGiftManagerService != null) {
            GiftDialogConfig giftDialogConfig = new GiftDialogConfig();
            giftDialogConfig.setBizType(bizType);
            giftDialogConfig.setRoomId(roomId);
            giftDialogConfig.sendType = sendMode;
            giftDialogConfig.giftUserList = giftUsers;
            giftDialogConfig.chatRoomUserList = GiftUser.convertToRoomUserList(giftUsers);
            // Source 6 is also the value for which giftDialogNotify posts OpenGiftPanelEvent
            // instead of showing a panel itself.
            giftDialogConfig.source = 6;
            giftDialogConfig.bizExtMap = JsonUtils.toObjectMap(bizExt);
            iGiftManagerService.showGiftDialog(giftDialogConfig, ((FragmentActivity) BridgeUtils.getContext2(bridgeWebView)).getSupportFragmentManager(), new GiftCallBack() {
                @Override
                public void onGiftBuyCallBack(GiftUserBuyBean sendGiftModel) {
                    iDispatchCallBack.onCallBack(new JSCallData(0, "", JsonUtils.toJson2(sendGiftModel)));
                }
            });
        }
    }

    /**
     * Copies the graffiti fields into FraffitiInfo and opens the tuya screen with the web view's
     * hash as callKey; the callback is registered under that same hash after navigation is
     * requested. "flip" must be a Boolean or absent, since it is cast directly. A null or empty
     * map returns first.
     */
    @JSMethod(alias = "tuya")
    public void openTuya(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        if (map == null || map.size() <= 0) {
            return;
        }
        FraffitiInfo fraffitiInfo = new FraffitiInfo();
        fraffitiInfo.title = (String) map.get("title");
        fraffitiInfo.buttonText = (String) map.get("buttonText");
        fraffitiInfo.buttonDesc = (String) map.get("buttonDesc");
        fraffitiInfo.maskUrl = (String) map.get("maskUrl");
        fraffitiInfo.coverUrl = (String) map.get("coverUrl");
        fraffitiInfo.bgUrl = (String) map.get("bgUrl");
        fraffitiInfo.shapeUrl = (String) map.get("shapeUrl");
        fraffitiInfo.flip = (Boolean) map.get("flip");
        fraffitiInfo.backgroundColor = (String) map.get("backgroundColor");
        int hashCode = bridgeWebView.hashCode();
        SoulRouter.instance().build("/tool/tuyaActivity").withInt("callKey", hashCode).withSerializable("fraffiti", fraffitiInfo).navigate();
        tuyaCallbackSparse.append(bridgeWebView.hashCode(), iDispatchCallBack);
    }

    /**
     * Opens the "url" parameter through H5Activity.launchShareUrl on the UI queue; a null map
     * returns first.
     */
    @JSMethod(alias = "")
    public void openWebView(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        if (map == null) {
            return;
        }
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                H5Activity.launchShareUrl((String) map.get("url"));
            }
        });
    }

    /**
     * IWelneLorService.orderSong runs first, even with an empty id; the host activity is finished
     * when ordering reports false or songId is empty, and stays open only after a successful
     * order.
     */
    @JSMethod(alias = "orderSong")
    public void orderSong(final BridgeWebView bridgeWebView, final HashMap<String, Object> hashMap, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                String songId = ParamUtils.getString(hashMap, "songId");
                if (!SoulRouter.instance().service(IWelneLorService.class).orderSong(songId) || TextUtils.isEmpty(songId)) {
                    ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
                }
            }
        });
    }

    /**
     * The callback is stored before anything else, so a device without the WEIXIN platform still
     * replaces payFuntion, then shows a toast and starts nothing. A type of "2" is checked for an
     * A/B branch that fetches a PayParam and pays on the user's app-type channel. No reply is sent
     * from here; request failures go only to SimpleHttpCallback's defaults.
     */
    @JSMethod(alias = "pay")
    public void pay(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                EventModule.payFuntion = iDispatchCallBack;
                try {
                    // isPlatformAvailable is given the host cast to Activity, so a non-Activity
                    // host throws and the catch drops the request.
                    if (!ShareUtil.isPlatformAvailable((Activity) BridgeUtils.getContext2(bridgeWebView), SharePlatform.WEIXIN)) {
                        ToastUtils.showText("没有安装微信客户端");
                        return;
                    }
                    String sourceCode = map.get("sourceCode") == null ? "" : (String) map.get("sourceCode");
                    String type = (String) map.get("type");
                    if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                        String abType = (String) map.get("abType");
                        if (!TextUtils.isEmpty(abType) && "".equals(abType)) {
                            PayApiRequests.getPayParamByAb((String) map.get("itemIdentity"), sourceCode, new SimpleHttpCallback<PayParam>() {
                                @Override
                                public void onNext(PayParam payParam) {
                                    PayManager payManager = new PayManager((Activity) BridgeUtils.getContext2(bridgeWebView));
                                    payManager.setPayChannel(UserSession.getAppType());
                                    payManager.startPay(payParam);
                                }

                                @Override
                                public void onError(int i10, String str) {
                                    super.onError(i10, str);
                                }
                            });
                            return;
                        }
                    }
                    // When the A/B branch is not taken, a withhold parameter is fetched for
                    // itemIdentity and a withhold payment is started on the host activity.
                    PayApiRequests.getWithholdParam((String) map.get("itemIdentity"), "", new SimpleHttpCallback<PayWithholdParam>() {
                        @Override
                        public void onNext(PayWithholdParam payWithholdParam) {
                            new PayManager((Activity) BridgeUtils.getContext2(bridgeWebView)).startWithholdPay(payWithholdParam);
                        }
                    });
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * "Text" sends msg as plain text; any other type sends a share-link card. A numeric targetId
     * is encrypted first so both paths can decrypt it the same way, while an already encrypted id
     * is used as is. No reply.
     */
    @JSMethod(alias = "petGameMsg")
    public void petGameMsg(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        String desc = (String) map.get("desc");
        String thumbImage = (String) map.get("thumbImage");
        String title = (String) map.get("title");
        String type = (String) map.get("type");
        String url = (String) map.get("url");
        String targetId = (String) map.get("targetId");
        String msg = (String) map.get("msg");
        String platform = (String) map.get("platform");
        if (!UserSession.isNotNumeric(targetId)) {
            targetId = UserSession.encryptUserIdValue(targetId);
        }
        if ("Text".equals(type)) {
            ChatMessageSender.sendText(msg, UserSession.decryptUserId(targetId));
        } else {
            ChatMessageSender.sendShareLink(title, desc, thumbImage, url, UserSession.decryptUserId(targetId), null, null, 0, platform, "");
        }
    }

    @JSMethod(alias = "photo_select")
    public void photo_select(BridgeWebView bridgeWebView, HashMap<String, Object> hashMap, final IDispatchCallBack iDispatchCallBack) {
        // The confirm listener is installed before the picker opens and removed after its first
        // call. Each picked photo is scaled by BitmapScaler toward 1024 by 1024 at its path and
        // then read back as base64, so the page gets a JSON array of base64 strings; an empty pick
        // removes the listener without replying.
        final IRingAlbumService iRingAlbumService = SoulRouter.instance().service(IRingAlbumService.class);
        if (iRingAlbumService != null) {
            iRingAlbumService.setOnPhotoConfirmListener(list -> {
                if (!CollectionUtils2.isEmpty(list)) {
                    List<String> arrayList = new ArrayList<>();
                    for (Photo photo : (List<Photo>) list) {
                        String path = photo.getPath();
                        BitmapScaler.scaleBitmapToFile(path, 1024, 1024);
                        arrayList.add(ImageUtil.encodeBase64(path));
                    }
                    iDispatchCallBack.onCallBack(new JSCallData(0, "", GsonUtils2.toJson(arrayList)));
                }
                iRingAlbumService.setOnPhotoConfirmListener(null);
            });
        }
        // maxCount is parsed with Integer.parseInt even in single mode, so a missing or
        // non-numeric value throws after the listener is installed but before any picker opens.
        boolean multiPhotos = "1".equals(MapParamsUtils.getString(hashMap, "isMultiPhotos"));
        int maxCount = Integer.parseInt(MapParamsUtils.getString(hashMap, "maxCount"));
        boolean dynamicPicture = "1".equals(MapParamsUtils.getString(hashMap, "dynamicPicture"));
        AlbumConfig albumConfig = new AlbumConfig();
        if (dynamicPicture) {
            albumConfig.setAlbumMode(1);
        } else {
            albumConfig.setAlbumMode(3);
        }
        // Multi mode shows a top confirm button, allows up to maxCount photos and uses plain
        // navigate; single mode fixes one photo with crop ratio 7 and opens for result with
        // request code 2021 on the host activity.
        if (multiPhotos) {
            albumConfig.setShowTopConfirmButton(true);
            albumConfig.setMaxSelectNum(maxCount);
            albumConfig.setSelectionMode(2);
            SoulRouter.instance().build("/album/mediaPicker").withInt("key_photo_source", 17).withSerializable("album_config", albumConfig).navigate();
            return;
        }
        albumConfig.setMaxSelectNum(1);
        albumConfig.setSelectionMode(1);
        albumConfig.setPhotoCropRatio(7);
        SoulRouter.instance().build("/album/mediaPicker").withInt("key_photo_source", 17).withSerializable("album_config", albumConfig).navigateForResult(2021, (Activity) BridgeUtils.getContext2(bridgeWebView));
    }

    /**
     * Needs a non-empty animationUrl; AnimConfig reads the rest of the map itself before the
     * full-screen player launches.
     */
    @JSMethod(alias = "playAnimation")
    public void playAnim(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        if (TextUtils.isEmpty(MapParamsUtils.getString(map, "animationUrl"))) {
            return;
        }
        AnimConfig animConfig = new AnimConfig();
        animConfig.parseByMap(map);
        FullscreenAnimPlayer.launch(BridgeUtils.getContext2(bridgeWebView), animConfig);
    }

    /**
     * A postId of 0 answers -1; any other id opens post detail with sourceType squareRecommend and
     * answers 0 once navigation is requested.
     */
    @JSMethod(alias = "postDetail")
    public void postDetail(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        Long postId = ParamUtils.getLong(map, "postId");
        if (postId.longValue() != 0) {
            SoulRouter.instance().build("/post/postDetailActivity").withLong("KEY_POST_ID", postId).withString("source", "").withString("sourceType", "squareRecommend").navigate();
            iDispatchCallBack.onCallBack(new JSCallData(0, "success", ""));
        } else {
            iDispatchCallBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Opens the moment publisher with the page's imageUrl as "goodVoice"; an empty value returns,
     * and errors are swallowed.
     */
    @JSMethod(alias = "postVoice")
    public void postVoice(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        try {
            String imageUrl = ParamUtils.getString(map, "imageUrl");
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }
            SoulRouter.instance().build("/post/postMoment").withString("goodVoice", imageUrl).navigate();
        } catch (Exception unused) {
        }
    }

    /**
     * Requires a String userIdEcpt. A non-null payload is serialized with GsonTool and sent to the
     * decrypted user before the conversation page opens; the "null" test skips a payload that
     * serializes to the JSON literal null. No reply.
     */
    @JSMethod(alias = "privateChat")
    public void privateChat(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                if (!map.containsKey("userIdEcpt") || !(map.get("userIdEcpt") instanceof String)) {
                    return;
                }
                if (map.get("payload") != null) {
                    String entityToJson = GsonTool.entityToJson(map.get("payload"));
                    if (!TextUtils.isEmpty(entityToJson) && !"null".equals(entityToJson)) {
                        MessageSender.sendPayload(UserSession.decryptUserId((String) map.get("userIdEcpt")), entityToJson);
                    }
                }
                SoulRouter.instance().build("/im/conversationActivity").withString("userIdEcpt", (String) map.get("userIdEcpt")).withString("source", "FROM_H5").navigate();
            }
        });
    }

    /**
     * Opens the conversation when userIdEcpt is a String, and in every case posts ExposedConfig
     * one second later on the main thread.
     */
    @JSMethod(alias = "privateChatGifts")
    public void privateChatGifts(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                if (map.containsKey("userIdEcpt") && (map.get("userIdEcpt") instanceof String)) {
                    SoulRouter.instance().build("/im/conversationActivity").withString("userIdEcpt", (String) map.get("userIdEcpt")).withString("source", "FROM_H5").navigate();
                }
                RxUtils2.runDelayedOnMain(bool -> EventBusHelper.post(new ExposedConfig()), 1000, TimeUnit.MILLISECONDS);
            }
        });
    }

    @JSMethod(alias = "rate")
    public void rate(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        AppLaunchHelper.rateApp(BridgeUtils.getContext2(bridgeWebView));
    }

    /**
     * Reopens the custom-avatar H5 page with a gender flag, 0 for female and 1 otherwise, and the
     * app version appended to the url; AvatarUtil.mode is set to 2 while the intent is built, and
     * then the current page is finished. Errors, such as a non-Activity host, are swallowed.
     */
    @JSMethod(alias = "reJumpCustomAvatar")
    public void reJumpCustomAvatar(final BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = (Activity) BridgeUtils.getContext2(bridgeWebView);
                    ActivityUtils.jump(H5Activity.class, intent -> {
                        intent.putExtra("isShare", false);
                        intent.putExtra("url", Const.H5URL.avatarOwnCreate + "" + (UserSession.getCurrentUser().gender != Gender.FEMALE ? 1 : 0) + "&version=" + AppConfig2.versionName);
                        AvatarUtil.mode = 2;
                    });
                    activity.finish();
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Opens the VIP H5 page with a sourceCode chosen from "source": a missing source sends
     * "000000", while "meeting" and every other value take their own branches. The current page is
     * finished afterwards.
     */
    @JSMethod(alias = "reJumpSuperStar")
    public void reJumpSuperStar(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = (Activity) BridgeUtils.getContext2(bridgeWebView);
                    if (map.get("source") == null) {
                        VipRightHelper.openH5Page("sourceCode", "000000");
                    } else if ("meeting".equals((String) map.get("source"))) {
                        VipRightHelper.openH5Page("sourceCode", "");
                    } else {
                        VipRightHelper.openH5Page("sourceCode", "");
                    }
                    activity.finish();
                } catch (Exception unused) {
                }
            }
        });
    }

    @JSMethod(alias = "reeditRefresh")
    public void reeditRefresh(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        EventBusHelper.post(new ReeditRefreshEvent());
    }

    /**
     * Only a successful report has any effect. A positive postId with targetType "POST" also
     * removes the post, so postId "123" gives RemovePostEvent(123) then FlagsChild, while postId
     * "0" or another target type gives FlagsChild alone.
     */
    @JSMethod(alias = "reportResult")
    public void reportResult(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                if (MapParamsUtils.getBoolean(map, "success")) {
                    long postId = NumberFormatUtils.parseLongSafe(MapParamsUtils.getString(map, "postId"));
                    String targetType = MapParamsUtils.getString(map, "targetType");
                    if (postId > 0 && "POST".equals(targetType)) {
                        EventBusHelper.post(new RemovePostEvent(postId));
                    }
                    EventBusHelper.post(new FlagsChild());
                }
            }
        });
    }

    @JSMethod(alias = "requestMusic")
    public void requestMusic(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                IWelneLorService iWelneLorService = SoulRouter.instance().service(IWelneLorService.class);
                if (iWelneLorService != null) {
                    iWelneLorService.kSongTool();
                }
            }
        });
    }

    /**
     * reasonCode defaults to 99 when missing or not a number. targetType "VIDEOMATCH" goes to the
     * video-match complaint with channel, reason code and reason description; every other type
     * goes to ComplaintApi with target id, content, reason, image and explanation. Success shows a
     * toast and finishes the host; a failed request leaves the page open with no reply.
     */
    @JSMethod(alias = "report")
    public void roomReport(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                long targetId = map.get("targetId") != null ? Long.parseLong((String) map.get("targetId")) : 0L;
                String targetUserIdEcpt = (String) map.get("targetUserIdEcpt");
                String channelId = (String) map.get("channelId");
                String targetType = (String) map.get("targetType");
                String reason = (String) map.get("reason");
                String content = (String) map.get("content");
                String imageUrl = (String) map.get("imageUrl");
                String explainTxt = (String) map.get("explainTxt");
                String reasonDesc = (String) map.get("reasonDesc");
                int reasonCode = 99;
                try {
                    reasonCode = Integer.parseInt((String) map.get("reasonCode"));
                } catch (Exception unused) {
                }
                if (targetType != null && targetType.equals("VIDEOMATCH")) {
                    VideoMatchRequests.complaint(targetUserIdEcpt, channelId, reasonCode, reasonDesc, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onNext(Object obj) {
                            ToastUtils.showText("");
                            ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
                        }
                    });
                } else {
                    ComplaintApi.complain(targetId, targetType, targetUserIdEcpt, content, reason, imageUrl, explainTxt, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onNext(Object obj) {
                            ToastUtils.showText("");
                            ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Changes the avatar name and colour on UserSession's current user object, posts
     * CameraMessage(203) and answers "success" on the UI queue.
     */
    @JSMethod(alias = "saveAvatar")
    public void saveAvatar(BridgeWebView bridgeWebView, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws IOException {
        String name = (String) map.get("name");
        String color = (String) map.get("color");
        UserSession.getCurrentUser().avatarName = name;
        UserSession.getCurrentUser().avatarBgColor = color;
        EventBusHelper.post(new CameraMessage(203));
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                iDispatchCallBack.onCallBack(new JSCallData(0, "", "success"));
            }
        });
    }

    /**
     * Works only when the host is an Activity; otherwise nothing is stored and no picker opens.
     * "checkbox" allows Integer.MAX_VALUE friends, otherwise one; a non-empty genderType is parsed
     * with Integer.valueOf and an empty one sends 0; price is forwarded only when its key exists,
     * and the picker opens for SELECT_FRIEND_CODE.
     */
    @JSMethod(alias = "selectFriends")
    public void selectFriends(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        if (BridgeUtils.getContext2(bridgeWebView) instanceof Activity) {
            Activity activity = (Activity) BridgeUtils.getContext2(bridgeWebView);
            selectFriendFunction = iDispatchCallBack;
            String genderType = ParamUtils.getString(map, "genderType");
            boolean checkbox = ParamUtils.getBoolean(map, "checkbox");
            boolean strictGender = ParamUtils.getBoolean(map, "strictGender");
            String title = ParamUtils.getString(map, "title");
            String ruleTips = ParamUtils.getString(map, "ruleTips");
            String string3 = ParamUtils.getString(map, "");
            String name = ParamUtils.getString(map, "name");
            String nftGenderType = ParamUtils.getString(map, "nftGenderType");
            String sourceType = ParamUtils.getString(map, "sourceType");
            String string7 = ParamUtils.getString(map, "");
            String alertConfig = ParamUtils.getString(map, "alertConfig");
            RouteRequest routeRequest = SoulRouter.instance().build("/message/chatSelectFriend")
                    .withInt("genderType", !TextUtils.isEmpty(genderType) ? Integer.valueOf(genderType).intValue() : 0)
                    .withInt("maxSize", checkbox ? Integer.MAX_VALUE : 1).withInt("select_type", 0).withString("title", title).withString("alertConfig", alertConfig)
                    .withBoolean("strictGender", strictGender).withSerializable("name", name).withString("ruleTips", ruleTips).withString("", string3);
            if (map.containsKey("price")) {
                routeRequest.withDouble("price", ParamUtils.getDouble(map, "price"));
            }
            routeRequest.withInt("nftGenderType", NumberFormatUtils.parseIntSafe(nftGenderType)).withInt("sourceType", NumberFormatUtils.parseIntSafe(sourceType)).withInt("", NumberFormatUtils.parseIntSafe(string7)).navigateForResult(SELECT_FRIEND_CODE, activity);
        }
    }

    /**
     * Handles only "message" with a non-empty payload: the payload is parsed as ReportInfo, a
     * toast and FlagsChild follow, and when the video chat engine is connected with the reported
     * user, compared by encrypting the current chat uid, that chat is ended. Other types and
     * errors have no effect; no reply.
     */
    @JSMethod(alias = "send")
    public void send(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String type = (String) map.get("type");
                    String payload = (String) map.get("payload");
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    if (TextUtils.isEmpty(payload)) {
                        return;
                    }
                    if ("message".equals(type)) {
                        ReportInfo reportInfo = new Gson().fromJson(payload, ReportInfo.class);
                        if (reportInfo == null) {
                            return;
                        }
                        ToastUtils.showText("");
                        EventBusHelper.post(new FlagsChild());
                        ChatService chatService = SoulRouter.instance().service(ChatService.class);
                        if (chatService.isVideoChatEngineConnect() && reportInfo.targetUserIdEcpt.equals(UserSession.encryptUserIdValue(chatService.getCurrentChatUid()))) {
                            chatService.endChat();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only a map containing "title" opens the conversation picker, with a ChatShareInfo of share
     * type 4 carrying title, content and thumbnail.
     */
    @JSMethod(alias = "invitaionGift")
    public void sendInvitationGift(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        if (map.containsKey("title")) {
            ChatShareInfo chatShareInfo = new ChatShareInfo();
            chatShareInfo.shareType = 4;
            chatShareInfo.title = ParamUtils.getString(map, "title");
            chatShareInfo.content = ParamUtils.getString(map, "content");
            chatShareInfo.thumbUrl = ParamUtils.getString(map, "thumbUrl");
            SoulRouter.instance().build("/message/selectConversationActivity").withParcelable("share_data", chatShareInfo).withBoolean("isChoice", true).withBoolean("isFromPreview", false).withBoolean("isFromTakePhoto", false).navigate(BridgeUtils.getContext2(bridgeWebView));
        }
    }

    /**
     * Severe words are checked before mild ones; a hit in either answers -1 and only text clear of
     * both answers 0. A failure, such as a non-String word, also answers -1.
     */
    @JSMethod(alias = "sensitiveWordFilter")
    public void sensitiveWordFilter(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        try {
            String word = (String) map.get("word");
            if (!StringUtils.isEmpty(IllegalWordFilter.findSevereWord(word))) {
                iDispatchCallBack.onCallBack(new JSCallData(-1, "error", ""));
            } else if (!StringUtils.isEmpty(IllegalWordFilter.findMildWord(word))) {
                iDispatchCallBack.onCallBack(new JSCallData(-1, "error", ""));
            } else {
                iDispatchCallBack.onCallBack(new JSCallData(0, "success", ""));
            }
        } catch (Exception unused) {
            iDispatchCallBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Navigates to the Const.H5URL.helpWebview route on the UI queue; errors are swallowed and no
     * reply is sent.
     */
    @JSMethod(alias = "serviceBot")
    public void serviceBot(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    SoulRouter.instance().build(Const.H5URL.helpWebview).navigate();
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Stores the page's value under the MMKV key that autoPlayConfig reads, with no validation and
     * no reply.
     */
    @JSMethod(alias = "setAutoPlayConfig")
    public void setAutoPlayConfig(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.dOnlyPrint("AppModule", "actionEventAutoPlayConfig");
        String autoplayConfig = ParamUtils.getString(map, "autoplayConfig");
        MMKV.defaultMMKV().putString("video_auto_play", autoplayConfig);
    }

    /**
     * Sends the medal value to IWelneLorService and finishes the host only when the service
     * exists; without the key or the service the page stays open.
     */
    @JSMethod(alias = "setChatroomMedal")
    public void setChatRoomMedal(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                if (map == null) {
                    return;
                }
                if (map.containsKey("")) {
                    String str = (String) map.get("");
                    IWelneLorService iWelneLorService = SoulRouter.instance().service(IWelneLorService.class);
                    if (iWelneLorService != null) {
                        iWelneLorService.sendPetMedal(str);
                        ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
                    }
                }
            }
        });
    }

    /**
     * Fills a RoomMountInfo from whichever of the three keys are present, mapping
     * "chatroom_bubble" to the chat-bubble setter, and hands it to IWelneLorService; errors are
     * swallowed without a reply.
     */
    @JSMethod(alias = "setMountInfo")
    public void setMountInfo(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        try {
            RoomMountInfo roomMountInfo = new RoomMountInfo();
            if (map.containsKey("chatroom_mount")) {
                roomMountInfo.setChatroom_mount((String) map.get("chatroom_mount"));
            }
            if (map.containsKey("chatroom_animation")) {
                roomMountInfo.setChatroom_animation((String) map.get("chatroom_animation"));
            }
            if (map.containsKey("chatroom_bubble")) {
                roomMountInfo.setChatroom_chat_bubble((String) map.get("chatroom_bubble"));
            }
            IWelneLorService iWelneLorService = SoulRouter.instance().service(IWelneLorService.class);
            if (iWelneLorService != null) {
                iWelneLorService.setCustomizations(roomMountInfo);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Stores the page's isShare flag under the key getScreenshotShare reads.
     */
    @JSMethod(alias = "setScreenshotShare")
    public void setScreenshotShare(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        SharedPrefs.putBoolean("sp_screenshotShare", MapParamsUtils.getBoolean(map, "isShare"));
    }

    /**
     * Sets the private chat bubble from bubbleUri; only a failure replies, with -1.
     */
    @JSMethod(alias = "setUserbubble")
    public void setUserbubble(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        try {
            String bubbleUri = (String) map.get("bubbleUri");
            SoulRouter.instance().service(IPrivateChatService.class).setChatBubble(bubbleUri);
        } catch (Exception unused) {
            iDispatchCallBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Hands the whole parameter map to MyAttributeActivity through its static extraData field,
     * then answers 0.
     */
    @JSMethod(alias = "getShareContent")
    public void shareContent(BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                MyAttributeActivity.extraData = map;
                iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
            }
        });
    }

    @JSMethod(alias = "share")
    public void shareEvent(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        getTestResult(bridgeWebView);
    }

    /**
     * Maps the channel name to an index: SOULER is 0 for in-app sharing and the other five names
     * go to external platforms; an unknown name gives -1. A null channel makes the string switch
     * throw, the catch swallows it and no reply comes.
     */
    @JSMethod(alias = "share2")
    public void shareEvent2(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    SharePlatform sharePlatform = SharePlatform.QQ;
                    String channelName = (String) map.get("channel");
                    int channel;
                    switch (channelName) {
                        case "SOULER":
                            channel = 0;
                            break;
                        case "WEIXIN_CIRCLE":
                            channel = 2;
                            break;
                        case "WEIXIN":
                            channel = 1;
                            break;
                        case "QQ":
                            channel = 3;
                            break;
                        case "SINA":
                            channel = 5;
                            break;
                        case "QZone":
                            channel = 4;
                            break;
                        default:
                            channel = -1;
                            break;
                    }
                    if (channel != 0) {
                        // For example "QZone" gives 4 and so QZONE, "SINA" gives 5 and SINA, and
                        // -1 from an unknown name fails every test and ends at QQ.
                        final SharePlatform platform = channel != 1
                                ? channel != 2
                                ? channel != 3 ? channel != 4 ? channel != 5 ? SharePlatform.QQ : SharePlatform.SINA : SharePlatform.QZONE
                                : SharePlatform.QQ : SharePlatform.WEIXIN_CIRCLE : SharePlatform.WEIXIN;
                        // An unavailable platform answers -1 before the image url is read.
                        if (!ShareUtil.isPlatformAvailable((Activity) BridgeUtils.getContext2(bridgeWebView), platform)) {
                            iDispatchCallBack.onCallBack(new JSCallData(-1, "", ""));
                            return;
                        }
                        String imageUrl;
                        // imgUrl arrives URL-encoded and is decoded as UTF-8; without it the share
                        // goes ahead with an empty image url.
                        if (map.containsKey("imgUrl")) {
                            imageUrl = URLDecoder.decode((String) map.get("imgUrl"), "UTF-8");
                        } else {
                            imageUrl = "";
                        }
                        final Activity activity = (Activity) BridgeUtils.getContext2(bridgeWebView);
                        // When "author" is true the platform is authorized first and the share
                        // runs only on success; a failed authorization sends no reply.
                        if (map.containsKey("author") && (Boolean) map.get("author")) {
                            final String authImageUrl = imageUrl;
                            ShareAuthUtil.authorize(platform, new ShareAuthUtil.OnAuthListener() {
                                @Override
                                public void onAuthSuccess() {
                                    EventModule.this.shareH5(platform, activity, authImageUrl, map, iDispatchCallBack);
                                }

                                @Override
                                public void onAuthFailed() {
                                }
                            }, activity);
                        } else {
                            EventModule.this.shareH5(platform, activity, imageUrl, map, iDispatchCallBack);
                        }
                    } else if (map.containsKey("imgUrl") && !StringUtils.isEmpty((String) map.get("imgUrl"))) {
                        // in-app share: pick a conversation to send the image to
                        ChatShareInfo chatShareInfo = new ChatShareInfo();
                        // Share type 2 with media type IMAGE carries the image url to the
                        // conversation picker, and 0 is answered once the picker is requested;
                        // SOULER without an image answers 0 without opening anything.
                        chatShareInfo.shareType = 2;
                        chatShareInfo.url = (String) map.get("imgUrl");
                        chatShareInfo.type = MediaType.IMAGE;
                        SoulRouter.instance().build("/message/selectConversationActivity").withParcelable("share_data", chatShareInfo).withBoolean("isChoice", true).withBoolean("isFromPreview", false).withBoolean("isFromTakePhoto", false).navigate(BridgeUtils.getContext2(bridgeWebView));
                        iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
                    } else {
                        iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
                    }
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Super VIP users get -1; others get {"code":1} when UserSession.hasMyMeet() is true and
     * {"code":2} when it is not.
     */
    @JSMethod(alias = "showAvatarVipInfo")
    public void showAvatarVipInfo(BridgeWebView bridgeWebView, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (UserSession.isSuperVip()) {
                        iDispatchCallBack.onCallBack(new JSCallData(-1, "", ""));
                    } else if (UserSession.hasMyMeet()) {
                        JSONObject result = new JSONObject();
                        result.put("code", 1);
                        iDispatchCallBack.onCallBack(new JSCallData(0, "", result.toString()));
                    } else {
                        JSONObject result = new JSONObject();
                        result.put("code", 2);
                        iDispatchCallBack.onCallBack(new JSCallData(0, "", result.toString()));
                    }
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Finishes the host activity directly on the calling thread, without posting first.
     */
    @JSMethod(alias = "showChatroomGift")
    public void showChatroomGift(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
    }

    /**
     * The current activity is finished before the love card event is posted; errors are swallowed.
     */
    @JSMethod(alias = "showLoveCard")
    public void showLoveCard(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    MartianApp.getInstance().getCurrentActivity().finish();
                    VoiceMatchProService voiceMatchProService = SoulRouter.instance().service(VoiceMatchProService.class);
                    if (voiceMatchProService != null) {
                        voiceMatchProService.postShowLoveRingCardEvent();
                    }
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Sends a non-empty noticeDesc as the group announcement; no reply.
     */
    @JSMethod(alias = "showRoomBoardIM")
    public void showRoomBoardIM(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        String noticeDesc = (String) map.get("noticeDesc");
        if (TextUtils.isEmpty(noticeDesc)) {
            return;
        }
        SoulRouter.instance().service(IWelneLorService.class).sendGroupAnnouncement(noticeDesc);
    }

    /**
     * The user's own id opens the homepage at tab 2 from the top activity with CLEAR_TOP and
     * SINGLE_TOP; any other id opens that user's home page. userHome behaves the same way.
     */
    @JSMethod(alias = "soulPowerBoardToHomePage")
    public void soulPowerBoardToHomePage(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        final String userIdEcpt = (String) map.get("userIdEcpt");
        if (TextUtils.isEmpty(userIdEcpt)) {
            return;
        }
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                if (userIdEcpt.equals(UserSession.getCurrentUserIdEcpt())) {
                    SoulRouter.instance().build("/common/homepage").withString("tabType", String.valueOf(2)).withBoolean("isLogin", true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
                    return;
                }
                SoulRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", userIdEcpt).withString("KEY_SOURCE", "").navigate();
            }
        });
    }

    /**
     * Parses the "sound" JSON into MuteSoundInfo and applies its mute flag to each listed user,
     * passing the encrypted id as both identity arguments of setVolumeForUser. An empty string, a
     * missing or empty list, or any error answers -1; otherwise 0 after the loop.
     */
    @JSMethod(alias = "sound")
    public void sound(BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule sound , map = " + map);
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String soundJson = (String) map.get("sound");
                    if (TextUtils.isEmpty(soundJson)) {
                        iDispatchCallBack.onCallBack(new JSCallData(-1, "", ""));
                        return;
                    }
                    MuteSoundInfo muteSoundInfo = GsonTool.jsonToEntity(soundJson, MuteSoundInfo.class);
                    if (muteSoundInfo == null || CollectionUtils2.isEmpty(muteSoundInfo.getUserIdEcptList())) {
                        iDispatchCallBack.onCallBack(new JSCallData(-1, "", ""));
                        return;
                    }
                    for (int i = 0; i < muteSoundInfo.getUserIdEcptList().size(); i++) {
                        RoomChatEngineManager.getInstance().setVolumeForUser(muteSoundInfo.getUserIdEcptList().get(i).getUserIdEcpt(), muteSoundInfo.getUserIdEcptList().get(i).getUserIdEcpt(), muteSoundInfo.getMute());
                    }
                    iDispatchCallBack.onCallBack(new JSCallData(0, "", ""));
                } catch (Exception unused) {
                    iDispatchCallBack.onCallBack(new JSCallData(-1, "", ""));
                }
            }
        });
    }

    @JSMethod(alias = "startDigitalBomb")
    public void startDigitalBomb(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                String roomId = ParamUtils.getString(map, "roomId");
                SoulRouter.instance().service(IWelneLorService.class).startDigitalBomb(roomId);
            }
        });
    }

    /**
     * As in pay, the callback is stored first and a missing WEIXIN client stops with a toast. type
     * "0" fetches a pay parameter and pays on the user's app-type channel, "1" fetches a withhold
     * parameter with sourceCode, "2" decides by abType below, and any other type does nothing. A
     * null type makes the string switch throw, which is swallowed.
     */
    @JSMethod(alias = "superStarPay")
    public void superStarPay(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                EventModule.payFuntion = iDispatchCallBack;
                try {
                    if (!ShareUtil.isPlatformAvailable((Activity) BridgeUtils.getContext2(bridgeWebView), SharePlatform.WEIXIN)) {
                        ToastUtils.showText("没有安装微信客户端");
                        return;
                    }
                    String sourceCode;
                    if (map.get("sourceCode") == null) {
                        sourceCode = "";
                    } else {
                        sourceCode = (String) map.get("sourceCode");
                    }
                    String type = (String) map.get("type");
                    switch (type) {
                        case "0":
                            PayApiRequests.getPayParam((String) map.get("itemIdentity"), sourceCode, new SimpleHttpCallback<PayParam>() {
                                @Override
                                public void onNext(PayParam payParam) {
                                    PayManager payManager = new PayManager((Activity) BridgeUtils.getContext2(bridgeWebView));
                                    payManager.setPayChannel(UserSession.getAppType());
                                    payManager.startPay(payParam);
                                }

                                @Override
                                public void onError(int i10, String str) {
                                    super.onError(i10, str);
                                }
                            });
                            break;
                        case "1":
                            PayApiRequests.getWithholdParam((String) map.get("itemIdentity"), sourceCode, new SimpleHttpCallback<PayWithholdParam>() {
                                @Override
                                public void onNext(PayWithholdParam payWithholdParam) {
                                    new PayManager((Activity) BridgeUtils.getContext2(bridgeWebView)).startWithholdPay(payWithholdParam);
                                }
                            });
                            break;
                        case "2": {
                            // the A/B variant picks withhold payment (0) or direct payment (1)
                            String abType = (String) map.get("abType");
                            // abCase starts at 0 and is set to 1 or -1 by the hash and equals
                            // tests; -1 makes no request. A null abType throws on hashCode and is
                            // swallowed, so nothing is requested then either.
                            int abHash = abType.hashCode();
                            int abCase = 0;
                            if (abHash != 97) {
                                if (abHash == 98 && abType.equals("")) {
                                    abCase = 1;
                                } else {
                                    abCase = -1;
                                }
                            } else if (!abType.equals("")) {
                                abCase = -1;
                            }
                            if (abCase == 0) {
                                PayApiRequests.getWithholdParam((String) map.get("itemIdentity"), sourceCode, new SimpleHttpCallback<PayWithholdParam>() {
                                    @Override
                                    public void onNext(PayWithholdParam payWithholdParam) {
                                        new PayManager((Activity) BridgeUtils.getContext2(bridgeWebView)).startWithholdPay(payWithholdParam);
                                    }
                                });
                            } else if (abCase == 1) {
                                PayApiRequests.getPayParamByAb((String) map.get("itemIdentity"), sourceCode, new SimpleHttpCallback<PayParam>() {
                                    @Override
                                    public void onNext(PayParam payParam) {
                                        PayManager payManager = new PayManager((Activity) BridgeUtils.getContext2(bridgeWebView));
                                        payManager.setPayChannel(UserSession.getAppType());
                                        payManager.startPay(payParam);
                                    }

                                    @Override
                                    public void onError(int i10, String str) {
                                        super.onError(i10, str);
                                    }
                                });
                            }
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Starts the new-register landing route through IPlanetService when the router has one; no
     * reply.
     */
    @JSMethod(alias = "switchToLanding")
    public void switchToLanding(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                IPlanetService iPlanetService = SoulRouter.instance().service(IPlanetService.class);
                if (iPlanetService != null) {
                    iPlanetService.newRegisterRouteLanding();
                }
            }
        });
    }

    /**
     * Posts the page's "switch" value as a UrlEvent; a non-String value throws and only the map is
     * logged.
     */
    @JSMethod(alias = "switch_video")
    public void switchVideo(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule switchVideo map = " + map);
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String switchValue = (String) map.get("switch");
                    EventBusHelper.post(new UrlEvent(switchValue));
                } catch (Exception e) {
                    SLogHolder.logger.i("Werewolf", "" + map);
                }
            }
        });
    }

    @JSMethod(alias = "switch_voice")
    public void switchVoice(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule switchVoice , map = " + map);
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                // GameHelper receives the web view, map and callback; this only moves the call
                // onto the UI thread.
                GameHelper.INSTANCE.switchVoice(bridgeWebView, map, iDispatchCallBack);
            }
        });
    }

    @SuppressLint({"CheckResult"})
    @JSMethod(alias = "switchVoiceRoom")
    public void switchVoiceRoom(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "switchVoiceRoom map = " + map);
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                // GameHelper.changeRoom does the room change with the page's callback, run from
                // the UI queue.
                GameHelper.INSTANCE.changeRoom(bridgeWebView, map, iDispatchCallBack);
            }
        });
    }

    @JSMethod(alias = "tagDone")
    public void tagDone(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        // The preference key joins the current user's encrypted id with "GiveUpPublish", so the
        // choice is per user. When it is set, the top activity is finished only if it is an
        // H5Activity; otherwise the tag photo picker opens with source 101.
        if (SharedPrefs.getBooleanOr(UserSession.getCurrentUserIdEcpt() + "GiveUpPublish", false)) {
            if (AppListenerHelper.getTopActivity() == null || !(AppListenerHelper.getTopActivity() instanceof H5Activity)) {
                return;
            }
            AppListenerHelper.getTopActivity().finish();
            return;
        }
        SoulRouter.instance().build("/TagPhoto/TagPhotopickerActivity").withInt("source", 101).navigate();
    }

    @JSMethod(alias = "toChatList")
    public void toChatList(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        // Returns to the homepage at tab 1 from the top activity with CLEAR_TOP and SINGLE_TOP, on
        // the calling thread.
        SoulRouter.instance().build("/common/homepage").withString("tabType", String.valueOf(1)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
    }

    @JSMethod(alias = "toChatRoomList")
    public void toChatRoomList(final BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opens the chat room list from the web view's context with isShowContinue and
                    // isFloat set; errors are swallowed.
                    SoulRouter.instance().build("/chat/chatRoomList").withBoolean("isShowContinue", true).withBoolean("isFloat", true).navigate(BridgeUtils.getContext2(bridgeWebView));
                } catch (Exception unused) {
                }
            }
        });
    }

    @JSMethod(alias = "toLocationSquare")
    public void toLocationSquare(final BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                // Asks for location permission and then starts locating; a placeholder visitor
                // account is sent to login instead, while a real user opens the location square
                // with latitude, longitude and city. A refusal shows a toast, and the delayed
                // acknowledgement goes out in every case.
                LocationUtil.getPermission(granted -> {
                    if (granted) {
                        LocationUtil.startLocation(new LocationListener() {
                            @Override
                            public boolean onLocated(int resultCode, @NotNull LocationData locationData) {
                                if (UserSession.isPlaceholder()) {
                                    VisitorUtils.gotoLogin("登录即可查看详情");
                                } else {
                                    SoulRouter.instance().build("/post/locationPostActivity").withDouble("latitude", locationData.getDoubleLatitude()).withDouble("longitude", locationData.getDoubleLongitude()).withString("locationName", locationData.getCity()).withInt("source", 0).navigate();
                                }
                                return true;
                            }
                        });
                    } else {
                        ToastUtils.showText("没有获取位置权限");
                    }
                }, BridgeUtils.getContext2(bridgeWebView));
            }
        });
        callbackFunctionDelay(bridgeWebView, iDispatchCallBack);
    }

    @JSMethod(alias = "toLogin")
    public void toLogin(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
                String area = (String) map.get("area");
                String phone = (String) map.get("phone");
                if (!TextUtils.isEmpty(area) && !TextUtils.isEmpty(phone)) {
                    LoginCacheUtils.saveLoginInfo(area, phone, "");
                }
                SoulRouter.instance().service(ILoginService.class).launchNewTask();
            }
        });
    }

    @JSMethod(alias = "toRecentSquare")
    public void toRecentSquare(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                // Homepage at tab 4 with the same flags as toChatList, posted to the UI queue and
                // acknowledged 500 ms later.
                SoulRouter.instance().build("/common/homepage").withString("tabType", String.valueOf(4)).withBoolean("isLogin", true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
            }
        });
        callbackFunctionDelay(bridgeWebView, iDispatchCallBack);
    }

    @JSMethod(alias = "toSoulCoinCenter")
    public void toSoulCoinCenter(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> hashMap = new HashMap<>(10);
                    // The user's app type is passed as paymentMode when the coin center H5 page
                    // opens.
                    hashMap.put("paymentMode", String.valueOf(UserSession.getAppType()));
                    H5Activity.launchUrlWithParams(Const.H5URL.coin, hashMap, false);
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * appId must be numeric, since it goes through Integer.parseInt; a failure anywhere is
     * swallowed. closePrevious 1 finishes the top activity before the mini program loads. An
     * "opacity" other than -1 sets opacity "0", viewport is set to "cover", and a non-empty path
     * selects the overload that opens that path.
     */
    @JSMethod(alias = "toSoulProgram")
    public void toSoulProgram(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        if (map == null || map.size() <= 0) {
            return;
        }
        try {
            String appId = (String) map.get("appId");
            String path = (String) map.get("path");
            int closePrevious = map.containsKey("closePrevious") ? MapParamsUtils.getInt(map, "closePrevious") : 0;
            Map<String, String> hashMap = new HashMap<>();
            if (map.containsKey("opacity") && MapParamsUtils.getInt(map, "opacity") != -1) {
                hashMap.put("opacity", "0");
            }
            hashMap.put("", UserSession.getCurrentUser().gender != Gender.FEMALE ? "1" : "");
            hashMap.put("viewport", "cover");
            if (closePrevious == 1 && AppListenerHelper.getTopActivity() != null) {
                AppListenerHelper.getTopActivity().finish();
            }
            if (!StringUtils.isEmpty(path)) {
                SMPManager.getInstance().loadMiniProgram(UserSession.getCurrentUserId(), path, Integer.parseInt(appId), null, hashMap);
            } else {
                SMPManager.getInstance().loadMiniProgram(UserSession.getCurrentUserId(), Integer.parseInt(appId), null, hashMap);
            }
        } catch (Exception unused) {
        }
    }

    @JSMethod(alias = "toSquare")
    public void toSquare(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                // A leading '#' is added unless the tag is empty or already has one: "food"
                // becomes "#food", while "#food" and an empty name are passed unchanged.
                String topic = (StringUtils.isEmpty(MapParamsUtils.getString(map, "tagName")) || MapParamsUtils.getString(map, "tagName").startsWith("#")) ? MapParamsUtils.getString(map, "tagName") : "#" + MapParamsUtils.getString(map, "tagName");
                SoulRouter.instance().build("/square/tagSquareActivity").withString("topic", topic).navigate();
            }
        });
    }

    @JSMethod(alias = "toWXProgram")
    public void toWXProgram(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        String appId = ParamUtils.getString(map, "appId");
        String path = ParamUtils.getString(map, "path");
        IWXAPI wxApi = WXAPIFactory.createWXAPI(MartianApp.getInstance(), "");
        // Without WeChat installed only a toast is shown; otherwise the open SDK is asked to
        // launch the mini program named by appId at path. No reply.
        if (!wxApi.isWXAppInstalled()) {
            ToastPresenter.showString("");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId;
        req.path = path;
        req.miniprogramType = 0;
        wxApi.sendReq(req);
    }

    @JSMethod(alias = "toast")
    public void toast(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Shows the page's text for the page's duration on the UI thread; errors are
                    // swallowed.
                    ToastUtils.showTextFor((String) map.get("text"), MapParamsUtils.getInt(map, "duration") == 0 ? 0 : MapParamsUtils.getInt(map, "duration"));
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * One eventType value starts a page view with pageId as its id; any other value records an
     * event. For events the bookkeeping keys are removed from the map itself, so the caller's map
     * is changed and what remains becomes the event parameters.
     */
    @JSMethod(alias = "trackEvent")
    public void trackEvent(BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        if ("".equals(map.get("eventType"))) {
            RingAnalyticsV2.getInstance().onPageStart(new IPageParams() {
                @Override
                public String id() {
                    return (String) map.get("pageId");
                }

                @Override
                public Map<String, Object> params() {
                    return (Map) map.get("");
                }
            });
            return;
        }
        map.remove("");
        String eventType = (String) map.remove("eventType");
        String eventId = (String) map.remove("eventId");
        RingAnalyticsV2.getInstance().onEvent(eventType, eventId, map);
    }

    @JSMethod(alias = "unblockedList")
    public void unblockedList(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        // Each encrypted phone entry is decoded with decryptUserIdStarring, and the list opens the
        // contact settings page with type 2.
        List list = (List) map.get("phoneEcpts");
        ArrayList arrayList = new ArrayList<>();
        for (String str : (List<String>) list) {
            arrayList.add(UserSession.decryptUserIdStarring(str));
        }
        SoulRouter.instance().build("/setting/contact").withInt("type", 2).withSerializable("originWhiteListPhone", arrayList).navigate();
    }

    @JSMethod(alias = "universalShare")
    public void universalShare(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                // Same invite info as gameShareToSquare, but shown as InviteUserDialogFragment,
                // with GlideUtils doing the destroyed-context check.
                InviteUserInfo buildInviteUserInfo = EventModule.this.buildInviteUserInfo(map);
                if (buildInviteUserInfo == null || GlideUtils.isContextDestroyed(BridgeUtils.getContext2(bridgeWebView))) {
                    return;
                }
                InviteUserDialogFragment.Companion.newInstance(buildInviteUserInfo, null, null).show(((AppCompatActivity) BridgeUtils.getContext2(bridgeWebView)).getSupportFragmentManager(), "");
            }
        });
    }

    @SuppressLint({"CheckResult"})
    @JSMethod(alias = "uploadLog")
    public void uploadLog(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        // Runs 200 ms later on the main thread, asks the logger to upload a time window and
        // records a click event carrying the same bounds.
        RxUtils2.runDelayedOnMain(bool -> {
            long currentTimeMillis = System.currentTimeMillis();
            // upload window: from one day ago to one hour ahead, in microseconds
            long startTime = (currentTimeMillis - 86400000L) * 1000L;
            // With a current time of 100,000,000 ms the start is (100,000,000 - 86,400,000) * 1000
            // = 13,600,000,000 and the end is (100,000,000 + 3,600,000) * 1000 = 103,600,000,000.
            long endTime = (currentTimeMillis + 3600000L) * 1000L;
            // The upload id is the current time in microseconds, while the analytics event below
            // carries the same moment in milliseconds as sequenceNumber.
            SLogHolder.logger.proactiveUploadLog(String.valueOf(currentTimeMillis * 1000L), startTime, endTime);
            SKV.single().putInt("clk_feedback_upload_log", 3);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("sequenceNumber", currentTimeMillis);
            hashMap.put("logUploadStartTime", startTime);
            hashMap.put("logUploadEndTime", endTime);
            RingAnalyticsV2.getInstance().onEvent("", "clk_feedback_upload_log", hashMap);
        }, 200, TimeUnit.MILLISECONDS);
    }

    @JSMethod(alias = "userHome")
    public void userHome(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        final String userIdEcpt = (String) map.get("userIdEcpt");
        if (TextUtils.isEmpty(userIdEcpt)) {
            return;
        }
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                if (userIdEcpt.equals(UserSession.getCurrentUserIdEcpt())) {
                    SoulRouter.instance().build("/common/homepage").withString("tabType", String.valueOf(2)).withBoolean("isLogin", true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
                    return;
                }
                SoulRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", userIdEcpt).withString("KEY_SOURCE", "").navigate();
            }
        });
    }

    @JSMethod(alias = "versionUpdate")
    public void versionUpdate(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        // In secure mode the user is told to check the app market; otherwise ActivityGuard gets
        // only a weak reference to the host activity, so it does not hold the page in memory.
        if (!AppConfig2.secureMode) {
            ActivityGuard.releaseActivity(new WeakReference<>((Activity) BridgeUtils.getContext2(bridgeWebView)), 1, true);
        } else {
            ToastPresenter.showString("请去应用市场检测更新");
        }
    }

    @JSMethod(alias = "videoRoomAvatar")
    public void videoRoomAvatar(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule videoRoomAvatar 准备调起选择头套");
        // Hands the page callback to whoever receives ShareCallbackHolder, so the answer comes
        // from that event's handler.
        EventBusHelper.post(new ShareCallbackHolder(iDispatchCallBack));
    }

    @JSMethod(alias = "videoRoomFilter")
    public void videoRoomFilter(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule videoRoomFilter 准备调起选择滤镜");
        // Same hand-off as videoRoomAvatar, wrapped in a JsCallbackHolder instead.
        EventBusHelper.post(new JsCallbackHolder(iDispatchCallBack));
    }

    @JSMethod(alias = "video_party_cardboard")
    public void video_party_cardboard(final BridgeWebView bridgeWebView, final Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        bridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                // Opens the user card for the decrypted uid when it is non-empty, and then
                // finishes the host whether or not a card was opened.
                String uid = map.get("uid").toString();
                if (!TextUtils.isEmpty(uid)) {
                    IWelneLorService iWelneLorService = SoulRouter.instance().service(IWelneLorService.class);
                    if (iWelneLorService != null) {
                        iWelneLorService.openVideoPartyUserCardBoard(UserSession.decryptUserId(uid));
                    }
                }
                ((Activity) BridgeUtils.getContext2(bridgeWebView)).finish();
            }
        });
    }

    @JSMethod(alias = "video_party_send_gift")
    public void video_party_send_gift(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        SoulRouter.instance().service(IWelneLorService.class).openVideoPartyGiftDialog();
    }

    @JSMethod(alias = "zoomOut")
    public void zoomOut(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogHolder.logger.i("Werewolf", "EventModule zoomOut map = " + map);
        // ZoomOutEvent is posted on the UI queue only when WerewolfWebHolder allows zooming out;
        // otherwise a toast is shown.
        if (WerewolfWebHolder.isZoomOutEnabled()) {
            bridgeWebView.post(new Runnable() {
                @Override
                public void run() {
                    EventBusHelper.post(new ZoomOutEvent());
                }
            });
        } else {
            ToastPresenter.showString("");
        }
    }

    /**
     * Both outcomes relaunch login as a new task; the local level config file is deleted only
     * after a successful logout.
     */
    private void logout() {
        AccountApiHelper.logout(new IHttpCallback<Object>() {
            @Override
            public void onError(int code, String message) {
                SoulRouter.instance().service(ILoginService.class).launchNewTask();
            }

            @Override
            public void onNext(Object obj) {
                EventModule.this.clearConfigFile();
                SoulRouter.instance().service(ILoginService.class).launchNewTask();
            }
        });
    }

    @JSMethod(alias = "getNativeSetting")
    public void getNativeSetting(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        // the same native switches by "type" as the app module's getSettings
        new AppModule().getSettings(bridgeWebView, map, iDispatchCallBack);
    }

    public void getTestResult(BridgeWebView bridgeWebView) {
    }

    @JSMethod(alias = "sendRoomBoardIM")
    public void sendRoomBoardIM(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
    }

    @JSMethod(alias = "setNativeSetting")
    public void setNativeSetting(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        // Delegates to setSettings on a fresh AppModule instance, the write-side partner of
        // getNativeSetting.
        new AppModule().setSettings(bridgeWebView, map, iDispatchCallBack);
    }

    @JSMethod(alias = "setRoomBoardState")
    public void setRoomBoardState(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
    }

    @JSMethod(alias = "toHepaiResult")
    public void toHepaiResult(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
    }
}
