/*
 * Implements IChatRoomEngine on an Agora RtcEngine that init creates and leaveRoom destroys; while
 * rtcEngine is null most methods do nothing, and many setters only store values for later calls or
 * getters. eventHandler receives engine events and turns them into IRoomCallback,
 * IRoomLiveStatusCallback and IVideoStateCallBack calls. Music and accompaniment audio share the
 * engine's single audio-mixing slot. mixingOwner records which of them holds it, and
 * staleMixingStops swallows the stop events of replaced mixes, so state changes reach only the
 * current owner. Video playback is kept only as state and callbacks.
 */
package cn.syvefen.android.lib.media.zego;

import android.app.Application;
import android.opengl.EGLContext;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.cynevel.insight.log.core.SLogHolder;
import cn.syvefen.android.lib.media.IAudioPlayerCallBack;
import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.volcengine.GameParams;
import cn.syvefen.android.lib.media.zego.beans.AudioRecordingParams;
import cn.syvefen.android.lib.media.zego.beans.PlayKTVParams;
import cn.syvefen.android.lib.media.zego.interfaces.IAudioRecordCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IChatRoomEngine;
import cn.syvefen.android.lib.media.zego.interfaces.IEffectPlayCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IEngineInitCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicMediaPlayerCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IVideoStateCallBack;

import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import io.agora.base.VideoFrame;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Chat room engine on the Agora RTC SDK. Rooms are Agora channels; background music, accompaniment
 * audio and KTV songs play through the engine's audio mixing (one at a time), sound effects through
 * its effect manager, recordings through its audio recording. Agora has no cloud game, chorus room
 * or public stream here, so those calls only keep state or report that they are unavailable.
 * RoomChatEngineManager picks this engine for RtcChannel.AGORA and for VolcEngine on Google Play.
 */
public class AgoraChatRoomEngine implements IChatRoomEngine {
    private static final String TAG = "AgoraChatRoomEngine";
    /**
     * Records who holds the audio-mixing slot; pause, resume, stop and seek act only for their own
     * owner.
     */
    private static final int MIXING_NONE = 0;
    private static final int MIXING_MUSIC = 1;
    private static final int MIXING_AUDIO = 2;

    private Application context;
    private RtcEngine rtcEngine;
    private boolean isMultiRoom;
    private boolean isTestEnv;
    private String appId;
    private String userId;
    private String userName;
    private String chatType;
    private String businessType;
    private String roomId;
    private String loginToken;
    private boolean isLogin;
    private boolean onSeat;
    private boolean publishAuth;
    /**
     * The mic starts enabled, and the flag is applied to the engine only while the user is on a
     * seat (takeSeat, enableMic).
     */
    private boolean micEnabled = true;
    private boolean speakerMuted;
    private boolean earAudioEffect;
    private boolean ktvEnabled;
    private boolean musicRepeat;
    private boolean dtx;
    private boolean userLiveQualityUpdate;
    /**
     * The volume-indication interval in ms, passed to the engine by init and by
     * enableAudioVolumeIndication.
     */
    private int soundCycle = 1500;
    private long playQualityMonitorCycle;
    private int audioBitrate;
    private int localVolume = 100;
    private int musicVolume = 100;
    private int videoVolume = 100;
    private int ktvUserRole;
    private String leaderSingerUid;
    /**
     * Stays 0 until the first sendMessage creates the data stream; later messages reuse that id.
     */
    private int dataStreamId;
    private SVideoDimension videoDimension = SVideoDimension.SVD_640x480;
    private SLExternalVideoSourceType externalVideoSourceType = SLExternalVideoSourceType.NONE;
    private SoulRTCSimulcastStreamModel simulcastStreamModel;
    private boolean dualStreamMode;

    private int mixingOwner = MIXING_NONE;
    /**
     * Counts the stop events still to come from mixes that startMixing replaced; onMixingState
     * drops that many stops before acting.
     */
    private int staleMixingStops;
    private IMusicPlayCallback musicPlayCallback;
    private IMusicMediaPlayerCallBack musicMediaPlayerCallBack;
    private String audioUrl;
    private String audioUniId;
    private SLMediaPlayerState audioState = SLMediaPlayerState.PLAYER_STATE_STOP;
    private String videoUrl;
    private boolean videoPlaying;
    /**
     * Callbacks keyed by sound id, removed when the effect finishes or is stopped; playing the
     * same id again replaces the earlier callback.
     */
    private final Map<Integer, IZegoAudioPlayerCallback> effectCallbacks = new HashMap<>();

    private IRoomCallback iRoomCallback;
    private IRoomLiveStatusCallback iRoomLiveStatusCallback;
    private IVideoStateCallBack iVideoStateCallBack;
    private IEngineInitCallback initCallback;
    private IAudioRecordCallBack audioRecordCallBack;
    private IAudioPlayerCallBack audioPlayerCallBack;
    private AudioRecordingParams recordingParams;
    private GameParams gameParams;

