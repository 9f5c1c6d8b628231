/*
 * Runs one voice call at a time through a single shared RTC engine, and keeps the call state,
 * timers and analytics together in one singleton. startCall stores the channel id and type,
 * initRtc sets up the SDK, the RTC callback and the IM command listener, and then the channel is
 * joined. rtcCallback moves the call forward: a remote join stops the ring and starts the
 * per-second chat timer, an abnormal drop arms a 60-second hang-up timer, and a leave ends the
 * call. endCall logs the outcome, sends a hang-up command once per channel, resets the public and
 * private state, notifies the registered listeners, clears them and leaves the channel. Every
 * field sits on the singleton, so each call reuses them and depends on endCall to reset them.
 */
package cn.syvefen.android.client.component.middle.platform.utils.mediacall;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;

import app.context.AppHolder;
import audio.AudioServiceHolder;
import app.channel.ChannelKeys;
import app.channel.RtcEngineListenerDispatcher;
import app.channel.SoLibraryManager;
import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.service.StService;
import cn.syvefen.android.client.component.middle.platform.utils.AbTestHelper;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.AudioStreamManager;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.media.rtc.RingRtcEngine;
import cn.syvefen.android.lib.media.rtc.RtcResultCode;
import cn.syvefen.android.lib.media.rtc.SimpleRtcCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IFetchTokenResultBlock;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.pelmevel.PelmeVelMsg;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.planet.bean.match.MatchUser;

import app.config.ConfigCenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.config2.AppConfig2;
import msglistener.ChatMessageListener;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import rxutil.SimpleObserver;
import io.reactivex.schedulers.Schedulers;
import app.sound.NoticeSoundPlayer;
import app.util2.NetworkUtils;
import app.util2.ToastUtils;

/**
 * 实时语音中台类，用于维护rtc的回调和接口。抽象音视频通话中的通话维护操作
 */
public class VoiceRtcEngine {
    /**
     * Holder idiom: the JVM creates the instance when the holder class is first initialized, which
     * happens on the first getInstance call, and it does this once without explicit locking.
     */
    private static class SingletonHolder {
        static VoiceRtcEngine instance = new VoiceRtcEngine();
    }

    /**
     * Taken from AudioStreamManager under the "AudioMatch" key in initRtc, which calls onStart;
     * endCall calls onFinish. Both sites check for null first.
     */
    private AudioStreamManager.AudioStreamState audioStreamState;

    /**
     * Runs once, because the class is a singleton. It registers a lifecycle hook so that
     * destroying every activity ends any call with end reason 7. Leaving the app and returning to
     * it do nothing here.
     */
    private VoiceRtcEngine() {
        AppListenerHelper.addActivityLifeListener(new AppListenerHelper.ActivityLifeListener() {

            @Override
            public void onAllActivityDestory(Activity activity) {
                endCall(7);
            }

            @Override
            public void leaveApp(Activity activity) {
            }

            @Override
            public void back2App(Activity activity) {
            }
        });
    }

    /**
     * Set to true at the end of startCall and back to false in endCall.
     */
    public boolean inChannel;

    /**
     * 呼叫状态
     */
    private int callState = -1;

    /**
     * Read only in endCall: when it is true, isInChatFlag is cleared there.
     */
    public boolean keepSpeakerOn = false;

    /**
     * 是否通话中
     */
    public boolean callActive = false;

    /**
     * 麦克风静音
     */
    private boolean micMuted = false;
    /**
     * 麦克风启用状态
     */
    private boolean micEnabled = true;

    /**
     * 扬声器开关
     */
    private boolean speakerOn = false;

    /**
     * 振铃播放器
     */
    private MediaPlayer ringPlayer;

    /**
     * 振铃计时器
     */
    private io.reactivex.observers.DisposableObserver<Long> ringTimerObserver;
    /**
     * 通话计时器
     */
    private io.reactivex.observers.DisposableObserver<Long> chatTimerObserver;
    /**
     * 超时计时器
     */
    private io.reactivex.observers.DisposableObserver<Long> timeoutObserver;

    /**
     * 匹配的用户
     */
    public MatchUser matchUser;
    /**
     * endCall resets this to false along with the other per-call flags.
     */
    public boolean joined;

