/*
 * Contract for one engine that runs a voice chat room: it initialises, enters, switches and leaves
 * rooms, publishes and plays streams, handles music, sound effects, plain and encrypted audio,
 * local and remote video, external video frames, games and in-room byte messages. Callers register
 * listeners such as ISingleRtcRoomCallback, ISingleRtcRoomLiveStatusCallback,
 * ISingleRtcAudioPlayerCallBack and ISingleRtcAudioRecordCallBack. Most methods return void, and
 * current state is read through getters such as isLogin, getStreamId, getRoomId and
 * getAudioPlayerState.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

import android.app.Application;
import android.opengl.EGLContext;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.talvafen.android.single.rtc.ISingleRtcAudioPlayerCallBack;
import cn.talvafen.android.single.rtc.SingleRtcSLMediaPlayerState;
import cn.talvafen.android.single.rtc.volcengine.SingleRtcGameParams;
import cn.talvafen.android.single.rtc.zego.SingleRtcSLExternalVideoSourceType;
import cn.talvafen.android.single.rtc.zego.SingleRtcVideoDimension;
import cn.talvafen.android.single.rtc.zego.beans.SingleRtcAudioRecordingParams;

import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import audioeffect.AudioEffectPlayerCallback;
import dualstream.DualStreamConfig;
import ktvaudio.KtvAudioSource;

import io.agora.base.VideoFrame;

public interface ISingleRtcChatRoomEngine {


    /**
     * There are three initEngine overloads: this one takes a newCommonTypeMsg flag and signData,
     * while the next two take an rtcToken and voiceChatSign instead, and the last of them also
     * adds extendInfo.
     */
    void initEngine(boolean newCommonTypeMsg, Application application, String appId, String sign, String roomId, String mycardId, byte[] signData, boolean needReport);


    void initEngine(Application application, String appId, String sign, String roomId, String mycardId, String rtcToken, byte[] voiceChatSign, boolean needReport);

    void initEngine(Application application, String appId, String sign, String roomId, String mycardId, String rtcToken, byte[] voiceChatSign, boolean needReport, String extendInfo);


    void enterRoom(String appId, String roomId, String mcardId, String rtcToken);

    /**
     * Takes the Zego SDK's ZegoLoginRoomCallback rather than a listener type declared in this
     * package.
     */
    void switchRoom(String roomId, String appId, String roomToken, String card, String rtcToken, ZegoLoginRoomCallback callback);


    /**
     * setAudioRecordCallBack and removeAudioRecordCallBack manage the listener that belongs to
     * startAudioRecord and stopAudioRecord.
     */
    void setAudioRecordCallBack(ISingleRtcAudioRecordCallBack callBack);

    void setInitCallback(ISingleRtcEngineInitCallback callback);

    void setMusicVolume(int volume);

    String getCurrentVideoUrl();

    void startAudioRecord(SingleRtcAudioRecordingParams params);

    void stopAudioRecord();

    void muteSpeaker(boolean mute);

    void removeAudioRecordCallBack();


    /**
     * Two stopLive overloads: this one takes a user id, and the other takes no argument.
     */
    void stopLive(String uid);

    void startPlayPublicStream(String uid);

    boolean isLogin();

    void leaveRoom();

    void setEncodeParam();

    void enableDualStreamMode(boolean enable, DualStreamConfig config);

    void enablePublishAuth(boolean enable);

    void setChatType(String chatType);


    String getStreamId();

    void stopLive();

    void setSoundCycle(int cycle);

    void enableDTX(boolean enable);

    void enableUserLiveQualityUpdate(boolean enable);

    void setPlayQualityMonitorCycle(long cycle);

    void playAudio(String path, String uid);

    void setAudioPlayerCallBack(ISingleRtcAudioPlayerCallBack callBack);

    void pauseAudio();

    void resumeAudio();

    void stopAudio();

    boolean isAudioPlaying();

    void setPlaybackSignalVolume(int volume);

    void audioSeekTo(long position);

    long getAudioCurrentPosition();

    long getAudioDuration();

    void takeSeat();

    void takeSeat(String streamId);

    /**
     * Removes only ISingleRtcMusicPlayCallback listeners, because the needVE overload of playMusic
     * takes an ISingleRtcMusicMediaPlayerCallBack instead.
     */
    void removeMusicCallback(ISingleRtcMusicPlayCallback callback);

    void playMusic(ISingleRtcMusicPlayCallback callback, String path, int i);

    void playMusic(ISingleRtcMusicMediaPlayerCallBack callBack, String path, boolean needVE);

    void playMusic(ISingleRtcMusicPlayCallback callback, String path);

    void stopMusic();

    void pauseMusic();

    void resumeMusic();

    void selectAudioTrack(int index);

    /**
     * Bitrate is set in kbps, as the parameter name states.
     */
    void setAudioBitrate(int kbps);

    int getAudioBitrate();


    void enableEarAudioEffect(boolean open);


    void setEffectVolume(int index, int volume);

    void stopEffect(int index);

    void enableInEarMonitoring(boolean enable);

    void setLocalVolume(int index);

    void setVolume(int volume);

    void enableAudioVolumeIndication(int interval, int moothing);

    void setVolumeForUser(String screenId, String userId, int volume);

    void setLocalVolume(int left, int right);

    void setVideoVolume(int volume);

    void setVideoVolume(int left, int right);

    /**
     * The two playEffect overloads differ only in callback type: AudioEffectPlayerCallback here,
     * and the Zego SDK's IZegoAudioPlayerCallback in the next one.
     */
    void playEffect(String path, int index, int cycle, boolean volumeEnable, AudioEffectPlayerCallback callback);

    void playEffect(String path, int index, int cycle, boolean volumeEnable, IZegoAudioPlayerCallback callback);

    void setAudioEffectPreset(int mode);

    /**
     * Playback can render into a TextureView or a SurfaceView, and setupRemoteVideoView accepts
     * the same two view types.
     */
    void playVideo(String manager, TextureView textureView);

    void playVideo(String manager, SurfaceView surfaceView);

    void pauseVideo();

    void stopVideo();

    void resumeVideo();

    boolean isVideoPlaying();

    void startPushVideoFrame();

    void startGame(SingleRtcGameParams params);

    void enableKtv(boolean enable);

    void addRoomCallBack(ISingleRtcRoomCallback callback);

    void addVideoStateCallBack(ISingleRtcVideoStateCallBack callback);


    /**
     * Takes one of the SingleRtcVideoDimension sizes, from 180x180 up to 640x480.
     */
    void setVideoDimension(SingleRtcVideoDimension videoDimension);

    void destroyRemoteVideoView();

    void setupRemoteVideoView(String screenId, SurfaceView surfaceView);

    void setupRemoteVideoView(String screenId, TextureView cameraView);

    void setRemoteVideoStreamType(int type, int level);

    void subscribeRemoteStream(boolean enable);

    void addRoomLiveStatusCallBack(ISingleRtcRoomLiveStatusCallback callback);

    /**
     * Frames are pushed either as VideoFrame objects or, through pushExternalVideoFrameV2, as an
     * OpenGL texture id together with its EGLContext, width and height.
     */
    void pushExternalVideoFrame(VideoFrame videoFrame);

    void pushExternalVideoFrameV2(EGLContext eglContext, int textureId, int width, int height);

    void setExternalVideoSource();

    void stopPushExternalVideoFrame();

    /**
     * Chooses between NONE, MEDIA_PLAYER and TEXTURE_2D from SingleRtcSLExternalVideoSourceType.
     */
    void setExternalVideoSourceType(SingleRtcSLExternalVideoSourceType sourceType);

    String getStreamIDForUser(String uidStr);

    void subscribeStream(boolean enable, String streamId, int mediaPlayerType);

    void stopPlayPublicStream(String streamId);

    boolean isPlaying();

    void renewToken(String token);


    void stopGame();

    void sendMessage(byte[] data);

    /**
     * playKTVEncryptAudio takes a KtvAudioSource, while playEncryptAudio takes a path plus an
     * ISingleRtcMediaPlayerDecryptBlock whose decryptAudio maps a byte array to a byte array.
     */
    void playKTVEncryptAudio(KtvAudioSource ktvAudioSource);

    void playEncryptAudio(String path, ISingleRtcMediaPlayerDecryptBlock decodeBlock);

    void enableMusicRepeat(boolean single);

    void setKTVUserRole(int role);

    void enableMic(boolean enable);

    void stopPushVideoFrame();

    String getGameDeviceId();

    String getRoomId();

    /**
     * Overload of isVideoPlaying that takes a string, next to the no-argument form.
     */
    boolean isVideoPlaying(String s);

    /**
     * The result is typed as SingleRtcSLMediaPlayerState, the same enum used by
     * ISingleRtcRoomCallback's local state callbacks.
     */
    SingleRtcSLMediaPlayerState getAudioPlayerState();

    void uploadLog(Application application, String appId, String uid, String token);

    void setLoginToken(String token);

    /**
     * Despite the is prefix, it takes a flag and returns nothing.
     */
    void isMonitorHit(boolean isHit);
}
