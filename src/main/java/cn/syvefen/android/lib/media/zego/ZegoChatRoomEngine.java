/*
 * Adapts a Zego live-room SDK and its room manager to the IChatRoomEngine interface as one
 * process-wide instance. init configures the SDK, builds the room manager and registers listeners
 * that turn SDK events into IRoomCallback and IRoomLiveStatusCallback calls. enterRoom, takeSeat,
 * stopLive and exitRoom then drive a room session, and exitRoom also tears the SDK down, so init
 * must run again before the next session. Accompaniment audio plays through the room manager's
 * media or real-time KTV player; playback position is shared between participants as JSON media
 * side info, which role 3 sends and parseMediaSideInfo reads. Two separate lazily created players
 * handle background music and sound effects, and most actions log an analytics event through
 * track.
 */
package cn.syvefen.android.lib.media.zego;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.Toast;

import cn.mate.android.config.SConfiger;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.media.FileLogger;
import cn.syvefen.android.lib.media.IAudioPlayerCallBack;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.X86Util;
import cn.syvefen.android.lib.media.volcengine.GameParams;
import cn.syvefen.android.lib.media.zego.beans.AudioRecordingParams;
import cn.syvefen.android.lib.media.zego.beans.PlayKTVParams;
import cn.syvefen.android.lib.media.zego.beans.StreamMessage;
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
import cn.syvefen.android.lib.media.zego.interfaces.IZegoMediaPlayer;
import cn.syvefen.android.lib.media.zego.interfaces.SimpleIZegoLivePlayerCallback;
import cn.syvefen.android.lib.media.zego.interfaces.SimpleZegoRoomManagerLiveStatusCallback;
import cn.syvefen.android.lib.media.zego.utils.GsonUtils;
import cn.syvefen.android.lib.media.zego.utils.Utils;
import cn.cynevel.insight.log.core.SLogHolder;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.entity.ZegoVideoCanvas;
import com.zego.chatroom.manager.log.ZLog;
import com.zego.chatroom.manager.room.ZegoAudioRecordErrorType;
import com.zego.chatroom.manager.room.ZegoAudioRecordState;
import com.zego.chatroom.manager.room.ZegoExternalVideoSourceType;
import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.chatroom.manager.room.ZegoRoomInfo;
import com.zego.chatroom.manager.room.ZegoRoomManager;
import com.zego.chatroom.manager.room.ZegoRoomManagerAudioRecordCallback;
import com.zego.chatroom.manager.room.ZegoRoomManagerCallback;
import com.zego.chatroom.manager.room.ZegoRoomManagerLiveStatusCallback;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;
import com.zego.chatroom.manager.room.ZegoVideoFrame;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;
import com.zego.zegoavkit2.audioprocessing.ZegoVoiceReverbType;
import com.zego.zegoavkit2.mediaside.ZegoMediaSideInfo;
import com.zego.zegoavkit2.utils.SoLoadUtil;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback2;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLogInfoCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioFrame;
import com.zego.zegoliveroom.entity.ZegoExtPrepSet;

import io.agora.base.VideoFrame;