    /**
     * The handler passed to RtcEngine.create; it translates engine events using the fields above.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            isLogin = true;
            SLogHolder.logger.e(TAG, "onJoinChannelSuccess channel=" + channel);
            // In a communication chat the user takes a seat as soon as the join succeeds.
            if ("TYPE_COMMUNICATION".equals(chatType)) {
                takeSeat();
            }
            // Re-applies the stored speaker mute, which may have been set before joining.
            muteSpeaker(speakerMuted);
            if (iRoomCallback != null) {
                // This class sends these arguments for a successful join; enterRoom sends 2, -1
                // and a non-zero code on failure.
                iRoomCallback.onLoginEventOccur(1, 0, new ResultCode(0, ""));
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            isLogin = true;
            if (iRoomCallback != null) {
                iRoomCallback.onRejoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            isLogin = false;
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (iRoomCallback != null) {
                iRoomCallback.onLiveUserJoin(String.valueOf(uid), "");
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (iRoomCallback != null) {
                iRoomCallback.onLiveUserLeave(String.valueOf(uid), "");
            }
        }

        @Override
        public void onError(int err) {
            if (iRoomCallback != null) {
                iRoomCallback.onError(err);
            }
        }

        @Override
        public void onConnectionLost() {
            if (iRoomCallback != null) {
                iRoomCallback.onConnectionLost();
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            if (iRoomCallback != null) {
                iRoomCallback.onTokenWillExpired();
            }
        }

        @Override
        public void onRequestToken() {
            if (iRoomCallback != null) {
                iRoomCallback.onRequestLoginToken();
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (iRoomLiveStatusCallback == null || speakers == null) {
                return;
            }
            for (AudioVolumeInfo info : speakers) {
                // uid 0 is the local user.
                String uid = info.uid == 0 ? userId : String.valueOf(info.uid);
                iRoomLiveStatusCallback.onGetSoundLevel(uid, "", info.volume);
            }
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            if (iRoomCallback != null && stats != null) {
                // Delay and loss rate are narrowed to short, because the callback takes them that
                // way.
                iRoomCallback.onAudioQuality(String.valueOf(stats.uid), stats.quality,
                        (short) stats.networkTransportDelay, (short) stats.audioLossRate);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            // Agora rates quality 1 (excellent) to 6 (down); 4 and worse count as bad.
            if (iRoomLiveStatusCallback != null && userLiveQualityUpdate) {
                // The worse of the uplink and downlink ratings is reported; e.g. tx 2 and rx 5
                // give 5, which is flagged as bad.
                int quality = Math.max(txQuality, rxQuality);
                iRoomLiveStatusCallback.onLiveQualityUpdate(String.valueOf(uid), "", quality, quality >= 4);
            }
            // Only the local user's (uid 0) bad network raises onNetWorkBad, under the same
            // 4-or-worse rule.
            if (iRoomCallback != null && uid == 0 && Math.max(txQuality, rxQuality) >= 4) {
                iRoomCallback.onNetWorkBad(userId);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            onMixingState(state, reason);
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            // Removing the callback as it fires means each registered callback hears onPlayEnd at
            // most once.
            IZegoAudioPlayerCallback callback = effectCallbacks.remove(soundId);
            if (callback != null) {
                callback.onPlayEnd(soundId);
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            if (iRoomCallback != null) {
                // The sender uid and the stream id are dropped; only the bytes are passed on.
                iRoomCallback.onMessageReceived(data);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            if (iVideoStateCallBack != null) {
                iVideoStateCallBack.onFirstRemoteVideoDecoded(String.valueOf(uid));
            }
        }
    };

    private void onMixingState(int state, int reason) {
        boolean playing = state == Constants.AUDIO_MIXING_STATE_PLAYING;
        boolean paused = state == Constants.AUDIO_MIXING_STATE_PAUSED;
        boolean stopped = state == Constants.AUDIO_MIXING_STATE_STOPPED;
        boolean failed = state == Constants.AUDIO_MIXING_STATE_FAILED;
        // Stops are matched to replaced mixes by count only, in the order they arrive.
        if (stopped && staleMixingStops > 0) {
            // The stop of a mix that a newer one replaced.
            staleMixingStops--;
            return;
        }
        // The event goes to whoever holds the slot now; when nobody holds it, the event is ignored
        // apart from the reset below.
        if (mixingOwner == MIXING_MUSIC) {
            if (playing) {
                if (musicPlayCallback != null) musicPlayCallback.onPlayStart();
                if (musicMediaPlayerCallBack != null) musicMediaPlayerCallBack.onPlayStart();
            } else if (paused) {
                if (musicPlayCallback != null) musicPlayCallback.onPlayPaused();
                if (musicMediaPlayerCallBack != null) musicMediaPlayerCallBack.onPlayPaused();
            } else if (stopped) {
                if (musicPlayCallback != null) musicPlayCallback.onPlayEnd();
                if (musicMediaPlayerCallBack != null) musicMediaPlayerCallBack.onPlayEnd();
            } else if (failed && musicMediaPlayerCallBack != null) {
                // Only the media-player callback has an error hook; the file-path music callback
                // hears nothing on failure.
                musicMediaPlayerCallBack.onPlayError(state, reason);
            }
        } else if (mixingOwner == MIXING_AUDIO) {
            if (playing) {
                audioState = SLMediaPlayerState.PLAYER_STATE_PLAYING;
            } else if (paused) {
                audioState = SLMediaPlayerState.PLAYER_STATE_PAUSED;
            } else if (stopped) {
                // A stop after all loops have finished counts as completion; any other stop, such
                // as from stopAudio, counts as a stop.
                audioState = reason == Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED
                        ? SLMediaPlayerState.PLAYER_STATE_COMPLETE : SLMediaPlayerState.PLAYER_STATE_STOP;
            } else if (failed) {
                audioState = SLMediaPlayerState.PLAYER_STATE_FAILED;
            }
            if (iRoomCallback != null) {
                // The start of playback is reported as PLAYER_STATE_START, while audioState itself
                // records PLAYING.
                iRoomCallback.onLocalAudioStateChanged(playing ? SLMediaPlayerState.PLAYER_STATE_START : audioState);
            }
        }
        // Releasing the slot makes later pause, resume or stop calls do nothing until the next
        // play.
        if (stopped || failed) {
            mixingOwner = MIXING_NONE;
        }
    }

    // ===== init and rooms =====

    @Override
    public void initEngine(Application application, String chaTypeValue, String soFullPath, String userId,
                           String userName, String appId, byte[] signKey, boolean isTestEnv) {
        // soFullPath and signKey are not used by this engine.
        init(false, application, chaTypeValue, userId, userName, appId, isTestEnv);
    }

    @Override
    public void initEngine(Application application, String chaTypeValue, String soFullPath, String userId,
                           String userName, String appId, byte[] signKey, boolean isTestEnv, String businessType) {
        this.businessType = businessType;
        init(false, application, chaTypeValue, userId, userName, appId, isTestEnv);
    }

    @Override
    public void initEngine(boolean isMultiRoom, Application application, String soFullPath, String userId,
                           String userName, String appId, byte[] signKey, boolean isTestEnv) {
        // This overload gets no chat type, so the stored one is passed, and init keeps it.
        init(isMultiRoom, application, chatType, userId, userName, appId, isTestEnv);
    }

    private void init(boolean isMultiRoom, Application application, String chatType, String userId,
                      String userName, String appId, boolean isTestEnv) {
        this.isMultiRoom = isMultiRoom;
        this.context = application;
        if (chatType != null) {
            this.chatType = chatType;
        }
        this.userId = userId;
        this.userName = userName;
        this.appId = appId;
        this.isTestEnv = isTestEnv;
        rtcEngine = RtcEngine.create(application, appId, eventHandler);
        // With no engine, the null checks in later calls skip their work, and initCallback is not
        // called.
        if (rtcEngine == null) {
            SLogHolder.logger.e(TAG, "initEngine: no engine");
            return;
        }
        // Everyone joins a live-broadcasting channel as audience; only takeSeat makes the user a
        // broadcaster who sends audio.
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        rtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO, Constants.AUDIO_SCENARIO_CHATROOM);
        // Smoothing is 3, and the last argument false leaves out local voice-activity reports.
        rtcEngine.enableAudioVolumeIndication(soundCycle, 3, false);
        if (initCallback != null) {
            initCallback.onEngineInit();
        }
    }

    @Override
    public void setInitCallback(IEngineInitCallback callback) {
        this.initCallback = callback;
    }

    @Override
    public void setChatType(String type) {
        this.chatType = type;
    }

    @Override
    public void setLoginToken(String token) {
        this.loginToken = token;
    }

    /**
     * Joins the channel roomId with the login token (or the given one); the uid is the user id when
     * it is numeric, else the engine picks one.
     */
    @Override
    public void enterRoom(String roomId, String token, String userId, String streamId) {
        if (rtcEngine == null) {
            SLogHolder.logger.e(TAG, "enterRoom: engine not initialised");
            if (iRoomCallback != null) {
                // -10999 marks that no engine exists, apart from the engine's own error codes.
                iRoomCallback.onLoginEventOccur(2, -1, new ResultCode(-10999, "engine is null"));
            }
            return;
        }
        if (userId != null) {
            this.userId = userId;
        }
        // In broadcast chats the app is asked for a fresh token, but the join below still uses the
        // current one.
        if ("TYPE_BROADCAST".equals(chatType) && iRoomCallback != null) {
            iRoomCallback.onRequestLoginToken();
        }
        this.roomId = roomId;
        // A stored login token wins over the argument; a missing token or the literal "null" joins
        // with an empty token.
        String useToken = !TextUtils.isEmpty(loginToken) ? loginToken : token;
        int result = rtcEngine.joinChannel(useToken == null || "null".equals(useToken) ? "" : useToken, roomId, "",
                numericUid(this.userId));
        // Only an immediate rejection shows up here; success arrives later in
        // onJoinChannelSuccess.
        if (result != 0 && iRoomCallback != null) {
            iRoomCallback.onLoginEventOccur(2, -1, new ResultCode(result, "joinChannel failed"));
        }
    }

