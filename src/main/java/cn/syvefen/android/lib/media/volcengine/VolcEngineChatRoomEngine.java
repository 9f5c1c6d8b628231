/*
 * Adapts the IChatRoomEngine contract onto an RTC SDK: initEngine loads native libraries and
 * builds an RtcEngine bridge plus its RTCVideo, enterRoom creates and joins an RTCRoom, and
 * leaveRoom tears them down again through exit. Two SDK handler objects receive engine-level and
 * room-level events and fan them out to whichever room, live-status, music, recording and
 * extension callbacks are registered, while a running game also receives most engine events
 * through a forwarded handler. Music and sound effects go through the SDK audio mixing manager or
 * effect player; KTV playback uses the bridge's media player, with a side-info helper that sends
 * and receives playback data over stream sync info. Most public methods read mRTCBridge, mRTCVideo
 * or mRTCRoom into a local and return quietly when it is null, so calls made before initialization
 * finishes or after leaving do nothing. Many actions also report a named event, tagged with room
 * id, channel type and business type, to the analytics singleton.
 */
package cn.syvefen.android.lib.media.volcengine;

import android.app.Application;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.media.IAudioPlayerCallBack;
import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.zego.MediaPlayerCustomDataProvider;
import cn.syvefen.android.lib.media.zego.MediaSlideInfoHelper;
import cn.syvefen.android.lib.media.zego.SLExternalVideoSourceType;
import cn.syvefen.android.lib.media.zego.SVideoDimension;
import cn.syvefen.android.lib.media.zego.SoulRTCSimulcastStreamModel;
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
import cn.cynevel.insight.log.core.SLogHolder;

import com.bytedance.realx.video.RendererCommon;
import com.ss.bytertc.engine.IAudioFrameObserver;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.VideoEncoderConfig;
import com.ss.bytertc.engine.audio.IAudioEffectPlayer;
import com.ss.bytertc.engine.audio.IAudioMixingManager;
import com.ss.bytertc.engine.data.AlphaLayout;
import com.ss.bytertc.engine.data.AudioChannel;
import com.ss.bytertc.engine.data.AudioEffectPlayerConfig;
import com.ss.bytertc.engine.data.AudioFormat;
import com.ss.bytertc.engine.data.AudioFrameCallbackMethod;
import com.ss.bytertc.engine.data.AudioMixingConfig;
import com.ss.bytertc.engine.data.AudioMixingError;
import com.ss.bytertc.engine.data.AudioMixingState;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.AudioPropertiesMode;
import com.ss.bytertc.engine.data.AudioReportMode;
import com.ss.bytertc.engine.data.AudioRoute;
import com.ss.bytertc.engine.data.AudioSampleRate;
import com.ss.bytertc.engine.data.EarMonitorMode;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.MediaPlayerCustomSourceSeekWhence;
import com.ss.bytertc.engine.data.RecordingConfig;
import com.ss.bytertc.engine.data.RecordingInfo;
import com.ss.bytertc.engine.data.RecordingProgress;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioState;
import com.ss.bytertc.engine.data.RemoteAudioStateChangeReason;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.StreamSycnInfoConfig;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.data.VideoOrientation;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.loader.RTCNativeLibraryLoader;
import com.ss.bytertc.engine.type.AudioProfileType;
import com.ss.bytertc.engine.type.AudioScenarioType;
import com.ss.bytertc.engine.type.ChannelProfile;
import com.ss.bytertc.engine.type.ConnectionState;
import com.ss.bytertc.engine.type.FirstFramePlayState;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.NetworkDetectionLinkType;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RecordingErrorCode;
import com.ss.bytertc.engine.type.RecordingFileType;
import com.ss.bytertc.engine.type.RecordingState;
import com.ss.bytertc.engine.type.RecordingType;
import com.ss.bytertc.engine.type.RemoteStreamStats;
import com.ss.bytertc.engine.type.RemoteVideoState;
import com.ss.bytertc.engine.type.RemoteVideoStateChangeReason;
import com.ss.bytertc.engine.type.RtcUser;
import com.ss.bytertc.engine.type.StreamRemoveReason;
import com.ss.bytertc.engine.type.VideoDeviceType;
import com.ss.bytertc.engine.type.VoiceReverbType;
import com.ss.bytertc.engine.utils.IAudioFrame;
import com.ss.bytertc.engine.utils.LogUtil;
import com.ss.bytertc.engine.video.VideoCaptureConfig;
import com.ss.bytertc.engine.video.builder.GLTextureVideoFrameBuilder;
import com.volcengine.cloudgame.VeGameEngine;
import com.volcengine.common.proxy.ProxyContainer;
import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import io.agora.base.VideoFrame;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rtc.volc.player.VolcEngineRTCMediaPlayer;
import rtc.volc.player.VolcEngineRTCMediaPlayerCustomSource;
import rtc.volc.player.VolcEngineRTCMediaPlayerHandler;
import rtc.volc.player.VolcEngineRTCMediaPlayerState;
import rtc.volc.type.RoomMode;
import rtc.volc.type.VolcEngineRTCUserRole;

import app.rtc.events.RtcEngine;

import app.rtc.config.AuxRoomInfo;
import app.rtc.config.BridgeConfig;

/**
 * Holds one bridge, one video object and a single room reference at a time; enterRoom overwrites
 * mRTCRoom, and exit clears all three together, so callers are expected to leave before entering a
 * new room.
 */
public class VolcEngineChatRoomEngine implements IChatRoomEngine {

    private IMusicPlayCallback iMusicPlayCallback;
    private IEngineInitCallback initCallback;
    private IRoomCallback iRoomCallback;
    private IRoomLiveStatusCallback iRoomLiveStatusCallback;
    /**
     * Assigned only from the last argument of the private initEngine; each use below checks it for
     * null before calling.
     */
    private IVolcExtCallback iVolcExtCallback; //扩展回调
    private long mEglHandler = -1;

    private IAudioRecordCallBack mAudioRecordCallBack;
    private AudioRecordingParams mAudioRecordingParams;

    /**
     * Remembered by setupRemoteVideoView so destroyRemoteVideoView can unbind the canvas of the
     * same remote user; cleared after unbinding.
     */
    private String uidRemote;
    /**
     * Game hooks are set by startGame and cleared by stopGame and exit; the engine handler reads
     * them into locals on each event and forwards when present.
     */
    private GameParams.IGameCallback mGameCallback;
    private IRTCVideoEventHandler mGameHandler;

    private static final String TAG = "VolcEngine";
    private Application context;
    private String soPath;
    private String roomId;
    private String userId;
    private String roomName;
    private String appID;
    /**
     * The bridge owns the RTCVideo and the media player; it is created inside the native-load
     * callback of the private initEngine and destroyed in exit after the room.
     */
    private RtcEngine mRTCBridge;//RTC业务类对象
    /**
     * Obtained from the bridge during initialization; dropped in exit before the bridge is
     * destroyed, and most audio and video calls are skipped while it is null.
     */
    private RTCVideo mRTCVideo;//RTC视频类对象
    /**
     * Created by enterRoom; null before entering and after exit, which makes seat, publish and
     * subscribe calls no-ops.
     */
    private RTCRoom mRTCRoom; //RTC房间
    /**
     * Read by enterRoom (TYPE_BROADCAST asks for a login token, TYPE_COMMUNICATION picks a fixed
     * encoder config) and on join success (TYPE_COMMUNICATION takes a seat automatically), so
     * setChatType must be called before enterRoom.
     */
    private String chatType = "TYPE_BROADCAST";
    /**
     * Encoder size for non-chat-room broadcast rooms; changed only by setVideoDimension and
     * defaulting to 640x480.
     */
    private int width = 640, height = 480;
    /**
     * Read once when joining; a null value or the literal string "null" joins with an empty token,
     * and later changes reach the room only through renewToken or the seat methods.
     */
    private String token;
    private IVideoStateCallBack iVideoStateCallBack;
    /**
     * Both music flags are written only by onAudioMixingStateChanged, so they reflect the last
     * mixing state the SDK reported rather than the last call made here.
     */
    private boolean isMusicPlaying = false;
    private boolean isMusicPaused = false;
    private IMusicMediaPlayerCallBack iMusicMediaPlayerCallBack;
    /**
     * Fixed at initialization; it selects channel profile, encoder and capture sizes, effect
     * player versus mixing manager, the mic toggle behaviour and the filtering of user ids that
     * start with special_rtc_game_.
     */
    private boolean mIsChatRoom;
    private boolean enableMic; // 是否开启麦克风
    /**
     * Kept even when no RTCVideo exists yet, so a successful join can reapply the last requested
     * route.
     */
    private boolean speakerMute; // 是否扬声器静音
    /**
     * Copied into remote-user join/leave and mic analytics events; set through isMonitorHit.
     */
    private boolean isHit; // 是否在A/B组
    private IAudioPlayerCallBack mAudioPlayerCallBack;
    private String businessType;
    private boolean enableDualStreamMode;
    private SoulRTCSimulcastStreamModel soulRTCSimulcastStreamModel;
    /**
     * Set when any remote audio freezes due to network congestion and cleared when any remote
     * audio reports a state below frozen; while set, per-user good network reports for remote
     * users are withheld.
     */
    private boolean remoteLost;
    /**
     * Set when joinRoom returns 0 and again on a successful room state; cleared only by exit.
     * isLogin() additionally requires mRTCVideo to be present.
     */
    private boolean isLogin;
    /**
     * Makes the external video source switch happen once per publishing session;
     * stopPushExternalVideoFrame and both stopLive variants clear it so the next pushed frame
     * redoes the setup.
     */
    private boolean setSource;

    /**
     * 当前是否正在推流
     */
    private volatile boolean isPublishing;
    /**
     * Counts bad network quality reports per user id, with the local user keyed as "0". Counts go
     * 0,1,2,3 and the RTC_Bad_Network event fires when the stored count is 3, i.e. on the fourth
     * bad report; after that the count keeps rising past 3, so each user triggers it at most once
     * until leaveRoom clears the map.
     */
    private final Map<String, Integer> netMap = new HashMap<>();
    /**
     * Side-info helper specialised with the two hooks it needs from this engine: how to send a
     * payload and how long the current media is.
     */
    private final MediaSlideInfoHelper mMediaSlideInfoHelper = new MediaSlideInfoHelper() {
        @Override
        protected void sendMediaSideInfo(@NonNull String mediaSideInfo) {
            RTCVideo localRTCVideo = mRTCVideo;
            if (localRTCVideo == null) return;
            // Sends the payload as audio-type sync info on the main stream; UTF-8 encoding here
            // matches the UTF-8 decoding in onStreamSyncInfoReceived.
            StreamSycnInfoConfig config = new StreamSycnInfoConfig(StreamIndex.STREAM_INDEX_MAIN, 0, StreamSycnInfoConfig.SyncInfoStreamType.SYNC_INFO_STREAM_TYPE_AUDIO);
            int result = localRTCVideo.sendStreamSyncInfo(mediaSideInfo.getBytes(StandardCharsets.UTF_8), config);
            new StringBuilder().append("sendMediaSideInfo result:").append(result);
        }

        @Override
        protected long getDuration() {
            // Reports 0 when there is no bridge or no media player, so duration-based calculations
            // in the helper see an empty track rather than failing.
            RtcEngine localRTCBridge = mRTCBridge;
            if (localRTCBridge == null) return 0;
            VolcEngineRTCMediaPlayer mediaPlayer = localRTCBridge.getMediaPlayer();
            if (mediaPlayer == null) return 0;
            return mediaPlayer.getDuration();
        }
    };
    /**
     * RTCVideo SDK 回调
     */
    private IRTCVideoEventHandler mRTCVideoEventHandler = new IRTCVideoEventHandler() {
        @Override
        public void onUserStartVideoCapture(String roomId, String uid) {
            super.onUserStartVideoCapture(roomId, uid);
            // Reading mGameHandler into a local keeps the null check and the call on the same
            // object even if stopGame clears the field on another thread in between.
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onUserStartVideoCapture(roomId, uid);
            }
        }

