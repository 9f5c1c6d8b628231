/*
 * Connects a game web view to a shared voice-chat engine. It starts the engine with credentials
 * chosen by game type, registers two listener objects that turn engine events into web-view
 * dispatches or login callbacks, and offers mic, speaker, room-switch and exit controls. The
 * listeners are created lazily and kept in fields until clearGameCallbacks drops them together
 * with the singleton. A second flow handles a free gift: loadFreeGiftAvailable caches a server
 * flag, showGiftIfEligible checks it before fetching gift details, and the dialog's receive button
 * claims the gift and posts refresh events. A static method separately caches a chat-list launch
 * scene config in local storage.
 */
package cn.syvefen.cpnt_welnelor.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.context.AppHolder;

import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager;
import cn.syvefen.android.lib.media.zego.SoulRTCSimulcastStreamModel;
import cn.syvefen.android.lib.media.zego.interfaces.IFetchTokenResultBlock;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;
import cn.syvefen.android.lib.media.zego.interfaces.SimpleIRoomCallback;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.bean.GameReConnectStopBean;
import cn.syvefen.cpnt_welnelor.bean.GameSoundBean;
import cn.syvefen.cpnt_welnelor.config.SceneType;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.insight.log.core.SLogHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarolor.component.componentlib.service.welnelor.callback.ISwitchVoiceRoom;
import com.quarolor.component.componentlib.service.vp.ILoginVoiceRoom;
import com.syvefen.ringgift.bean.NewFoolishGiftInfo;
import com.walid.jsbridge.BridgeWebView;
import com.walid.rxretrofit.HttpSubscriber;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import com.zego.chatroom.manager.room.FetchTokenResultBlock;

import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.List;

import events.FreeGiftReceivedEvent;
import app.model2.RefreshGiftEvent;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import transform.RoundedCornersTransform;

import app.im3.JsonUtils;

import app.eventbus.EventBusHelper;

import app.profile.UserSession;

import gift.GiftApi;

import scene.api.SceneConfigs;

import rtc.RtcAppKeys;

@Deprecated
@ClassExposed
public class WelneLorGameHelper {
    /**
     * One bean is reused for every sound-level dispatch; its fields are overwritten just before
     * each serialization.
     */
    private final GameSoundBean gameSound = new GameSoundBean();
    /**
     * Set by both init methods and notified from onLoginEventOccur and the notifyLoginSuccessMode
     * methods, each of which null-checks it because clearGameCallbacks can clear it first.
     */
    private ILoginVoiceRoom loginCallback;

    /**
     * Both listener fields stay null until initZegoForGame builds them, and clearGameCallbacks
     * sets them back to null.
     */
    private IRoomLiveStatusCallback liveStatusCallback = null;
    private IRoomCallback roomCallback = null;
    private String roomId;
    private boolean hostMode;
    /**
     * Receives every dispatched engine event. While it is null, sound-level events are logged and
     * dropped, and reconnect-stop events are dropped silently.
     */
    private BridgeWebView gameWebView;
    private boolean initialized;
    /**
     * Reused for each reconnect-stop dispatch, in the same way as gameSound.
     */
    private final GameReConnectStopBean reconnectStopBean = new GameReConnectStopBean();
    /**
     * Stays false until a loadFreeGiftAvailable response arrives. While it is false,
     * showGiftIfEligible does nothing.
     */
    private boolean freeGiftAvailable;

    /**
     * The JVM creates the holder's instance when the holder class is first used. The field is not
     * final, so resetInstance can clear it.
     */
    private static class InstanceHolder {
        static WelneLorGameHelper instance = new WelneLorGameHelper();
    }

    /**
     * After this call, the next getInstance builds a fresh helper, so room id, web view, listeners
     * and gift flag all start over.
     */
    public static void resetInstance() {
        InstanceHolder.instance = null;
    }