    private static int numericUid(String id) {
        try {
            // E.g. "12345" gives 12345, while "abc", null or a number beyond int range gives 0.
            return id == null ? 0 : Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void switchRoom(String oldRoomId, String newRoomId, String roomName, String uid, String userName,
                           ZegoLoginRoomCallback callback) {
        if (rtcEngine == null) {
            return;
        }
        // The current channel is left whatever oldRoomId says; the new join uses only the stored
        // login token.
        rtcEngine.leaveChannel();
        this.roomId = newRoomId;
        int result = rtcEngine.joinChannel(loginToken == null ? "" : loginToken, newRoomId, "", numericUid(uid));
        if (callback != null) {
            // The callback takes Zego's own ResultCode type, carrying joinChannel's immediate
            // result, where 0 means accepted.
            callback.onLoginRoom(new com.zego.chatroom.manager.entity.ResultCode(result, result == 0 ? "" : "joinChannel failed"));
        }
    }

    @Override
    public void leaveRoom() {
        if (rtcEngine != null) {
            // Recording is stopped first, so its callback still reports the file while the engine
            // exists.
            stopAudioRecord();
            rtcEngine.getAudioEffectManager().stopAllEffects();
            rtcEngine.leaveChannel();
        }
        // The engine is destroyed, so init must run again before the next enterRoom; the local
        // state below is reset to match.
        RtcEngine.destroy();
        rtcEngine = null;
        isLogin = false;
        onSeat = false;
        roomId = null;
        mixingOwner = MIXING_NONE;
        staleMixingStops = 0;
        audioState = SLMediaPlayerState.PLAYER_STATE_STOP;
        effectCallbacks.clear();
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getStreamId() {
        // On this engine the user id also serves as the stream id.
        return userId;
    }

    @Override
    public String getStreamIDForUser(String uid) {
        // Streams are named by user id, so the id is returned unchanged.
        return uid;
    }

    @Override
    public void renewToken(String token) {
        this.loginToken = token;
        if (rtcEngine != null) {
            rtcEngine.renewToken(token);
        }
    }

    @Override
    public void enablePublishAuth(boolean isEnable) {
        this.publishAuth = isEnable;
    }

    // ===== seat, mic and speaker =====

    @Override
    public void takeSeat() {
        if (rtcEngine == null) {
            return;
        }
        onSeat = true;
        // Becoming a broadcaster starts publishing, and the mic mute follows the stored
        // micEnabled.
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine.muteLocalAudioStream(!micEnabled);
    }

    @Override
    public void takeSeat(String token) {
        if (!TextUtils.isEmpty(token)) {
            renewToken(token);
        }
        takeSeat();
    }

    @Override
    public void stopLive() {
        if (rtcEngine == null) {
            return;
        }
        onSeat = false;
        // Mutes the outgoing stream and returns the user to audience; the token overload ignores
        // its token.
        rtcEngine.muteLocalAudioStream(true);
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
    }

    @Override
    public void stopLive(String token) {
        stopLive();
    }

    @Override
    public boolean isPlaying() {
        // True only while the user is seated with the mic on, the two conditions for publishing
        // audio.
        return onSeat && micEnabled;
    }

    @Override
    public void enableMic(boolean enabled) {
        this.micEnabled = enabled;
        // Off a seat the flag is only stored, and takeSeat applies it later.
        if (rtcEngine != null && onSeat) {
            rtcEngine.muteLocalAudioStream(!enabled);
        }
    }

    @Override
    public void muteSpeaker(boolean mute) {
        this.speakerMuted = mute;
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteAudioStreams(mute);
        }
    }

    @Override
    public void enableInEarMonitoring(boolean enable) {
        if (rtcEngine != null) {
            rtcEngine.enableInEarMonitoring(enable);
        }
    }

    @Override
    public void enableEarAudioEffect(boolean enable) {
        this.earAudioEffect = enable;
    }

    @Override
    public void isMonitorHit(boolean isHit) {
        // Monitoring is turned on only when isHit is true and ear effects were enabled.
        enableInEarMonitoring(isHit && earAudioEffect);
    }

    @Override
    public void enableDTX(boolean enable) {
        this.dtx = enable;
    }

    @Override
    public void enableKtv(boolean enableKtv) {
        this.ktvEnabled = enableKtv;
        if (rtcEngine != null) {
            // KTV switches the audio scenario; leaving KTV returns to the chat-room scenario that
            // init sets.
            rtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO,
                    enableKtv ? Constants.AUDIO_SCENARIO_GAME_STREAMING : Constants.AUDIO_SCENARIO_CHATROOM);
        }
    }

    @Override
    public void enableUserLiveQualityUpdate(boolean needUpdate) {
        this.userLiveQualityUpdate = needUpdate;
    }

    @Override
    public void setPlayQualityMonitorCycle(long cycle) {
        this.playQualityMonitorCycle = cycle;
    }

    @Override
    public void enableAudioVolumeIndication(int interval, int smooth) {
        // The interval is stored so that a later init uses the same value.
        this.soundCycle = interval;
        if (rtcEngine != null) {
            rtcEngine.enableAudioVolumeIndication(interval, smooth, false);
        }
    }

    @Override
    public void setSoundCycle(int time) {
        // Works like enableAudioVolumeIndication with smoothing 3, the value init uses.
        enableAudioVolumeIndication(time, 3);
    }

    @Override
    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    @Override
    public int getAudioBitrate() {
        return audioBitrate;
    }

    @Override
    public void setEncodeParam() {
        if (rtcEngine != null) {
            rtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO, Constants.AUDIO_SCENARIO_CHATROOM);
        }
    }

