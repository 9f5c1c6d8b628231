/*
 * Methods cover listener registration through the add and set methods, engine and room lifecycle
 * (initEngine, enterRoom, switchRoom, leaveRoom), and play, pause, resume and stop for each media
 * channel: music, effects, audio, KTV, video, external frames and games. Several operations come
 * as overloads that differ only by view type, callback type, an optional token or an extra volume.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

import android.app.Application;
import android.opengl.EGLContext;
import android.view.SurfaceView;
import android.view.TextureView;
import cn.syvefen.android.lib.media.IAudioPlayerCallBack;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.volcengine.GameParams;
import cn.syvefen.android.lib.media.zego.beans.AudioRecordingParams;
import cn.syvefen.android.lib.media.zego.beans.PlayKTVParams;
import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;
import io.agora.base.VideoFrame;
import cn.syvefen.android.lib.media.zego.SLExternalVideoSourceType;
import cn.syvefen.android.lib.media.zego.SVideoDimension;
import cn.syvefen.android.lib.media.zego.SoulRTCSimulcastStreamModel;

/**
 * The chat room engine contract that RoomChatEngineManager drives: init and rooms, publishing,
 * recording, music, sound effects, audio/KTV playback, video, game streams and tokens. Implemented
 * by ZegoChatRoomEngine, VolcEngineChatRoomEngine and AgoraChatRoomEngine.
 */
public interface IChatRoomEngine {
    void addRoomCallBack(IRoomCallback iRoomCallback);

    void addVideoStateCallBack(IVideoStateCallBack iVideoStateCallBack);

    void addRoomLiveStatusCallBack(IRoomLiveStatusCallback liveStatusCallback);

    void audioSeekTo(long progress);

    void destroyRemoteVideoView();

    void enableAudioVolumeIndication(int interval, int smooth);

    /**
     * streamModel carries the small stream's size, as an Agora VideoEncoderConfiguration
     * dimension, and its bitrate in kbps.
     */
    void enableDualStreamMode(boolean enable, SoulRTCSimulcastStreamModel streamModel);

    void enableDTX(boolean enable);

    void enableEarAudioEffect(boolean enable);

    void enableInEarMonitoring(boolean enable);

    void enableKtv(boolean enableKtv);

    void enableMic(boolean enabled);

    void enableMusicRepeat(boolean repeat);

    void enablePublishAuth(boolean isEnable);

    void enableUserLiveQualityUpdate(boolean needUpdate);

    void enterRoom(String uid, String roomId, String userID, String userName);

    int getAudioBitrate();

    long getAudioCurrentPosition();

    long getAudioDuration();

    SLMediaPlayerState getAudioPlayerState();

    String getCurrentVideoUrl();

    String getRoomId();

    String getStreamIDForUser(String uid);

    String getStreamId();

    /**
     * signKey is passed as raw bytes; the next overload only adds businessType, and the third
     * drops chaTypeValue for an isMultiRoom flag placed first.
     */
    void initEngine(Application application, String chaTypeValue, String soFullPath, String userId, String userName, String appId, byte[] signKey, boolean isTestEnv);

    void initEngine(Application application, String chaTypeValue, String soFullPath, String userId, String userName, String appId, byte[] signKey, boolean isTestEnv, String businessType);

    void initEngine(boolean isMultiRoom, Application application, String soFullPath, String userId, String userName, String appId, byte[] signKey, boolean isTestEnv);

    boolean isAudioPlaying();

    boolean isLogin();

    void isMonitorHit(boolean isHit);

    boolean isPlaying();

    boolean isVideoPlaying();

    boolean isVideoPlaying(String url);

    void leaveRoom();

    void muteSpeaker(boolean mute);

    void pauseAudio();

    void pauseMusic();

    void pauseVideo();

    /**
     * audioUniId is the same field name that PlayKTVParams and StreamMessage carry with position
     * updates.
     */
    void playAudio(String audioUrl, String audioUniId);

    /**
     * IEffectPlayCallBack implements IZegoAudioPlayerCallback, so Java chooses this overload for
     * any IEffectPlayCallBack argument and for a bare null; only other IZegoAudioPlayerCallback
     * implementations reach the next one.
     */
    void playEffect(String filePath, int soundId, int loopCount, boolean isPublish, IEffectPlayCallBack callBack);

    void playEffect(String filePath, int soundId, int loopCount, boolean isPublish, IZegoAudioPlayerCallback callBack);