    /**
     * 当前通话的channelId
     */
    private String channelId = "";
    /**
     * 通话的类型
     */
    private int channelType = 0;
    /**
     * 当前正在通话的人的userId
     */
    private String remoteUserId;

    /**
     * 通话时长
     */
    public int chatSeconds = 0;
    /**
     * 计时器统一disposable
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both match flags are reset to false by endCall.
     */
    public boolean isVoiceMatch = false;
    public boolean isVideoMatch = false;
    public boolean isRecording = false;
    /**
     * When this is true at endCall, voiceCallEnabled is set back to true, and then this flag
     * itself is cleared.
     */
    public boolean restoreVoiceCallFlag = false;
    /**
     * startChatTimer returns early while this is true; endCall resets it to false.
     */
    public boolean chatTimerStarted = false;
    /**
     * Cleared when the remote user joins the channel.
     */
    public boolean isConnecting = false;
    public boolean isReconnecting = false;
    /**
     * matchMode is reset to shortIntervalMs by both startCall and endCall; matchType is reset only
     * by startCall, and matchLevel keeps its initial value across calls.
     */
    public int matchMode = AppConfig2.shortIntervalMs;
    public int matchType = AppConfig2.longIntervalMs;
    public int matchLevel = AppConfig2.mediumIntervalMs;
    public String matchTip = "每次10金币／可续时0次";
    /**
     * Cleared on the first remote join and set back to true by endCall.
     */
    public boolean isFirstCall = true;
    public boolean voiceCallEnabled = true;
    public boolean isPaused = false;
    /**
     * Set to true when the remote user joins; endCall clears it only when keepSpeakerOn is true.
     */
    public boolean isInChatFlag = false;
    /**
     * Both are reset to false by endCall.
     */
    public boolean isAnswered = false;
    public boolean isRemoteHangUp = false;

    private RtcEngineListenerDispatcher timeFormatter = new RtcEngineListenerDispatcher();

    /**
     * Peak sound level for each uid in the current call. onGetSoundLevel only ever raises a value,
     * and endCall reads the values into the record event and then clears the map.
     */
    private HashMap<String, Float> volumeLevels = new HashMap<>();

    /**
     * 监听指令消息，收到对方的挂断指令后结束通话
     */
    private ChatMessageListener cmdMsgListener = new ChatMessageListener() {
        @Override
        public void onCmdMsgReceive(List<ImMessage> messageWrapper) {
            super.onCmdMsgReceive(messageWrapper);
            for (ImMessage message : messageWrapper) {
                onHangUpMessage(message);
            }
        }
    };

    /**
     * Channel ids that a hang-up command has already been sent for, so sendHangUp sends at most
     * one per channel. Entries are only ever added, so a channel stays marked for the life of the
     * singleton.
     */
    private final HashSet<String> hangUpSentSet = new HashSet<>();
    /**
     * 是否正在挂断中
     */
    private boolean isLeaving = false;