        @Override
        public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey remoteStreamKey, VideoFrameInfo videoFrameInfo) {
            super.onFirstRemoteVideoFrameDecoded(remoteStreamKey, videoFrameInfo);
            SLogHolder.logger.e(TAG, "onFirstRemoteVideoFrameDecoded");
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onFirstRemoteVideoFrameDecoded(remoteStreamKey, videoFrameInfo);
            }
            GameParams.IGameCallback gameCallback = mGameCallback;
            // The stream index is checked because its numeric value is what the game callback
            // receives alongside room and user id.
            if (gameCallback != null && remoteStreamKey != null && remoteStreamKey.getStreamIndex() != null) {
                gameCallback.onFirstRemoteVideoFrameDecoded(remoteStreamKey.getRoomId(), remoteStreamKey.getUserId(), remoteStreamKey.getStreamIndex().value());
            }
        }


        @Override
        public void onFirstRemoteVideoFrameRendered(RemoteStreamKey remoteStreamKey, VideoFrameInfo videoFrameInfo) {
            super.onFirstRemoteVideoFrameRendered(remoteStreamKey, videoFrameInfo);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onFirstRemoteVideoFrameRendered(remoteStreamKey, videoFrameInfo);
            }
        }

        @Override
        public void onFirstPublicStreamVideoFrameDecoded(String streamId, VideoFrameInfo videoFrameInfo) {
            super.onFirstPublicStreamVideoFrameDecoded(streamId, videoFrameInfo);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onFirstPublicStreamVideoFrameDecoded(streamId, videoFrameInfo);
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onConnectionStateChanged(state, reason);
            }
            // A lost connection goes to the room callback; only the state values 4 and 3 reach the
            // extension callback, and every other state is just forwarded to the game handler.
            if (state == ConnectionState.CONNECTION_STATE_LOST.getValue()) {
                if (iRoomCallback != null) {
                    iRoomCallback.onConnectionLost();
                    SLogHolder.logger.e(TAG, "onConnectionLost ok");
                }
            } else if (iVolcExtCallback != null && state == 4) {
                iVolcExtCallback.onConnectionStateChanged(state);
            } else if (iVolcExtCallback != null && state == 3) {
                iVolcExtCallback.onConnectionStateChanged(state);
            }
        }


        @Override
        public void onCreateRoomStateChanged(String roomId, int state) {
            super.onCreateRoomStateChanged(roomId, state);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onCreateRoomStateChanged(roomId, state);
            }
        }

        @Override
        public void onError(int error) {
            super.onError(error);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onError(error);
            }
            if (iRoomCallback != null) {
                iRoomCallback.onError(error);
                SLogHolder.logger.e(TAG, "errorCode errorCode = " + error);
            }
            // The error is reported to analytics whether or not any callback is registered.
            Map<String, Object> map = new HashMap<>();
            map.put("errorCode", error + "");
            track("RTC_Error", map);
        }


        @Override
        public void onLoggerMessage(LogUtil.LogLevel logLevel, String msg, Throwable e) {
            super.onLoggerMessage(logLevel, msg, e);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onLoggerMessage(logLevel, msg, e);
            }
        }

        @Override
        public void onNetworkDetectionResult(NetworkDetectionLinkType type, int quality, int rtt, double lostRate, int bitrate, int jitter) {
            super.onNetworkDetectionResult(type, quality, rtt, lostRate, bitrate, jitter);
            // Only the quality value is passed on; rtt, loss, bitrate and jitter are dropped.
            if (iVolcExtCallback != null) {
                iVolcExtCallback.onLastmileQuality(quality);
            }
        }

        @Override
        public void onNetworkTypeChanged(int state) {
            super.onNetworkTypeChanged(state);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onNetworkTypeChanged(state);
            }
        }


        @Override
        public void onUserStopAudioCapture(String roomId, String uid) {
            super.onUserStopAudioCapture(roomId, uid);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onUserStopAudioCapture(roomId, uid);
            }
        }

        @Override
        public void onVideoDeviceStateChanged(String device_id, VideoDeviceType device_type, int device_state, int device_error) {
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onVideoDeviceStateChanged(device_id, device_type, device_state, device_error);
            }
            SLogHolder.logger.e(TAG, "onVideoDeviceStateChanged");
        }

        @Override
        public void onWarning(int warn) {
            super.onWarning(warn);
            SLogHolder.logger.e(TAG, "onWarning , warn = " + warn);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onWarning(warn);
            }
        }

        @Override
        public void onAudioRouteChanged(AudioRoute audioRoute) {
            super.onAudioRouteChanged(audioRoute);
            Map<String, Object> map = new HashMap<>();
            // The route is recorded by its numeric value as a string.
            map.put("routing", audioRoute.value() + "");
            track("RTC_Audio_Route", map);
        }


        @Override
        public void onFirstRemoteAudioFrame(RemoteStreamKey remoteStreamKey) {
            super.onFirstRemoteAudioFrame(remoteStreamKey);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onFirstRemoteAudioFrame(remoteStreamKey);
            }
        }

        @Override
        public void onSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer message) {
            super.onSEIMessageReceived(remoteStreamKey, message);
            if (iRoomCallback != null) {
                // The room callback receives the backing array of the SEI buffer, then the game
                // handler gets the original buffer.
                iRoomCallback.onMessageReceived(message.array());
            }
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onSEIMessageReceived(remoteStreamKey, message);
            }
        }

        @Override
        public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) {
            super.onLocalAudioPropertiesReport(audioPropertiesInfos);
            // A null report array is ignored.
            if (audioPropertiesInfos == null) return;
            for (LocalAudioPropertiesInfo audioPropertiesInfo : audioPropertiesInfos) {
                int linearVolume = audioPropertiesInfo.audioPropertiesInfo.linearVolume;
                // Each entry posts its own main-thread task, reporting the volume under the local
                // userId with an empty second argument; the live-status callback is read when the
                // task runs, so a callback removed in between receives nothing.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (iRoomLiveStatusCallback != null) {
                            iRoomLiveStatusCallback.onGetSoundLevel(userId, "", linearVolume);
                        }
                    }
                });

            }

        }

        @Override
        public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] remoteAudioPropertiesInfos, int totalRemoteVolume) {
            super.onRemoteAudioPropertiesReport(remoteAudioPropertiesInfos, totalRemoteVolume);
            if (remoteAudioPropertiesInfos == null) return;
            for (RemoteAudioPropertiesInfo each : remoteAudioPropertiesInfos) {
                int linearVolume = each.audioPropertiesInfo.linearVolume;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (iRoomLiveStatusCallback != null) {
                            // In chat rooms, entries with a null user id or one starting with
                            // special_rtc_game_ are dropped, the same filter used for room state,
                            // network quality and remote audio events.
                            if (mIsChatRoom && (each.streamKey.getUserId() == null || each.streamKey.getUserId().startsWith("special_rtc_game_"))) {
                                return;
                            }
                            iRoomLiveStatusCallback.onGetSoundLevel(each.streamKey.getUserId(), "", linearVolume);
                        }
                    }
                });

            }
        }


        @Override
        public void onRecordingStateUpdate(StreamIndex streamIndex, RecordingState recordingState, RecordingErrorCode recordingErrorCode, RecordingInfo recordingInfo) {
            super.onRecordingStateUpdate(streamIndex, recordingState, recordingErrorCode, recordingInfo);
            // Both the callback and the recording params must be present, so events arriving
            // before startAudioRecord or without setAudioRecordCallBack are ignored.
            if (mAudioRecordCallBack == null) return;
            if (mAudioRecordingParams == null) return;
            SLogHolder.logger.i(TAG, "onRecordingStateUpdate state:" + recordingState + " errorCode:" + recordingErrorCode + " infoFilePath:" + recordingInfo.filePath + " filepath:" + mAudioRecordingParams.filePath);
            // Only the terminal error and success states notify, and both report the path passed
            // to startAudioRecord, which was used as the recording directory.
            if (recordingState == RecordingState.RECORDING_STATE_ERROE || recordingState == RecordingState.RECORDING_STATE_SUCCESS) {
                mAudioRecordCallBack.onAudioRecordStateUpdate(mAudioRecordingParams.filePath);
            }
        }

        @Override
        public void onRecordingProgressUpdate(StreamIndex streamIndex, RecordingProgress recordingProgress, RecordingInfo recordingInfo) {
            super.onRecordingProgressUpdate(streamIndex, recordingProgress, recordingInfo);
            if (mAudioRecordCallBack == null) return;
            if (mAudioRecordingParams == null) return;
            // Progress is reported with the duration and file size from the SDK against the
            // requested path.
            mAudioRecordCallBack.onRecordStateUpdate(mAudioRecordingParams.filePath, recordingProgress.duration, recordingProgress.fileSize);
        }

        @Override
        public void onAudioMixingStateChanged(int mixId, AudioMixingState state, AudioMixingError error) {
            super.onAudioMixingStateChanged(mixId, state, error);

            SLogHolder.logger.e(TAG, "onAudioMixingStateChanged mixId = " + mixId + " state = " + state + " isMusicPaused = " + isMusicPaused);

            // A PLAYING event right after a PAUSED event is reported as resume rather than start.
            // isMusicPlaying is true only while the last state was PLAYING.
            if (state == AudioMixingState.AUDIO_MIXING_STATE_PLAYING) {
                if (isMusicPaused) {
                    if (iMusicPlayCallback != null) {
                        iMusicPlayCallback.onPlayResumed();
                    }
                    if (iMusicMediaPlayerCallBack != null) {
                        iMusicMediaPlayerCallBack.onPlayResumed();
                    }
                } else {
                    if (iMusicPlayCallback != null) {
                        iMusicPlayCallback.onPlayStart();
                    }
                    if (iMusicMediaPlayerCallBack != null) {
                        iMusicMediaPlayerCallBack.onPlayStart();
                    }
                }

                isMusicPlaying = true;
                isMusicPaused = false;
            } else {
                isMusicPlaying = false;
                isMusicPaused = state == AudioMixingState.AUDIO_MIXING_STATE_PAUSED;
            }

            // This second check runs after the flags are updated. Example: PAUSED sets
            // isMusicPaused and fires onPlayPaused; a following PLAYING fires onPlayResumed and
            // clears it; FINISHED leaves both flags false and fires onPlayEnd. FAILED is reported
            // only to the media player callback, with state and error codes.
            if (state == AudioMixingState.AUDIO_MIXING_STATE_FINISHED) {
                if (iMusicPlayCallback != null) {
                    iMusicPlayCallback.onPlayEnd();
                }
                if (iMusicMediaPlayerCallBack != null) {
                    iMusicMediaPlayerCallBack.onPlayEnd();
                }
            } else if (state == AudioMixingState.AUDIO_MIXING_STATE_PAUSED) {
                isMusicPaused = true;

                if (iMusicPlayCallback != null) {
                    iMusicPlayCallback.onPlayPaused();
                }
                if (iMusicMediaPlayerCallBack != null) {
                    iMusicMediaPlayerCallBack.onPlayPaused();
                }
            } else if (state == AudioMixingState.AUDIO_MIXING_STATE_FAILED) {
                if (iMusicMediaPlayerCallBack != null) {
                    iMusicMediaPlayerCallBack.onPlayError(state.value(), error.value());
                }
            }
        }

        @Override
        public void onRemoteAudioStateChanged(RemoteStreamKey remoteStreamKey, RemoteAudioState state, RemoteAudioStateChangeReason reason) {
            super.onRemoteAudioStateChanged(remoteStreamKey, state, reason);

            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onRemoteAudioStateChanged(remoteStreamKey, state, reason);
            }
            if (iRoomCallback != null) {
                // Only a frozen state caused by network congestion counts as bad; any state with a
                // value below frozen clears remoteLost and may report the user as good.
                if ((state == RemoteAudioState.REMOTE_AUDIO_STATE_FROZEN) && (reason == RemoteAudioStateChangeReason.REMOTE_AUDIO_STATE_CHANGE_REASON_NETWORK_CONGESTION)) {
                    remoteLost = true;
                    iRoomCallback.onRemoteAudioBad();
                } else if (state.value() < RemoteAudioState.REMOTE_AUDIO_STATE_FROZEN.value()) {
                    remoteLost = false;
                    if (iVolcExtCallback != null) {
                        if (mIsChatRoom && (remoteStreamKey.getUserId() == null || remoteStreamKey.getUserId().startsWith("special_rtc_game_"))) {
                            return;
                        }
                        // The extension callback takes a numeric id, so the remote user id is
                        // parsed as an integer after the special-id filter.
                        iVolcExtCallback.onRemoteAudioGood(Integer.parseInt(remoteStreamKey.getUserId()));
                    }
                }
            }
        }

        @Override
        public void onRemoteVideoStateChanged(RemoteStreamKey remoteStreamKey, RemoteVideoState state, RemoteVideoStateChangeReason reason) {
            super.onRemoteVideoStateChanged(remoteStreamKey, state, reason);
            SLogHolder.logger.e(TAG, "onRemoteVideoStateChanged state = " + (state != null ? state.value() : "null") + "RemoteVideoStateChangeReason value = " + (reason != null ? reason.value() : "null"));
            if (iVideoStateCallBack != null) {
                // The STARTING state is what this class reports as the first decoded remote video.
                if (state.value() == RemoteVideoState.REMOTE_VIDEO_STATE_STARTING.value()) {
                    iVideoStateCallBack.onFirstRemoteVideoDecoded(String.valueOf(remoteStreamKey.getUserId()));
                    SLogHolder.logger.e(TAG, "onRemoteVideoStateChanged");
                }
            }
            if (iRoomLiveStatusCallback != null) {
                // Stopped or failed remote video is reported with quality 0 and the flag true;
                // decoding is reported with 1 and false; other states send nothing.
                if (state == RemoteVideoState.REMOTE_VIDEO_STATE_STOPPED || state == RemoteVideoState.REMOTE_VIDEO_STATE_FAILED) {
                    iRoomLiveStatusCallback.onLiveQualityUpdate(String.valueOf(remoteStreamKey.getUserId()), "", 0, true);

                } else if (state == RemoteVideoState.REMOTE_VIDEO_STATE_DECODING) {
                    iRoomLiveStatusCallback.onLiveQualityUpdate(String.valueOf(remoteStreamKey.getUserId()), "", 1, false);

                }
            }
        }

        @Override
        public void onRemoteVideoSizeChanged(RemoteStreamKey remoteStreamKey, VideoFrameInfo videoFrameInfo) {
            super.onRemoteVideoSizeChanged(remoteStreamKey, videoFrameInfo);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onRemoteVideoSizeChanged(remoteStreamKey, videoFrameInfo);
            }
        }

        @Override
        public void onVideoFramePlayStateChanged(String roomId, RtcUser user, FirstFramePlayState state) {
            super.onVideoFramePlayStateChanged(roomId, user, state);
            IRTCVideoEventHandler handler = mGameHandler;
            if (handler != null) {
                handler.onVideoFramePlayStateChanged(roomId, user, state);
            }
        }

        @Override
        public void onStreamSyncInfoReceived(RemoteStreamKey remoteStreamKey, StreamSycnInfoConfig.SyncInfoStreamType syncInfoStreamType, ByteBuffer message) {
            try {
                super.onStreamSyncInfoReceived(remoteStreamKey, syncInfoStreamType, message);
                // The sync payload is decoded as UTF-8 and handed to the side-info helper; any
                // throwable is logged so it never propagates back into the SDK callback.
                mMediaSlideInfoHelper.onReceivedMediaSideInfo(StandardCharsets.UTF_8.decode(message).toString());
            } catch (Throwable e) {
                SLogHolder.logger.e(TAG, "onStreamSyncInfoReceived error:" + Log.getStackTraceString(e));
            }
        }
    };
    IZegoAudioPlayerCallback iZegoAudioPlayerCallback;
    /**
     * Room-level SDK events: join results, token expiry, user join/leave, stream publishing and
     * network quality are translated into room and extension callbacks plus analytics.
     */
    private IRTCRoomEventHandler mRTCRoomEventHandler = new IRTCRoomEventHandler() {
        @Override
        public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
            super.onRoomStateChanged(roomId, uid, state, extraInfo);
            // Events about the special game user in chat rooms are ignored entirely, including its
            // join result.
            if (mIsChatRoom && (uid == null || uid.startsWith("special_rtc_game_"))) {
                return;
            }
            // A state of 0 is the success path. If extraInfo is JSON with join_type 1, only
            // onRejoinChannelSuccess is reported, with the elapsed value, and the method returns
            // early, skipping auto seat, the login event, the speaker route and analytics.
            if (state == 0/*SUCCESS*/) {
                SLogHolder.logger.e(TAG, "onRejoinChannelSuccess ok, roomId : " + roomId + " , uid : " + uid);
                isLogin = true;
                try {
                    if (!TextUtils.isEmpty(extraInfo)) {
                        JSONObject extra = new JSONObject(extraInfo);
                        if (extra.optInt("join_type", -1) == 1/*REJOIN*/) {
                            if (iRoomCallback != null) {
                                iRoomCallback.onRejoinChannelSuccess(roomId, Integer.parseInt(uid), extra.getInt("elapsed"));
                            }
                            return;
                        }
                    }
                    SLogHolder.logger.e(TAG, "onJoinChannelSuccess initWorkerThread, channel is = " + roomId);
                    // Communication rooms take a seat as soon as the first join succeeds, which
                    // makes the user visible and starts audio capture.
                    if ("TYPE_COMMUNICATION".equals(chatType)) {
                        SLogHolder.logger.e(TAG, "onJoinChannelSuccess takeSeat");
                        takeSeat();
                    }

                    ResultCode result = new ResultCode(0, "");
                    if (iRoomCallback != null) {
                        iRoomCallback.onLoginEventOccur(1, 0, result);
                    }
                    SLogHolder.logger.e(TAG, "onJoinChannelSuccess onLoginEventOccur");
                    // Reapplies the speaker route requested before or during joining, since
                    // muteSpeaker may have run while no room existed.
                    muteSpeaker(speakerMute);

                    Map<String, Object> map = new HashMap<>();
                    map.put("hasToken", !TextUtils.isEmpty(token));
                    track("RTC_Join_Success", map);
                } catch (Exception e) {
                    e.printStackTrace();
                    SLogHolder.logger.e(TAG, "onRoomStateChanged exception -> " + Log.getStackTraceString(e));
                }
            } else {
                // Any non-zero state is counted as a join failure in analytics, with no callback
                // to the room listener.
                Map<String, Object> map = new HashMap<>();
                map.put("hasToken", !TextUtils.isEmpty(token));
                track("RTC_Join_Fail", map);
            }
        }

        @Override
        public void onRoomError(int errorCode) {
            super.onRoomError(errorCode);
            SLogHolder.logger.d(TAG, "onRoomError: " + errorCode);
        }

        @Override
        public void onTokenWillExpire() {
            super.onTokenWillExpire();
            if (iRoomCallback != null) {
                iRoomCallback.onTokenWillExpired();
                SLogHolder.logger.i(TAG, "onTokenWillExpire");
            }
        }

        @Override
        public void onUserPublishScreen(String uid, MediaStreamType type) {
            SLogHolder.logger.d(TAG, "onUserPublishScreen: " + uid);
        }

        @Override
        public void onUserUnpublishScreen(String uid, MediaStreamType type, StreamRemoveReason reason) {
            SLogHolder.logger.d(TAG, "onUserUnPublishScreen: " + uid);
        }

        @Override
        public void onUserMessageReceived(String uid, String message) {
            super.onUserMessageReceived(uid, message);
        }

        @Override
        public void onUserBinaryMessageReceived(String uid, ByteBuffer message) {
            super.onUserBinaryMessageReceived(uid, message);
        }

        @Override
        public void onUserMessageSendResult(long msgid, int error) {
            super.onUserMessageSendResult(msgid, error);
            if (error != 0) {
                String tips = String.format(Locale.US, "点对点消息发送失败(%d)", error);
            }
        }

        @Override
        public void onRoomMessageReceived(String uid, String message) {
            super.onRoomMessageReceived(uid, message);
        }

        @Override
        public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) {
            super.onRoomBinaryMessageReceived(uid, message);
        }

        @Override
        public void onUserJoined(UserInfo userInfo, int elapsed) {
            super.onUserJoined(userInfo, elapsed);
            if (iRoomCallback != null) {
                // The user id is passed as a string with an empty second argument, and analytics
                // is tracked even without a room callback.
                iRoomCallback.onLiveUserJoin(String.valueOf(userInfo.getUid()), "");
                SLogHolder.logger.e(TAG, "onUserJoined uid = " + userInfo.getUid());
            }
            Map<String, Object> map = new HashMap<>();
            map.put("uid", userInfo.getUid() + "");
            map.put("elapsed", elapsed + "");
            map.put("isHit", isHit);
            track("RTC_Remote_User_Join", map);
        }

        @Override
        public void onUserLeave(String uid, int reason) {
            super.onUserLeave(uid, reason);
            SLogHolder.logger.d(TAG, "onUserLeave: " + uid);
            if (iRoomCallback != null) {
                // Analytics records the leave reason code along with the uid and isHit flag.
                iRoomCallback.onLiveUserLeave(String.valueOf(uid), "");
                SLogHolder.logger.e(TAG, "onUserOffline uid = " + uid);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            map.put("reason", reason + "");
            map.put("isHit", isHit);
            track("RTC_Remote_User_Left", map);
        }

        @Override
        public void onUserPublishStream(String uid, MediaStreamType type) {
            SLogHolder.logger.e(TAG, "onUserPublishStream: " + uid);
            // In chat rooms a published stream from a normal user is subscribed right away;
            // everything else (non-chat rooms, null ids, ids starting with special_rtc_game_, or
            // no room yet) is reported to onSpecialPublishStream so the caller decides.
            if (mIsChatRoom && mRTCRoom != null && uid != null && !uid.startsWith("special_rtc_game_")) {
                mRTCRoom.subscribeStream(uid, type);
            } else {
                if (iRoomCallback != null) {
                    iRoomCallback.onSpecialPublishStream(uid, type.value);
                }
            }
        }


        @Override
        public void onUserUnpublishStream(String uid, MediaStreamType type, StreamRemoveReason reason) {
            SLogHolder.logger.e(TAG, "onUserUnPublishStream: " + uid);
        }

        @Override
        public void onRoomWarning(int warningCode) {
            super.onRoomWarning(warningCode);
        }

        @Override
        public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
            super.onNetworkQuality(localQuality, remoteQualities);

            // Every quality report below is gated on a room callback being registered, including
            // the extension callbacks and analytics counting.
            if (iRoomCallback != null) {
                if (localQuality != null) {
                    // For the local side, keyed as "0", transmit quality 4 goes to onNetWorkBad, 5
                    // to onNetWorkTerrible and anything below 4 to onNetWorkGood; the raw transmit
                    // and receive values are also passed on.
                    if (localQuality.txQuality == 4) {
                        iRoomCallback.onNetWorkBad("0");
                    } else if (localQuality.txQuality == 5) {
                        if (iVolcExtCallback != null) {
                            iVolcExtCallback.onNetWorkTerrible("0");
                        }
                    } else if (localQuality.txQuality < 4) {
                        if (iVolcExtCallback != null) {
                            iVolcExtCallback.onNetWorkGood(0);
                        }
                    }
                    if (iVolcExtCallback != null) {
                        iVolcExtCallback.onNetworkQuality("0", localQuality.txQuality, localQuality.rxQuality);
                    }
                    // Bad-network counting uses the worse of transmit and receive quality, unlike
                    // the transmit-only branches above; example: tx 2 and rx 4 gives max 4, which
                    // counts.
                    if (Math.max(localQuality.txQuality, localQuality.rxQuality) >= 4) {
                        Integer num = netMap.get("0");
                        int times = (num == null) ? 0 : num;
                        if (times == 3) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("uid", "0");
                            RingAnalyticsV2.getInstance().onEvent("pef", "RTC_Bad_Network", map);
                        }
                        times++;
                        netMap.put("0", times);
                    }
                }

                if (remoteQualities != null) {
                    for (NetworkQualityStats remoteSignalQuality : remoteQualities) {
                        // Chat-room special and null ids are skipped before any per-user reporting
                        // or counting.
                        if (mIsChatRoom && (remoteSignalQuality.uid == null || remoteSignalQuality.uid.startsWith("special_rtc_game_"))) {
                            continue;
                        }
                        if (remoteSignalQuality.txQuality == 4) {
                            iRoomCallback.onNetWorkBad(remoteSignalQuality.uid);
                        } else if (remoteSignalQuality.txQuality == 5) {
                            if (iVolcExtCallback != null) {
                                iVolcExtCallback.onNetWorkTerrible(remoteSignalQuality.uid);
                            }
                        } else if (remoteSignalQuality.txQuality < 4) {
                            // A good transmit quality is withheld for every remote user while
                            // remoteLost is set, so frozen audio outranks a good network report.
                            if (!remoteLost) {
                                if (iVolcExtCallback != null) {
                                    iVolcExtCallback.onNetWorkGood(Integer.parseInt(remoteSignalQuality.uid));
                                }
                            }
                        }
                        if (iVolcExtCallback != null) {
                            iVolcExtCallback.onNetworkQuality(remoteSignalQuality.uid, remoteSignalQuality.txQuality, remoteSignalQuality.rxQuality);
                        }
                        // Same fourth-report rule as the local side, keyed by the remote uid.
                        if (Math.max(remoteSignalQuality.txQuality, remoteSignalQuality.rxQuality) >= 4) {
                            Integer num = netMap.get(remoteSignalQuality.uid);
                            int times = (num == null) ? 0 : num;
                            if (times == 3) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("uid", remoteSignalQuality.uid);
                                RingAnalyticsV2.getInstance().onEvent("pef", "RTC_Bad_Network", map);
                            }
                            times++;
                            netMap.put(remoteSignalQuality.uid, times);
                        }
                    }
                }
            }
        }

        @Override
        public void onRemoteStreamStats(RemoteStreamStats remoteAudioStats) {
            super.onRemoteStreamStats(remoteAudioStats);
            if (iRoomCallback != null) {
                // Delay and loss rate are narrowed to short for the callback; the audio quality
                // value is passed as is.
                iRoomCallback.onAudioQuality(String.valueOf(remoteAudioStats.uid), remoteAudioStats.audioStats.quality, (short) remoteAudioStats.audioStats.e2eDelay, (short) remoteAudioStats.audioStats.audioLossRate);
            }
            if (iRoomLiveStatusCallback != null) {
                // The live-status callback receives the video receive bitrate from the same stats
                // object.
                iRoomLiveStatusCallback.onLiveQualityUpdate(String.valueOf(remoteAudioStats.uid), "", remoteAudioStats.videoStats.receivedKBitrate, false);
            }
        }
    };

    /**
     * Only recorded microphone frames are used; they are forwarded with their sample rate to the
     * audio player callback. enterRoom registers this observer for chat rooms with a 48 kHz mono
     * record callback.
     */
    private IAudioFrameObserver iAudioFrameObserver = new IAudioFrameObserver() {
        @Override
        public void onRecordAudioFrame(IAudioFrame iAudioFrame) {
            if (mAudioPlayerCallBack != null) {
                mAudioPlayerCallBack.onAudioPrep(iAudioFrame.getDataBuffer(), iAudioFrame.sample_rate().value());
            }
        }

        @Override
        public void onPlaybackAudioFrame(IAudioFrame iAudioFrame) {

        }

        @Override
        public void onMixedAudioFrame(IAudioFrame iAudioFrame) {

        }

        @Override
        public void onRemoteUserAudioFrame(RemoteStreamKey remoteStreamKey, IAudioFrame iAudioFrame) {

        }
    };

    @Override
    public void initEngine(Application context, String appId, String soPath, String userId, String token_s, String appID, byte[] appSign, boolean dev) {
        // Delegates to the public boolean overload with false, so these rooms are never chat
        // rooms; token_s lands in the appId slot, which the private initializer does not read,
        // while appID reaches the bridge config.
        initEngine(false, context, soPath, userId, token_s, appID, appSign, dev);
    }

    @Override
    public void initEngine(Application context, String appId, String soPath, String userId, String token_s, String appID, byte[] appSign, boolean dev, String businessType) {
        // Stored before initialization so every analytics event afterwards carries the business
        // type.
        this.businessType = businessType;
        initEngine(false, context, soPath, userId, token_s, appID, appSign, dev);
    }

    @Override
    public void setLocalVolume(int DTX, int vol) {
        if (mRTCBridge == null) {
            SLogHolder.logger.e(TAG, "setLocalVolume rtcBridge is null");
            return;
        }
        // Forwards only the first argument to the bridge's setAudioProfile.
        mRTCBridge.setAudioProfile(DTX);
    }

    @Override
    public void setLocalVolume(int volume) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        // Sends twice the given volume to the bridge's setAudioProfile; example: 50 becomes 100,
        // the same value resetAudioState applies.
        localRTCBridge.setAudioProfile(volume * 2);
    }

    @Override
    public long getAudioCurrentPosition() {
        // The playback position comes from the side-info helper, which is updated by the media
        // player's position events and by received sync info.
        return mMediaSlideInfoHelper.getAudioCurrentPosition();
    }

    @Override
    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    @Override
    public void setExternalVideoSourceType(SLExternalVideoSourceType type) {}

    @Override
    public void addRoomCallBack(IRoomCallback callBack) {
        // Single slot: adding a callback replaces the previous one, and passing null stops room
        // notifications.
        iRoomCallback = callBack;
    }

    @Override
    public void addRoomLiveStatusCallBack(IRoomLiveStatusCallback listener) {
        iRoomLiveStatusCallback = listener;
    }

    @Override
    public void setInitCallback(IEngineInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void startAudioRecord(AudioRecordingParams params) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        // Kept so the recording state and progress events can report the caller's path back.
        mAudioRecordingParams = params;
        RecordingConfig config = new RecordingConfig();
        //录制主流
        config.dirPath = params.filePath;
        // Records the main stream as audio-only AAC.
        config.recordingFileType = RecordingFileType.AAC;
        localRTCBridge.startRecording(StreamIndex.STREAM_INDEX_MAIN, config, RecordingType.RECORD_AUDIO_ONLY);
    }

    @Override
    public void setAudioRecordCallBack(IAudioRecordCallBack callBack) {
        // The callback is stored only if the bridge already exists, so it must be set after
        // initialization completes.
        if (mRTCBridge == null) return;
        mAudioRecordCallBack = callBack;
    }

    @Override
    public void stopAudioRecord() {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        localRTCBridge.stopRecording(StreamIndex.STREAM_INDEX_MAIN);
    }

    @Override
    public void removeAudioRecordCallBack() {
        mAudioRecordCallBack = null;
    }

    @Override
    public void startPushVideoFrame() {

    }

    @Override
    public void stopPushVideoFrame() {

    }

    @Override
    public void setPlaybackSignalVolume(int playVolume) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        localRTCBridge.setLogLevel(playVolume);
    }

    @Override
    public void setLoginToken(String token_s) {
        // Takes effect only at the next enterRoom; a room already joined needs renewToken or a
        // seat call to receive a new token.
        token = token_s;
    }

    @Override
    public void enablePublishAuth(boolean use) {

    }

    @Override
    public void setExternalVideoSource() {

    }

    @Override
    public void setEncodeParam() {

    }

    /**
     * Teardown order matters. resetAudioState needs mRTCBridge, so it runs before the bridge is
     * destroyed. The room leaves before it is destroyed, and the room is destroyed before the
     * bridge. Returns at once if there is neither a room nor a bridge.
     */
    private void exit() {
        if (mRTCRoom == null && mRTCBridge == null) return;
        SLogHolder.logger.i(TAG, "leaveRoom start");
        // The login flag is dropped before any teardown so isLogin() and pushExternalVideoFrameV2
        // stop right away.
        isLogin = false;
        resetAudioState();
        if (mRTCRoom != null) {
            mRTCRoom.leaveRoom();
            mRTCRoom.destroy();
        }
        // The video reference is cleared before the bridge that owns it is destroyed, so no method
        // reaches it afterwards.
        mRTCRoom = null;
        mRTCVideo = null;
        if (mRTCBridge != null) {
            mRTCBridge.destroy2();
        }
        mRTCBridge = null;
        mGameHandler = null;
        mGameCallback = null;
        // The leave event is tracked after teardown, so its channelId comes from the stored
        // roomId, which exit does not clear.
        track("RTC_Local_User_Left", new HashMap<>());
    }

    @Override
    public void leaveRoom() {
        SLogHolder.logger.i(TAG, "leaveRoom first new");
        // Network counters are cleared synchronously even when the teardown itself is posted.
        netMap.clear();
        // With the config switch off, teardown runs immediately on the calling thread; by default
        // it is posted to the main looper, so until that runs the room, video and bridge
        // references remain set.
        if (!SConfiger.getBoolean("config_rtc_volcengine_leaveroom_swich", true)) {
            exit();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                exit();
            }
        });
    }

    @Override
    public void muteSpeaker(boolean isMute) {
        // The state is stored even before initialization; muting routes audio to the earpiece and
        // unmuting to the speakerphone rather than silencing playback.
        speakerMute = isMute;
        if (mRTCVideo == null) return;
        SLogHolder.logger.e(TAG, "muteSpeaker setDefaultAudioRoutetoSpeakerphoneWapper isMute = " + isMute);
        setDefaultAudioRoutetoSpeakerphoneWapper(!isMute);
    }

    @Override
    public void setAudioEffectPreset(int preset) {
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) return;
        try {
            // Presets 1 to 8 map to the reverbs noted on each case; 0 and any other value keep the
            // original voice. Example: 3 gives STUDIO, 9 gives ORIGINAL.
            VoiceReverbType voiceReverbType = VoiceReverbType.VOICE_REVERB_ORIGINAL;
            switch (preset) {
                case 1://流行
                    voiceReverbType = VoiceReverbType.VOICE_REVERB_POP;
                    break;
                case 2://演唱会
                    voiceReverbType = VoiceReverbType.VOICE_REVERB_CONCERT;
                    break;
                case 3://录音棚
                    voiceReverbType = VoiceReverbType.VOICE_REVERB_STUDIO;
                    break;
                case 4://老式唱片机
                    voiceReverbType = VoiceReverbType.VOICE_REVERB_OLDRECORD;
                    break;
                case 5://立体声
                    voiceReverbType = VoiceReverbType.VOICE_REVERB_VIRTUAL_STEREO;
                    break;
                case 6://空灵
                    voiceReverbType = VoiceReverbType.VOICE_REVERB_ETHEREAL;
                    break;
                case 7://大厅
                    voiceReverbType = VoiceReverbType.VOICE_REVERB_CHAMBER;
                    break;
                case 8://3D环绕
                    voiceReverbType = VoiceReverbType.VOICE_REVERB_3D;
                    break;
                default:
                    break;
            }
            localRTCVideo.setVoiceReverbType(voiceReverbType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startPlayPublicStream(String streamId) {
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) return;
        localRTCVideo.startPlayPublicStream(streamId);
    }

    @Override
    public void stopPlayPublicStream(String streamId) {
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) return;
        localRTCVideo.stopPlayPublicStream(streamId);
    }

    @Override
    public void pushExternalVideoFrame(VideoFrame frame) {
        // Needs both a video object and a room; frames pushed before entering a room are dropped.
        if (mRTCVideo == null || mRTCRoom == null) {
            return;
        }
        // The first frame after a reset switches the main stream to an external video source;
        // setSource keeps this switch to once per session.
        if (!setSource) {
            setSource = true;
            mRTCVideo.setVideoSourceType(StreamIndex.STREAM_INDEX_MAIN, VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL);
        }

        // Every call subscribes all video streams and publishes local video, not only the first
        // one.
        mRTCRoom.subscribeAllStreams(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);

        try {
            GLTextureVideoFrameBuilder builder = new GLTextureVideoFrameBuilder(VideoPixelFormat.TEXTURE_2D);

            // Texture buffers provide the EGL context, texture id and converted transform matrix;
            // other buffer kinds get only size, rotation and timestamp.
            if (frame.getBuffer() instanceof VideoFrame.TextureBuffer) {
                builder.setEGLContext((EGLContext) ((VideoFrame.TextureBuffer) frame.getBuffer()).getEglBaseContext());
                builder.setTextureID(((VideoFrame.TextureBuffer) frame.getBuffer()).getTextureId());
                builder.setTextureMatrix(RendererCommon.convertMatrixFromAndroidGraphicsMatrix(((VideoFrame.TextureBuffer) frame.getBuffer()).getTransformMatrix()));
            }
            // The frame timestamp is converted from nanoseconds to microseconds; example:
            // 33,000,000 ns becomes 33,000 µs.
            builder.setWidth(frame.getBuffer().getWidth()).setHeight(frame.getBuffer().getHeight()).setRotation(VideoRotation.fromId(frame.getRotation())).setTimeStampUs(frame.getTimestampNs() / 1000);
            mRTCVideo.pushExternalVideoFrame(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            SLogHolder.logger.d(TAG, "pushExternalVideoFrame exception -> " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void pushExternalVideoFrameV2(EGLContext eglContext, int textureID, int width, int height, boolean use) {
        // Unlike the frame-object variant, this one also requires isLogin() and publishes video
        // only once, together with the source switch.
        if (mRTCVideo == null || mRTCRoom == null || !isLogin()) return;
        if (!setSource) {
            setSource = true;
            mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            mRTCVideo.setVideoSourceType(StreamIndex.STREAM_INDEX_MAIN, VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL);
        }
        try {
            GLTextureVideoFrameBuilder builder = new GLTextureVideoFrameBuilder(VideoPixelFormat.TEXTURE_2D);
            builder.setEGLContext(eglContext);
            builder.setTextureID(textureID);
            // An identity matrix is used, since the texture comes without a transform.
            builder.setTextureMatrix(new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
            // Rotation is fixed at 0 and the timestamp is taken from System.nanoTime at push time.
            builder.setWidth(width).setHeight(height).setRotation(VideoRotation.fromId(0)).setTimeStampUs(System.nanoTime() / 1000);
            mRTCVideo.pushExternalVideoFrame(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            SLogHolder.logger.d(TAG, "pushExternalVideoFrame exception -> " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void stopPushExternalVideoFrame() {
        if (mRTCVideo == null || mRTCRoom == null) return;
        // Clearing setSource makes the next push repeat the publish and source-type setup.
        setSource = false;
        mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
    }

    @Override
    public void renewToken(String token) {
        if (mRTCVideo == null || mRTCRoom == null) return;
        // Only an existing room is updated; without one the token is discarded rather than stored.
        mRTCRoom.updateToken(token);
    }

    @Override
    public void enterRoom(String lianmaiRoomId, String lianmaiRoomName, String mSelfId, String tk) {
        // Ids are recorded before the null checks, so getRoomId and analytics see the new room
        // even if entering stops early.
        roomId = lianmaiRoomId;
        roomName = lianmaiRoomName;
        SLogHolder.logger.e(TAG, "enterRoom userId = " + mSelfId);
        SLogHolder.logger.e(TAG, "enterRoom roomId = " + lianmaiRoomId);
        SLogHolder.logger.e(TAG, "enterRoom chatType = " + chatType);
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) {
            SLogHolder.logger.e(TAG, "enterRoom rtcBridge is null");
            return;
        }
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) {
            SLogHolder.logger.e(TAG, "enterRoom mRTCVideo is null");
            return;
        }
        //如果角色为主播   才去取token
        if (chatType != null && chatType.equals("TYPE_BROADCAST") && iRoomCallback != null) {
            SLogHolder.logger.e(TAG, "enterRoom onRequestLoginToken");
            iRoomCallback.onRequestLoginToken();
        }
        //创建房间，并设置房间回调
        RTCRoom tmpRoom = localRTCBridge.createRoom(lianmaiRoomId, mRTCRoomEventHandler);
        mRTCRoom = tmpRoom;
        if (tmpRoom == null) {
            SLogHolder.logger.e(TAG, "enterRoom mRTCRoom is null");
            ResultCode channelRet = new ResultCode(-10999, "mRTCRoom is null");
            if (iRoomCallback != null) {
                iRoomCallback.onLoginEventOccur(2, -1, channelRet);
            }
            return;
        }
        // The user joins invisible; takeSeat makes them visible.
        tmpRoom.setUserVisibility(false);
        // Same configuration as enableAudioVolumeIndication(1500, 3): interval 1500 and 0.3f, with
        // the mode switched to audio-mixing properties.
        AudioPropertiesConfig audioPropertiesConfig = new AudioPropertiesConfig(1500, false, true, AudioReportMode.AUDIO_REPORT_MODE_NORMAL, 0.3f);
        audioPropertiesConfig.audioReportMode = AudioPropertiesMode.AUDIO_PROPERTIES_MODE_AUDIOMIXING;
        localRTCVideo.enableAudioPropertiesReport(audioPropertiesConfig);
        // Chat rooms use the chat-room profile with the last two flags false; other rooms use the
        // communication profile with both true.
        RTCRoomConfig roomConfig = new RTCRoomConfig(mIsChatRoom ? ChannelProfile.CHANNEL_PROFILE_CHAT_ROOM : ChannelProfile.CHANNEL_PROFILE_COMMUNICATION, true, !mIsChatRoom, !mIsChatRoom);
        // Encoder choice: communication rooms use 352, 628, 15, 800, 300; chat rooms 540x960;
        // other rooms the width and height from setVideoDimension, 640x480 by default.
        if (chatType != null && chatType.equals("TYPE_COMMUNICATION")) {
            localRTCVideo.setVideoEncoderConfig(new VideoEncoderConfig(352, 628, 15, 800, 300));
        } else {
            if (mIsChatRoom) {
                localRTCVideo.setVideoEncoderConfig(new VideoEncoderConfig(540, 960, 15, -1, 0));
            } else {
                localRTCVideo.setVideoEncoderConfig(new VideoEncoderConfig(width, height, 15, -1, 0));
            }
        }
        if (mIsChatRoom) {
            // Only chat rooms set a capture size, 720x1280 at 15.
            localRTCVideo.setVideoCaptureConfig(new VideoCaptureConfig(720, 1280, 15));
        }
        localRTCVideo.setVideoOrientation(VideoOrientation.PORTRAIT);
        Map<String, Object> map = new HashMap<>();
        map.put("hasToken", !TextUtils.isEmpty(token));
        track(lianmaiRoomId, "RTC_Join_Start", map);
        // A missing token or the literal "null" joins with an empty string; the user is created
        // with the given self id and an empty extra field.
        int result = tmpRoom.joinRoom(token != null && !"null".equals(token) ? token : "", UserInfo.create(mSelfId, ""), roomConfig);
        // Non-chat rooms start microphone capture right after joining; chat rooms wait for
        // takeSeat.
        if (!mIsChatRoom) {
            localRTCVideo.startAudioCapture();
        }
        SLogHolder.logger.i(TAG, "initEngineAndJoinRoom: " + result);
        // A non-zero join result reports login failure (2, -1) with that code; zero marks the user
        // as logged in before the room state callback arrives.
        if (result != 0) {
            ResultCode channelRet = new ResultCode(result, "");
            if (iRoomCallback != null) {
                iRoomCallback.onLoginEventOccur(2, -1, channelRet);
            }
        } else {
            isLogin = true;
        }
        // Chat rooms enable 48 kHz mono record frames and register the observer that feeds
        // onAudioPrep.
        if (mIsChatRoom) {
            AudioFormat format = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_48000, AudioChannel.AUDIO_CHANNEL_MONO);
            int frameCallback = localRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD, format);
            SLogHolder.logger.i(TAG, "initEngineAndJoinRoom: frameCallback:" + frameCallback);
            localRTCVideo.registerAudioFrameObserver(iAudioFrameObserver);
        }
    }

    @Override
    public boolean isLogin() {
        // Without a video object this is false even if the flag was left set.
        if (mRTCVideo == null) return false;
        return isLogin;
    }

    @Override
    public boolean isPlaying() {
        // Reflects the last audio-mixing state reported, so it covers playMusic but not the KTV
        // media player.
        return isMusicPlaying;
    }

    /**
     * Taking a seat makes the user visible and starts audio capture; no explicit publish call is
     * made here.
     */
    @Override
    public void takeSeat() {
        if (mRTCBridge == null) return;
        RTCVideo localRTCVideo = mRTCVideo;
        RTCRoom tmpRoom = mRTCRoom;
        if (localRTCVideo == null || tmpRoom == null) return;
        SLogHolder.logger.d(TAG, "--takeSeatWithoutToken---");
        isPublishing = true;
        tmpRoom.setUserVisibility(true);
        localRTCVideo.startAudioCapture();
        Map<String, Object> map = new HashMap<>();
        map.put("state", "1");
        map.put("isHit", isHit ? "1" : "0");
        track("RTC_Mic_UpDown", map);
    }

    @Override
    public void takeSeat(String ticket) {
        if (mRTCBridge == null) return;
        RTCRoom room = mRTCRoom;
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null || room == null) return;
        // The token is masked in the log; only whether it is empty shows.
        SLogHolder.logger.d(TAG, "--takeSeat--token : token = " + (TextUtils.isEmpty(ticket) ? "" : "***"));
        isPublishing = true;
        room.setUserVisibility(true);
        // The token version also hands the new ticket to the room before capture starts.
        room.updateToken(ticket);
        localRTCVideo.startAudioCapture();
        Map<String, Object> map = new HashMap<>();
        map.put("state", "1");
        map.put("isHit", isHit ? "1" : "0");
        track("RTC_Mic_UpDown", map);
    }

    @Override
    public void stopLive(String ticket) {
        //leaveSeat: 注意顺序
        if (mRTCVideo == null || mRTCRoom == null) return;
        SLogHolder.logger.d(TAG, "--leaveSeat--token : " + (TextUtils.isEmpty(ticket) ? "" : "***"));
        // Steps run in order: clear the push flag, hide the user, stop publishing video, update
        // the token, stop capture; analytics records role "0" here and "1" in the tokenless
        // variant.
        setSource = false;
        mRTCRoom.setUserVisibility(false);
        mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        mRTCRoom.updateToken(ticket);
        mRTCVideo.stopAudioCapture();
        Map<String, Object> map = new HashMap<>();
        map.put("role", "0");
        track("RTC_Role", map);
    }

    @Override
    public void stopLive() {
        //leaveSeat: 注意顺序
        if (mRTCVideo == null || mRTCRoom == null) return;
        SLogHolder.logger.d(TAG, "--leaveSeatWithoutToken---");
        setSource = false;
        mRTCRoom.setUserVisibility(false);
        mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        mRTCVideo.stopAudioCapture();
        Map<String, Object> map = new HashMap<>();
        map.put("role", "1");
        track("RTC_Role", map);
    }

    @Override
    public void setupRemoteVideoView(String uid, TextureView textureView, boolean set) {
        if (mRTCVideo != null && mRTCRoom != null) {
            SLogHolder.logger.d(TAG, " setupRemoteVideoView TextureView ");
            uidRemote = uid;
            mRTCRoom.subscribeAllStreams(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            if (set) {
                // With set true the view is made non-opaque, so alpha from chat-room video
                // encoding can show through.
                textureView.setOpaque(false);
            }
            // An empty uid still subscribes all video and records the render event, but binds no
            // canvas.
            if (!TextUtils.isEmpty(uid)) {
                mRTCVideo.setRemoteVideoCanvas(new RemoteStreamKey(roomId, uid, StreamIndex.STREAM_INDEX_MAIN), new VideoCanvas(textureView, 1));
            }
            Map<String, Object> map = new HashMap<>();
            map.put("state", "1");
            map.put("type", "TextureView");
            track("RTC_Remote_Render", map);
        }
    }

    @Override
    public void setupRemoteVideoView(String uid, SurfaceView textureView) {
        if (mRTCVideo != null && mRTCRoom != null) {
            SLogHolder.logger.d(TAG, " setupRemoteVideoView SurfaceView ");
            uidRemote = uid;
            mRTCRoom.subscribeAllStreams(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            if (!TextUtils.isEmpty(uid)) {
                mRTCVideo.setRemoteVideoCanvas(new RemoteStreamKey(roomId, uid, StreamIndex.STREAM_INDEX_MAIN), new VideoCanvas(textureView, 1));
            }
            Map<String, Object> map = new HashMap<>();
            map.put("state", "1");
            map.put("type", "SurfaceView");
            track("RTC_Remote_Render", map);
        }
    }

    @Override
    public void destroyRemoteVideoView() {
        if (mRTCVideo != null && mRTCRoom != null) {
            SLogHolder.logger.d(TAG, " destroyRemoteVideoView");
            //销毁画布
            mRTCVideo.setRemoteVideoCanvas(new RemoteStreamKey(roomId, uidRemote, StreamIndex.STREAM_INDEX_MAIN), null);
            uidRemote = null;
        }
    }

    @Override
    public void setVolume(int volume) {
        IAudioMixingManager manager = getAudioMixingManager();
        if (manager == null) return;
        // The volume applies to every active mix, for both local playout and publishing.
        manager.setAllAudioMixingVolume(volume, AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH);
    }

    @Override
    public void setVideoVolume(int playoutVolume, int publishVolume) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        VolcEngineRTCMediaPlayer mediaPlayer = localRTCBridge.getMediaPlayer();
        if (mediaPlayer == null) return;
        // Playout and publish volumes are set separately on the bridge's media player.
        mediaPlayer.adjustPlayoutVolume(playoutVolume);
        mediaPlayer.adjustPublishSignalVolume(publishVolume);
    }

    @Override
    public void setVolumeForUser(String userId, String userName, int volume) {
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) return;
        // Uses the stored roomId, so it targets the room most recently entered.
        localRTCVideo.setRemoteAudioPlaybackVolume(roomId, userId, volume);
    }

    @Override
    public void stopMusic() {
        IAudioMixingManager manager = getAudioMixingManager();
        if (manager == null) return;
        // Stops every active mix, which also ends effects played through the mixing manager.
        manager.stopAllAudioMixing();
        track("RTC_Stop_Music", new HashMap<>());
    }

    @Override
    public void pauseMusic() {
        IAudioMixingManager manager = getAudioMixingManager();
        if (manager == null) return;
        manager.pauseAllAudioMixing();
        track("RTC_Pause_Music", new HashMap<>());
    }

    @Override
    public void resumeMusic() {
        IAudioMixingManager manager = getAudioMixingManager();
        if (manager == null) return;
        manager.resumeAllAudioMixing();
        track("RTC_Resume_Music", new HashMap<>());
    }

    @Override
    public void playMusic(IMusicPlayCallback callback, String path) {
        this.iMusicPlayCallback = callback;
        IAudioMixingManager manager = getAudioMixingManager();
        if (manager == null) return;
        // The mix id is derived from the current time, so each call starts a new mix rather than
        // replacing a fixed id.
        int mixId = (int) System.currentTimeMillis() / 1000;
        // Plays once, both locally and into the published stream.
        AudioMixingConfig config = new AudioMixingConfig(AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH, 1);
        manager.startAudioMixing(mixId, path, config);
        Map<String, Object> map = new HashMap<>();
        map.put("filePath", path);
        track("RTC_Play_Music", map);
    }

    @Override
    public void playMusic(IMusicMediaPlayerCallBack callBack, String url, boolean isSave) {
        this.iMusicMediaPlayerCallBack = callBack;
        IAudioMixingManager manager = getAudioMixingManager();
        if (manager == null) return;
        int mixId = (int) System.currentTimeMillis() / 1000;
        // isSave decides whether the music is also published or only played locally.
        AudioMixingConfig config = new AudioMixingConfig(isSave ? AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH : AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, 1);
        manager.startAudioMixing(mixId, url, config);
        Map<String, Object> map = new HashMap<>();
        map.put("publish", isSave ? "1" : "0");
        map.put("url", url);
        track("RTC_Play_Music", map);
    }

    @Override
    public void playMusic(IMusicPlayCallback callback, String path, int loop) {
        this.iMusicPlayCallback = callback;
        IAudioMixingManager manager = getAudioMixingManager();
        if (manager == null) return;
        int mixId = (int) System.currentTimeMillis() / 1000;
        // A loop of 0 is treated as 1; example: 0 plays once, 3 plays three times. This overload
        // plays locally only.
        AudioMixingConfig config = new AudioMixingConfig(AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, loop == 0 ? 1 : loop);
        manager.startAudioMixing(mixId, path, config);
        Map<String, Object> map = new HashMap<>();
        map.put("filePath", path);
        map.put("loopCount", loop + "");
        track("RTC_Play_Music", map);
    }

    @Override
    public void removeMusicCallback(IMusicPlayCallback callback) {

    }

    @Override
    public void playAudio(String path, String savePath) {

    }

    @Override
    public void pauseAudio() {
        if (mRTCBridge == null) return;
        // Acts on the bridge's media player used for KTV playback, not on audio-mixing music.
        mRTCBridge.getMediaPlayer().pause();
    }

    @Override
    public void resumeAudio() {
        if (mRTCBridge == null) return;
        mRTCBridge.getMediaPlayer().resume();
    }

    @Override
    public void stopAudio() {
        if (mRTCBridge == null) return;
        // Stopping goes through resetAudioState, which also resets the KTV role, user id and audio
        // profile.
        resetAudioState();
    }

    @Override
    public void audioSeekTo(long timeMillis) {

    }

    @Override
    public void setSoundCycle(int cycle) {


    }

    @Override
    public void setAudioBitrate(int bitrate) {

    }

    @Override
    public boolean isAudioPlaying() {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) {
            return false;
        }
        VolcEngineRTCMediaPlayer player = localRTCBridge.getMediaPlayer();
        if (player == null) {
            return false;
        }
        // Only the PLAYING state counts; paused or opened players report false.
        return player.getPlayerState() == VolcEngineRTCMediaPlayerState.PLAYING;
    }

    @Override
    public void playVideo(String path, SurfaceView view) {
    }

    @Override
    public void playVideo(String path, TextureView view) {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void setRemoteVideoStreamType(int uid, int type) {
    }

    @Override
    public void setVideoVolume(int volume) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        VolcEngineRTCMediaPlayer player = localRTCBridge.getMediaPlayer();
        if (player == null) {
            return;
        }
        player.adjustPlayoutVolume(volume);
        // Publish volume is half the playout volume; example: 80 plays locally at 80 and publishes
        // at 40 (integer division, so 81 also publishes at 40).
        player.adjustPublishSignalVolume(volume / 2);
    }

    @Override
    public String getCurrentVideoUrl() {
        return null;
    }

    @Override
    public boolean isVideoPlaying() {
        return false;
    }

    @Override
    public boolean isVideoPlaying(String url) {
        return false;
    }

    @Override
    public void setPlayQualityMonitorCycle(long cycle) {
    }

    @Override
    public long getAudioDuration() {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return 0;
        VolcEngineRTCMediaPlayer player = localRTCBridge.getMediaPlayer();
        if (player == null) {
            return 0;
        }
        // Zero is returned when no bridge or player exists.
        return player.getDuration();
    }

    @Override
    public int getAudioBitrate() {
        return 0;
    }

    @Override
    public SLMediaPlayerState getAudioPlayerState() {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) {
            return SLMediaPlayerState.PLAYER_STATE_STOP;
        }
        VolcEngineRTCMediaPlayer player = localRTCBridge.getMediaPlayer();
        if (player == null) {
            return SLMediaPlayerState.PLAYER_STATE_STOP;
        }
        // States without a mapping here, such as OPEN_COMPLETED or PLAY_COMPLETED, fall through to
        // STOP.
        VolcEngineRTCMediaPlayerState state = player.getPlayerState();
        if (state == VolcEngineRTCMediaPlayerState.PLAYING) {
            return SLMediaPlayerState.PLAYER_STATE_PLAYING;
        } else if (state == VolcEngineRTCMediaPlayerState.PAUSED) {
            return SLMediaPlayerState.PLAYER_STATE_PAUSED;
        } else if (state == VolcEngineRTCMediaPlayerState.STOPPED) {
            return SLMediaPlayerState.PLAYER_STATE_STOP;
        } else if (state == VolcEngineRTCMediaPlayerState.ERROR) {
            return SLMediaPlayerState.PLAYER_STATE_FAILED;
        }
        return SLMediaPlayerState.PLAYER_STATE_STOP;
    }

    @Override
    public void setAudioPlayerCallBack(IAudioPlayerCallBack callBack) {
        mAudioPlayerCallBack = callBack;
        // The same callback also receives recorded frames through the audio frame observer.
        mMediaSlideInfoHelper.setAudioPlayerCallBack(callBack);
    }

    @Override
    public void addVideoStateCallBack(IVideoStateCallBack callBack) {
    }

    @Override
    public void enableEarAudioEffect(boolean enable) {

    }

    @Override
    public void enableMic(boolean enable) {
        RtcEngine localRTCBridge = mRTCBridge;
        RTCRoom localRTCRoom = mRTCRoom;
        if (localRTCBridge == null) {
            SLogHolder.logger.e(TAG, "enterRoom rtcBridge is null");
            return;
        }
        if (mRTCVideo == null || localRTCRoom == null) return;
        SLogHolder.logger.d(TAG, "--enableMic--enable : " + enable);
        // The flag is stored only after the bridge, video and room checks pass.
        enableMic = enable;
        // In chat rooms the toggle goes to the bridge's muteLocalVideo with the inverted flag;
        // otherwise it publishes or unpublishes the room's audio stream.
        if (mIsChatRoom) {
            localRTCBridge.muteLocalVideo(!enable);
        } else {
            if (enable) {
                localRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            } else {
                localRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("state", enable ? "1" : "0");
        track("RTC_Mute", map);
    }


    @Override
    public void enableInEarMonitoring(boolean enable) {
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) return;
        localRTCVideo.setEarMonitorMode(enable ? EarMonitorMode.EAR_MONITOR_MODE_ON : EarMonitorMode.EAR_MONITOR_MODE_OFF);
    }

    @Override
    public void enableUserLiveQualityUpdate(boolean enable) {
    }

    @Override
    public void enableDTX(boolean enable) {
    }

    @Override
    public void enableMusicRepeat(boolean enable) {
    }

    @Override
    public void setMusicVolume(int volume) {
    }

    @Override
    public void setEffectVolume(int soundId, int volume) {
    }

    @Override
    public void subscribeStream(boolean subscribe, String userId, int streamType) {
        if (mRTCVideo != null && mRTCRoom != null) {
            if (subscribe) {
                // The numeric stream type is converted with MediaStreamType.valueOf; nothing
                // happens without both a video object and a room.
                mRTCRoom.subscribeStream(userId, MediaStreamType.valueOf(streamType));
            } else {
                mRTCRoom.unsubscribeStream(userId, MediaStreamType.valueOf(streamType));
            }
        }
    }

    @Override
    public void subscribeRemoteStream(boolean subscribe) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        // The flag is inverted: subscribe true disables auto-subscribe off, i.e. keeps it on.
        localRTCBridge.disableAutoSubscribe(!subscribe);
        Map<String, Object> map = new HashMap<>();
        map.put("state", subscribe ? "1" : "0");
        track("RTC_Auto_Subscribe", map);
    }

    @Override
    public void selectAudioTrack(int index) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        VolcEngineRTCMediaPlayer player = localRTCBridge.getMediaPlayer();
        if (player == null) return;
        // Switches the track on the bridge's media player, for media holding several audio tracks.
        player.selectAudioTrack(index);
    }

    @Override
    public void enableKtv(boolean enable) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        // KTV mode when enabled, otherwise the chat-room mode set during chat-room initialization.
        localRTCBridge.setRoomMode(enable ? RoomMode.KTV : RoomMode.CHAT_ROOM);
    }

    @Override
    public void enableAudioVolumeIndication(int interval, int something) {
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) return;
        // The second argument is divided by 10; example: 3 becomes 0.3f, the value enterRoom uses
        // with interval 1500.
        AudioPropertiesConfig audioPropertiesConfig = new AudioPropertiesConfig(interval, false, true, AudioReportMode.AUDIO_REPORT_MODE_NORMAL, something / 10f);
        audioPropertiesConfig.audioReportMode = AudioPropertiesMode.AUDIO_PROPERTIES_MODE_AUDIOMIXING;
        localRTCVideo.enableAudioPropertiesReport(audioPropertiesConfig);
    }

    @Override
    public void setVideoDimension(SVideoDimension dimension) {
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) return;
        // Returns before the switch when no video object exists, so the size is not remembered for
        // a later enterRoom; dimension values without a case keep the previous size.
        switch (dimension) {
            case SVD_180x180://180,180
                width = 180;
                height = 180;
                break;
            case SVD_640x480: //640,480
                width = 640;
                height = 480;
                break;
            case SVD_360x360:
                width = 360;
                height = 360;
                break;
            case SVD_480x480:
                width = 480;
                height = 480;
                break;
            case SVD_320x180:
                width = 320;
                height = 180;
                break;
        }
        localRTCVideo.setVideoEncoderConfig(new VideoEncoderConfig(width, height, 15, -1, 0));
    }

    @Override
    public void enableDualStreamMode(boolean enable, SoulRTCSimulcastStreamModel model) {
        try {
            // Only stored; nothing in this class reads these values afterwards.
            enableDualStreamMode = enable;
            soulRTCSimulcastStreamModel = model;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEngine(boolean mIsChatRoom, Application context, String soPath, String userId, String appId, String appSign, byte[] seckey, boolean isTestEnv) {
        // The public chat-room entry point passes a null extension callback.
        initEngine(mIsChatRoom, context, soPath, userId, appId, appSign, seckey, isTestEnv, null);
    }

    /**
     * Fields are assigned before loading starts because the load callback reads them; until that
     * callback runs, the bridge and video stay null and most methods do nothing.
     */
    private void initEngine(boolean mIsChatRoom, Application context, String soPath, String userId, String appId, String appID, byte[] seckey, boolean isTestEnv, IVolcExtCallback volcExtCallback) {
        this.mIsChatRoom = mIsChatRoom;
        this.context = context;
        this.soPath = soPath;
        this.userId = userId;
        this.appID = appID;
        this.iVolcExtCallback = volcExtCallback;
        // All engine setup happens inside done(), which the library-loading helper invokes.
        VolcSoUtils.loadSo(context, soPath, new VolcSoUtils.ISoCallBack() {
            @Override
            public void done() {
                if (isTestEnv) {
                    VeGameEngine.setDebug(true);
                }
                //load SO
                RTCEngine.setRtcNativeLibraryLoader(new RTCNativeLibraryLoader() {
                    @Override
                    public boolean load(String libName) {
                        return true;
                    }
                });

                RTCVideo.setRtcNativeLibraryLoader(new RTCNativeLibraryLoader() {
                    @Override
                    public boolean load(String libName) {
                        return true;
                    }
                });

                JSONObject message = new JSONObject();

                try {
                    // Native libraries are looked up under the app's files directory in the
                    // soul_res folder.
                    message.put("rtc.native_load_path", VolcEngineChatRoomEngine.this.context.getFilesDir().getAbsolutePath() + File.separator + "soul_res");
                } catch (JSONException e) {
                    SLogHolder.logger.e(TAG, "initEngine:" + Log.getStackTraceString(e));
                }
                BridgeConfig rtcConfig = new BridgeConfig();
                rtcConfig.context = VolcEngineChatRoomEngine.this.context;
                rtcConfig.appId = appID;
                rtcConfig.eventHandler = mRTCVideoEventHandler;
                rtcConfig.parameters = message;
                // The bridge is created with the engine event handler; if it yields no RTCVideo,
                // setup stops without the init callback, leaving the bridge set but the video
                // null.
                final RtcEngine localRTCBridge = RtcEngine.create(rtcConfig);
                mRTCBridge = localRTCBridge;
                RTCVideo localRTCVideo = localRTCBridge.getRTCVideo();
                mRTCVideo = localRTCVideo;
                if (localRTCVideo == null) {
                    return;
                }
                // The init callback fires only once a video object exists, before any audio
                // configuration below.
                if (initCallback != null) {
                    initCallback.onEngineInit();
                }
                // Resets the route to the speakerphone and clears any earlier speakerMute.
                muteSpeaker(false);
                // Chat rooms get chat-room mode, a standard stereo profile and alpha-channel
                // encoding on the main stream; the audio scenario then differs between chat rooms
                // and other rooms.
                if (VolcEngineChatRoomEngine.this.mIsChatRoom) {
                    localRTCBridge.setRoomMode(RoomMode.CHAT_ROOM);
                    localRTCVideo.setAudioProfile(AudioProfileType.AUDIO_PROFILE_STANDARD_STEREO);
                    localRTCVideo.enableAlphaChannelVideoEncode(StreamIndex.STREAM_INDEX_MAIN, AlphaLayout.TOP);
                }
                if (VolcEngineChatRoomEngine.this.mIsChatRoom) {
                    localRTCVideo.setAudioScenario(AudioScenarioType.AUDIO_SCENARIO_GAME_STREAMING);
                } else {
                    localRTCVideo.setAudioScenario(AudioScenarioType.AUDIO_SCENARIO_HIGHQUALITY_COMMUNICATION);
                }
            }
        });
    }

    @Override
    public void startGame(GameParams gameParams) {
        // The game's event handler comes from the proxy container, and the engine handler forwards
        // events to it until stopGame or exit.
        mGameHandler = ProxyContainer.getRtcProxy().getIRTCVideoEventHandler();
        mGameCallback = gameParams.gameCallback;
        VolcVeGameWrap.start(context, gameParams);
    }

    @Override
    public void stopGame() {
        VolcVeGameWrap.stop();
        mGameHandler = null;
        mGameCallback = null;
    }

    @Override
    public String getGameDeviceId() {
        return VolcVeGameWrap.getDeviceId();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void sendMessage(byte[] message) {
        // Hands the bytes to the side-info helper; the only outgoing path this class gives it is
        // the sendMediaSideInfo override above.
        mMediaSlideInfoHelper.sendMessage(message);
    }

    @Override
    public void playEffect(String path, int soundID, int loop, boolean save, IZegoAudioPlayerCallback callback) {
        try {
            // Chat rooms use the effect player, others the mixing manager; either way all current
            // sounds are stopped first, so only one effect plays at a time. A loop of 0 plays
            // once.
            if (mIsChatRoom) {
                IAudioEffectPlayer player = getEffectPlayer();
                if (player == null) return;
                player.stopAll();
                player.preload(soundID, path);
                iZegoAudioPlayerCallback = callback;
                player.start(soundID, path, new AudioEffectPlayerConfig(save ? AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH : AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, loop == 0 ? 1 : loop, 0, 0));
            } else {
                IAudioMixingManager audioMixingManager = getAudioMixingManager();
                if (audioMixingManager == null) return;
                audioMixingManager.stopAllAudioMixing();
                audioMixingManager.preloadAudioMixing(soundID, path);
                iZegoAudioPlayerCallback = callback;
                AudioMixingConfig audioMixingConfig = new AudioMixingConfig(save ? AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH : AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, loop == 0 ? 1 : loop);
                audioMixingManager.startAudioMixing(soundID, path, audioMixingConfig);
            }
            // Success is reported right after starting, not on completion; exceptions are only
            // printed, and analytics is still tracked after one.
            callback.onPlayEffect(soundID, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("publish", save ? "1" : "0");
        map.put("filePath", path);
        map.put("type", "IZegoAudioPlayerCallback");
        map.put("loopCount", loop + "");
        track("RTC_Play_Effect", map);
    }

    @Override
    public void playEffect(String path, int soundID, int loop, boolean save, IEffectPlayCallBack callback) {
        try {
            // An empty path clears the stored callback and returns before analytics; this overload
            // passes loop unchanged, without turning 0 into 1.
            if (TextUtils.isEmpty(path)) {
                iZegoAudioPlayerCallback = null;
                return;
            }
            if (mIsChatRoom) {
                IAudioEffectPlayer player = getEffectPlayer();
                if (player == null) return;
                player.stopAll();
                player.preload(soundID, path);
                iZegoAudioPlayerCallback = callback;
                player.start(soundID, path, new AudioEffectPlayerConfig(save ? AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH : AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, loop, 0, 0));
            } else {
                IAudioMixingManager audioMixingManager = getAudioMixingManager();
                if (audioMixingManager == null) return;
                audioMixingManager.stopAllAudioMixing();
                audioMixingManager.preloadAudioMixing(soundID, path);
                iZegoAudioPlayerCallback = callback;
                AudioMixingConfig audioMixingConfig = new AudioMixingConfig(save ? AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH : AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, loop);
                audioMixingManager.startAudioMixing(soundID, path, audioMixingConfig);
            }
            callback.onPlayEffect(soundID, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the try block completes or throws; the early returns for an empty path
        // or a missing player skip this event.
        Map<String, Object> map = new HashMap<>();
        map.put("publish", save ? "1" : "0");
        map.put("filePath", path);
        map.put("loopCount", loop + "");
        track("RTC_Play_Effect", map);
    }

    @Override
    public void stopEffect(int soundID) {
        // Stops only the given sound id, through the same player or manager that playEffect chose.
        if (mIsChatRoom) {
            IAudioEffectPlayer player = getEffectPlayer();
            if (player == null) return;
            player.stop(soundID);
        } else {
            IAudioMixingManager audioMixingManager = getAudioMixingManager();
            if (audioMixingManager == null) return;
            audioMixingManager.stopAudioMixing(soundID);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", "0");
        map.put("soundID", soundID + "");
        track("RTC_Stop_Effect", map);
    }

    @Override
    public void isMonitorHit(boolean isHit) {
        this.isHit = isHit;
    }

    /**
     * Puts the KTV side back to defaults: resets the helper, sets the audience role, stops the
     * media player, clears the user id and sets the audio profile to 100. exit relies on this
     * running while the bridge still exists.
     */
    private void resetAudioState() {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        SLogHolder.logger.i(TAG, "resetAudioState");
        mMediaSlideInfoHelper.reset();
        localRTCBridge.setUserRole(VolcEngineRTCUserRole.AUDIENCE);//设置本地角色
        VolcEngineRTCMediaPlayer tmpPlayer = localRTCBridge.getMediaPlayer();
        if (tmpPlayer != null) {
            tmpPlayer.stop();
        }
        localRTCBridge.setUserId(null);
        localRTCBridge.setAudioProfile(100);
        Map<String, Object> map = new HashMap<>();
        map.put("role", "1");
        track("RTC_Role", map);
    }

    @Override
    public void uploadLog(Application context, String token, String bizHint, String url) {

    }

    @Override
    public String getStreamId() {
        return null;
    }

    @Override
    public String getStreamIDForUser(String uid) {
        return null;
    }

    @Override
    public void playEncryptAudio(String url, IMediaPlayerDecryptBlock block) {

    }

    @Override
    public void switchRoom(String roomID, String afterRoomID, String appID, String token, String afterToken, ZegoLoginRoomCallback callback) {

    }

    @Override
    public void playKTVEncryptAudio(PlayKTVParams params) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        mMediaSlideInfoHelper.setPlayKTVParams(params);
        String url = params.url;
        int role = params.role;
        // The auxiliary room uses the chorus channel and token, with fixed playout 60, publish 80
        // and sync interval 500.
        AuxRoomInfo config = new AuxRoomInfo();
        config.userId = userId;
        config.roomId = params.chorusChannelId;
        config.token = params.chorusToken;
        config.playoutVolume = 60;
        config.publishVolume = 80;
        config.syncInterval = 500;
        localRTCBridge.setConfig(config);
        // Role 4 (accompany singer) also sets the bridge user id to the current singer's id before
        // the role is applied.
        if (params.role == 4) {
            localRTCBridge.setUserId(params.curSingerUidEcpt);
        }
        localRTCBridge.setUserRole(covertRole(role));
        VolcEngineRTCMediaPlayer tmpPlayer = localRTCBridge.getMediaPlayer();
        if (tmpPlayer == null) return;
        // The event handler is attached before opening, so open-completed and failure states reach
        // the room callback.
        setPlayerCallback(tmpPlayer);
        // playType 1 reads media through a custom source backed by the data provider and the
        // caller's file reader; any other type opens the url directly.
        if (params.playType == 1) {
            MediaPlayerCustomDataProvider provider = new MediaPlayerCustomDataProvider();
            provider.setUrl(url);
            provider.setMediaPlayerFileReader(params.fileReader);
            tmpPlayer.openWithCustomSource(new VolcEngineRTCMediaPlayerCustomSource() {
                @Override
                public int onReadData(ByteBuffer buffer, int bufferSize) {
                    return provider.onReadData(buffer, bufferSize);
                }

                @Override
                public long onSeek(long position, MediaPlayerCustomSourceSeekWhence whence) {
                    // Seek origins are translated to the integer codes the provider expects
                    // through covertWhere.
                    return provider.onSeek(position, covertWhere(whence));
                }
            }, 0);
        } else {//非解密
            tmpPlayer.open(url, 0);
        }
        tmpPlayer.play();
    }

    /**
     * Translates media player states for the room callback and feeds playback positions to the
     * side-info helper.
     */
    private void setPlayerCallback(@NonNull VolcEngineRTCMediaPlayer mediaPlayer) {
        mediaPlayer.setEventHandler(new VolcEngineRTCMediaPlayerHandler() {
            @Override
            public void onPlayerStateChanged(VolcEngineRTCMediaPlayer player, VolcEngineRTCMediaPlayerState state) {
                if (state == null) {
                    SLogHolder.logger.e(TAG, "onPlayerStateChanged state=null");
                    return;
                }
                SLogHolder.logger.i(TAG, "onPlayerStateChanged state=" + state.value());
                IRoomCallback callback = VolcEngineChatRoomEngine.this.iRoomCallback;
                if (callback == null) return;
                // OPEN_COMPLETED is reported as START; PLAYING and other unmapped states send
                // nothing.
                if (state == VolcEngineRTCMediaPlayerState.OPEN_COMPLETED) {
                    callback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_START);
                } else if (state == VolcEngineRTCMediaPlayerState.PAUSED) {
                    callback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_PAUSED);
                } else if (state == VolcEngineRTCMediaPlayerState.STOPPED) {
                    callback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_STOP);
                } else if (state == VolcEngineRTCMediaPlayerState.PLAY_FAILED) {
                    callback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_FAILED);
                } else if (state == VolcEngineRTCMediaPlayerState.PLAY_COMPLETED) {
                    callback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_COMPLETE);
                }
            }

            @Override
            public void onPositionChanged(VolcEngineRTCMediaPlayer player, long position) {
                // Positions go to the helper even when no room callback is registered, since the
                // earlier return covers only state changes.
                mMediaSlideInfoHelper.onPositionChanged(position);
            }
        });
    }

    /**
     * Maps caller role codes to SDK roles; example: 3 gives LEADER_SINGER, 2 AUDIENCE, and
     * anything outside 1 to 4 gives UNKNOWUSER.
     */
    private VolcEngineRTCUserRole covertRole(int role) {
        switch (role) {
            case 3:
                return VolcEngineRTCUserRole.LEADER_SINGER;
            case 2:
                return VolcEngineRTCUserRole.AUDIENCE;
            case 1:
                return VolcEngineRTCUserRole.BROADCASTER;
            case 4:
                return VolcEngineRTCUserRole.ACCOMPANY_SINGER;
            default:
                return VolcEngineRTCUserRole.UNKNOWUSER;
        }
    }

    /**
     * Maps the SDK seek origin to integers: Set 0, Cur 1, End 2, Size 0x00010000; null or any
     * other value gives 0.
     */
    private int covertWhere(MediaPlayerCustomSourceSeekWhence whence) {
        if (whence == MediaPlayerCustomSourceSeekWhence.Set) {
            return 0;
        } else if (whence == MediaPlayerCustomSourceSeekWhence.Cur) {
            return 1;
        } else if (whence == MediaPlayerCustomSourceSeekWhence.End) {
            return 2;
        } else if (whence == MediaPlayerCustomSourceSeekWhence.Size) {
            return 0x00010000;
        }
        return 0;
    }

    @Override
    public void setLeaderSingerUid(String leaderSingId) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        // Sets the bridge user id directly; passing null clears it as resetAudioState does.
        localRTCBridge.setUserId(leaderSingId);
    }

    @Override
    public void setKTVUserRole(int curRole) {
        RtcEngine localRTCBridge = mRTCBridge;
        if (localRTCBridge == null) return;
        // Uses the same role mapping as playKTVEncryptAudio.
        localRTCBridge.setUserRole(covertRole(curRole));
    }

    private void setDefaultAudioRoutetoSpeakerphoneWapper(boolean defaultToSpeaker) {
        // isLogin is only logged; the route is applied whenever a video object exists.
        SLogHolder.logger.d(TAG, "setDefaultAudioRoutetoSpeakerphoneWapper isLogin =" + this.isLogin + ", isEnable = " + defaultToSpeaker);
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) return;
        localRTCVideo.setDefaultAudioRoute(defaultToSpeaker ? AudioRoute.AUDIO_ROUTE_SPEAKERPHONE : AudioRoute.AUDIO_ROUTE_EARPIECE);
        Map<String, Object> map = new HashMap<>();
        map.put("state", defaultToSpeaker ? "1" : "0");
        track("RTC_Speakerphone", map);
    }

    /**
     * Returns null without a video object; every caller checks before use.
     */
    @Nullable
    private IAudioMixingManager getAudioMixingManager() {
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) return null;
        return localRTCVideo.getAudioMixingManager();
    }

    /**
     * Nullable like the mixing-manager getter; callers check the result.
     */
    private IAudioEffectPlayer getEffectPlayer() {
        RTCVideo localRTCVideo = mRTCVideo;
        if (localRTCVideo == null) return null;
        return localRTCVideo.getAudioEffectPlayer();
    }

    /**
     * Adds channelId (the given id, or the current room id when empty), channelType "3" and a
     * non-empty businessType to the caller's map, then sends it. Example: name RTC_Mute with
     * {state:1} in room r1 sends {state:1, channelId:r1, channelType:3}.
     */
    private void track(String id, String name, Map<String, Object> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("channelId", TextUtils.isEmpty(id) ? getRoomId() : id);
        map.put("channelType", "3");
        if (!TextUtils.isEmpty(businessType)) {
            map.put("businessType", businessType);
        }
        RingAnalyticsV2.getInstance().onEvent("pef", name, map);
    }

    /**
     * Shortcut that always resolves the channel id from the current room.
     */
    private void track(String name, Map<String, Object> map) {
        track(null, name, map);
    }

}