    /**
     * Takes only a url and a decrypt block, whereas playKTVEncryptAudio bundles the decrypt block
     * with role, chorus channel, token and volume in PlayKTVParams.
     */
    void playEncryptAudio(String audioUrl, IMediaPlayerDecryptBlock fileReader);

    void playKTVEncryptAudio(PlayKTVParams params);

    void playMusic(IMusicPlayCallback callBack, String filePath, int loopCount);

    void playMusic(IMusicPlayCallback callBack, String filePath);

    /**
     * Unlike the two file-path overloads, this one reports through IMusicMediaPlayerCallBack,
     * which adds onPlayError with an error code and player index.
     */
    void playMusic(IMusicMediaPlayerCallBack callBack, String url, boolean isPublish);

    void playVideo(String url, TextureView view);

    void playVideo(String url, SurfaceView view);

    /**
     * The V2 push hands over a GL texture id with its EGLContext and size, while
     * pushExternalVideoFrame takes an Agora VideoFrame.
     */
    void pushExternalVideoFrameV2(EGLContext context, int textureID, int width, int height, boolean isTouchHeart);

    void setVideoDimension(SVideoDimension videoDimension);

    void pushExternalVideoFrame(VideoFrame videoFrame);

    void removeAudioRecordCallBack();

    /**
     * Takes the IMusicPlayCallback type used by the two file-path playMusic overloads.
     */
    void removeMusicCallback(IMusicPlayCallback callBack);

    void renewToken(String token);

    void resumeAudio();

    void resumeMusic();

    void resumeVideo();

    void selectAudioTrack(int index);

    void sendMessage(byte[] mediaInfo);

    void setAudioBitrate(int audioBitrate);

    void setAudioEffectPreset(int effectPreset);

    /**
     * IAudioPlayerCallBack is the type MediaSlideInfoHelper reports local and remote play
     * positions and custom messages through.
     */
    void setAudioPlayerCallBack(IAudioPlayerCallBack audioPlayerCallBack);

    void setAudioRecordCallBack(IAudioRecordCallBack audioRecordCallBack);

    void setChatType(String type);

    void setEffectVolume(int effectID, int volume);

    void setEncodeParam();

    void setExternalVideoSource();

    void setExternalVideoSourceType(SLExternalVideoSourceType sourceType);

    void setInitCallback(IEngineInitCallback callback);

    void setKTVUserRole(int role);

    void setLeaderSingerUid(String uid);

    void setLocalVolume(int volume);

    /**
     * The two-argument form adds a separate loopbackVolume.
     */
    void setLocalVolume(int volume, int loopbackVolume);

    void setLoginToken(String token);

    void setMusicVolume(int volume);

    void setPlayQualityMonitorCycle(long cycle);

    void setPlaybackSignalVolume(int volume);

    void setSoundCycle(int time);

    void setVideoVolume(int volume);

    /**
     * Takes separate playVolume and publishVolume instead of one value.
     */
    void setVideoVolume(int playVolume, int publishVolume);

    void setVolume(int volume);

    void setVolumeForUser(String userID, String userName, int volume);

    /**
     * Only the TextureView overload takes isTouchHeart, the same flag pushExternalVideoFrameV2
     * takes.
     */
    void setupRemoteVideoView(String streamId, TextureView view, boolean isTouchHeart);

    void setupRemoteVideoView(String streamId, SurfaceView view);

    void startAudioRecord(AudioRecordingParams audioRecordingParams);

    void startGame(GameParams gameParams);

    void startPlayPublicStream(String streamID);

    void startPushVideoFrame();

    void stopPushVideoFrame();

    void stopAudio();

    void stopAudioRecord();

    void stopEffect(int soundId);

    void stopGame();

    void stopLive(String token);

    void stopLive();

    void stopMusic();

    void stopPlayPublicStream(String streamID);

    void stopPushExternalVideoFrame();

    void stopVideo();

    void subscribeRemoteStream(boolean subscribe);

    void subscribeStream(boolean isSubscribe, String uid, int type);

    /**
     * The result arrives through a Zego room manager ZegoLoginRoomCallback.
     */
    void switchRoom(String oldRoomId, String newRoomId, String roomName, String uid, String userName, ZegoLoginRoomCallback callback);

    void takeSeat(String token);

    void takeSeat();

    void uploadLog(Application application, String soFullPath, String uid, String userName);

    String getGameDeviceId();

    /**
     * uid is an int here, unlike the String user ids the other methods take.
     */
    void setRemoteVideoStreamType(int streamType, int uid);
}