    @Override
    public void setAudioEffectPreset(int effectPreset) {
        if (rtcEngine != null) {
            rtcEngine.setAudioEffectPreset(effectPreset);
        }
    }

    // ===== volumes =====

    /**
     * The app's volumes run 0..100; Agora's recording volume runs 0..400 with 100 as the original,
     * so the value is used as it is.
     */
    @Override
    public void setLocalVolume(int volume) {
        this.localVolume = volume;
        if (rtcEngine != null) {
            rtcEngine.adjustRecordingSignalVolume(volume);
        }
    }

    @Override
    public void setLocalVolume(int volume, int loopbackVolume) {
        // Sets the recording volume first, then the in-ear monitor volume.
        setLocalVolume(volume);
        if (rtcEngine != null) {
            rtcEngine.setInEarMonitoringVolume(loopbackVolume);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (rtcEngine != null) {
            rtcEngine.adjustPlaybackSignalVolume(volume);
        }
    }

    @Override
    public void setPlaybackSignalVolume(int volume) {
        setVolume(volume);
    }

    @Override
    public void setVolumeForUser(String userID, String userName, int volume) {
        if (rtcEngine != null) {
            // numericUid gives 0 for an id that is not numeric.
            rtcEngine.adjustUserPlaybackSignalVolume(numericUid(userID), volume);
        }
    }

    @Override
    public void setMusicVolume(int volume) {
        this.musicVolume = volume;
        // The volume is stored because startMixing re-applies it to each new mix.
        if (rtcEngine != null) {
            rtcEngine.adjustAudioMixingVolume(volume);
        }
    }

    @Override
    public void setVideoVolume(int volume) {
        this.videoVolume = volume;
    }

    @Override
    public void setVideoVolume(int playVolume, int publishVolume) {
        this.videoVolume = playVolume;
    }

    // ===== music (audio mixing) =====

    private void startMixing(int owner, String path, boolean publish, int cycle) {
        if (rtcEngine == null || TextUtils.isEmpty(path)) {
            return;
        }
        // Only one mix can play, so the current one is stopped and its coming stop event is
        // counted as stale. For example, with music playing, playAudio raises the count to 1 and
        // sets the owner to AUDIO, and the music's STOPPED event is then dropped.
        if (mixingOwner != MIXING_NONE) {
            staleMixingStops++;
            rtcEngine.stopAudioMixing();
        }
        mixingOwner = owner;
        // loopback false: the mix is published into the room as well as played locally.
        rtcEngine.startAudioMixing(path, !publish, cycle);
        // Each new mix starts at the stored music volume.
        rtcEngine.adjustAudioMixingVolume(musicVolume);
    }

    @Override
    public void playMusic(IMusicPlayCallback callBack, String filePath, int loopCount) {
        this.musicPlayCallback = callBack;
        // Only one music callback is active, so the other kind is cleared.
        this.musicMediaPlayerCallBack = null;
        // With repeat on, a cycle of -1 loops forever; otherwise at least one play is made, e.g.
        // loopCount 0 plays once.
        startMixing(MIXING_MUSIC, filePath, true, musicRepeat ? -1 : Math.max(1, loopCount));
    }

    @Override
    public void playMusic(IMusicPlayCallback callBack, String filePath) {
        playMusic(callBack, filePath, 1);
    }

    @Override
    public void playMusic(IMusicMediaPlayerCallBack callBack, String url, boolean isPublish) {
        this.musicMediaPlayerCallBack = callBack;
        this.musicPlayCallback = null;
        startMixing(MIXING_MUSIC, url, isPublish, musicRepeat ? -1 : 1);
    }

    @Override
    public void removeMusicCallback(IMusicPlayCallback callBack) {
        // Clears only when it is the current callback, so an earlier caller cannot remove a newer
        // one.
        if (musicPlayCallback == callBack) {
            musicPlayCallback = null;
        }
    }

    @Override
    public void enableMusicRepeat(boolean repeat) {
        this.musicRepeat = repeat;
    }

    @Override
    public void pauseMusic() {
        // Does nothing while accompaniment audio holds the mixing slot; the same holds for resume
        // and stop.
        if (rtcEngine != null && mixingOwner == MIXING_MUSIC) {
            rtcEngine.pauseAudioMixing();
        }
    }

    @Override
    public void resumeMusic() {
        if (rtcEngine != null && mixingOwner == MIXING_MUSIC) {
            rtcEngine.resumeAudioMixing();
        }
    }

    @Override
    public void stopMusic() {
        if (rtcEngine != null && mixingOwner == MIXING_MUSIC) {
            rtcEngine.stopAudioMixing();
        }
    }

    @Override
    public void selectAudioTrack(int index) {
        // Audio mixing plays the file's default track only.
    }

    // ===== accompaniment audio and KTV =====

    @Override
    public void playAudio(String audioUrl, String audioUniId) {
        this.audioUrl = audioUrl;
        this.audioUniId = audioUniId;
        startMixing(MIXING_AUDIO, audioUrl, true, 1);
    }

    @Override
    public void playEncryptAudio(String audioUrl, IMediaPlayerDecryptBlock fileReader) {
        // Without a reader the URL plays as given; with one, a decrypted cached copy is made
        // first, synchronously on the calling thread.
        String playable = fileReader == null ? audioUrl : decryptToCache(audioUrl, fileReader);
        // Failure is reported through onLocalAudioStateChanged, and whatever mix is playing is
        // left as it is.
        if (playable == null) {
            if (iRoomCallback != null) {
                iRoomCallback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_FAILED);
            }
            return;
        }
        this.audioUrl = audioUrl;
        startMixing(MIXING_AUDIO, playable, true, 1);
    }