import java.io.File;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class ZegoChatRoomEngine implements IChatRoomEngine {
    private static final String TAG = "ZegoChatRoomEngine";
    /**
     * Set only by the three-argument-first initEngine overload; when true, enterRoom picks a 2D
     * texture source with an alpha-channel encoder and the TextureView remote canvas is marked as
     * alpha.
     */
    private boolean isMultiRoom;

    /**
     * Reset to the identity by every initEngine overload before init runs; being static, it is
     * shared by any instance.
     */
    private static final float[] matrix = new float[16];

    /**
     * Background-music player, separate from the room manager's media player that playAudio and
     * playVideo use. playMusic creates it lazily and unInit stops it and drops it.
     */
    private ZegoMediaPlayer zegoMediaPlayer;
    /**
     * Created in init; carries JSON side info inside the published stream, both the progress
     * messages that role 3 sends and the custom messages from sendMessage.
     */
    private ZegoMediaSideInfo mediaSideInfo;
    private ZegoLiveRoom zegoLiveRoom;

    /**
     * Makes exitRoom run its teardown once per init; init sets it back to false.
     */
    private boolean isLeaveRoom;
    private boolean videoPlaying;

    /**
     * Token from setLoginToken, or from stopLive(token) under publish auth. Analytics record only
     * whether it is present, and stopLive(token) falls back to it when given an empty token.
     */
    private String loginToken;
    /**
     * Token for chorus rooms, copied from PlayKTVParams. It is handed to the room manager when the
     * SDK asks for a token for a room id that isChorusRoomId accepts, and resetAudioState clears
     * it.
     */
    private String chorusToken;
    /**
     * Added to every tracked event when non-empty; only the businessType overload of initEngine
     * sets it.
     */
    private String businessType;

    /**
     * When true, takeSeat(token) and stopLive(token) pass their token to the SDK for the current
     * room before starting or stopping publishing.
     */
    private boolean openPublishAuth = false;
    private ZegoRoomManager roomManager;
    private ZegoRoomManagerLiveStatusCallback zegoRoomManagerLiveStatusCallback;
    private ZegoRoomManagerCallback zegoRoomManagerCallback;
    /**
     * Local user rebuilt by each init. Its userID forms the second half of getStreamId and is the
     * sender id for local progress reports, and setLocalVolume applies to it.
     */
    ZegoUser zegoUser;
    /**
     * Playing flag for the background-music player only. The play, pause, resume and stop music
     * methods set it before they check whether the player exists.
     */
    private boolean playing;
    private IMusicPlayCallback iMusicPlayCallback;
    private boolean enableEarAudioEffect;
    private IRoomCallback iRoomCallback;
    private IRoomLiveStatusCallback iRoomLiveStatusCallback;
    /**
     * Accompaniment playing flag, kept by the playAudioInner listener and by pauseAudio,
     * resumeAudio and resetAudioState. playAudioInner reads it to decide whether a repeated URL
     * has to be started again.
     */
    private boolean audioPlaying;
    /**
     * Cached for getAudioBitrate; 0 until setAudioBitrate is called.
     */
    private int bitrate;

    private String videoUrl;
    private ZegoMediaPlayer zegoEffectPlayer;
    private boolean isHit;
    private ZegoRoomManagerAudioRecordCallback zegoRoomManagerAudioRecordCallback;
    private IAudioRecordCallBack audioRecordCallBack;
    private AudioRecordingParams audioRecordingParams;
    /**
     * Accompaniment state returned by getAudioPlayerState, changed by the start, pause, stop and
     * error callbacks that playAudioInner installs.
     */
    private SLMediaPlayerState mCurrentMediaPlayerState = SLMediaPlayerState.PLAYER_STATE_STOP;
    private IAudioPlayerCallBack audioPlayerCallBack;
    /**
     * Bound to the main looper, so onProcessInterval posts its progress work here and the position
     * fields and callbacks are touched on the main thread.
     */
    private Handler audioHandler = new Handler(Looper.getMainLooper());
    //音频时长
    private long currentAudioDuration = 0L;
    //伴音url
    private String audioUrl;
    /**
     * Id of the current accompaniment, sent with every progress message; resetAudioState sets it
     * to "-1".
     */
    private String audioUniId;
    //伴音播放角色
    private int playerRole;
    /**
     * Defaults to "TYPE_BROADCAST". "TYPE_COMMUNICATION" makes login start publishing, switches
     * speaker and earpiece, picks a texture video source and uses canvas mode 1. Only setChatType
     * changes it, which is separate from the chat type argument passed to init.
     */
    private String chatType = "TYPE_BROADCAST";
    //当前伴音进度
    private long currentAudioPosition;
    //是否需要主动推送进度
    private boolean isDelayLocalSendPosition = true;
    //记录是否发送进度失败日志打印 默认false，确保log 只打印一次
    private boolean isDelaySendPositionFailedLog = false;
    /**
     * Called from the SDK init completion callback whatever error code that callback reports.
     */
    private IEngineInitCallback initCallback;


    /**
     * Holder-class idiom: the instance is built the first time getInstance touches this class,
     * which class loading makes thread-safe without locking.
     */
    private static final class ZegoApiManagerHolder {
        private static ZegoChatRoomEngine sInstance = new ZegoChatRoomEngine();
    }

    public static ZegoChatRoomEngine getInstance() {
        return ZegoApiManagerHolder.sInstance;
    }

    /**
     * Private so that getInstance is the only entry point; every caller therefore shares the same
     * player, room and callback state.
     */
    private ZegoChatRoomEngine() {
    }


    /**
     * Registers an audio pre-processing hook on the live room. Each captured frame goes first to
     * audioPlayerCallBack as its raw buffer and sample rate, then to the room manager, and is
     * returned unchanged. The zero rate, channel and sample counts with encode off are passed to
     * the SDK as they are.
     */
    private void initAudioPrepCallback() {
        if (zegoLiveRoom != null) {
            ZegoExtPrepSet prepSet = new ZegoExtPrepSet();
            prepSet.encode = false;
            prepSet.sampleRate = 0;
            prepSet.channel = 0;
            prepSet.samples = 0;
            zegoLiveRoom.setAudioPrepCallback(new IZegoAudioPrepCallback2() {
                @Override
                public ZegoAudioFrame onAudioPrep(ZegoAudioFrame zegoAudioFrame) {
                    if (audioPlayerCallBack != null) {
                        audioPlayerCallBack.onAudioPrep(zegoAudioFrame.buffer, zegoAudioFrame.sampleRate);
                    }
                    // roomManager is read when each frame arrives rather than when the hook is
                    // registered, so it reaches the manager that init creates after this call.
                    roomManager.pushPrepAudioFrame(zegoAudioFrame);
                    return zegoAudioFrame;
                }
            }, prepSet);
        }
    }

    /**
     * Case-insensitive substring test: "Room_ZG_AUX_1" gives true, "room1" false and null false.
     * It keeps token expiry of chorus rooms away from iRoomCallback and selects when chorusToken
     * is supplied.
     */
    private boolean isChorusRoomId(String roomId) {
        return roomId != null && roomId.toLowerCase(Locale.ROOT).contains("_zg_aux");
    }

    /**
     * Fallback used when setSDKContext returns a negative code. It builds the library path the
     * same way getSoFullPath does, and on a missing file or a failed load it only reports an
     * analytics event, never throwing. An empty path stays empty, so new File("") does not exist
     * and the "file not exists" event fires; a null path gives a null File with the same result.
     */
    private void ensureSoLoaded(Context context, String soFullPath) {
        if (!TextUtils.isEmpty(soFullPath)) {
            soFullPath += "/libZegoLiveRoom.so";
        }

        File file = soFullPath == null ? null : new File(soFullPath);
        if (file == null || !file.exists()) {
            String description = String.format("load %s failed, file not exists", soFullPath);
            Map<String, Object> params = new HashMap<>();
            params.put("description", description);
            RingAnalyticsV2.getInstance().onEvent("clk", "Java_ZegoLiveRoom_Path_Check", params);
            return;
        }
        // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch or it
        // would escape to init.
        try {
            SoLoadUtil.loadSpecialLibrary(soFullPath, context);
        } catch (UnsatisfiedLinkError error) {
            String description = String.format("load %s failed", soFullPath);
            Map<String, Object> params = new HashMap<>();
            params.put("description", description);
            params.put("exception", error.getMessage());
            RingAnalyticsV2.getInstance().onEvent("clk", "Java_ZegoLiveRoom_Exception_UnsatisfiedLink", params);
        } catch (Exception e) {
            String description = String.format("load %s failed", soFullPath);
            Map<String, Object> params = new HashMap<>();
            params.put("description", description);
            params.put("exception", e.getMessage());
            RingAnalyticsV2.getInstance().onEvent("clk", "Java_ZegoLiveRoom_Exception_Other", params);
        }
    }

    /**
     * Lowercase hex MD5 of the string's default-charset bytes. Null or empty input gives "", and
     * if the digest cannot be created the input comes back unchanged.
     */
    private static String md5String(String string) {
        if (TextUtils.isEmpty(string)) return "";
        byte[] md5;
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            e.update(string.getBytes());
            md5 = e.digest();
        } catch (Exception ex) {
            return string;
        }

        // Signum 1 makes the 16 digest bytes a non-negative number, so toString(16) has no minus
        // sign; it does drop leading zero digits, which the loop below restores.
        BigInteger bi = new BigInteger(1, md5);
        String result = bi.toString(16);
        int length = 32;

        // Left-pads to 32 hex digits; a digest starting with byte 0x0a prints as 31 digits and
        // gains one "0".
        for (int i = result.length(); i < length; ++i) {
            result = "0" + result;
        }

        return result;
    }

    /**
     * Reads one received side-info message. A message with no data but a currentDuration is the
     * flat shape that role 3 sends from onProcessInterval. A message with data is typed:
     * "playStatus" holds nested JSON with the position, and "custom" is passed as-is to
     * onReceiveCustomMsg, as sendMessage produces. Remote positions go into currentAudioPosition,
     * the value a role-4 player compares its own progress against. A non-numeric duration makes
     * Long.parseLong throw; the side-info listener in init catches it.
     */
    private void parseMediaSideInfo(StreamMessage streamMessage) {
        if (streamMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(streamMessage.data)) {
            if (!TextUtils.isEmpty(streamMessage.currentDuration)) {
                this.currentAudioPosition = Long.parseLong(streamMessage.currentDuration);

                if (audioPlayerCallBack != null) {
                    // An empty user id and the true flag mark this position as coming from a
                    // remote sender rather than the local player.
                    audioPlayerCallBack.onAudioPositionChanged("", currentAudioPosition, streamMessage.audioUniId, true);
                }
            }
            return;
        }
        String content = streamMessage.type;
        // Any type other than "playStatus" or "custom" is ignored.
        if ("playStatus".equals(content)) {
            StreamMessage msgTemp = GsonUtils.jsonToEntity(streamMessage.data, StreamMessage.class);
            if (msgTemp != null && !TextUtils.isEmpty(msgTemp.currentDuration)) {
                this.currentAudioPosition = Long.parseLong(msgTemp.currentDuration);
                if (audioPlayerCallBack != null) {
                    audioPlayerCallBack.onAudioPositionChanged("", currentAudioPosition, msgTemp.audioUniId, true);
                }
            }
        } else if ("custom".equals(content)) {
            if (audioPlayerCallBack != null) {
                audioPlayerCallBack.onReceiveCustomMsg(streamMessage.data);
            }
        }
    }

    /**
     * Sends a "pef" event with the channel taken from getRoomId at call time.
     */
    private void track(String eventID, Map<String, Object> params) {
        track(null, eventID, params);
    }

    /**
     * Mutates the given map, or a new one when null. It adds the channel id (the explicit roomId
     * if non-empty, else the current room id, which is null when no room is joined), a fixed
     * channelType of "2", and businessType when set.
     */
    private void track(String roomId, String eventID, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("channelId", TextUtils.isEmpty(roomId) ? getRoomId() : roomId);
        params.put("channelType", "2");
        if (!TextUtils.isEmpty(businessType)) {
            params.put("businessType", businessType);
        }

        RingAnalyticsV2.getInstance().onEvent("pef", eventID, params);
    }

    /**
     * Plays accompaniment on the given player wrapper. It resets position and duration to 0, stops
     * the current track only when the new URL differs from a previous non-null one, installs a
     * fresh listener, and starts playback when the URL changed or nothing is playing. First call:
     * audioUrl is null, so isDifferent is false, and since audioPlaying is false it starts. The
     * same URL while playing: only the listener is replaced and playback continues. A new URL:
     * stopPlay, then startPlay.
     */
    private void playAudioInner(IZegoMediaPlayer zegoMediaPlayer, String url) {
        SLogHolder.logger.i(TAG, "playAudioInner url=" + url);
        this.currentAudioPosition = 0;
        this.currentAudioDuration = 0;

        boolean isDifferent = false;
        if (this.audioUrl == null) {
            isDifferent = false;
        } else if (!url.equals(this.audioUrl)) {
            isDifferent = true;
        }
        this.audioUrl = url;
        if (isDifferent) {
            zegoMediaPlayer.stopPlay();
        }
        // Sets the interval that drives onProcessInterval below, the source of all local position
        // reports.
        zegoMediaPlayer.setProcessInterval(60);
        zegoMediaPlayer.setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback() {
            @Override
            public void onPlayStart(int index) {
                SLogHolder.logger.i(TAG, "onPlayStart playerIndex=" + index);
                audioPlaying = true;
                mCurrentMediaPlayerState = SLMediaPlayerState.PLAYER_STATE_PLAYING;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_START);
                }
            }

            @Override
            public void onPlayPause(int index) {
                SLogHolder.logger.i(TAG, "onPlayPause playerIndex=" + index);
                audioPlaying = false;
                mCurrentMediaPlayerState = SLMediaPlayerState.PLAYER_STATE_PAUSED;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_PAUSED);
                }
            }

            @Override
            public void onPlayResume(int index) {
                SLogHolder.logger.i(TAG, "onPlayResume playerIndex=" + index);
                audioPlaying = true;
            }

            @Override
            public void onPlayStop(int index) {
                SLogHolder.logger.i(TAG, "onPlayStop playerIndex=" + index);
                audioPlaying = false;
                mCurrentMediaPlayerState = SLMediaPlayerState.PLAYER_STATE_STOP;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_STOP);
                }
            }

            @Override
            public void onPlayError(int errorCode, int index) {
                SLogHolder.logger.e(TAG, "onPlayError code=" + errorCode + " playerIndex=" + index);
                audioPlaying = false;
                mCurrentMediaPlayerState = SLMediaPlayerState.PLAYER_STATE_FAILED;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_FAILED);
                }
            }

            @Override
            public void onVideoBegin(int index) {
                SLogHolder.logger.i(TAG, "onVideoBegin playerIndex=" + index);
                audioPlaying = true;
            }

            @Override
            public void onAudioBegin(int index) {
                SLogHolder.logger.i(TAG, "onAudioBegin playerIndex=" + index);
            }

            // Clears videoUrl as well, so a later playVideo with the previous URL is treated as a
            // new URL and restarts.
            @Override
            public void onPlayEnd(int index) {
                SLogHolder.logger.i(TAG, "onPlayEnd playerIndex=" + index);
                audioPlaying = false;
                videoUrl = null;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalAudioStateChanged(SLMediaPlayerState.PLAYER_STATE_COMPLETE);
                }
            }

            @Override
            public void onReadEOF(int index) {
                SLogHolder.logger.e(TAG, "onReadEOF playerIndex=" + index);
            }

            @Override
            public void onLoadComplete(int index) {
                SLogHolder.logger.i(TAG, "onPlayEnd onLoadComplete=" + index);
            }

            @Override
            public void onBufferBegin(int index) {

            }

            @Override
            public void onBufferEnd(int index) {
            }

            @Override
            public void onRenderingProcessInterval(long progress, int index) {

            }

            // Runs on the main handler. Position is reported when the gate is already open, when
            // the role is 3, or when the role is 4 and the local progress is within 600 of the
            // last remote position. Example for role 4 with a remote position of 10000: local
            // 10450 differs by 450 and opens the gate; local 11000 differs by 1000 and is held
            // back, logging once. Opening the gate clears isDelayLocalSendPosition, so later ticks
            // report without comparison, and currentAudioPosition becomes the local progress. Any
            // other role reports only once the gate is already open.
            @Override
            public void onProcessInterval(final long progress, int index) {
                audioHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //角色3直接上报进度；角色4需等本地进度与收到的远端进度相差小于600ms后才上报
                            if (!isDelayLocalSendPosition || playerRole == 3 || (playerRole == 4 && Math.abs(progress - currentAudioPosition) < 600)) {
                                isDelaySendPositionFailedLog = false;
                                isDelayLocalSendPosition = false;
                                currentAudioPosition = progress;
                                if (audioPlayerCallBack != null) {
                                    audioPlayerCallBack.onAudioPositionChanged(zegoUser.userID, progress, audioUniId, false);
                                }
                                if (playerRole == 3) {
                                    StreamMessage networkChangeMsg = new StreamMessage();
                                    networkChangeMsg.currentDuration = String.valueOf(progress);
                                    // Duration is fetched once per track, because playAudioInner
                                    // zeroes it, and then reused on each tick.
                                    if (currentAudioDuration == 0) {
                                        currentAudioDuration = zegoMediaPlayer.getDuration();
                                    }
                                    networkChangeMsg.audioUniId = audioUniId;
                                    networkChangeMsg.duration = String.valueOf(currentAudioDuration);
                                    String json = GsonUtils.entityToJson(networkChangeMsg);
                                    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                                    int length = bytes.length;
                                    // The UTF-8 JSON is copied into a direct buffer, and its byte
                                    // count, not its character count, is passed as the length.
                                    ByteBuffer buffer = ByteBuffer.allocateDirect(length);
                                    buffer.put(bytes);
                                    mediaSideInfo.sendMediaSideInfo(buffer, length, false, 0);
                                }
                            } else {
                                //发送进度失败的日志只打印一次
                                if (!isDelaySendPositionFailedLog) {
                                    isDelaySendPositionFailedLog = true;
                                    SLogHolder.logger.i(TAG, "onProcessInterval sendPositionFailed_playRole=" + playerRole + "----isDelayLocalSendPosition:" + isDelayLocalSendPosition);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSnapshot(Bitmap bitmap, int index) {

            }

            @Override
            public void onSeekComplete(int index, long millisecond, int errorCode) {
            }
        });
        // Together with the stop above, this keeps a repeated call for a track that is already
        // playing from restarting it from the start.
        if (isDifferent || !audioPlaying) {
            zegoMediaPlayer.startPlay(url);
        }
    }

    /**
     * Sets echo-cancellation mode 2 and noise-suppression mode 2 on the live room before every
     * encrypted-path track, then chooses the file reader. When encrypt is true, reads go through a
     * data provider wrapping the decrypt block; when false, the reader is cleared so that an
     * earlier decrypting reader cannot apply to a plain file.
     */
    private void playEncryptAudioInner(IZegoMediaPlayer zegoMediaPlayer, String url, IMediaPlayerDecryptBlock fileReader, boolean encrypt) {
        zegoLiveRoom.setAECMode(2);
        zegoLiveRoom.enableNoiseSuppress(true);
        zegoLiveRoom.setNoiseSuppressMode(2);
        if (encrypt) {
            zegoMediaPlayer.setMediaPlayerFileReader(new ZegoMediaPlayerDataProvider(fileReader));
        } else {
            zegoMediaPlayer.setMediaPlayerFileReader(null);
        }
        playAudioInner(zegoMediaPlayer, url);
    }

    /**
     * Sets up the SDK and the room manager in a fixed order. It reuses or creates the live room,
     * resets the play flags, installs the SDK context, and then applies the global settings, which
     * are all static calls made before initSDK. initSDK is followed by audio processing setup, the
     * local user, the room manager and the listeners that forward its events. A failed initSDK
     * only shows a toast; the rest of the setup still runs.
     */
    public void init(Application application, String chatTypeValue, final String soFullPath, String uid, String userName, long appId,
                     byte[] signKey, boolean isTestEnv, boolean isMultiRoom) {
        if (this.zegoLiveRoom == null) {
            this.zegoLiveRoom = new ZegoLiveRoom();
        }
        this.isLeaveRoom = false;
        this.playing = false;
        this.videoPlaying = false;
        this.audioPlaying = false;

        //初始化SDK Context
        ZegoLiveRoom.SDKContextEx sdkContextEx = new ZegoLiveRoom.SDKContextEx() {
            @Override
            public String getSoFullPath() {
                // A null or empty directory is returned as-is; otherwise the library file name is
                // appended, the same path ensureSoLoaded checks.
                return TextUtils.isEmpty(soFullPath) ? soFullPath : soFullPath + "/libZegoLiveRoom.so";
            }

            @Override
            public String getLogPath() {
                return null;
            }

            @NotNull
            @Override
            public Application getAppContext() {
                return application;
            }

            @Override
            public long getLogFileSize() {
                // Log file size limit of 10 * 1024 * 1024 bytes, that is 10 MiB.
                return  10 * 1024 * 1024;
            }

            @Override
            public IZegoLogHookCallback getLogHookCallback() {
                return null;
            }

            @Override
            public String getSubLogFolder() {
                return null;
            }
        };
        int errorCode = ZegoLiveRoom.setSDKContext(sdkContextEx);
        SLogHolder.logger.d("RoomChatEngineZego", "init errorCode =" + errorCode);
        // A negative code means the SDK context could not be set, so the library is loaded by hand
        // and the failure reported; any other code reports the SDK version instead.
        if (errorCode < 0) {
            ensureSoLoaded(application, soFullPath);
        } else {
            // 打点上报版本
            String version = ZegoLiveRoom.version();
            Map<String, Object> params = new HashMap<>();
            params.put("version", version);
            RingAnalyticsV2.getInstance().onEvent("clk", "Java_ZegoLiveRoom_Version", params);
        }

        // Always false; isTestEnv only switches verbose logging on the next line.
        ZegoLiveRoom.setTestEnv(false);

        ZegoLiveRoom.setVerbose(isTestEnv);

        // Uses the chatTypeValue argument, not the chatType field: device mode 1 for
        // "TYPE_COMMUNICATION", mode 2 for every other value.
        if ("TYPE_COMMUNICATION".equals(chatTypeValue)) {
            ZegoLiveRoom.setAudioDeviceMode(1);
        } else {
            ZegoLiveRoom.setAudioDeviceMode(2);
        }

        // Room mode 1 for multi-room sessions, 0 otherwise; this has to be set before initSDK.
        if (isMultiRoom) {
            ZegoLiveRoom.setRoomMode(1);
        } else {
            ZegoLiveRoom.setRoomMode(0);
        }

        FileLogger.d(TAG, "-->:: initSDK start");
        // Remote config flag, true by default; on x86 devices it turns off high-frequency JNI
        // callbacks before initSDK.
        boolean canDisableX86 = SConfiger.getBoolean("can_disable_x86", true);
        if (X86Util.isX86(application) && canDisableX86) {
            ZegoLiveRoom.setConfig("disable_jni_high_frequency_callback=true");
        }

        // The completion callback only logs its error code and calls initCallback either way, so a
        // listener cannot tell success from failure here.
        boolean ret = zegoLiveRoom.initSDK(appId, signKey, new IZegoInitSDKCompletionCallback() {

            @Override
            public void onInitSDK(int errorCode) {
                FileLogger.d(TAG, "-->:: onInitSDK errorCode = " + errorCode);

                if (initCallback != null) {
                    initCallback.onEngineInit();
                }
            }
        });
        SLogHolder.logger.d("RoomChatEngineZego", "init ret =" + ret);
        //设置音频前处理回调
        initAudioPrepCallback();

        // Noise suppression, gain control and echo cancellation are all on, but echo cancellation
        // is off when a headset is detected; traffic control and latency use fixed modes.
        zegoLiveRoom.enableNoiseSuppress(true);
        zegoLiveRoom.enableAGC(true);
        zegoLiveRoom.enableAEC(true);
        zegoLiveRoom.enableTrafficControl(4,
                true);
        zegoLiveRoom.enableAECWhenHeadsetDetected(false);
        zegoLiveRoom.setLatencyMode(4);
        // A false return only shows this toast; the user and room manager are still created, so
        // later calls reach a room manager on an SDK that failed to start.
        if (!ret) {
            Toast.makeText(application, "Zego SDK初始化失败!", Toast.LENGTH_LONG).show();
        }
        // A new user object is built on every init, from the uid and userName arguments.
        this.zegoUser = new ZegoUser();
        this.zegoUser.userID = uid;
        this.zegoUser.userName = userName;


        // An existing manager is kept, so a second init without exitRoom leaves the manager bound
        // to the user it was created with. exitRoom nulls the field, so init after exitRoom builds
        // a new manager on the new live room.
        if (roomManager == null) {
            roomManager = ZegoRoomManager.managerWithLiveRoom(zegoLiveRoom, zegoUser);
        }
        // Fixed reconnect timeout of 600 seconds, as the method name gives, and sound-level
        // monitoring on with cycle 1500 until enableAudioVolumeIndication or setSoundCycle changes
        // it.
        roomManager.setReconnectTimeoutSec(600);
        ZegoRoomManager.setLogVerbose(isTestEnv);
        roomManager.setSoundLevelMonitor(true);
        roomManager.setSoundLevelMonitorCycle(1500);

        // The extra info {"u": uid} is published with the live stream by setLiveExtraInfo below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u", uid);
        } catch (JSONException e) {
        }

        // Each handler converts the SDK user into its id and name and forwards them to
        // iRoomLiveStatusCallback. That field is read when the event fires, so the callback can be
        // registered after init.
        zegoRoomManagerLiveStatusCallback = new ZegoRoomManagerLiveStatusCallback() {

            @Override
            public void onExtraInfoUpdate(ZegoUser user, String roomExtraInfo) {
                if (iRoomLiveStatusCallback != null) {
                    iRoomLiveStatusCallback.onExtraInfoUpdate(user.userID, user.userName, roomExtraInfo);
                    SLogHolder.logger.d("RoomChatEngineZego", "init onExtraInfoUpdate");
                }
            }

            @Override
            public void onGetSoundLevel(ZegoUser user, float soundLevel) {
                if (iRoomLiveStatusCallback != null) {
                    iRoomLiveStatusCallback.onGetSoundLevel(user.userID, user.userName, soundLevel);
                }
            }

            @Override
            public void onLiveQualityUpdate(ZegoUser user, ZegoUserLiveQuality quality) {
                if (iRoomLiveStatusCallback != null) {
                    // Quality updates forward only the video kbps, with a fixed false flag.
                    iRoomLiveStatusCallback.onLiveQualityUpdate(user.userID, user.userName, quality.mVideoKbps, false);
                    SLogHolder.logger.d("RoomChatEngineZego", "onLiveQualityUpdate,userId=" + user.userID + ",videoKbps=" + quality.mVideoKbps);
                }
            }

            @Override
            public void onLiveReconnectStop(ZegoUser user, int nReconnectType, ResultCode resultCode) {
                //重连结束
                if (iRoomLiveStatusCallback != null) {
                    iRoomLiveStatusCallback.onLiveReconnectStop(user.userID, user.userName, resultCode.getCode());
                    SLogHolder.logger.d("RoomChatEngineZego", "init onLiveReconnectStop");
                }
            }

            @Override
            public void onLiveStatusChange(ZegoUser user, int nLiveLiveStatus, ResultCode resultCode) {
                if (iRoomLiveStatusCallback != null) {
                    // Converts the SDK result code into the app's own ResultCode type, keeping
                    // code and message.
                    cn.syvefen.android.lib.media.ResultCode rc = new cn.syvefen.android.lib.media.ResultCode(resultCode.getCode(), resultCode.getMsg());
                    iRoomLiveStatusCallback.onLiveStatusChange(user.userID, user.userName, rc);
                    SLogHolder.logger.d("RoomChatEngineZego", "init onLiveStatusChange");
                }
            }

            @Override
            public void onTokenWillExpired(final String roomId, int remainTimeInSecond) {
                // Expiry of a chorus room token is swallowed here; chorus rooms get their token
                // through onRequestLoginToken(roomId) from chorusToken.
                if (isChorusRoomId(roomId)) {
                    return;
                }
                if (iRoomCallback != null) {
                    iRoomCallback.onTokenWillExpired();
                    SLogHolder.logger.d("RoomChatEngineZego", "init onTokenWillExpired");
                }
            }

            @Override
            public void onRecvMediaSideInfo(ZegoUser zegoUser, byte[] bytes) {

            }

            @Override
            public void onUserGetFirstFrame(ZegoUser user) {

            }
        };
        roomManager.addLiveStatusCallback(zegoRoomManagerLiveStatusCallback);

        // Manager-level events. Like the status listener, these read iRoomCallback at event time,
        // and exitRoom removes this object.
        zegoRoomManagerCallback = new ZegoRoomManagerCallback() {
            @Override
            public void onAutoReconnectStop(int errorCode, ResultCode resultCode) {
                if (iRoomCallback != null) {
                    iRoomCallback.onAutoReconnectStop(errorCode);
                    SLogHolder.logger.d("RoomChatEngineZego", "init onAutoReconnectStop");
                }
            }

            @Override
            public void onLiveUserJoin(ZegoUser zegoUser) {
                // Ignores the local user joining; uid is the value captured from this init call.
                if (uid != null && uid.equals(zegoUser.userID)) return;

                if (iRoomCallback != null) {
                    iRoomCallback.onLiveUserJoin(zegoUser.userID, zegoUser.userName);
                    SLogHolder.logger.d("RoomChatEngineZego", "init onLiveUserJoin, zegoUser.userID = " + zegoUser.userID);
                }

                // Every remote join is tracked, with the current monitor-hit flag, whether or not
                // a room callback is registered.
                Map<String, Object> params = new HashMap<>();
                params.put("uid", zegoUser.userID);
                params.put("isHit", ZegoChatRoomEngine.this.isHit);
                track("RTC_Remote_User_Join", params);
            }

            @Override
            public void onLiveUserLeave(ZegoUser zegoUser) {
                if (iRoomCallback != null) {
                    iRoomCallback.onLiveUserLeave(zegoUser.userID, zegoUser.userName);
                    SLogHolder.logger.d("RoomChatEngineZego", "init onLiveUserLeave");
                }

                Map<String, Object> params = new HashMap<>();
                params.put("uid", zegoUser.userID);
                track("RTC_Remote_User_Left", params);
            }

            // A non-zero result code is written to the client error log. Event type 1 counts as a
            // successful join and 2 as a failed one; both are tracked with whether a login token
            // was set.
            @Override
            public void onLoginEventOccur(int eventType, int eventSubID, ResultCode resultCode) {
                try {
                    if (resultCode != null && resultCode.getCode() != 0) {
                        SLogHolder.logger.writeClientError(150001009, resultCode.getMsg());
                        SLogHolder.logger.d("RoomChatEngineZego", "--onLoginEventOccur---" + resultCode.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // In a "TYPE_COMMUNICATION" session, publishing starts as soon as login succeeds,
                // before the callback is told.
                if (eventType == 1 && "TYPE_COMMUNICATION".equals(chatType)) {
                    // 音视频连麦房登录成功后开始推流
                    takeSeat();
                }
                if (iRoomCallback != null) {
                    cn.syvefen.android.lib.media.ResultCode rc = new cn.syvefen.android.lib.media.ResultCode(resultCode.getCode(),resultCode.getMsg());
                    iRoomCallback.onLoginEventOccur(eventType, eventSubID, rc);
                    SLogHolder.logger.d("RoomChatEngineZego", "init onLoginEventOccur");
                }

                if (eventType == 1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("hasToken", !TextUtils.isEmpty(loginToken));
                    track("RTC_Join_Success", params);
                } else if (eventType == 2) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("hasToken", !TextUtils.isEmpty(loginToken));
                    track("RTC_Join_Fail", params);
                }
            }

            @Override
            public void onRecvCustomCommand(ZegoUser zegoUser, String msgInfo) {
                if (iRoomCallback != null) {
                    iRoomCallback.onRecvCustomCommand(zegoUser.userID, zegoUser.userName, msgInfo);
                    SLogHolder.logger.d("RoomChatEngineZego", "init onRecvCustomCommand");
                }
            }

            @Override
            public void onRequestLoginToken() {
                if (iRoomCallback != null) {
                    iRoomCallback.onRequestLoginToken();
                    SLogHolder.logger.d("RoomChatEngineZego", "init onRequestLoginToken");
                }
            }

            @Override
            public void onAudioRouteChanged(int route) {

            }

            // Only answers for chorus room ids when a chorus token is stored; every other room id
            // is left alone here, while the no-argument variant above forwards to iRoomCallback.
            @Override
            public void onRequestLoginToken(final String roomId) {
                if (isChorusRoomId(roomId) && !TextUtils.isEmpty(chorusToken)) {
                    SLogHolder.logger.i(TAG, "onRequestLoginToken roomId=" + roomId);
                    roomManager.setLoginToken(chorusToken, roomId);
                }
            }

        };
        roomManager.addManagerCallback(zegoRoomManagerCallback);
        // Runs after the callbacks are added, so the user id above goes out with the stream.
        roomManager.setLiveExtraInfo(jsonObject.toString());

        // Side info is set up with fixed flags before any message can be sent through it.
        mediaSideInfo = new ZegoMediaSideInfo();

        mediaSideInfo.setMediaSideFlags(true, false, 2, 1, 0);
        // Decodes received side info. It first tries a single StreamMessage object; when that
        // yields null it tries a JSON array, the shape sendMessage sends, and uses its first
        // element. It acts only while iRoomCallback is set, though the result goes to
        // audioPlayerCallBack. Throwable is caught so a malformed payload is only logged.
        roomManager.addLiveStatusCallback(new SimpleZegoRoomManagerLiveStatusCallback() {
            @Override
            public void onRecvMediaSideInfo(ZegoUser name, byte[] media) {
                try {
                    if (iRoomCallback != null && media != null) {
                        // Decoded with the platform default charset, which on Android is UTF-8,
                        // the charset the senders encode with.
                        String mediaInfo = new String(media);
                        StreamMessage streamMessage = GsonUtils.jsonToEntity(mediaInfo, StreamMessage.class);
                        if (streamMessage != null) {
                            parseMediaSideInfo(streamMessage);
                        } else {
                            List<StreamMessage> streamMessageList = GsonUtils.jsonToArrayEntity(mediaInfo, StreamMessage.class);
                            if (streamMessageList.size() > 0) {
                                parseMediaSideInfo(streamMessageList.get(0));
                            }
                        }
                    }
                } catch (Throwable e) {
                    SLogHolder.logger.e(TAG, "onRecvMediaSideInfo error:" + Log.getStackTraceString(e));
                }
            }

            @Override
            public void onLiveReconnectStop(ZegoUser user, int i, ResultCode resultCode) {

            }

            @Override
            public void onTokenWillExpired(String s, int i) {

            }
        });
    }


    @Override
    public void addRoomCallBack(IRoomCallback iRoomCallback) {
        // Single slot: a new callback replaces the old one, and exitRoom clears it.
        this.iRoomCallback = iRoomCallback;
    }

    @Override
    public void addVideoStateCallBack(IVideoStateCallBack iVideoStateCallBack) {

    }

    @Override
    public void addRoomLiveStatusCallBack(IRoomLiveStatusCallback liveStatusCallback) {
        this.iRoomLiveStatusCallback = liveStatusCallback;
    }


    /**
     * Seeks only the room manager's media player, not the real-time KTV player.
     */
    @Override
    public void audioSeekTo(long progress) {
        if (roomManager.getMediaPlayer() != null) {
            roomManager.getMediaPlayer().seekTo(progress);
        }
    }

    /**
     * Joins with fixed mode 1 and no completion callback. enterRoom passes its first argument here
     * as uid, and that value fills the room-id slot of ZegoRoomInfo, the slot joinRoom fills with
     * its room id.
     */
    public void createAndJoinRoom(String uid, String roomId, ZegoUser zegoUser) {
        ZegoRoomInfo roomInfo = new ZegoRoomInfo(uid, roomId, zegoUser);
        roomManager.joinRoom(roomInfo, 1, null);
    }

    @Override
    public void destroyRemoteVideoView() {

    }

    /**
     * Any positive interval turns monitoring on; zero or a negative value turns it off but is
     * still passed as the cycle. smooth is not used.
     */
    @Override
    public void enableAudioVolumeIndication(int interval, int smooth) {
        if (roomManager != null) {
            roomManager.setSoundLevelMonitor(interval > 0);
            roomManager.setSoundLevelMonitorCycle(interval);
        }
    }

    @Override
    public void enableDualStreamMode(boolean enable, SoulRTCSimulcastStreamModel streamModel) {

    }

    @Override
    public void enableDTX(boolean enable) {
        try {
            this.zegoLiveRoom.enableDTX(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableEarAudioEffect(boolean enable) {
        // Only stores the flag; no SDK call is made here.
        this.enableEarAudioEffect = enable;
    }

    @Override
    public void enableInEarMonitoring(boolean enable) {
        if (roomManager != null) {
            // Checks roomManager but calls the live room directly.
            zegoLiveRoom.enableLoopback(enable);
        }

    }

    /**
     * KTV on sets echo-cancellation mode 2 and KTV off sets mode 0; nothing happens when the live
     * room does not exist.
     */
    @Override
    public void enableKtv(boolean enableKtv) {
        if (zegoLiveRoom != null) {

            //通过AEC算法开启回音消除功能
            zegoLiveRoom.setAECMode(enableKtv ? 2 : 0);
        }
    }

    @Override
    public void enableMic(boolean enabled) {
        if (roomManager != null) {
            // The mute flag is the inverse of enabled; the tracked state is "1" for an enabled
            // mic.
            roomManager.muteMic(!enabled);

            Map<String, Object> params = new HashMap<>();
            params.put("state", enabled ? "1" : "0");
            track("RTC_Mute", params);
        }
    }

    @Override
    public void enableMusicRepeat(boolean repeat) {
        if (zegoMediaPlayer != null) {
            zegoMediaPlayer.enableRepeatMode(repeat);
        }
    }

    @Override
    public void enablePublishAuth(boolean isEnable) {
        openPublishAuth = isEnable;
    }

    public void enableSpeaker(final boolean enableSpeaker) {
        if (zegoLiveRoom == null) {
            return;
        }

        // Communication sessions switch between built-in speaker and earpiece; other sessions use
        // the general speaker switch. Both paths log and track the new state.
        if ("TYPE_COMMUNICATION".equals(chatType)) {
            // 通话模式下切换扬声器和听筒
            zegoLiveRoom.setBuiltInSpeakerOn(enableSpeaker);
        } else {
            zegoLiveRoom.enableSpeaker(enableSpeaker);
        }
        SLogHolder.logger.d("RoomChatEngineZego", "enableSpeaker enable = " + enableSpeaker);
        Map<String, Object> params = new HashMap<>();
        params.put("state", enableSpeaker ? "1" : "0");
        track("RTC_Speakerphone", params);
    }

    @Override
    public void enableUserLiveQualityUpdate(boolean needUpdate) {
        if (roomManager != null) {
            roomManager.enableUserLiveQualityUpdate(needUpdate);
        }
    }


    @Override
    public void enterRoom(String uid, String roomId, String userID, String userName) {
        // Chooses the external video source before joining. Multi-room uses textures with an
        // alpha-channel encoder, communication uses textures, and everything else uses the media
        // player.
        if(isMultiRoom){
            roomManager.setExternalVideoSourceType(ZegoExternalVideoSourceType.TEXTURE_2D);
            roomManager.enableAlphaChannelVideoEncoder(true);
        }else if ("TYPE_COMMUNICATION".equals(chatType)) {
            roomManager.setExternalVideoSourceType(ZegoExternalVideoSourceType.TEXTURE_2D);
        } else {
            roomManager.setExternalVideoSourceType(ZegoExternalVideoSourceType.MEDIA_PLAYER);
        }

        // A non-empty userID joins with a named user through createAndJoinRoom; otherwise joinRoom
        // uses an empty room name and no user. Both need init to have created roomManager.
        if (userID != null && userID.length() > 0) {
            ZegoUser zegoUser = new ZegoUser();
            zegoUser.userID = userID;
            zegoUser.userName = userName;
            createAndJoinRoom(uid, roomId, zegoUser);
            SLogHolder.logger.d("RoomChatEngineZego", "enterRoom roomId = " + uid);
        } else {
            SLogHolder.logger.d("RoomChatEngineZego", "joinRoom roomId = " + uid);
            joinRoom(uid);
        }

        // 打点上报
        Map<String, Object> params = new HashMap<>();
        // Tracked with the uid argument as channel, since the join has not finished and getRoomId
        // may not have a value yet.
        params.put("hasToken", !TextUtils.isEmpty(loginToken));
        track(uid, "RTC_Join_Start", params);


    }

    /**
     * Ends the session and shuts the SDK down. The order matters: listeners are removed first so
     * no events arrive during teardown, and resetAudioState runs while roomManager still exists
     * because it calls it. Then publishing stops, the room is left and the manager is released and
     * nulled. Music stops and unInit drops the live room, so init is needed before any further
     * room call.
     */
    public void exitRoom() {
        SLogHolder.logger.d("RoomChatEngineZego", "exitRoom isLeaveRoom = " + isLeaveRoom);
        if (isLeaveRoom) {
            return;
        }
        isLeaveRoom = true;
        if (zegoRoomManagerLiveStatusCallback != null) {
            roomManager.removeLiveStatusCallback(zegoRoomManagerLiveStatusCallback);
        }
        if (zegoRoomManagerCallback != null) {
            roomManager.removeManagerCallback(zegoRoomManagerCallback);
        }
        if(null != zegoLiveRoom) {
            zegoLiveRoom.setZegoLivePlayerCallback(null);
        }
        iRoomCallback = null;
        resetAudioState();
        roomManager.stopLive();
        SLogHolder.logger.d("RoomChatEngineZego", "exitRoom stopLive");
        roomManager.leaveRoom(null);
        roomManager.release();
        roomManager = null;

        stopMusic();
        unInit();
        SLogHolder.logger.d("RoomChatEngineZego", "exitRoom ok");
        // Runs after the manager is gone, so the channel id of this event resolves to null.
        track("RTC_Local_User_Left", new HashMap<>());
    }

    @Override
    public int getAudioBitrate() {
        return bitrate;
    }

    @Override
    public long getAudioCurrentPosition() {
        return currentAudioPosition;
    }

    @Override
    public long getAudioDuration() {
        // Asks the room manager's media player for the track length, 0 when there is no player.
        return roomManager.getMediaPlayer() != null ? roomManager.getMediaPlayer().getDuration() : 0;
    }

    @Override
    public SLMediaPlayerState getAudioPlayerState() {
        return mCurrentMediaPlayerState;
    }

    @Override
    public String getCurrentVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getRoomId() {
        // Null when there is no manager or no room info; track and getStreamId both rely on this.
        if (roomManager != null && roomManager.getRoomInfo() != null) {
            return roomManager.getRoomInfo().mRoomID;
        } else {
            return null;
        }
    }

    @Override
    public String getStreamIDForUser(String uid) {
        if (roomManager == null) return "";
        ZegoUser zegoUser = new ZegoUser();
        zegoUser.userID = uid;
        // Looks up the stream id by user id only; the user name stays unset.
        return roomManager.streamIDForUser(zegoUser);
    }

    @Override
    public String getStreamId() {
        try {
            // Stream id is the MD5 hex of the room id, "-", then the local user id. With no room
            // the hash part is "", giving "-uid". Any exception, such as no local user before
            // init, gives null.
            return md5String(getRoomId()) + "-" + zegoUser.userID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    @Override
    public void initEngine(Application application, String chaTypeValue, String soFullPath, String userId, String userName, String appId, byte[] signKey, boolean isTestEnv) {
        // appId must be a decimal number; Long.parseLong throws NumberFormatException otherwise,
        // and that is not caught.
        long l = Long.parseLong(appId);
        Matrix.setIdentityM(ZegoChatRoomEngine.matrix, 0);
        // Passes false for multi-room but leaves the isMultiRoom field as it was.
        this.init(application, chaTypeValue, soFullPath, userId, userName, l, signKey, isTestEnv, false);
    }

    @Override
    public void initEngine(Application application, String chaTypeValue, String soFullPath, String userId, String userName, String appId, byte[] signKey, boolean isTestEnv, String businessType) {
        this.businessType = businessType;
        long l = Long.parseLong(appId);
        Matrix.setIdentityM(ZegoChatRoomEngine.matrix, 0);
        this.init(application, chaTypeValue, soFullPath, userId, userName, l, signKey, isTestEnv, false);
    }

    @Override
    public void initEngine(boolean isMultiRoom, Application application, String soFullPath, String userId, String userName, String appId, byte[] signKey, boolean isTestEnv) {
        // The only overload that sets isMultiRoom; it passes the chatType field, which defaults to
        // "TYPE_BROADCAST", as the chat type.
        this.isMultiRoom = isMultiRoom;
        long l = Long.parseLong(appId);
        Matrix.setIdentityM(ZegoChatRoomEngine.matrix, 0);
        this.init(application, chatType, soFullPath, userId, userName, l, signKey, isTestEnv, isMultiRoom);
    }

    @Override
    public boolean isAudioPlaying() {
        return audioPlaying;
    }

    @Override
    public boolean isLogin() {
        if (roomManager == null) {
            return false;
        }
        return roomManager.isLogin();
    }

    @Override
    public void isMonitorHit(boolean isHit) {
        this.isHit = isHit;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    @Override
    public boolean isVideoPlaying(String url) {
        // True only while video plays and url equals the URL last given to playVideo, which play
        // end clears.
        return isVideoPlaying() && url.equals(videoUrl);
    }

    public void joinRoom(String roomId) {
        // Empty room name and null user; the join uses mode 1 with no completion callback.
        ZegoRoomInfo roomInfo = new ZegoRoomInfo(roomId, "", null);
        SLogHolder.logger.d("RoomChatEngineZego", "joinRoom roomID = " + roomId);
        roomManager.joinRoom(roomInfo, 1, null);
    }

    public void joinRoom(String roomId, ZegoLoginRoomCallback callback) {
        ZegoRoomInfo roomInfo = new ZegoRoomInfo(roomId, "", null);
        roomManager.joinRoom(roomInfo, 1, callback);
    }

    @Override
    public void leaveRoom() {
        exitRoom();
    }

    @Override
    public void muteSpeaker(boolean mute) {
        enableSpeaker(!mute);
    }

    @Override
    public void pauseAudio() {
        // Clears the audio flag, then pauses both the media and KTV players through pauseVideo,
        // which also clears videoPlaying.
        audioPlaying = false;
        pauseVideo();
    }

    @Override
    public void pauseMusic() {
        // The flag is cleared even when no music player exists, and then the method returns
        // without tracking.
        playing = false;
        if (zegoMediaPlayer == null) {
            return;
        }
        zegoMediaPlayer.pause();

        track("RTC_Pause_Music", new HashMap<>());
    }

    @Override
    public void pauseVideo() {
        videoPlaying = false;
        if (roomManager != null) {
            // Pauses both players at once, because accompaniment and video share these paths.
            roomManager.getMediaPlayer().pause();
            roomManager.getRealTimeKTVMusicPlayer().pause();
        }
    }

    @Override
    public void playAudio(String audioUrl, String audioUniId) {
        SLogHolder.logger.i(TAG, "playAudio url=" + audioUrl + " audioUniId=" + audioUniId);
        this.audioUniId = audioUniId;
        // Uses the room manager's media player through an adapter; roomManager must exist, that is
        // init has run and exitRoom has not.
        playAudioInner(new ZegoMediaPlayerImpl(roomManager.getMediaPlayer()), audioUrl);
    }

    @Override
    public void playEffect(String filePath, int soundId, int loopCount, boolean isPublish, final IEffectPlayCallBack callBack) {
        // Effect player created once with init(1, 4). The other playEffect overload creates it
        // with init(1, 3), so whichever overload runs first fixes its setup until unInit.
        if (zegoEffectPlayer == null) {
            zegoEffectPlayer = new ZegoMediaPlayer();
            zegoEffectPlayer.init(1, 4);
        }
        // A new listener is set on every call; onPlayStart passes the player index as both
        // arguments.
        zegoEffectPlayer.setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback() {
            @Override
            public void onPlayStart(int index) {
                if (callBack != null) {
                    callBack.onPlayEffect(index, index);
                }
            }

            @Override
            public void onPlayPause(int index) {

            }

            @Override
            public void onPlayResume(int index) {

            }

            @Override
            public void onPlayStop(int index) {

            }

            @Override
            public void onPlayError(int errorCode, int index) {
                if (callBack != null) {
                    callBack.onPlayError();
                }
            }

            @Override
            public void onVideoBegin(int index) {

            }

            @Override
            public void onAudioBegin(int index) {

            }

            @Override
            public void onPlayEnd(int index) {
                if (callBack != null) {
                    callBack.onPlayEnd(index);
                }
            }

            @Override
            public void onReadEOF(int index) {

            }

            @Override
            public void onLoadComplete(int index) {

            }

            @Override
            public void onBufferBegin(int index) {

            }

            @Override
            public void onBufferEnd(int index) {

            }

            @Override
            public void onRenderingProcessInterval(long progress, int index) {

            }

            @Override
            public void onProcessInterval(long progress, int index) {

            }

            @Override
            public void onSnapshot(Bitmap bitmap, int index) {

            }

            @Override
            public void onSeekComplete(int index, long millisecond, int errorCode) {

            }
        });

        // A positive count is reduced by one, so 3 becomes 2 and 1 becomes 0; zero and negative
        // counts pass unchanged.
        loopCount = loopCount > 0 ? loopCount - 1 : loopCount;

        // Player type 1 sends the effect into the published stream, 0 plays it locally; playback
        // starts at position 0.
        zegoEffectPlayer.setPlayerType(isPublish ? 1 : 0);
        zegoEffectPlayer.setLoopCount(loopCount);
        zegoEffectPlayer.start(filePath, 0L);

        Map<String, Object> params = new HashMap<>();
        params.put("publish", isPublish ? "1" : "0");
        params.put("filePath", filePath);
        params.put("loopCount", "" + loopCount);
        track("RTC_Play_Effect", params);
    }

    @Override
    public void playEffect(String filePath, int soundId, int loopCount, boolean isPublish, final IZegoAudioPlayerCallback callBack) {
        if (zegoEffectPlayer == null) {
            zegoEffectPlayer = new ZegoMediaPlayer();
            // init(1, 3) here, in place of init(1, 4), applies only when this overload creates the
            // effect player.
            zegoEffectPlayer.init(1, 3);
        }
        zegoEffectPlayer.setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback() {
            @Override
            public void onPlayStart(int index) {
                if (callBack != null) {
                    callBack.onPlayEffect(index, index);
                }
            }

            @Override
            public void onPlayPause(int index) {

            }

            @Override
            public void onPlayResume(int index) {

            }

            @Override
            public void onPlayStop(int index) {

            }

            @Override
            public void onPlayError(int errorCode, int index) {

            }

            @Override
            public void onVideoBegin(int index) {

            }

            @Override
            public void onAudioBegin(int index) {

            }

            @Override
            public void onPlayEnd(int index) {
                if (callBack != null) {
                    callBack.onPlayEnd(index);
                }
            }

            @Override
            public void onReadEOF(int index) {

            }

            @Override
            public void onLoadComplete(int index) {

            }

            @Override
            public void onBufferBegin(int index) {

            }

            @Override
            public void onBufferEnd(int index) {

            }

            @Override
            public void onRenderingProcessInterval(long progress, int index) {

            }

            @Override
            public void onProcessInterval(long progress, int index) {

            }

            @Override
            public void onSnapshot(Bitmap bitmap, int index) {

            }

            @Override
            public void onSeekComplete(int index, long millisecond, int errorCode) {

            }
        });

        // Same count adjustment as the other overload, and the tracked loopCount is the already
        // adjusted value.
        loopCount = loopCount > 0 ? loopCount - 1 : loopCount;

        zegoEffectPlayer.setPlayerType(isPublish ? 1 : 0);
        zegoEffectPlayer.setLoopCount(loopCount);
        zegoEffectPlayer.start(filePath, 0L);

        Map<String, Object> params = new HashMap<>();
        params.put("publish", isPublish ? "1" : "0");
        params.put("filePath", filePath);
        params.put("type", "IZegoAudioPlayerCallback");
        params.put("loopCount", "" + loopCount);
        track("RTC_Play_Effect", params);
    }

    @Override
    public void playEncryptAudio(String audioUrl, IMediaPlayerDecryptBlock fileReader) {
        // Sets manager role 3, then always plays through the decrypt block, with encrypt fixed to
        // true.
        roomManager.setUserRole(3);
        boolean encrypt = true;
        playEncryptAudioInner(new ZegoMediaPlayerImpl(roomManager.getMediaPlayer()), audioUrl, fileReader, encrypt);

        Map<String, Object> params = new HashMap<>();
        params.put("role", "1");
        track("RTC_Role", params);
    }

    /**
     * Sets up a KTV track. It stores the id, role and chorus token and reopens the progress gate,
     * so the first ticks of the new track are compared again. These fields are set before playback
     * starts, so the progress listener already sees the new role. Decryption is used only when
     * playType is 1.
     */
    @Override
    public void playKTVEncryptAudio(PlayKTVParams params) {
        int role = params.role;
        this.audioUniId = params.audioUniId;
        // 记录接收端当前进度是否允许主动推进度，重置状态
        this.isDelayLocalSendPosition = true;
        this.playerRole = role;
        this.chorusToken = params.chorusToken;
        // The manager role is the app role unchanged, as getZegoUserRole returns its argument.
        roomManager.setUserRole(getZegoUserRole(role));
        playEncryptAudioInner(new ZegoRealTimeKTVMusicPlayerImpl(roomManager.getRealTimeKTVMusicPlayer()), params.url, params.fileReader, params.playType == 1);
        SLogHolder.logger.i(TAG, "playKTVEncryptAudio_playerRole=" + playerRole);
        // Role 4 also sets the play volume of live users from a linear value in the params.
        if (role == 4) {
            roomManager.setLiveUserPlayVolume(Utils.getZegoVolumeByLinearValue(params.playbackSignalVolume));
        }

        Map<String, Object> uploadParams = new HashMap<>();
        uploadParams.put("role", role);
        track("RTC_Role", uploadParams);
    }

    @Override
    public void playMusic(IMusicPlayCallback callBack, String filePath, int loopCount) {
        playing = true;
        // The listener below calls the callBack argument directly, so clearing iMusicPlayCallback
        // through removeMusicCallback does not detach it.
        this.iMusicPlayCallback = callBack;
        if (zegoMediaPlayer == null) {
            zegoMediaPlayer = new ZegoMediaPlayer();
            zegoMediaPlayer.init(1);
        }
        // Only start, pause, resume and end are forwarded; the callBack must not be null.
        zegoMediaPlayer.setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback() {
            @Override
            public void onPlayStart(int index) {
                callBack.onPlayStart();
            }

            @Override
            public void onPlayPause(int index) {
                callBack.onPlayPaused();
            }

            @Override
            public void onPlayResume(int index) {
                callBack.onPlayResumed();
            }

            @Override
            public void onPlayStop(int index) {

            }

            @Override
            public void onPlayError(int errorCode, int index) {

            }

            @Override
            public void onVideoBegin(int index) {

            }

            @Override
            public void onAudioBegin(int index) {

            }

            @Override
            public void onPlayEnd(int index) {
                callBack.onPlayEnd();
            }

            @Override
            public void onReadEOF(int index) {

            }

            @Override
            public void onLoadComplete(int index) {

            }

            @Override
            public void onBufferBegin(int index) {

            }

            @Override
            public void onBufferEnd(int index) {

            }

            @Override
            public void onRenderingProcessInterval(long progress, int index) {

            }

            @Override
            public void onProcessInterval(long progress, int index) {

            }

            @Override
            public void onSnapshot(Bitmap bitmap, int index) {

            }

            @Override
            public void onSeekComplete(int index, long millisecond, int errorCode) {

            }
        });

        // Repeat mode is always turned on. The start flag is true only for loopCount above 1 or
        // equal to -1: 1 and 0 give false, 2 and -1 give true.
        zegoMediaPlayer.enableRepeatMode(true);
        zegoMediaPlayer.start(filePath, loopCount > 1 || loopCount == -1);

        Map<String, Object> params = new HashMap<>();
        params.put("filePath", filePath);
        params.put("loopCount", "" + loopCount);
        track("RTC_Play_Music", params);
    }

    @Override
    public void playMusic(IMusicPlayCallback callBack, String filePath) {
        // Adapts the callback, forwarding only play end, and always publishes. The inner playMusic
        // tracks its own RTC_Play_Music event, so each call logs two.
        playMusic(new IZegoMediaPlayerWithIndexCallback() {
            @Override
            public void onPlayStart(int index) {

            }

            @Override
            public void onPlayPause(int index) {

            }

            @Override
            public void onPlayResume(int index) {

            }

            @Override
            public void onPlayStop(int index) {

            }

            @Override
            public void onPlayError(int errorCode, int index) {

            }

            @Override
            public void onVideoBegin(int index) {

            }

            @Override
            public void onAudioBegin(int index) {

            }

            @Override
            public void onPlayEnd(int index) {
                callBack.onPlayEnd();
            }

            @Override
            public void onReadEOF(int index) {

            }

            @Override
            public void onLoadComplete(int index) {

            }

            @Override
            public void onBufferBegin(int index) {

            }

            @Override
            public void onBufferEnd(int index) {

            }

            @Override
            public void onRenderingProcessInterval(long progress, int index) {

            }

            @Override
            public void onProcessInterval(long progress, int index) {

            }

            @Override
            public void onSnapshot(Bitmap bitmap, int index) {

            }

            @Override
            public void onSeekComplete(int index, long millisecond, int errorCode) {

            }
        }, filePath, true);

        Map<String, Object> params = new HashMap<>();
        params.put("filePath", filePath);
        track("RTC_Play_Music", params);
    }

    /**
     * Core music path: creates the player with init(1) on first use, replaces its listener, turns
     * repeat mode on, sets the publish type and starts with the flag false.
     */
    public void playMusic(IZegoMediaPlayerWithIndexCallback callback, String filePath, boolean isPublish) {
        playing = true;
        if (zegoMediaPlayer == null) {
            zegoMediaPlayer = new ZegoMediaPlayer();
            zegoMediaPlayer.init(1);
        }
        zegoMediaPlayer.setEventWithIndexCallback(callback);
        zegoMediaPlayer.enableRepeatMode(true);
        zegoMediaPlayer.setPlayerType(isPublish ? 1 : 0);
        zegoMediaPlayer.start(filePath, false);

        Map<String, Object> params = new HashMap<>();
        params.put("publish", isPublish ? "1" : "0");
        track("RTC_Play_Music", params);
    }

    @Override
    public void playMusic(IMusicMediaPlayerCallBack callBack, String url, boolean isPublish) {
        // Forwards start, error (with code and player index) and end to the media-player callback.
        playMusic(new IZegoMediaPlayerWithIndexCallback() {
            @Override
            public void onPlayStart(int index) {
                callBack.onPlayStart();
            }

            @Override
            public void onPlayPause(int index) {

            }

            @Override
            public void onPlayResume(int index) {

            }

            @Override
            public void onPlayStop(int index) {

            }

            @Override
            public void onPlayError(int errorCode, int index) {
                callBack.onPlayError(errorCode, index);
            }

            @Override
            public void onVideoBegin(int index) {

            }

            @Override
            public void onAudioBegin(int index) {

            }

            @Override
            public void onPlayEnd(int index) {
                callBack.onPlayEnd();
            }

            @Override
            public void onReadEOF(int index) {

            }

            @Override
            public void onLoadComplete(int index) {

            }

            @Override
            public void onBufferBegin(int index) {

            }

            @Override
            public void onBufferEnd(int index) {

            }

            @Override
            public void onRenderingProcessInterval(long progress, int index) {

            }

            @Override
            public void onProcessInterval(long progress, int index) {

            }

            @Override
            public void onSnapshot(Bitmap bitmap, int index) {

            }

            @Override
            public void onSeekComplete(int index, long millisecond, int errorCode) {

            }
        }, url, isPublish);

        Map<String, Object> params = new HashMap<>();
        params.put("publish", isPublish ? "1" : "0");
        params.put("url", url);
        track("RTC_Play_Music", params);
    }


    @Override
    public void playVideo(String url, TextureView view) {
        // Unlike playAudioInner, a null previous URL counts as different, so the first call stops
        // the player and then starts it.
        boolean isDifferent = !url.equals(this.videoUrl);
        this.videoUrl = url;
        if (isDifferent) {
            roomManager.getMediaPlayer().stop();
        }
        // Replaces whatever listener playAudioInner put on the same room manager media player;
        // audio callbacks on that player stop until playAudio runs again.
        roomManager.getMediaPlayer().setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback() {

            @Override
            public void onPlayStart(int index) {
                videoPlaying = true;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_START);
                }
            }

            @Override
            public void onPlayPause(int index) {
                videoPlaying = false;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_PAUSED);
                }
            }

            @Override
            public void onPlayResume(int index) {
                videoPlaying = true;
            }

            @Override
            public void onPlayStop(int index) {
                videoPlaying = false;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_STOP);
                }
            }

            @Override
            public void onPlayError(int errorCode, int index) {
                videoPlaying = false;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_FAILED);
                }
            }

            @Override
            public void onVideoBegin(int index) {
                videoPlaying = true;
            }

            @Override
            public void onAudioBegin(int index) {

            }

            @Override
            public void onPlayEnd(int index) {
                videoPlaying = false;
                videoUrl = null;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_COMPLETE);
                }
            }

            @Override
            public void onReadEOF(int index) {

            }

            @Override
            public void onLoadComplete(int index) {

            }

            @Override
            public void onBufferBegin(int index) {

            }

            @Override
            public void onBufferEnd(int index) {

            }

            @Override
            public void onRenderingProcessInterval(long progress, int index) {

            }

            @Override
            public void onProcessInterval(long progress, int index) {
                if (iRoomCallback != null) {
                    // Position is reported with the player index, as a string, standing for the
                    // id.
                    iRoomCallback.onVideoPositionChanged(String.valueOf(index), progress);
                }
            }

            @Override
            public void onSnapshot(Bitmap bitmap, int index) {

            }

            @Override
            public void onSeekComplete(int index, long millisecond, int errorCode) {

            }
        });
        // Restarts only for a new URL or when video is not playing; the view is attached after any
        // start.
        if (isDifferent || !videoPlaying) {
            roomManager.getMediaPlayer().start(url, false);
        }

        roomManager.getMediaPlayer().setView(view);
    }

    @Override
    public void playVideo(String url, SurfaceView view) {
        boolean isDifferent = !url.equals(this.videoUrl);
        this.videoUrl = url;
        if (isDifferent) {
            roomManager.getMediaPlayer().stop();
        }

        roomManager.getMediaPlayer().setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback() {

            @Override
            public void onPlayStart(int index) {
                videoPlaying = true;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_START);
                }
            }

            @Override
            public void onPlayPause(int index) {
                videoPlaying = false;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_PAUSED);
                }
            }

            @Override
            public void onPlayResume(int index) {
                videoPlaying = true;
            }

            @Override
            public void onPlayStop(int index) {
                videoPlaying = false;
                // This SurfaceView variant also clears videoUrl on stop and on error, so replaying
                // the same URL after either restarts it.
                videoUrl = null;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_STOP);
                }
            }

            @Override
            public void onPlayError(int errorCode, int index) {
                videoPlaying = false;
                videoUrl = null;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_FAILED);
                }
            }

            @Override
            public void onVideoBegin(int index) {

            }

            @Override
            public void onAudioBegin(int index) {

            }

            @Override
            public void onPlayEnd(int index) {
                videoPlaying = false;
                videoUrl = null;
                if (iRoomCallback != null) {
                    iRoomCallback.onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_COMPLETE);
                }
            }

            @Override
            public void onReadEOF(int index) {

            }

            @Override
            public void onLoadComplete(int index) {

            }

            @Override
            public void onBufferBegin(int index) {

            }

            @Override
            public void onBufferEnd(int index) {

            }

            @Override
            public void onRenderingProcessInterval(long progress, int index) {

            }

            @Override
            public void onProcessInterval(long progress, int index) {
                if (iRoomCallback != null) {
                    iRoomCallback.onVideoPositionChanged(String.valueOf(index), progress);
                }
            }

            @Override
            public void onSnapshot(Bitmap bitmap, int index) {

            }

            @Override
            public void onSeekComplete(int index, long millisecond, int errorCode) {

            }
        });
        if (isDifferent || !videoPlaying) {
            roomManager.getMediaPlayer().start(url, false);
        }
        roomManager.getMediaPlayer().setView(view);
    }

    /**
     * Identity mapping from app role to SDK role, shared by the methods that set the manager role.
     */
    private int getZegoUserRole(int role) {
        return role;
    }

    @Override
    public void pushExternalVideoFrameV2(EGLContext context, int textureID, int width, int height, boolean isTouchHeart) {
        if (roomManager == null) return;
        ZegoVideoFrame zegoVideoFrame = new ZegoVideoFrame();
        zegoVideoFrame.textureID = textureID;
        zegoVideoFrame.height = height;
        // Stride is set to the width; the timestamp is wall-clock milliseconds.
        zegoVideoFrame.stride = width;
        zegoVideoFrame.timeStamp = System.currentTimeMillis();
        roomManager.pushExternalVideoFrame(zegoVideoFrame);
        SLogHolder.logger.d("RoomChatEngineZego", "pushExternalVideoFrameV2 ok");
    }

    @Override
    public void setVideoDimension(SVideoDimension videoDimension) {

    }

    @Override
    public void pushExternalVideoFrame(VideoFrame videoFrame) {

    }


    @Override
    public void removeAudioRecordCallBack() {
        // Removes the SDK listener but leaves its field set. Because setAudioRecordCallBack skips
        // only when both fields are set, the next call registers a fresh listener.
        audioRecordCallBack = null;
        if (roomManager != null && zegoRoomManagerAudioRecordCallback != null) {
            roomManager.removeAudioRecordCallback(zegoRoomManagerAudioRecordCallback);
        }
    }

    @Override
    public void removeMusicCallback(IMusicPlayCallback callBack) {
        this.iMusicPlayCallback = null;
    }

    @Override
    public void renewToken(String token) {
        try {
            // Applies the token to the current room id; any exception, such as no live room after
            // exitRoom, is only printed.
            this.zegoLiveRoom.setToken(token, getRoomId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumeAudio() {
        // Sets the audio flag, then resumes both players through resumeVideo, which also sets
        // videoPlaying.
        audioPlaying = true;
        resumeVideo();
    }

    @Override
    public void resumeMusic() {
        playing = true;
        if (zegoMediaPlayer == null) {
            return;
        }
        zegoMediaPlayer.resume();

        track("RTC_Resume_Music", new HashMap<>());
    }

    @Override
    public void resumeVideo() {
        videoPlaying = true;
        if (roomManager != null) {
            // Resumes the media and KTV players together, the counterpart of pauseVideo.
            roomManager.getMediaPlayer().resume();
            roomManager.getRealTimeKTVMusicPlayer().resume();
        }
    }

    @Override
    public void selectAudioTrack(int index) {
        if (roomManager != null) {
            if (roomManager.getMediaPlayer() != null) {
                // The same track index is applied to both the media player and the KTV player when
                // each exists.
                roomManager.getMediaPlayer().setAudioStream(index);
            }
            if (roomManager.getRealTimeKTVMusicPlayer() != null) {
                roomManager.getRealTimeKTVMusicPlayer().setAudioStream(index);
            }
        }
    }

    @Override
    public void sendMessage(byte[] mediaInfo) {
        // Wraps the bytes as a one-element JSON array [{type:"custom", data:...}]; receivers hit
        // the array path of the side-info listener and hand data to onReceiveCustomMsg. An empty
        // array sends nothing and a null array throws. mediaSideInfo exists only after init.
        if (mediaInfo.length > 0) {
            StreamMessage streamMessage = new StreamMessage();
            streamMessage.type = "custom";
            streamMessage.data = new String(mediaInfo);
            List<StreamMessage> value = new ArrayList<>(1);
            value.add(streamMessage);
            String json = GsonUtils.entityToJson(value);
            if (json == null) {
                return;
            }
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            if (bytes == null) {
                return;
            }
            int length = bytes.length;
            ByteBuffer buffer = ByteBuffer.allocateDirect(length);
            buffer.put(bytes);
            mediaSideInfo.sendMediaSideInfo(buffer, length, false, 0);
        }

    }

    @Override
    public void setAudioBitrate(int audioBitrate) {
        // Cached even without a live room, so getAudioBitrate returns it afterwards.
        bitrate = audioBitrate;
        if (zegoLiveRoom != null) {
            zegoLiveRoom.setAudioBitrate(bitrate);
        }
    }

    @Override
    public void setAudioEffectPreset(int effectPreset) {
        if(roomManager == null){
            return;
        }
        // Presets 1 to 8 map to reverb types, with 5 and 8 both giving the three-dimensional
        // voice; 0 and any unknown value turn reverb off.
        ZegoVoiceReverbType reverbPreset = ZegoVoiceReverbType.OFF;
        switch (effectPreset) {
            case 1:
                reverbPreset = ZegoVoiceReverbType.KTV2;
                break;
            case 2:
                reverbPreset = ZegoVoiceReverbType.VOCAL_CONCERT;
                break;
            case 3:
                reverbPreset = ZegoVoiceReverbType.RECORDING_STUDIO;
                break;
            case 4:
                reverbPreset = ZegoVoiceReverbType.GRAMOPHONE;
                break;
            case 5:
                reverbPreset = ZegoVoiceReverbType.THREE_DIMENSIONAL_VOICE;
                break;
            case 6:
                reverbPreset = ZegoVoiceReverbType.MISTY;
                break;
            case 7:
                reverbPreset = ZegoVoiceReverbType.SOFT_ROOM;
                break;
            case 8:
                reverbPreset = ZegoVoiceReverbType.THREE_DIMENSIONAL_VOICE;
                break;
            default:
                break;
        }

        roomManager.setAudioEffectPreset(reverbPreset);
    }

    @Override
    public void setAudioPlayerCallBack(IAudioPlayerCallBack audioPlayerCallBack) {
        this.audioPlayerCallBack = audioPlayerCallBack;
    }

    @Override
    public void setAudioRecordCallBack(IAudioRecordCallBack audioRecordCallBack) {
        // Does nothing while both a listener and a callback are already registered, or while there
        // is no room manager; a second call therefore keeps the first callback.
        if (zegoRoomManagerAudioRecordCallback != null && this.audioRecordCallBack != null) {
            return;
        }
        if (roomManager == null) {
            return;
        }
        this.audioRecordCallBack = audioRecordCallBack;
        zegoRoomManagerAudioRecordCallback = new ZegoRoomManagerAudioRecordCallback() {
            @Override
            public void onRecordStateUpdate(String recordFile, long duration, long fileSize) {
                if (ZegoChatRoomEngine.this.audioRecordCallBack != null) {
                    ZegoChatRoomEngine.this.audioRecordCallBack.onRecordStateUpdate(recordFile, duration, fileSize);
                }
            }

            @Override
            public void onAudioRecordStateUpdate(ZegoAudioRecordState state, ZegoAudioRecordErrorType errorType, String recordPath) {
                // && binds tighter than ||: the path is forwarded for SUCCESS, or for NO_RECORD
                // with a non-success error type.
                if (state == ZegoAudioRecordState.SUCCESS || state == ZegoAudioRecordState.NO_RECORD && errorType != ZegoAudioRecordErrorType.SUCCESS) {
                    if (ZegoChatRoomEngine.this.audioRecordCallBack != null) {
                        ZegoChatRoomEngine.this.audioRecordCallBack.onAudioRecordStateUpdate(recordPath);
                    }
                }
            }

            @Override
            public void onAudioRecordFinish(String audioRecordFile, long duration) {
                if (ZegoChatRoomEngine.this.audioRecordCallBack != null) {
                    // A finished recording is reported through onRecordStateUpdate with file size
                    // 0.
                    ZegoChatRoomEngine.this.audioRecordCallBack.onRecordStateUpdate(audioRecordFile, duration, 0);
                }
            }
        };
        roomManager.addAudioRecordCallback(zegoRoomManagerAudioRecordCallback);
    }

    @Override
    public void setChatType(String type) {
        // Changes later behaviour only; the audio device mode that init chose is kept until init
        // runs again.
        chatType = type;
    }

    @Override
    public void setEffectVolume(int effectID, int volume) {
        if (zegoEffectPlayer != null) {
            zegoEffectPlayer.setVolume(volume);
        }
    }

    @Override
    public void setEncodeParam() {
        // Applies AV config preset 3 and traffic control mode 0; the live room must exist.
        ZegoAvConfig config = new ZegoAvConfig(3);
        zegoLiveRoom.setAVConfig(config);
        zegoLiveRoom.enableTrafficControl(0, true);
    }

    @Override
    public void setExternalVideoSource() {

    }

    @Override
    public void setExternalVideoSourceType(SLExternalVideoSourceType sourceType) {
        if(roomManager == null){
            return;
        }
        switch (sourceType) {
            case NONE:
                roomManager.setExternalVideoSourceType(ZegoExternalVideoSourceType.NONE);
                break;
            case MEDIA_PLAYER:
                roomManager.setExternalVideoSourceType(ZegoExternalVideoSourceType.MEDIA_PLAYER);
                break;
            case TEXTURE_2D:
                roomManager.setExternalVideoSourceType(ZegoExternalVideoSourceType.TEXTURE_2D);
                break;
            default:
                break;
        }


    }

    @Override
    public void setInitCallback(IEngineInitCallback callback) {
        this.initCallback = callback;
    }

    @Override
    public void setKTVUserRole(int role) {
        // Needs roomManager; the role passes through getZegoUserRole unchanged.
        roomManager.setUserRole(getZegoUserRole(role));
        Map<String, Object> params = new HashMap<>();
        params.put("role", "1");
        track("RTC_Role", params);
    }

    @Override
    public void setLeaderSingerUid(String uid) {

    }

    @Override
    public void setLocalVolume(int volume) {
        if (roomManager == null) {
            return;
        }
        int zegoVolume = Utils.getZegoVolumeByLinearValue(volume);
        // The converted volume is doubled before it is applied to the local user; the two-argument
        // overload does not double it.
        roomManager.setVolumeForUser(zegoVolume * 2, zegoUser);
    }

    @Override
    public void setLocalVolume(int volume, int loopbackVolume) {
        if (roomManager == null) {
            return;
        }
        int zegoVolume = Utils.getZegoVolumeByLinearValue(volume);
        roomManager.setVolumeForUser(zegoVolume, zegoUser);
        int zegoLoopbackVolume = Utils.getZegoVolumeByLinearValue(loopbackVolume);
        // The loopback volume goes through the same linear conversion and is applied to the live
        // room.
        zegoLiveRoom.setLoopbackVolume(zegoLoopbackVolume);
    }

    @Override
    public void setLoginToken(String token) {
        this.loginToken = token;
        // Stores the token for the stopLive fallback and passes it to the manager; roomManager
        // must exist.
        roomManager.setLoginToken(token);
    }

    @Override
    public void setMusicVolume(int volume) {
        if (zegoMediaPlayer != null) {
            zegoMediaPlayer.setVolume(volume);
        }
    }

    @Override
    public void setPlayQualityMonitorCycle(long cycle) {

        ZegoLiveRoom.setPlayQualityMonitorCycle(cycle);
    }

    @Override
    public void setPlaybackSignalVolume(int volume) {
        // 100 and above pass exactly 100 without conversion; lower values go through the linear
        // conversion.
        if (volume >= 100) {
            roomManager.setLiveUserPlayVolume(100);
        } else {
            roomManager.setLiveUserPlayVolume(Utils.getZegoVolumeByLinearValue(volume));
        }
    }

    @Override
    public void setSoundCycle(int time) {
        if (roomManager != null) {
            roomManager.setSoundLevelMonitorCycle(time);
        }
    }

    @Override
    public void setVideoVolume(int volume) {
        if (roomManager == null) {
            return;
        }
        int zegoVolume = Utils.getZegoVolumeByLinearValue(volume);
        roomManager.getMediaPlayer().setPlayVolume(zegoVolume);
        // The media player publishes half the converted volume (integer division, so 75 gives 37)
        // while the KTV player publishes the full value.
        roomManager.getMediaPlayer().setPublishVolume(zegoVolume / 2);
        roomManager.getRealTimeKTVMusicPlayer().setPlayVolume(zegoVolume);
        roomManager.getRealTimeKTVMusicPlayer().setPublishVolume(zegoVolume);
    }

    @Override
    public void setVideoVolume(int playVolume, int publishVolume) {
        if (roomManager == null) {
            return;
        }
        // Play and publish volumes are converted separately and applied to both players alike,
        // with no halving.
        int zegoPlayVolume = Utils.getZegoVolumeByLinearValue(playVolume);
        roomManager.getMediaPlayer().setPlayVolume(zegoPlayVolume);
        roomManager.getRealTimeKTVMusicPlayer().setPlayVolume(zegoPlayVolume);

        int zegoPublishVolume = Utils.getZegoVolumeByLinearValue(publishVolume);
        roomManager.getMediaPlayer().setPublishVolume(zegoPublishVolume);
        roomManager.getRealTimeKTVMusicPlayer().setPublishVolume(zegoPublishVolume);
    }

    @Override
    public void setVolume(int volume) {
        if (zegoMediaPlayer == null) {
            return;
        }
        // Same effect as setMusicVolume: the raw value goes to the background-music player.
        zegoMediaPlayer.setVolume(volume);
    }

    @Override
    public void setVolumeForUser(String userID, String userName, int volume) {
        if (roomManager == null) {
            return;
        }
        ZegoUser user = new ZegoUser();
        user.userID = userID;
        user.userName = userName;
        // The raw volume is applied without the linear conversion the other volume setters use.
        roomManager.setVolumeForUser(volume, user);
    }

    public void setZegoLivePlayerCallback(SimpleIZegoLivePlayerCallback livePlayerCallback) {
        // A null callback is ignored, so it cannot clear the listener; exitRoom clears it
        // directly.
        if (zegoLiveRoom != null && livePlayerCallback != null) {
            zegoLiveRoom.setZegoLivePlayerCallback(livePlayerCallback);
        }
    }

    @Override
    public void setupRemoteVideoView(String streamId, TextureView view, boolean isTouchHeart) {
        // Canvas mode 1 for communication sessions, 0 otherwise. The stream id is used as both id
        // and name of the user the canvas is bound to.
        ZegoVideoCanvas videoCanvas = new ZegoVideoCanvas(view, "TYPE_COMMUNICATION".equals(chatType) ? 1 : 0);
        if(isMultiRoom){
            videoCanvas.isAlpha = true;
        }
        ZegoUser zegoUser = new ZegoUser();
        zegoUser.userID = streamId;
        zegoUser.userName = streamId;

        Map<String, Object> params = new HashMap<>();
        params.put("state", "1");
        params.put("type", "TextureView");
        // The render event is tracked even when there is no room manager and nothing is bound.
        track("RTC_Remote_Render", params);
        if (roomManager != null) {
            roomManager.setLiveVideoCanvas(videoCanvas, zegoUser);
        }

    }

    @Override
    public void setupRemoteVideoView(String streamId, SurfaceView view) {
        ZegoVideoCanvas videoCanvas = new ZegoVideoCanvas(view, "TYPE_COMMUNICATION".equals(chatType) ? 1 : 0);
        ZegoUser zegoUser = new ZegoUser();
        zegoUser.userID = streamId;
        zegoUser.userName = streamId;

        Map<String, Object> params = new HashMap<>();
        params.put("state", "1");
        params.put("type", "SurfaceView");
        track("RTC_Remote_Render", params);
        if (roomManager != null) {
            roomManager.setLiveVideoCanvas(videoCanvas, zegoUser);
        }
    }

    @Override
    public void startAudioRecord(AudioRecordingParams audioRecordingParams) {
        // Records only when a manager, params and a file path all exist; the params are kept until
        // stopAudioRecord.
        if (roomManager != null && audioRecordingParams != null && audioRecordingParams.filePath != null) {
            this.audioRecordingParams = audioRecordingParams;
            roomManager.startAudioRecordWithPath(audioRecordingParams.filePath);
        }
    }

    @Override
    public void startGame(GameParams gameParams) {

    }

    @Override
    public void startPlayPublicStream(String streamID) {

    }

    @Override
    public void startPushVideoFrame() {

    }

    @Override
    public void stopPushVideoFrame() {

    }


    @Override
    public void stopAudio() {
        if (roomManager == null) {
            return;
        }
        // Resets accompaniment state, then stops both players through stopVideo; the guard is
        // needed because resetAudioState calls the manager.
        resetAudioState();
        stopVideo();
    }

    @Override
    public void stopAudioRecord() {
        if (roomManager != null) {
            roomManager.stopAudioRecord();
        }
        this.audioRecordingParams = null;
    }

    @Override
    public void stopEffect(int soundId) {
        if (zegoEffectPlayer != null) {
            // Stops the whole effect player whatever soundId is given; the id is only tracked.
            zegoEffectPlayer.stop();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", "" + 0);
        params.put("soundID", "" + soundId);
        track("RTC_Stop_Effect", params);
    }

    @Override
    public void stopGame() {

    }

    @Override
    public void stopLive(String token) {
        try {
            // With publish auth, an empty token falls back to loginToken and a non-empty one
            // replaces it; the token is set for the current room before stopping.
            if (openPublishAuth) {
                if (TextUtils.isEmpty(token)) {
                    token = loginToken;
                } else {
                    loginToken = token;
                }
                this.zegoLiveRoom.setToken(token, getRoomId());
            }
            // DTX is turned off through the manager singleton before publishing stops; exceptions,
            // including a null roomManager, are only printed.
            RoomChatEngineManager.getInstance().enableDTX(false);
            roomManager.stopLive();
            SLogHolder.logger.d("RoomChatEngineZego", "stopLive hasToken = " + !TextUtils.isEmpty(token));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopLive() {
        try {
            // Same as stopLive(token) without the token handling.
            RoomChatEngineManager.getInstance().enableDTX(false);
            roomManager.stopLive();
            SLogHolder.logger.d("RoomChatEngineZego", "stopLive");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopMusic() {
        playing = false;
        if (zegoMediaPlayer == null) {
            return;
        }
        // The flag clears first; without a player the method returns without tracking.
        zegoMediaPlayer.stop();

        track("RTC_Stop_Music", new HashMap<>());
    }

    @Override
    public void stopPlayPublicStream(String streamID) {

    }

    @Override
    public void stopPushExternalVideoFrame() {

    }


    @Override
    public void stopVideo() {
        videoPlaying = false;
        if (roomManager != null) {
            // Stops both the media player and the KTV player.
            roomManager.getMediaPlayer().stop();
            roomManager.getRealTimeKTVMusicPlayer().stopPlay();
        }
    }

    @Override
    public void subscribeRemoteStream(boolean subscribe) {
        if (zegoLiveRoom == null) {
            return;
        }

        //订阅或取消订阅所有播放流的音频
        zegoLiveRoom.activateAllAudioPlayStream(subscribe);
        //订阅或取消订阅所有播放流的视频
        zegoLiveRoom.activateAllVideoPlayStream(subscribe);
        // One flag switches audio and video of every played stream together; nothing happens
        // without a live room.
        SLogHolder.logger.d("RoomChatEngineZego", "subscribeRemoteStream isSubscribe = " + subscribe);

        Map<String, Object> params = new HashMap<>();
        params.put("state", subscribe ? "1" : "0");
        track("RTC_Auto_Subscribe", params);
    }

    @Override
    public void subscribeStream(boolean isSubscribe, String uid, int type) {

    }

    @Override
    public void switchRoom(String oldRoomId, String newRoomId, String roomName, String uid, String userName, ZegoLoginRoomCallback callback) {
        if (roomManager != null) {
            ZegoUser zegoUser = new ZegoUser();
            zegoUser.userID = uid;
            zegoUser.userName = userName;
            ZegoRoomInfo newRoomInfo = new ZegoRoomInfo(newRoomId, roomName, zegoUser);
            // The user and room name go into the new room info; nothing happens without a manager.
            roomManager.switchRoom(oldRoomId, newRoomInfo, callback);
        }
    }

    @Override
    public void takeSeat(String token) {
        try {
            // Publishing starts only when logged in, with the token set first under publish auth
            // and DTX on afterwards. The mic event is tracked even when not logged in.
            if (roomManager.isLogin()) {
                SLogHolder.logger.d("RoomChatEngineZego", "takeSeat first");
                if (openPublishAuth) {
                    this.zegoLiveRoom.setToken(token, getRoomId());
                }
                roomManager.startLive();
                RoomChatEngineManager.getInstance().enableDTX(true);

            } else {
                ZLog.d(TAG, "takeSeat isLogin == false");
                SLogHolder.logger.d("RoomChatEngineZego", "takeSeat isLogin false");
            }

            Map<String, Object> params = new HashMap<>();
            params.put("state", "1");
            params.put("isHit", isHit ? "1" : "0");
            track("RTC_Mic_UpDown", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeSeat() {
        try {
            // Same as takeSeat(token) without token handling; the login handler calls this for
            // communication sessions.
            if (roomManager.isLogin()) {
                roomManager.startLive();
                RoomChatEngineManager.getInstance().enableDTX(true);

            } else {
                ZLog.d(TAG, "takeSeat isLogin == false");
                SLogHolder.logger.d("RoomChatEngineZego", "takeSeat isLogin false 1");
            }

            Map<String, Object> params = new HashMap<>();
            params.put("state", "1");
            params.put("isHit", isHit ? "1" : "0");
            track("RTC_Mic_UpDown", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unInit() {
        if (zegoLiveRoom != null) {
            // Releases the SDK and both players; roomManager is not touched here, since exitRoom
            // releases it. The next init creates a new live room.
            zegoLiveRoom.unInitSDK();
            zegoLiveRoom = null;
        }
        if (zegoEffectPlayer != null) {
            zegoEffectPlayer.stop();
            zegoEffectPlayer = null;
        }
        if (zegoMediaPlayer != null) {
            zegoMediaPlayer.stop();
            zegoMediaPlayer = null;
        }
    }

    @Override
    public void uploadLog(Application application, final String soFullPath, String uid, String userName) {
        // Without a live room it sets the SDK context first, so logs can be uploaded before init
        // or after exitRoom, then sets the user and uploads. With a live room it adds a listener
        // that logs the upload result before uploading.
        if (zegoLiveRoom == null) {
            //初始化SDK Context
            ZegoLiveRoom.SDKContextEx sdkContextEx = new ZegoLiveRoom.SDKContextEx() {
                @Override
                public String getSoFullPath() {
                    return TextUtils.isEmpty(soFullPath) ? soFullPath : soFullPath + "/libZegoLiveRoom.so";
                }

                @Override
                public String getLogPath() {
                    return null;
                }

                @NotNull
                @Override
                public Application getAppContext() {
                    return application;
                }

                @Override
                public long getLogFileSize() {
                    return  10 * 1024 * 1024;
                }

                @Override
                public IZegoLogHookCallback getLogHookCallback() {
                    return null;
                }

                @Override
                public String getSubLogFolder() {
                    return null;
                }
            };
            // Same library fallback as init, but no version is reported on success.
            int errorCode = ZegoLiveRoom.setSDKContext(sdkContextEx);
            SLogHolder.logger.d("RoomChatEngineZego", "uploadLog init errorCode =" + errorCode);
            if (errorCode < 0) {
                ensureSoLoaded(application, soFullPath);
            }
            ZegoLiveRoom.setUser(uid, userName);
            ZegoLiveRoom.uploadLog();
        } else {
            zegoLiveRoom.setZegoLogInfoCallback(new IZegoLogInfoCallback() {
                @Override
                public void onLogWillOverwrite() {

                }

                @Override
                public void onLogUploadResult(int errorCode) {
                    SLogHolder.logger.d("RoomChatEngineZego", "onLogUploadResult errorCode =" + errorCode);
                }
            });

            ZegoLiveRoom.uploadLog();
        }
    }

    private void resetAudioState() {
        // Clears accompaniment role, flag, id, position and chorus token, then sets manager role 2
        // and full live-user play volume. roomManager must exist. The progress gate flag is left
        // as it is; playKTVEncryptAudio resets it.
        playerRole = 0;
        audioPlaying = false;
        audioUniId = "-1";
        currentAudioPosition = 0;
        isDelaySendPositionFailedLog = false;
        chorusToken = null;
        roomManager.setUserRole(2);
        roomManager.setLiveUserPlayVolume(100);
        SLogHolder.logger.i(TAG, "resetAudioState_playerRole=" + playerRole);

        Map<String, Object> params = new HashMap<>();
        params.put("role", "1");
        track("RTC_Role", params);
    }

    @Override
    public String getGameDeviceId() {
        // No game device id exists on this path; always null.
        return null;
    }

    @Override
    public void setRemoteVideoStreamType(int streamType, int uid) {

    }
}