    /**
     * RTC通道; 关注Rtc消息, 并进行业务处理
     */
    private SimpleRtcCallBack rtcCallback = new SimpleRtcCallBack() {
        // Analytics only; the login result does not change any call state.
        @Override
        public void onLoginEventOccur(int op, RtcResultCode code) {
            super.onLoginEventOccur(op, code);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_login_occur", createEventParams());
        }

        @Override
        public void onRequestLoginToken() {
            super.onRequestLoginToken();
            // Answers the engine's token request on the spot through setLoginToken, before the
            // analytics event is sent.
            RingRtcEngine.getInstance().setLoginToken("");
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_request_login_token", createEventParams());
        }

        @Override
        public void onRequestPublishToken(String uid, IFetchTokenResultBlock callBack) {
            super.onRequestPublishToken(uid, callBack);

        }

        @Override
        public void onTokenWillExpired() {
            super.onTokenWillExpired();
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_token_will_expired", createEventParams());
        }

        @Override
        public void onError(int errorCode) {
            // Engine errors are only logged with their code; the call is not ended here.
            super.onError(errorCode);
            HashMap<String, Object> params = createEventParams();
            params.put("errorCode", errorCode);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_error_occur", params);
        }

        @Override
        public void onGetSoundLevel(String uid, String roomId, float soundLevel) {
            super.onGetSoundLevel(uid, roomId, soundLevel);
            Float float1 = volumeLevels.get(uid);
            // Logs an event only when a uid reaches a new peak. For example, levels 0.2, 0.5, 0.3
            // from one uid produce events for 0.2 and 0.5, and 0.5 stays stored. roomId is logged
            // under the "userName" key.
            if (float1 == null || soundLevel > float1.floatValue()) {
                volumeLevels.put(uid, soundLevel);
                HashMap<String, Object> params = createEventParams();
                params.put("userId", uid);
                params.put("userName", roomId);
                params.put("level", soundLevel);
                RingAnalyticsV2.getInstance().onEvent("pef", "rtc_get_sound_level", params);
            }

        }

        /**
         * 有用户加入房间；对方加入后开始计时
         */
        @Override
        public void onLiveUserJoin(String uid, String name) {
            // Runs for every joiner, including the local user, so the two analytics calls above
            // the guards fire for both sides.
            super.onLiveUserJoin(uid, name);
            HashMap<String, Object> params = createEventParams();
            params.put("userId", uid);
            params.put("userName", name);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_enter_room", params);

            AppEventUtilsV2.trackVoiceCallEnterSuccess(UserSession.encryptUserIdValue(uid));

            // TextUtils.isEmpty also catches null, so the equals call on the next check never runs
            // on a missing id.
            if (TextUtils.isEmpty(UserSession.getCurrentUserId())) {
                return;
            }
            if (UserSession.getCurrentUserId().equals(uid)) {
                return;
            }
            //当前用户加入时不做处理
            //对面加入后，开始计时
            Logger.d("--call----onUserJoined-----");
            SoulRouter.instance().service(StService.class).setIsInChat(true);
            // From here on, createEventParams reports this uid as toUid, and sendHangUp sends its
            // command to it.
            remoteUserId = uid;
            // Any value other than -1 makes isInCall and the conflict checks report a busy call
            // until endCall sets -1 again.
            callState = 1;
            isConnecting = false;
            isInChatFlag = true;
            if (isFirstCall) {
                isFirstCall = false;
            }

            AppEventUtilsV2.trackVoiceCallStartRecord(UserSession.encryptUserIdValue(remoteUserId));

            // Hands resumeCallTimers, which stops the ring and starts the chat timer, to
            // RxUtils2.runOnMain.
            RxUtils2.runOnMain(flag -> resumeCallTimers(flag));
            // Cancels a pending 60-second drop timer from onLiveUserUnusual, so a peer who returns
            // is not hung up.
            disposeTimeout();
            // The copy-on-write list iterates over a snapshot, so a listener that removes
            // listeners during this callback does not cause a ConcurrentModificationException.
            for (OnEngineEventListener listener : engineListeners) {
                listener.onUserJoined(0, 0);
            }

        }

        @Override
        public void onLiveUserLeave(String uid, String name) {
            // The uid is not checked: any user leaving ends the call with reason 3.
            super.onLiveUserLeave(uid, name);
            HashMap<String, Object> params = createEventParams();
            params.put("userId", uid);
            params.put("userName", name);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_leave_room", params);
            endCall(3);
        }

        @Override
        public void onLiveUserUnusual(String uid, String name) {
            super.onLiveUserUnusual(uid, name);
            Logger.d("--call----对方掉线--------");
            // Arms the 60-second timer, which ends the call with reason 3 unless a later remote
            // join cancels it.
            startHangUpTimer();
            for (OnEngineEventListener listener : engineListeners) {
                // Listeners get the same value 31 as in onConnectionLost; onRejoinChannelSuccess
                // sends 20.
                listener.onLastmileQuality(31);
            }
            HashMap<String, Object> params = createEventParams();
            params.put("userId", uid);
            params.put("userName", name);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_user_unusual", params);
        }

        @Override
        public void onConnectionLost() {
            // Unlike onLiveUserUnusual, losing the local connection only notifies listeners and
            // logs; no hang-up timer is started.
            super.onConnectionLost();
            for (OnEngineEventListener listener : engineListeners) {
                listener.onLastmileQuality(31);
            }
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_network_lost", createEventParams());
        }

        @Override
        public void onRejoinChannelSuccess(String channelId, String uid) {
            super.onRejoinChannelSuccess(channelId, uid);
            Logger.d("--call----onRejoinChannelSuccess-----");
            for (OnEngineEventListener listener : engineListeners) {
                listener.onLastmileQuality(20);
            }
            HashMap<String, Object> params = createEventParams();
            params.put("userId", uid);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_rejoin_channel", params);

        }

        @Override
        public void onAudioQuality(String uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
            for (OnEngineEventListener listener : engineListeners) {
                // Listeners receive the packet-loss value lost, not the quality argument, as their
                // quality figure.
                listener.onLastmileQuality(lost);
            }
            HashMap<String, Object> params = createEventParams();
            params.put("userId", uid);
            params.put("quality", quality);
            params.put("delay", delay);
            params.put("lost", lost);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_audio_quality", params);
        }

        @Override
        public void onRemoteAudioBad() {
            super.onRemoteAudioBad();
            // Plays a notice sound keyed by channelId and shows a toast; the call continues.
            NoticeSoundPlayer.getInstance().playOnce(channelId);
            ToastUtils.showText("对方网络质量较差");
            HashMap<String, Object> params = createEventParams();
            params.put("userId", remoteUserId);
            params.put("trace", "onRemoteAudioBad");
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_network_error", params);
        }

        @Override
        public void onNetWorkBad(String errorId) {
            super.onNetWorkBad(errorId);
            NoticeSoundPlayer.getInstance().playOnce(channelId);
            // An errorId of "0" selects the local-network message; any other id selects the
            // remote-network message.
            ToastUtils.showText("0".equals(errorId) ? "当前网络质量不佳" : "对方网络质量较差");
            HashMap<String, Object> params = createEventParams();
            params.put("errorUid", errorId);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_network_error", params);

        }

        // Declared to throw Exception so it fits the lambda passed to runOnMain. The ring is
        // stopped before the chat timer starts.
        private void resumeCallTimers(Boolean flag) throws Exception {
            stopRing();
            startChatTimer();
        }
    };