    /**
     * KTV songs: Agora has no chorus room here, so every role plays the song itself (the
     * accompanying singer included) at the volume the params ask for the others.
     */
    @Override
    public void playKTVEncryptAudio(PlayKTVParams params) {
        if (params == null) {
            return;
        }
        this.ktvUserRole = params.role;
        this.audioUniId = params.audioUniId;
        // For role 4 the room playback volume is also set from the params.
        if (params.role == 4) {
            setVolume(params.playbackSignalVolume);
        }
        // playType 1 with a reader goes through decryption; anything else plays the URL directly.
        if (params.playType == 1 && params.fileReader != null) {
            playEncryptAudio(params.url, params.fileReader);
        } else {
            this.audioUrl = params.url;
            startMixing(MIXING_AUDIO, params.url, true, 1);
        }
    }

    /**
     * Writes the decrypted copy of a local file to the cache dir (once per file) and returns its
     * path, or null when the file can't be read.
     */
    private String decryptToCache(String url, IMediaPlayerDecryptBlock reader) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        // The file name comes from the URL's hash in hex, so the same URL finds the same cached
        // file.
        File out = new File(context.getCacheDir(), "agora_ktv_" + Integer.toHexString(url.hashCode()));
        // An existing non-empty file counts as complete, since only finished copies are renamed to
        // this name.
        if (out.isFile() && out.length() > 0) {
            return out.getAbsolutePath();
        }
        MediaPlayerCustomDataProvider provider = new MediaPlayerCustomDataProvider();
        provider.setUrl(url);
        provider.setMediaPlayerFileReader(reader);
        ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
        // Data goes to a .part file and is renamed at the end, so a failed copy never appears
        // under the final name.
        File part = new File(out.getPath() + ".part");
        try (FileOutputStream os = new FileOutputStream(part)) {
            while (true) {
                buffer.clear();
                // A read of 0 or less ends the copy.
                int n = provider.onReadData(buffer, buffer.capacity());
                if (n <= 0) {
                    break;
                }
                os.write(buffer.array(), 0, n);
            }
        } catch (IOException e) {
            SLogHolder.logger.e(TAG, "decryptToCache: " + e);
            part.delete();
            return null;
        } finally {
            provider.close();
        }
        // An empty result or a failed rename gives null.
        return part.length() > 0 && part.renameTo(out) ? out.getAbsolutePath() : null;
    }

    @Override
    public void setKTVUserRole(int role) {
        this.ktvUserRole = role;
    }

    @Override
    public void setLeaderSingerUid(String uid) {
        this.leaderSingerUid = uid;
    }

    @Override
    public void pauseAudio() {
        if (rtcEngine != null && mixingOwner == MIXING_AUDIO) {
            rtcEngine.pauseAudioMixing();
        }
    }

    @Override
    public void resumeAudio() {
        if (rtcEngine != null && mixingOwner == MIXING_AUDIO) {
            rtcEngine.resumeAudioMixing();
        }
    }

    @Override
    public void stopAudio() {
        if (rtcEngine != null && mixingOwner == MIXING_AUDIO) {
            rtcEngine.stopAudioMixing();
        }
    }

    @Override
    public void audioSeekTo(long progress) {
        if (rtcEngine != null && mixingOwner == MIXING_AUDIO) {
            // The position, in ms, is cut to int because the engine takes an int.
            rtcEngine.setAudioMixingPosition((int) progress);
        }
    }

    @Override
    public long getAudioCurrentPosition() {
        return rtcEngine == null ? 0 : rtcEngine.getAudioMixingCurrentPosition();
    }

    @Override
    public long getAudioDuration() {
        return rtcEngine == null ? 0 : rtcEngine.getAudioMixingDuration();
    }

    @Override
    public boolean isAudioPlaying() {
        // True only while accompaniment holds the slot and the last mixing state was PLAYING.
        return mixingOwner == MIXING_AUDIO && audioState == SLMediaPlayerState.PLAYER_STATE_PLAYING;
    }

    @Override
    public SLMediaPlayerState getAudioPlayerState() {
        return audioState;
    }

    @Override
    public void setAudioPlayerCallBack(IAudioPlayerCallBack audioPlayerCallBack) {
        this.audioPlayerCallBack = audioPlayerCallBack;
    }

    /**
     * Custom messages go to the room over a data stream.
     */
    @Override
    public void sendMessage(byte[] mediaInfo) {
        if (rtcEngine == null || mediaInfo == null) {
            return;
        }
        if (dataStreamId <= 0) {
            // The stream is created reliable and ordered, once, when the first message is sent.
            dataStreamId = rtcEngine.createDataStream(true, true);
        }
        rtcEngine.sendStreamMessage(dataStreamId, mediaInfo);
    }

    // ===== sound effects =====

    @Override
    public void playEffect(String filePath, int soundId, int loopCount, boolean isPublish, IEffectPlayCallBack callBack) {
        // The cast requires the callback object to be an IZegoAudioPlayerCallback as well.
        playEffect(filePath, soundId, loopCount, isPublish, (IZegoAudioPlayerCallback) callBack);
    }

    @Override
    public void playEffect(String filePath, int soundId, int loopCount, boolean isPublish, IZegoAudioPlayerCallback callBack) {
        if (rtcEngine == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        // Pitch 1.0, pan 0.0 (centre) and gain 100.0 play the file unchanged.
        int result = rtcEngine.getAudioEffectManager().playEffect(soundId, filePath, loopCount, 1.0, 0.0, 100.0, isPublish);
        if (callBack != null) {
            effectCallbacks.put(soundId, callBack);
            // The callback hears the immediate result code now, and onPlayEnd later when the
            // engine reports the effect finished.
            callBack.onPlayEffect(soundId, result);
        }
    }

    @Override
    public void setEffectVolume(int effectID, int volume) {
        if (rtcEngine != null) {
            rtcEngine.getAudioEffectManager().setVolumeOfEffect(effectID, volume);
        }
    }

    @Override
    public void stopEffect(int soundId) {
        if (rtcEngine != null) {
            rtcEngine.getAudioEffectManager().stopEffect(soundId);
        }
        // The callback is dropped even without an engine, so a stopped effect never reports an
        // end.
        effectCallbacks.remove(soundId);
    }

    // ===== recording =====

    @Override
    public void setAudioRecordCallBack(IAudioRecordCallBack audioRecordCallBack) {
        this.audioRecordCallBack = audioRecordCallBack;
    }

    @Override
    public void removeAudioRecordCallBack() {
        this.audioRecordCallBack = null;
    }

    @Override
    public void startAudioRecord(AudioRecordingParams audioRecordingParams) {
        if (rtcEngine == null || audioRecordingParams == null) {
            return;
        }
        this.recordingParams = audioRecordingParams;
        // The quality is fixed at medium; the params supply only the path.
        rtcEngine.startAudioRecording(audioRecordingParams.filePath, Constants.AUDIO_RECORDING_QUALITY_MEDIUM);
    }

    @Override
    public void stopAudioRecord() {
        // Clearing this first makes a second stop do nothing, so the callback fires once per
        // recording.
        AudioRecordingParams params = recordingParams;
        recordingParams = null;
        if (rtcEngine == null || params == null) {
            return;
        }
        rtcEngine.stopAudioRecording();
        if (audioRecordCallBack != null) {
            audioRecordCallBack.onAudioRecordStateUpdate(params.filePath);
        }
    }

    // ===== callbacks =====

    @Override
    public void addRoomCallBack(IRoomCallback iRoomCallback) {
        this.iRoomCallback = iRoomCallback;
    }

    @Override
    public void addRoomLiveStatusCallBack(IRoomLiveStatusCallback liveStatusCallback) {
        this.iRoomLiveStatusCallback = liveStatusCallback;
    }

    @Override
    public void addVideoStateCallBack(IVideoStateCallBack iVideoStateCallBack) {
        this.iVideoStateCallBack = iVideoStateCallBack;
    }

    // ===== video: not played on this engine =====

    @Override
    public void playVideo(String url, TextureView view) {
        // Video is not rendered; only the URL and the playing state are kept, and the start is
        // reported.
        startVideo(url);
    }

    @Override
    public void playVideo(String url, SurfaceView view) {
        startVideo(url);
    }

    private void startVideo(String url) {
        this.videoUrl = url;
        this.videoPlaying = true;
        if (iRoomCallback != null) {
            iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_START);
        }
    }

    @Override
    public void pauseVideo() {
        if (videoPlaying) {
            videoPlaying = false;
            if (iRoomCallback != null) {
                iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_PAUSED);
            }
        }
    }

    @Override
    public void resumeVideo() {
        // Resumes only a paused video that still has a URL.
        if (!videoPlaying && videoUrl != null) {
            startVideo(videoUrl);
        }
    }

    @Override
    public void stopVideo() {
        // Does nothing when no video was started.
        if (videoUrl != null) {
            videoPlaying = false;
            videoUrl = null;
            if (iRoomCallback != null) {
                iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_STOP);
            }
        }
    }

    @Override
    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    @Override
    public boolean isVideoPlaying(String url) {
        return videoPlaying && url != null && url.equals(videoUrl);
    }

    @Override
    public String getCurrentVideoUrl() {
        return videoUrl;
    }

    @Override
    public void setVideoDimension(SVideoDimension videoDimension) {
        if (videoDimension != null) {
            this.videoDimension = videoDimension;
        }
    }

    @Override
    public void enableDualStreamMode(boolean enable, SoulRTCSimulcastStreamModel streamModel) {
        this.dualStreamMode = enable;
        this.simulcastStreamModel = streamModel;
    }

    @Override
    public void setRemoteVideoStreamType(int streamType, int uid) {
    }

    @Override
    public void setupRemoteVideoView(String streamId, TextureView view, boolean isTouchHeart) {
    }

    @Override
    public void setupRemoteVideoView(String streamId, SurfaceView view) {
    }

    @Override
    public void destroyRemoteVideoView() {
    }

    @Override
    public void setExternalVideoSource() {
    }

    @Override
    public void setExternalVideoSourceType(SLExternalVideoSourceType sourceType) {
        if (sourceType != null) {
            this.externalVideoSourceType = sourceType;
        }
    }

    @Override
    public void pushExternalVideoFrame(VideoFrame videoFrame) {
    }

    @Override
    public void pushExternalVideoFrameV2(EGLContext context, int textureID, int width, int height, boolean isTouchHeart) {
    }

    @Override
    public void startPushVideoFrame() {
    }

    @Override
    public void stopPushVideoFrame() {
    }

    @Override
    public void stopPushExternalVideoFrame() {
    }

    @Override
    public void subscribeRemoteStream(boolean subscribe) {
        if (rtcEngine != null) {
            // Unsubscribing mutes all remote audio; subscribing unmutes it unless the speaker is
            // muted.
            rtcEngine.muteAllRemoteAudioStreams(!subscribe || speakerMuted);
        }
    }

    @Override
    public void subscribeStream(boolean isSubscribe, String uid, int type) {
    }

    @Override
    public void startPlayPublicStream(String streamID) {
    }

    @Override
    public void stopPlayPublicStream(String streamID) {
    }

    // ===== cloud game: needs the VolcEngine channel =====

    @Override
    public void startGame(GameParams gameParams) {
        this.gameParams = gameParams;
        if (gameParams != null && gameParams.gameCallback != null) {
            // The callback learns at once that the game cannot start here, but the params are
            // still kept.
            gameParams.gameCallback.onError(-1, "cloud games need the VolcEngine RTC channel");
        }
    }

    @Override
    public void stopGame() {
        this.gameParams = null;
    }

    @Override
    public String getGameDeviceId() {
        // An empty string, since this engine has no game device.
        return "";
    }

    @Override
    public void uploadLog(Application application, String soFullPath, String uid, String userName) {
        SLogHolder.logger.i(TAG, "uploadLog: the Agora engine keeps no separate log");
    }
}