    /**
     * Returns the held instance and creates a new one only when resetInstance has cleared it.
     */
    public static WelneLorGameHelper getInstance() {
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new WelneLorGameHelper();
        }
        return InstanceHolder.instance;
    }

    /**
     * Reads the token saved by setLoginToken2 and returns an empty string when nothing was stored.
     */
    private String getLoginToken() {
        String loginToken = SKV.single().getString("gameLoginToken", "");
        SLogHolder.log.d("GameHelper_manager", "get loginToken=" + loginToken);
        return loginToken;
    }


    /**
     * Of this listener's events, only sound-level and reconnect-stop are forwarded to the web
     * view; the other overrides ignore their events.
     */
    private void initLiveStatusCallback() {
        liveStatusCallback = new IRoomLiveStatusCallback() {

            @Override
            public void onLiveStatusChange(String s, String s1, ResultCode resultCode) {

            }

            @Override
            public void fetchPublishToken(FetchTokenResultBlock fetchTokenResultBlock) {
                // Completes the token request at once with an empty token instead of fetching one.
                // initZegoForGame also turns publish auth off.
                fetchTokenResultBlock.fetchTokenResult("");
            }

            @Override
            public void onGetSoundLevel(String s, String s1, float v) {
                // Quiet levels are not dispatched. For example, v = 4.9 returns here, while v =
                // 5.0 is sent as voiceLevel "5.0".
                if (v < 5) {
                    return;
                }

                if (gameWebView != null) {
                    gameSound.userId = s;
                    gameSound.voiceLevel = String.valueOf(v);
                    gameWebView.dispatch("event_voice_level", JsonUtils.toJson2(gameSound), null);
                } else {
                    SLogHolder.log.i("Werewolf", "onGetSoundLevel gameWebView is null");
                }
            }

            @Override
            public void onExtraInfoUpdate(String s, String s1, String s2) {

            }

            @Override
            public void onLiveQualityUpdate(String s, String s1, double v, boolean b) {
            }

            @Override
            public void onLiveReconnectStop(String userId, String userName, int code) {
                if (gameWebView != null) {
                    reconnectStopBean.setUserId(userId);
                    reconnectStopBean.setUserName(userName);
                    reconnectStopBean.setCode(code);
                    gameWebView.dispatch("event_voice_room_reconnect_stop", JsonUtils.toJson2(reconnectStopBean), null);
                }
            }
        };
    }

    /**
     * Only two overrides act: onRequestLoginToken hands the engine the stored token, and
     * onLoginEventOccur reports the login result.
     */
    private void initRoomCallback() {
        roomCallback = new SimpleIRoomCallback() {

            @Override
            public void onMessageReceived(byte[] message) {
            }

            @Override
            public void onRecvCustomCommand(String userID, String userName, String customContent) {

            }

            @Override
            public void onTokenWillExpired() {

            }

            @Override
            public void onRequestLoginToken() {
                // Supplies whatever setLoginToken2 last saved, so the token must be stored before
                // the engine asks for it.
                RoomChatEngineManager.getInstance().setLoginToken(getLoginToken());
            }

            @Override
            public void onRequestPublishToken(String streamID, IFetchTokenResultBlock fetchTokenResultBlock) {
            }

            @Override
            public void onLocalVideoStateChanged(SLMediaPlayerState state) {

            }

            @Override
            public void onLoginEventOccur(int eventType, int duration, ResultCode resultCode) {
                // Event type 1 reports success, and type 2 reports failure with the engine's
                // result code. Any other event type is ignored.
                if (eventType == 1) {
                    if (loginCallback != null) {
                        loginCallback.loginVoiceRoomSuccess();
                    }
                } else if (eventType == 2) {
                    if (loginCallback != null) {
                        loginCallback.loginVoiceRoomFailed(resultCode.getCode());
                    }
                }
            }

            @Override
            public void onVideoPositionChanged(String s, long l) {

            }

            @Override
            public void onAutoReconnectStop(int i) {
            }

            @Override
            public void onError(int i) {
            }

            @Override
            public void onLiveUserJoin(String uid, String name) {
            }

            @Override
            public void onLiveUserLeave(String uid, String name) {
            }
        };
    }

    /**
     * The web view and login callback are stored first, so the listeners registered below can
     * reach them. A type other than 0, 1, 3, 4 or 5 skips engine init but still registers the
     * listeners and unmutes audio.
     */
    public void initZegoForGame(BridgeWebView gameWebView, int type, boolean isDualMode, ILoginVoiceRoom loginCallback) {

        SLogHolder.log.i("Werewolf", "initZegoDataForGame gameWebView is " + gameWebView);

        this.gameWebView = gameWebView;
        this.loginCallback = loginCallback;

        // Built only once, so a repeated init reuses the same listener objects rather than
        // creating new ones.
        if (liveStatusCallback == null) {
            initLiveStatusCallback();
        }

        if (roomCallback == null) {
            initRoomCallback();
        }

        switch (type) {
            case 0:
                RoomChatEngineManager.getInstance().init((Application) AppHolder.getContext(), 0,
                        RoomResUtil.INSTANCE.getSoPath(),
                        UserSession.getCurrentUserIdEcpt(),
                        UserSession.getCurrentUser().signature,
                        String.valueOf(3226878134L),
                        RtcAppKeys.VOICE_PARTY_APP_KEY, ApiConstants.isProduct());
                break;
            case 1:
                // Dual mode inits engine type 1 with the plain user id and a secret key from
                // SwitchUtil, then enables a second low stream of 120x160 at bitrate 65.
                if (isDualMode) {
                    RoomChatEngineManager.getInstance().init((Application) AppHolder.getContext(), 1,
                            RoomResUtil.INSTANCE.getSoPath(),
                            UserSession.getCurrentUserId(),
                            UserSession.getCurrentUser().signature,
                            SwitchUtil.getSecretKey(ApiEnv.isProd()), null, ApiConstants.isProduct());

                    SoulRTCSimulcastStreamModel model = new SoulRTCSimulcastStreamModel();
                    VideoEncoderConfiguration.VideoDimensions size=new VideoEncoderConfiguration.VideoDimensions(120,160);
                    model.bitrate = 65;
                    model.dimensions=size;
                    RoomChatEngineManager.getInstance().enableDualStreamMode(true, model);
                } else {
                    // Outside dual mode, both the numeric id and the sign key are picked by
                    // ApiEnv.isProd().
                    RoomChatEngineManager.getInstance().init((Application) AppHolder.getContext(), 0,
                            RoomResUtil.INSTANCE.getSoPath(),
                            UserSession.getCurrentUserIdEcpt(),
                            UserSession.getCurrentUser().signature,
                            String.valueOf(ApiEnv.isProd() ? 1145423128L : 1615154525L),
                            ApiEnv.isProd() ? RtcAppKeys.VOICE_PARTY_SIGN_KEY_DT_PROD : RtcAppKeys.VOICE_PARTY_SIGN_KEY_DT_DEV, ApiConstants.isProduct());
                }
                break;
            case 3:
                RoomChatEngineManager.getInstance().init(AppHolder.getApplication(), 0,
                        RoomResUtil.INSTANCE.getSoPath(),
                        UserSession.getCurrentUserIdEcpt(),
                        UserSession.getCurrentUser().signature,
                        String.valueOf(3705245058L),
                        RtcAppKeys.VOICE_PARTY_APP_KEY_WF, ApiConstants.isProduct());
                break;
            case 4:
                RoomChatEngineManager.getInstance().init(AppHolder.getApplication(), 0,
                        RoomResUtil.INSTANCE.getSoPath(),
                        UserSession.getCurrentUserIdEcpt(),
                        UserSession.getCurrentUser().signature,
                        String.valueOf(64751576L),
                        RtcAppKeys.VOICE_PARTY_APP_KEY_HU, ApiConstants.isProduct());
                break;
            case 5:
                RoomChatEngineManager.getInstance().init(AppHolder.getApplication(), 0,
                        RoomResUtil.INSTANCE.getSoPath(),
                        UserSession.getCurrentUserIdEcpt(),
                        UserSession.getCurrentUser().signature, String.valueOf(254898618L),
                        RtcAppKeys.VOICE_PARTY_APP_KEY_HU2, ApiConstants.isProduct());
                break;
        }

        // Listeners are added only after init, and publish auth is disabled to match the empty
        // token that fetchPublishToken returns.
        RoomChatEngineManager.getInstance().addLiveStatusCallback(liveStatusCallback);
        RoomChatEngineManager.getInstance().addManagerCallback(roomCallback);
        RoomChatEngineManager.getInstance().enablePublishAuth(false);


        // The game always starts with speaker and mic both open, whatever state an earlier session
        // left.
        setSpeakerMuted(false);
        setMicMuted(false);
    }

    /**
     * A lighter init with no web view or listeners: each case passes a completion lambda to init,
     * which only reports success. Type 1 here always uses the production id and sign key whatever
     * the environment, and other types do nothing.
     */
    public void initZegoForGameWithCallback(int type, ILoginVoiceRoom loginCallback) {

        this.loginCallback = loginCallback;

        switch (type) {
            case 0:
                RoomChatEngineManager.getInstance().init((Application) AppHolder.getContext(), 0,
                        RoomResUtil.INSTANCE.getSoPath(),
                        UserSession.getCurrentUserIdEcpt(),
                        UserSession.getCurrentUser().signature,
                        String.valueOf(3226878134L),
                        RtcAppKeys.VOICE_PARTY_APP_KEY,
                        ApiConstants.isProduct(), () -> notifyLoginSuccessMode0());
                break;
            case 1:
                RoomChatEngineManager.getInstance().init((Application) AppHolder.getContext(), 0,
                        RoomResUtil.INSTANCE.getSoPath(),
                        UserSession.getCurrentUserIdEcpt(),
                        UserSession.getCurrentUser().signature,
                        String.valueOf(1145423128L),
                        RtcAppKeys.VOICE_PARTY_SIGN_KEY_DT_PROD,
                        ApiConstants.isProduct(), () -> notifyLoginSuccessMode1());
                break;
            case 3:
                RoomChatEngineManager.getInstance().init(AppHolder.getApplication(), 0,
                        RoomResUtil.INSTANCE.getSoPath(),
                        UserSession.getCurrentUserIdEcpt(),
                        UserSession.getCurrentUser().signature,
                        String.valueOf(3705245058L),
                        RtcAppKeys.VOICE_PARTY_APP_KEY_WF,
                        ApiConstants.isProduct(), () -> notifyLoginSuccessMode3());
                break;
            case 4:
                RoomChatEngineManager.getInstance().init(AppHolder.getApplication(), 0,
                        RoomResUtil.INSTANCE.getSoPath(),
                        UserSession.getCurrentUserIdEcpt(),
                        UserSession.getCurrentUser().signature,
                        String.valueOf(64751576L),
                        RtcAppKeys.VOICE_PARTY_APP_KEY_HU,
                        ApiConstants.isProduct(), () -> notifyLoginSuccessMode4());
                break;
            case 5:
                RoomChatEngineManager.getInstance().init(AppHolder.getApplication(), 0,
                        RoomResUtil.INSTANCE.getSoPath(),
                        UserSession.getCurrentUserIdEcpt(),
                        UserSession.getCurrentUser().signature,
                        String.valueOf(254898618L),
                        RtcAppKeys.VOICE_PARTY_APP_KEY_HU2,
                        ApiConstants.isProduct(), () -> notifyLoginSuccessMode5());
                break;
        }
    }

    /**
     * All five notify methods do the same thing. Each checks for null because the callback may
     * have been cleared before the engine finishes.
     */
    private void notifyLoginSuccessMode0() {
        if (loginCallback != null) {
            loginCallback.loginVoiceRoomSuccess();
        }
    }

    private void notifyLoginSuccessMode1() {
        if (loginCallback != null) {
            loginCallback.loginVoiceRoomSuccess();
        }
    }

    private void notifyLoginSuccessMode3() {
        if (loginCallback != null) {
            loginCallback.loginVoiceRoomSuccess();
        }
    }

    private void notifyLoginSuccessMode4() {
        if (loginCallback != null) {
            loginCallback.loginVoiceRoomSuccess();
        }
    }

    private void notifyLoginSuccessMode5() {
        if (loginCallback != null) {
            loginCallback.loginVoiceRoomSuccess();
        }
    }

    /**
     * Inverts the flag for the engine: setMicMuted(true) calls enableMic(false), and the log
     * records the value passed.
     */
    public void setMicMuted(boolean isMicMuted) {
        RoomChatEngineManager.getInstance().enableMic(!isMicMuted);
        SLogHolder.log.i("WelneLor_token", "ChatRoomManager call enableMic " + !isMicMuted);
    }


    /**
     * Inverts in the same way as setMicMuted: true turns the speaker off.
     */
    public void setSpeakerMuted(boolean isSpeakerMuted) {
        RoomChatEngineManager.getInstance().enableSpeaker(!isSpeakerMuted);
    }

    /**
     * Only the web view reference is dropped. The listeners stay registered, so later engine
     * events reach the null checks and are not dispatched.
     */
    public void resetGameWebView() {
        if (gameWebView != null) {
            SLogHolder.log.i("Werewolf", "resetRoomFunctionForGame gameWebView 置 null");
            gameWebView = null;
        }
    }

    /**
     * Saved under the same key that getLoginToken reads.
     */
    public void setLoginToken2(@Nullable String loginToken) {
        SKV.single().putString("gameLoginToken", loginToken);
        SLogHolder.log.d("GameHelper_manager", "set loginToken=" + loginToken);
    }

    public void setHostMode(boolean hostMode) {
        this.hostMode = hostMode;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns without effect for a null or finishing activity or missing gift info. The per-user
     * shown flag is written only after show() returns, so any exception while building or showing
     * leaves it unset.
     */
    public void showNewFoolishGiftDialog(Activity activity, NewFoolishGiftInfo giftInfo, int giftId) {
        if (activity == null || activity.isFinishing() || giftInfo == null) {
            return;
        }
        try {
            CommonGuideDialog giftDialog = new CommonGuideDialog(activity, R.layout.c_vp_dialog_gift_new_foolish);
            giftDialog.setBgTransparent();
            giftDialog.setConfig(dialog -> bindGiftDialog(giftInfo, giftId, dialog), false);
            RoomChatEventUtilsV2.trackNewFreeGiftDialogShow(String.valueOf(giftId));
            giftDialog.show();
            SharedPrefs.putBoolean("isShowedNewFreeGiftDialog" + UserSession.getCurrentUserIdEcpt(), Boolean.TRUE);
        } catch (Exception e) {
        }
    }

    /**
     * 绑定新的ui
     */
    private void bindGiftDialog(NewFoolishGiftInfo giftInfo, int giftId, Dialog dialog) {
        // Binding runs through the dialog's config hook, so the views are looked up on the dialog
        // that is actually shown.
        Glide.with(AppHolder.getContext())
                .load(giftInfo.getImage())
                .transform(new RoundedCornersTransform(12, true, true, false, false))
                .into((ImageView) dialog.findViewById(R.id.lottie_img));
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(giftInfo.getTitle());
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(giftInfo.getText());
        // Close only dismisses. Receive also tracks the click and claims the gift.
        dialog.findViewById(R.id.img_close).setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.findViewById(R.id.tv_receive_now)
                .setOnClickListener(view -> receiveGiftAndDismiss(giftId, giftInfo, dialog, view));
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The dialog closes right away without waiting for the claim. The success toast and events
     * come later from receiveFreeGift's response.
     */
    private void receiveGiftAndDismiss(int giftId, NewFoolishGiftInfo giftInfo, Dialog dialog, View view) {
        RoomChatEventUtilsV2.trackNewFreeGiftReceiveClick(String.valueOf(giftId));
        receiveFreeGift(giftInfo.getPackageId());
        dialog.dismiss();
    }

    /**
     * A null web view keeps the one stored before, so the switch never clears the dispatch target.
     * The engine's result is passed on through notifySwitchVoiceRoom.
     */
    public void switchVoiceRoom(BridgeWebView gameWebView, String loginToken, String roomId, ISwitchVoiceRoom switchVoiceRoom) {
        SLogHolder.log.i("Werewolf", "switchVoiceRoom gameWebView is " + gameWebView);

        if (gameWebView != null) {
            this.gameWebView = gameWebView;
        }

        RoomChatEngineManager.getInstance().switchRoom("",
                loginToken,
                roomId,
                UserSession.getCurrentUserIdEcpt(),
                UserSession.getCurrentUser().signature,
                resultCode -> notifySwitchVoiceRoom(switchVoiceRoom, resultCode));
    }

    /**
     * The fully qualified ResultCode here is the chat-room entity type, which is different from
     * the media ResultCode imported above.
     */
    private static void notifySwitchVoiceRoom(ISwitchVoiceRoom switchVoiceRoom, com.zego.chatroom.manager.entity.ResultCode resultCode) {
        if (switchVoiceRoom != null) {
            switchVoiceRoom.switchVoiceRoom(resultCode.getCode());
        }
    }

    /**
     * Only this helper's fields are cleared, after which resetInstance discards the helper itself.
     * The next getInstance returns a new object, and its init creates fresh listeners.
     */
    public void clearGameCallbacks() {
        SLogHolder.log.i("Werewolf", "clearWolfCallBack gameWebView 置 null");
        liveStatusCallback = null;
        roomCallback = null;
        loginCallback = null;

        resetInstance();
    }

    /**
     * Music is paused before leaving the room. Any exception from either call is caught, so
     * exiting never throws to the caller.
     */
    public void exitVoiceRoom() {
        try {
            RoomChatEngineManager.getInstance().pauseMusic();
            RoomChatEngineManager.getInstance().exitRoom();
        } catch (Exception exception) {
        }
    }

    /**
     * Reads the engine's current room, which can differ from the value stored by setRoomId and
     * returned by getRoomId2.
     */
    public String getEngineRoomId() {
        return RoomChatEngineManager.getInstance().getRoomId();
    }

    /**
     * A finishing activity or a false gift flag ends the call. Any exception is caught, so the
     * caller never sees one.
     */
    public void showGiftIfEligible(Activity activity, int giftId, int giftType) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (freeGiftAvailable) {
                fetchAndShowGiftDialog(activity, giftId, giftType);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Finishing is checked both before the request and in onNext, because the activity can finish
     * while the request is in flight. A null response shows nothing.
     */
    public void fetchAndShowGiftDialog(Activity activity, int giftId, int giftType) {
        if (activity.isFinishing()) {
            return;
        }
        GiftApi.getNewFoolishGift(giftId, new SimpleHttpCallback<NewFoolishGiftInfo>() {
            @Override
            public void onNext(NewFoolishGiftInfo newFoolishGiftInfo) {
                if (activity.isFinishing()) {
                    return;
                }
                if (newFoolishGiftInfo == null) {
                    return;
                }
                showNewFoolishGiftDialog(activity, newFoolishGiftInfo, giftType);
            }
        });
    }

    /**
     * Each response overwrites the flag. Only onNext is handled, so a failed request leaves the
     * previous value in place.
     */
    public void loadFreeGiftAvailable() {
        try {
            GiftApi.getFreeGiftAvailable(new SimpleHttpCallback<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    freeGiftAvailable = aBoolean;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * On success it shows a toast, stores a per-user received flag and posts two events so gift
     * views refresh. On failure nothing happens here.
     */
    private void receiveFreeGift(String packageId) {
        GiftApi.receiveFreeGift(packageId, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_vp_gift_receive_success_tip));
                SharedPrefs.putBoolean("freeGiftReceived" + UserSession.getCurrentUserIdEcpt(), Boolean.TRUE);
                EventBusHelper.post(new FreeGiftReceivedEvent());
                EventBusHelper.post(new RefreshGiftEvent());
            }
        });
    }

    /**
     * Static and independent of the singleton's state. The cached entry is removed at the start of
     * both success and error, so a stale launch config never outlives a new load.
     */
    public static void loadChatListLaunchConfig() {
        SceneConfigs.loadFurionSceneConfig(SceneType.CHAT_LIST_LAUNCH.getSceneCode(), new HttpSubscriber<List<SceneResult>>() {
            @Override
            public void success(List<SceneResult> o) {
                SLogHolder.log.i("WelneLor_Config", "loadFurionModuleConfig success ,聊天室列表闪屏页数据:" + o);
                ChatMKVUtil.remove("chat_list_launch");
                if (o != null) {
                    //遍历o，选出positionDetailCode为CHAT_LIST_LAUNCH的对象
                    for (SceneResult sceneResult : o) {
                        // Only the first result whose position code matches is cached, because of
                        // the break. Its image is preloaded into the disk cache, and the per-user
                        // shown flag is reset to false.
                        if (SceneType.CHAT_LIST_LAUNCH.getPositionDetailCode().equals(sceneResult.getPositionDetailCode())) {
                            if (!TextUtils.isEmpty(sceneResult.getShowImage())) {
                                Glide.with(AppHolder.getContext()).load(sceneResult.getShowImage()).diskCacheStrategy(DiskCacheStrategy.DATA).preload();
                            }
                            ChatMKVUtil.putObject("chat_list_launch", sceneResult);
                            ChatMKVUtil.putBoolean("chat_list_flash_shown_" + UserSession.getCurrentUserId(), false);
                            SLogHolder.log.i("WelneLor_Config", "loadFurionModuleConfig success ,聊天室列表闪屏页数据加载成功:" + sceneResult.getShowImage());
                            break;
                        }
                    }

                }
            }

            @Override
            public void error(int code, String message) {
                ChatMKVUtil.remove("chat_list_launch");
                SLogHolder.log.e("WelneLor_Config", "loadFurionModuleConfig error ,聊天室列表闪屏页数据加载失败:code" + code + ",message=" + message);
            }
        });
    }

    /**
     * Returns the value given to setRoomId, or null if it was never set.
     */
    public String getRoomId2() {
        return roomId;
    }

    /**
     * One-way switch: once set to true it stays true until resetInstance replaces the helper.
     */
    public void markInitialized() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