    /**
     * 取消超时计时器
     */
    private void disposeTimeout() {
        // The reference is nulled only when a live timer is disposed; a timer that is already
        // disposed keeps its reference until it is replaced.
        if (timeoutObserver != null && !timeoutObserver.isDisposed()) {
            timeoutObserver.dispose();
            timeoutObserver = null;
        }
    }

    /**
     * Picks the init key by channelType: type 0 gets a new 32-byte array, and every other type
     * gets null. The result goes straight into the engine init call in initRtc.
     */
    private byte[] getInitKey() {
        if (channelType == 0) {
            // 占位值，需替换为实际的 32 字节密钥
            return new byte[32];
        } else if (channelType == 2) {
            return null;
        } else if (channelType == 1) {
            return null;
        }
        return null;
    }

    /**
     * 启动超时关闭自己的计时器
     */
    private void startHangUpTimer() {
        // Disposing the previous timer means repeated drop events restart the window rather than
        // stack. For example, drops at 0 s and 30 s end the call at 90 s.
        if (timeoutObserver != null && !timeoutObserver.isDisposed()) {
            timeoutObserver.dispose();
        }
        // Fires once, on the main thread because of observeOn, and ends the call with reason 3.
        timeoutObserver = new SimpleObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                endCall(3);
            }
        };
        // Observable.timer emits a single value after 60 seconds and then completes.
        Observable.timer(60L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeoutObserver);
    }

    /**
     * 创建通话计时器
     */
    private io.reactivex.observers.DisposableObserver<Long> createChatTimer() {
        // Each tick adds one to chatSeconds and reports it in milliseconds. For example, with
        // baseChatSeconds 0, the third tick sets chatSeconds to 3 and calls onChatting(3000).
        return new SimpleObserver<Long>() {
            @Override
            public void onNext(Long time) {
                chatSeconds++;
                for (OnEngineEventListener listener : engineListeners) {
                    listener.onChatting(chatSeconds * 1000);
                }
            }
        };
    }

    public static VoiceRtcEngine getInstance() {
        return SingletonHolder.instance;
    }

    private void markHangUpSent(String channelId) {
        hangUpSentSet.add(channelId);
    }

    /**
     * 初始化RTC
     */
    private void initRtc() {
        //初始化sdk
        getRtcEngine().init(AppHolder.getApplication(), channelType, "TYPE_COMMUNICATION", SoLibraryManager.soDir, UserSession.getUserIdAsInt() + "", UserSession.getCurrentUser().signature, ChannelKeys.getChannelKey(channelType), getInitKey(), false);
        // The init call above reads channelType and getInitKey, so startCall must set channelType
        // before this method runs.
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_init_sdk", createEventParams());

        //添加事件回调
        getRtcEngine().addRtcCallback(rtcCallback);
        //初始化音频
        getRtcEngine().enableAudioVolumeIndication(200, 3);
        // The engine starts with the mic open and the speaker off, and each step is logged.
        getRtcEngine().enableMic(true);
        HashMap<String, Object> params = createEventParams();
        params.put("state", "open");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_mic", params);
        getRtcEngine().enableSpeaker(false);
        // Reuses the params map from the mic event and overwrites its "state" key for the speaker
        // event.
        params.put("state", "close");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_sound", params);

        // Registered on every initRtc so that hang-up commands from the peer reach onHangUpMessage
        // through cmdMsgListener.
        IMManager.getInstance().addMsgListener(cmdMsgListener);
        // Paired with the onFinish call in endCall.
        this.audioStreamState = AudioStreamManager.getOrCreateState("AudioMatch");
        if (this.audioStreamState != null) {
            audioStreamState.onStart();
        }
    }

    private boolean isHangUpSent(String channelId) {
        return hangUpSentSet.contains(channelId);
    }

    /**
     * Filters in order: a null message, a missing payload, the wrong message type, then an empty
     * channelId, which is logged as an error. Any hang-up that passes is logged with reason 4, but
     * only one whose channelId matches the current call ends it, with reason 6. For example, if
     * the current channel is "a", a hang-up for "b" is logged and the call goes on.
     */
    private void onHangUpMessage(ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        if (imMessage.getPelmeVel() == null) {
            return;
        }
        if (!"ONLINE_CALL_MATCH_HANG_UP".equals(imMessage.getPelmeVel().messageType)) {
            return;
        }
        String cmdId = imMessage.getPelmeVel().getString("channelId");
        if (TextUtils.isEmpty(cmdId)) {
            HashMap<String, Object> params = createEventParams();
            params.put("reason", "channelId is empty");
            params.put("from", imMessage.getFrom());
            if (imMessage.getPelmeVel().params != null) {
                params.put("msg", imMessage.getPelmeVel().params.toString());
            }
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_leave_channel_hungup_receive_error", params);
            return;
        }
        // getInstance returns this same singleton, so these are the current call's parameters.
        HashMap<String, Object> params = VoiceRtcEngine.getInstance().createEventParams();
        params.put("reason", 4);
        RingAnalyticsV2.getInstance().onEvent("pef", "Audiomatch_Report_Hangup", params);
        if (cmdId != null && cmdId.equals(channelId)) {
            endCall(6);
        }
    }

    /**
     * Callbacks that receive call events. From this code, onUserJoined always gets (0, 0),
     * onChatting gets elapsed milliseconds, and onLeaveChannel gets the end type for every type
     * except 5.
     */
    public interface OnEngineEventListener {
        void onUserJoined(int uid, int duration);

        void onCalling(int state);

        void onLeaveChannel(int endType);

        void onLastmileQuality(int quality);

        void onChatting(long time);

        void onAddTime();
    }

    /**
     * Cleared at the end of each endCall, so listeners must be registered again for every call.
     */
    private List<OnEngineEventListener> engineListeners = new CopyOnWriteArrayList<>();

    /**
     * 通话计时的起始秒数
     */
    private int baseChatSeconds = 0;

    public void clearEngineListeners() {
        this.engineListeners.clear();
    }

    /**
     * Sends the hang-up command only when the experiment is on, a remote user has joined
     * (remoteUserId is set), and no hang-up has gone out for this channel yet.
     */
    public void sendHangUp() {
        if (!AbTestHelper.isExperimentEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(remoteUserId)) {
            return;
        }
        if (isHangUpSent(channelId)) {
            return;
        }
        // Marked before sending, so a second endCall for the same channel does not send the
        // command again.
        markHangUpSent(channelId);
        // Its type matches the filter in onHangUpMessage, so the peer's own listener ends its call
        // with reason 6.
        PelmeVelMsg pelmeVel = new PelmeVelMsg("ONLINE_CALL_MATCH_HANG_UP");
        pelmeVel.putParam("channelId", channelId);
        ImMessage imMessage = ImMessage.createSendPelmeVel(pelmeVel, remoteUserId);
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
        HashMap<String, Object> params = createEventParams();
        params.put("channelId", channelId);
        params.put("toUserId", remoteUserId);
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_leave_channel_hungup", params);
    }

    public void startChatTimer() {
        // Both guards stop a second interval from starting while one is running; endCall clears
        // both the flag and the observer.
        if (chatTimerStarted) {
            return;
        }
        if (chatTimerObserver != null) {
            return;
        }
        chatTimerObserver = createChatTimer();
        // 校准一下时间
        chatSeconds = baseChatSeconds;
        // The first tick comes one second after subscription, and the ticks then repeat every
        // second.
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatTimerObserver);

        // Kept in the composite so that disposables.remove, which disposes the removed item, can
        // stop the timer later.
        disposables.add(chatTimerObserver);
    }

    /**
     * 停止振铃
     */
    public void stopRing() {
        // Removing the ring timer from the composite disposes it.
        if (disposables != null && ringTimerObserver != null) {
            disposables.remove(ringTimerObserver);
        }
        if (ringPlayer != null) {
            try {
                // MediaPlayer.stop throws IllegalStateException when the player is in a state
                // where it cannot stop; that is caught here. The player is released only in
                // endCall.
                ringPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public boolean checkVoiceCallConflict() {
        if (callState != -1) {
            ToastUtils.showText("正在语音通话中，请稍后再试");
            return true;
        }
        if (AudioPlayUtil.checkHolderActive(false, HolderType.ChatRoom, HolderType.VideoParty, HolderType.Relieve, HolderType.WereWolf)) {
            return true;
        }
        IAudioService audioPlayer = AudioServiceHolder.getAudioService();
        if (audioPlayer != null && audioPlayer.isRunning() && audioPlayer.getHolderType() == HolderType.VoiceMatch) {
            // AppConfig2.isLoading chooses between the "matching" and the "in a call" wording.
            if (AppConfig2.isLoading) {
                ToastUtils.showText("正在语音匹配中，请稍后再试");
            } else {
                ToastUtils.showText("正在语音通话中，请稍后再试");
            }
            return true;
        }
        if (SoulRouter.instance().service(MiddlePlanetService.class).isVideoMatchAlive()) {
            ToastUtils.showText("正在脸基尼匹配中");
            return true;
        }
        if (SoulRouter.instance().service(MsgService.class).isVideoChatAlive()) {
            // Chat mode 2 gets the voice-call wording; any other mode gets the video-call wording.
            if (SoulRouter.instance().service(MsgService.class).getVideoChatCurChatMode() == 2) {
                ToastUtils.showText("正在语音通话中，请稍后再试");
            } else {
                ToastUtils.showText("正在视频通话中，请稍后再试");
            }
            return true;
        }
        return false;
    }

    @Deprecated
    public boolean checkVoiceMatchConflict() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showText("网络未连接，请检查网络后再试");
            return true;
        }
        if (callState != -1) {
            ToastUtils.showText("正在语音通话中，请稍后再试");
            return true;
        }
        if (AudioPlayUtil.checkHolderActive(false, HolderType.VoiceMatch, HolderType.ChatVoice)) {
            if (AppConfig2.isLoading) {
                ToastUtils.showText("正在语音匹配中，请稍后再试");
            } else {
                ToastUtils.showText("正在语音通话中，请稍后再试");
            }
            return true;
        }
        if (SoulRouter.instance().service(MsgService.class).isVideoChatAlive()) {
            if (SoulRouter.instance().service(MsgService.class).getVideoChatCurChatMode() == 2) {
                ToastUtils.showText("正在语音通话中，请稍后再试");
            } else {
                ToastUtils.showText("正在视频通话中，请稍后再试");
            }
            return true;
        }
        return false;
    }

    @Deprecated
    public boolean checkMaskChatConflict() {
        IAudioService audioPlayer = AudioServiceHolder.getAudioService();
        // The video party name shown comes from ConfigCenter, with a built-in default.
        if (audioPlayer != null && audioPlayer.isRunning() && audioPlayer.getHolderType() == HolderType.VideoParty) {
            ToastPresenter.showString(String.format("你已在%s中，暂时不能使用此功能", ConfigCenter.INSTANCE.getString("video_party_name", "视频派对")));
            return true;
        }
        IChatH5Service service = SoulRouter.instance().service(IChatH5Service.class);
        // The service is checked for null before it is used.
        if (service != null && service.isInMaskChatFloatShow()) {
            ToastPresenter.showString("正在蒙面聊天中，无法使用该功能");
            return true;
        }
        return false;
    }

    @Deprecated
    public boolean checkChatRoomConflict() {
        IAudioService audioPlayer = AudioServiceHolder.getAudioService();
        // Only a running audio service whose holder is ChatRoom or VideoParty counts as a
        // conflict.
        if (audioPlayer != null && audioPlayer.isRunning()) {
            if (audioPlayer.getHolderType() == HolderType.ChatRoom) {
                ToastPresenter.showString("正在聊天室中，无法使用该功能");
                return true;
            } else if (audioPlayer.getHolderType() == HolderType.VideoParty) {
                ToastPresenter.showString(String.format("你已在%s中，暂时不能使用此功能", ConfigCenter.INSTANCE.getString("video_party_name", "视频派对")));
                return true;
            }
        }
        return false;
    }

    /**
     * setMicEnabled and setMicMuted write the same engine mic switch, so whichever runs last
     * decides. For example, setMicMuted(true) followed by setMicEnabled(true) leaves the mic open.
     */
    public void setMicEnabled(boolean enable) {
        micEnabled = enable;
        getRtcEngine().enableMic(micEnabled);
        HashMap<String, Object> params = createEventParams();
        params.put("state", micEnabled ? "open" : "close");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_mic", params);
    }

    /**
     * Always returns the engine's process-wide instance; the engine is not stored here.
     */
    public RingRtcEngine getRtcEngine() {
        return RingRtcEngine.getInstance();
    }

    /**
     * Builds a new map each time, so callers can add keys freely. The channelType is remapped for
     * reporting: 2 becomes 3, 0 becomes 2, and any other value, such as 1, becomes 1.
     */
    public HashMap<String, Object> createEventParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        int type = 1;
        if (channelType == 2) {
            type = 3;
        } else if (channelType == 0) {
            type = 2;
        }
        params.put("channelType", type);
        params.put("businessType", 1 + "");
        params.put("toUid", remoteUserId);
        return params;
    }

    /**
     * 判断用户是否在通话中
     */
    public boolean isInCall() {
        return (callState != -1) ||
                SoulRouter.instance().service(MsgService.class).isShowChatRoomFloat() ||
                SoulRouter.instance().service(MsgService.class).isVideoChatAlive();
    }

    /**
     * channelId and channelType must be stored before initRtc, because the SDK init and every
     * analytics event read them. Counters such as chatSeconds are not reset here; startChatTimer
     * recalibrates them.
     */
    public void startCall(int channelType, String channelId) {
        SoulRouter.instance().service(MsgService.class).setVoiceCallIconCanShow(true);
        this.channelId = channelId;
        this.channelType = channelType;
        matchMode = AppConfig2.shortIntervalMs;
        matchType = AppConfig2.longIntervalMs;
        initRtc();
        // Joins with the local user id as a decimal string, the same form used for the SDK init.
        getRtcEngine().joinChannel(channelId, UserSession.getUserIdAsInt() + "");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_join_room", createEventParams());
        getRtcEngine().enableSpeaker(false);
        HashMap<String, Object> params = createEventParams();
        params.put("state", "close");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_sound", params);
        // Cleared so a new call does not start in the leaving state.
        isLeaving = false;
        inChannel = true;
    }

    public void endCall(int endType) {
        HashMap<String, Object> params = createEventParams();
        // End type 8 is reported as reason 0 and every other type is reported as is; for example,
        // endCall(3) logs reason 3.
        params.put("reason", endType == 8 ? 0 : endType);
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_leave_channel", params);

        // 埋个当前用户的id
        HashMap<String, Object> map1 = params;
        // map1 is the same map as params, so the record event also carries the reason, channelId
        // and toUid keys.
        map1.put("Uid", UserSession.getCurrentUserId());
        Iterator<Map.Entry<String, Float>> it = volumeLevels.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, Float> next = it.next();
            // The current user's peak goes to VoiceInput and every other uid's peak goes to
            // VoiceOutput. With several remote uids, the one iterated last in HashMap order wins.
            if (!TextUtils.isEmpty(next.getKey()) && next.getKey().equals(UserSession.getCurrentUserId())) {
                if (next.getValue() == null) {
                    map1.put("VoiceInput", 0);
                } else {
                    map1.put("VoiceInput", next.getValue());
                }
            } else {
                if (next.getValue() == null) {
                    map1.put("VoiceOutput", 0);
                } else {
                    map1.put("VoiceOutput", next.getValue());
                }
            }
        }
        map1.put("ChannelID", channelId);
        map1.put("VoiceType", "1");
        RingAnalyticsV2.getInstance().onEvent("pef", "Voicematch_record", map1);

        // Runs before the reset, and relies on channelId and remoteUserId, which endCall leaves in
        // place.
        sendHangUp();
        if (this.audioStreamState != null) {
            audioStreamState.onFinish();
        }
        inChannel = false;
        isFirstCall = true;
        isAnswered = false;
        isRemoteHangUp = false;
        callState = -1;
        callActive = false;
        if (restoreVoiceCallFlag) {
            // getInstance is this object, so this writes its own field.
            getInstance().voiceCallEnabled = true;
        }
        if (keepSpeakerOn) {
            isInChatFlag = false;
        }
        // Stops the ring and cancels the drop timer, so a pending timeout cannot call endCall
        // again after this call has ended.
        stopRing();
        disposeTimeout();
        // Stops any audio mixing the engine is playing.
        getRtcEngine().stopAudioMixing();
        SoulRouter.instance().service(StService.class).setIsInChat(false);
        isRecording = false;
        matchMode = AppConfig2.shortIntervalMs;
        restoreVoiceCallFlag = false;
        baseChatSeconds = 0;
        chatTimerStarted = false;
        matchUser = null;
        joined = false;
        isVoiceMatch = false;
        isVideoMatch = false;
        isLeaving = false;
        volumeLevels.clear();
        // Puts the mic back to unmuted and enabled; each call sends its own rtc_operate_mic event.
        setMicMuted(false);
        setMicEnabled(true);
        // Removing the timer from the composite disposes it, and nulling the field lets
        // startChatTimer build a new one for the next call.
        if (chatTimerObserver != null) {
            disposables.remove(chatTimerObserver);
        }
        chatTimerObserver = null;
        for (OnEngineEventListener listener : engineListeners) {
            // End type 5 ends the call without telling listeners.
            if (endType != 5) {
                listener.onLeaveChannel(endType);
            }
        }


        // Runs after notifying, so listeners see this end event and then stop getting events.
        clearEngineListeners();
        // Any exception from the engine teardown or the player release is swallowed, so the rest
        // of endCall still runs.
        try {
            getRtcEngine().enableSpeaker(false);
            getRtcEngine().leaveChannel();
            AudioPlayUtil.playDelayed(1000L);
            // The ring player is released only when one exists; voiceSystemStart below always runs.
            if (ringPlayer != null) {
                ringPlayer.release();
                ringPlayer = null;
            }
        } catch (Exception e) {
        }
        // Sits outside the try, so it runs even when the teardown above threw.
        SoulRouter.instance().service(MsgService.class).voiceSystemStart();
    }

    /**
     * Mutes by disabling the engine mic and logs the state as the inverse of muted.
     */
    public void setMicMuted(boolean muted) {
        micMuted = muted;
        getRtcEngine().enableMic(!micMuted);
        HashMap<String, Object> params = createEventParams();
        params.put("state", micMuted ? "close" : "open");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_mic", params);
    }
}
