/*
 * Routes the app's room, seat, audio, music, effect, video, KTV and game calls to one of several
 * RTC engine implementations, chosen by a channel number at init time. A single process-wide
 * manager holds the current engine, wrapped in a dynamic proxy that traces each call and turns any
 * thrown exception into a logged default return value. The expected order is: set isGooglePlay if
 * needed, call one of the init overloads (which tears down any earlier engine and calls initEngine
 * on the new one), then join and use the room, and finally call exitRoom, which leaves the room
 * and drops the engine. Each forwarding method checks the engine field first. Before init, or
 * after exitRoom, these methods do nothing and return null, false, 0 or "" as their return type
 * allows.
 */
package cn.syvefen.android.lib.media.zego;

import android.app.Application;
import android.opengl.EGLContext;
import android.os.Trace;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.syvefen.android.lib.media.IAudioPlayerCallBack;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.volcengine.GameParams;
import cn.syvefen.android.lib.media.volcengine.VolcEngineChatRoomEngine;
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

import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import io.agora.base.VideoFrame;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 类似于facade对外统一调用
 */
public class RoomChatEngineManager {
    /**
     * Log tag shared by the manager and the nested proxy handler, so proxy errors appear alongside
     * the forwarding log lines.
     */
    private final static String TAG = "RoomChatEngineManager";
    /**
     * The current engine. It is only ever set to the proxy built in generateChatRoomEngine, never
     * to a raw engine object. It is null before the first successful init, after an init that
     * chose no engine, and after exitRoom; while it is null every forwarding method is a no-op or
     * returns a default.
     */
    private IChatRoomEngine  iChatRoomEngine;

    /**
     * Read only while an engine is being chosen, so it must be set before init to take effect.
     * When true, a request for RtcChannel.VOLCENGINE is served by a new AgoraChatRoomEngine; the
     * other channel numbers are unaffected.
     */
    public boolean isGooglePlay = false;

    /**
     * Chooses the concrete engine for a channel number, wraps it in the proxy and stores it in
     * iChatRoomEngine. Every init overload calls this first and then checks the field for null.
     */
    private void generateChatRoomEngine(int rtcChannel){
        IChatRoomEngine engine = iChatRoomEngine;
        // An existing engine is torn down before its replacement is chosen: exitRoom calls
        // leaveRoom on it and nulls the field. A repeated init therefore always leaves the earlier
        // room first.
        if(engine  != null){
            // 先释放此前的实例
            exitRoom();
        }
        // ZEGO is obtained through a getInstance accessor, whereas AGORA and VOLCENGINE get a
        // newly constructed object on every init.
        if(rtcChannel == RtcChannel.ZEGO){
            engine = ZegoChatRoomEngine.getInstance();
        } else if (rtcChannel == RtcChannel.AGORA) {
            engine = new AgoraChatRoomEngine();
        } else if (rtcChannel == RtcChannel.VOLCENGINE) {
            engine = new VolcEngineChatRoomEngine();
        }
        // Runs after the switch so it can overwrite the VolcEngine object just built. For example,
        // isGooglePlay true with rtcChannel 2 ends with an AgoraChatRoomEngine, while rtcChannel 0
        // still yields the Zego engine.
        if (isGooglePlay && rtcChannel == RtcChannel.VOLCENGINE) {
            engine = new AgoraChatRoomEngine();
        }
        // Reached when no branch matched and there was no earlier engine, e.g. rtcChannel 5 on the
        // first init. The field stays null, so the calling init returns before initEngine and all
        // later calls do nothing.
        if (engine == null) {
            SLogHolder.logger.e(TAG, "chatRoomEngine==null rtcChannel=" + rtcChannel);
            return;
        }
        // Callers only ever reach the engine through this proxy. Each call is traced, and a
        // throwing call is logged and returns null (0/false for primitives) instead of propagating.
        iChatRoomEngine = (IChatRoomEngine) Proxy.newProxyInstance(engine.getClass().getClassLoader(),
                new Class[]{IChatRoomEngine.class}, new ChatRoomEngineProxy(engine));
    }



    /**
     * Returns the one process-wide manager held by the nested holder class.
     */
    public static RoomChatEngineManager getInstance() {
        return ChatApiManagerHolder.sInstance;
    }

    /**
     * Source-retention marker for the channel numbers passed to init. The constants are plain
     * ints, so any int compiles; values other than 0, 1 and 2 select no new engine.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RtcChannel{
        int ZEGO = 0;
        int AGORA = 1;
        int VOLCENGINE = 2;
    }

    /**
     * Stream-size constants. The shown code passes streamType through as a bare int to
     * setRemoteVideoStreamType and subscribeStream without checking it against these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType{
        int STREAM_BIG = 0;
        int STREAM_SMALL = 1;
    }

    /**
     * Single-room shortcut that forwards the same arguments to the full overload with isMultiRoom
     * fixed to false.
     */
    public void init(Application application, int rtcChannel, String appId, String appKey, String userId, String token, byte[] signKey, boolean isTest) {
        SLogHolder.logger.e(TAG, "init start_0, rtcChannel is = " + rtcChannel);
        init(
                false,
                application,
                rtcChannel,
                appId,
                appKey,
                userId,
                token,
                signKey,
                isTest
        );
    }

    /**
     * Chooses the engine for rtcChannel, then hands the room mode and all credentials to
     * initEngine. If no engine could be chosen, it returns after the start log without calling
     * initEngine and without writing "init end_0".
     */
    public void init(
            boolean isMultiRoom,
            Application application,
            int rtcChannel,
            String appId,
            String appKey,
            String userId,
            String token,
            byte[] signKey,
            boolean isTest
    ) {

        SLogHolder.logger.e(TAG, "init start_0, rtcChannel is = " + rtcChannel + " isMultiRoom=" + isMultiRoom);
        generateChatRoomEngine(rtcChannel);
        if (iChatRoomEngine == null) return;

        iChatRoomEngine.initEngine(
                isMultiRoom,
                application,
                appId,
                appKey,
                userId,
                token,
                signKey,
                isTest
        );
        SLogHolder.logger.e(TAG, "init end_0");

    }

    /**
     * Same flow as the single-room init, but the callback is registered on the new engine before
     * initEngine runs. Only this overload calls setInitCallback; the other init overloads build
     * their engine without one.
     */
    public void init(Application application, int rtcChannel, String appId, String appKey, String userId, String token, byte[] signKey, boolean isTest, IEngineInitCallback callback) {
        SLogHolder.logger.e(TAG, "init start_2, rtcChannel is = " + rtcChannel);
        generateChatRoomEngine(rtcChannel);
        if (iChatRoomEngine == null) return;

        iChatRoomEngine.setInitCallback(callback);
        iChatRoomEngine.initEngine(
                false,
                application,
                appId,
                appKey,
                userId,
                token,
                signKey,
                isTest
        );
        SLogHolder.logger.e(TAG, "init end_2");
        SLogHolder.logger.e(TAG, "init end_2");

    }

    /**
     * Takes appId before rtcChannel, unlike the first overloads, and calls the initEngine variant
     * that receives the towerAppID/towerAppSign pair plus extraConfig. No multi-room flag is
     * passed on this path.
     */
    public void init(Application application, String appId, int rtcChannel, String towerAppID, String towerAppSign, String userId, String tt, byte[] signKey, boolean isTest, String extraConfig) {
        SLogHolder.logger.e(TAG, "init start_1, rtcChannel is = " + rtcChannel);
        generateChatRoomEngine(rtcChannel);
        if (iChatRoomEngine == null) return;

        iChatRoomEngine.initEngine(
                application,
                appId,
                towerAppID,
                towerAppSign,
                userId,
                tt,
                signKey,
                isTest,
                extraConfig
        );
        SLogHolder.logger.e(TAG, "init end_1");

    }

    /**
     * Same as the overload above without extraConfig, calling the shorter initEngine variant.
     */
    public void init(Application application, String appId, int rtcChannel, String towerAppID, String towerAppSign, String userId, String tt, byte[] signKey, boolean isTest) {
        SLogHolder.logger.e(TAG, "init start_1, rtcChannel is = " + rtcChannel);
        generateChatRoomEngine(rtcChannel);
        if (iChatRoomEngine == null) return;

        iChatRoomEngine.initEngine(
                application,
                appId,
                towerAppID,
                towerAppSign,
                userId,
                tt,
                signKey,
                isTest
        );
        SLogHolder.logger.e(TAG, "init end_1");

    }


    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private RoomChatEngineManager() {
    }

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call. JVM class-initialization rules guarantee it is constructed once even
     * if several threads call getInstance at the same time.
     */
    private static final class ChatApiManagerHolder {
        private static RoomChatEngineManager sInstance = new RoomChatEngineManager();
    }

    /**
     * 代理引擎调用：记录Trace区段，并吞掉调用中的异常
     */
    private static class ChatRoomEngineProxy implements InvocationHandler {
        /**
         * The real engine that every proxied call is forwarded to. It is fixed for the life of the
         * proxy, which is why each newly chosen engine gets a newly built proxy.
         */
        private final IChatRoomEngine chatRoomEngine;

        public ChatRoomEngineProxy(IChatRoomEngine chatRoomEngine) {
            this.chatRoomEngine = chatRoomEngine;
        }

        /**
         * Picks the value returned after a failed call. Reference types (including boxed ones such
         * as Integer) and void get null, and each primitive gets its zero, e.g. int gives 0 and
         * boolean gives false. Null is not possible for primitives, because a proxy whose handler
         * returns null for a primitive return type throws NullPointerException at the call site.
         */
        private static Object defaultValue(Class<?> type) {
            if (!type.isPrimitive() || type == void.class) return null;
            if (type == boolean.class) return false;
            if (type == char.class) return '\0';
            if (type == byte.class) return (byte) 0;
            if (type == short.class) return (short) 0;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            // After void and the other seven primitive types are handled, only double remains, so
            // 0d covers it.
            return 0d;
        }

        /**
         * Runs for every call on the proxy, including equals, hashCode and toString inherited from
         * Object, which are forwarded to the engine like any interface method.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // Section names are "Chat-" plus the engine method name; for example, joinRoom
                // produces "Chat-enterRoom". Starting the section inside try pairs it with the
                // endSection in finally on the same thread, whether the call succeeds or fails.
                Trace.beginSection("Chat-" + method.getName());
                // Reflection wraps an exception thrown by the engine in InvocationTargetException,
                // so the stack trace logged below shows that wrapper with the engine's exception
                // as its cause. args is null for parameterless methods, which Method.invoke
                // accepts.
                return method.invoke(chatRoomEngine, args);
            } catch (Throwable e) {
                SLogHolder.logger.e(TAG, "ChatRoomEngineProxy invoke error: " + Log.getStackTraceString(e));
                // Callers get null (or 0/false for a primitive return type) for any failed call, so
                // an object return value of null can mean either "none" or "the engine threw".
                return defaultValue(method.getReturnType());
            } finally {
                Trace.endSection();
            }
        }
    }

    /**
     * 进入房间
     *
     * @param roomId 房间ID
     * @param userId 用户ID
     */
    public void joinRoom(String roomId, String token, String userId,String streamId) {
        // Forwards to the engine's enterRoom. Like every forwarding method below, it silently does
        // nothing when there is no engine (before init or after exitRoom).
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "joinRoom, roomId is = " + roomId + " userId = " + userId);
        iChatRoomEngine.enterRoom(roomId, token, userId, streamId);
    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        // After leaving, the engine reference is dropped, so every later call is a no-op until
        // init runs again. Rejoining needs a fresh init, not just joinRoom.
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "exitRoom");
        iChatRoomEngine.leaveRoom();
        // Cleared even when leaveRoom failed, because the proxy logs and swallows that failure
        // instead of throwing.
        iChatRoomEngine = null;
    }

    /**
     * 获取房间ID
     */
    public String getRoomId() {
        // Returns null both when no engine exists and when the engine's getRoomId throws, since
        // the proxy maps failures to null.
        if (iChatRoomEngine == null) return null;
        String roomId = iChatRoomEngine.getRoomId();
        SLogHolder.logger.e(TAG, "getRoomId, roomId = " + roomId);
        return roomId;
    }

    /**
     * 切换房间
     */
    public void switchRoom(String token, String roomID, String chatType, String userId, String wearOrNot, ZegoLoginRoomCallback loginRoomCallback) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "switchRoom, roomID = " + roomID + " userId =" + userId);
        // The callback is typed as a ZegoLoginRoomCallback whichever engine is active; it is
        // passed through unchanged.
        iChatRoomEngine.switchRoom(token, roomID, chatType, userId, wearOrNot, loginRoomCallback);
    }

    /**
     * 设置登录token
     */
    public void setLoginToken(String token) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setLoginToken");
        iChatRoomEngine.setLoginToken(token);
    }

    /**
     * 设置聊天类型
     */
    public void setChatType(String chatType) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setChatType, type is = " + chatType);
        iChatRoomEngine.setChatType(chatType);
    }

    /**
     * 开麦上报
     */
    public void takeSeat(String token) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "takeSeat");
        // Forwards the token to the engine's token-taking takeSeat overload; the parameterless
        // form below calls the engine overload without a token.
        iChatRoomEngine.takeSeat(token);
    }

    public void takeSeat() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "takeSeat");
        iChatRoomEngine.takeSeat();
    }

    /**
     * 降麦上报
     */
    public void leaveSeat(String token) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "leaveSeat");
        // Leaving the seat maps to the engine's stopLive, with the token here and without it in
        // the overload below.
        iChatRoomEngine.stopLive(token);
    }

    public void leaveSeat() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "leaveSeat");
        iChatRoomEngine.stopLive();
    }

    public boolean isLogin() {
        // Returns false both when no engine exists and when the engine's isLogin throws.
        if (iChatRoomEngine == null) return false;
        return iChatRoomEngine.isLogin();
    }

    /**
     * 续期token
     */
    public void renewToken(String token) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "renewToken");
        iChatRoomEngine.renewToken(token);
    }

    public void addManagerCallback(IRoomCallback listener) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "addManagerCallback");
        // Callbacks are registered on the current engine only. Because init replaces the engine,
        // they must be added again after each init.
        iChatRoomEngine.addRoomCallBack(listener);
    }

    public void enableMic(boolean enable) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "enableMic");
        iChatRoomEngine.enableMic(enable);
    }

    public void uploadLog(Application application, String AppVersion, String AppID, String uid) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "uploadLog");
        iChatRoomEngine.uploadLog(application, AppVersion, AppID, uid);
    }

    public void setVolume(int volume) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setVolume");
        iChatRoomEngine.setVolume(volume);
    }

    public void startPushVideoFrame() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "startPushVideoFrame");
        iChatRoomEngine.startPushVideoFrame();
    }

    public void stopPushVideoFrame() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "stopPushVideoFrame");
        iChatRoomEngine.stopPushVideoFrame();
    }

    public void pushExternalVideoFrame(VideoFrame videoFrame) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "pushExternalVideoFrame");
        iChatRoomEngine.pushExternalVideoFrame(videoFrame);
    }

    public void pushExternalVideoFrameV2(EGLContext sharedContext, int textureId, int width, int height) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "pushExternalVideoFrameV2");
        // This four-argument form fixes isOes to false. The five-argument overload below passes
        // the caller's value through and, unlike this one, writes no log line.
        iChatRoomEngine.pushExternalVideoFrameV2(sharedContext, textureId, width, height, false);
    }

    public void pushExternalVideoFrameV2(EGLContext sharedContext, int textureId, int width, int height, boolean isOes) {
        if (iChatRoomEngine == null) return;
        iChatRoomEngine.pushExternalVideoFrameV2(sharedContext, textureId, width, height, isOes);
    }

    public void stopPushExternalVideoFrame() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "stopPushExternalVideoFrame");
        iChatRoomEngine.stopPushExternalVideoFrame();
    }

    public void setExternalVideoSource() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setExternalVideoSource");
        iChatRoomEngine.setExternalVideoSource();
    }

    public void setSoundCycle(int cycle) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setSoundCycle, timeInMS = " + cycle);
        iChatRoomEngine.setSoundCycle(cycle);
    }

    public void setPlaybackSignalVolume(int value) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setPlaybackSignalVolume, playbackSignalVolume = " + value);
        iChatRoomEngine.setPlaybackSignalVolume(value);
    }

    public void playVideo(String url, SurfaceView videoView) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "playVideo, url = " + url);
        iChatRoomEngine.playVideo(url, videoView);
    }

    public void playVideo(String url, TextureView videoView) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "playVideo_1, url = " + url);
        iChatRoomEngine.playVideo(url, videoView);
    }

    public void pauseVideo() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "pauseVideo");
        iChatRoomEngine.pauseVideo();
    }

    public void setVideoVolume(int value, int playbackSignalVolume) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setVideoVolume, playoutVolume = " + value + " publishSignalVolume=" + playbackSignalVolume);
        // The two ints are forwarded in order. The log labels the second as publishSignalVolume,
        // while the parameter is named playbackSignalVolume.
        iChatRoomEngine.setVideoVolume(value, playbackSignalVolume);
    }

    public void setVideoVolume(int volume) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setVideoVolume, volume = " + volume);
        iChatRoomEngine.setVideoVolume(volume);
    }

    public void stopVideo() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "stopVideo");
        iChatRoomEngine.stopVideo();
    }

    public void resumeVideo() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "resumeVideo");
        iChatRoomEngine.resumeVideo();
    }

    public boolean isVideoPlaying() {
        if (iChatRoomEngine == null) return false;
        // Returns false when there is no engine, and also when the engine call fails.
        return iChatRoomEngine.isVideoPlaying();
    }

    public boolean isVideoPlaying(String streamId) {
        if (iChatRoomEngine == null) return false;
        return iChatRoomEngine.isVideoPlaying(streamId);
    }

    public void setEncodeParam() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setEncodeParam");
        iChatRoomEngine.setEncodeParam();
    }

    public void setVideoDimension(SVideoDimension sVideoDimension) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setVideoDimension");
        iChatRoomEngine.setVideoDimension(sVideoDimension);
    }

    public void setExternalVideoSourceType(SLExternalVideoSourceType sExternalVideoSourceType) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setExternalVideoSourceType");
        iChatRoomEngine.setExternalVideoSourceType(sExternalVideoSourceType);
    }

    public SLMediaPlayerState getAudioPlayerState() {
        if (iChatRoomEngine == null) return null;
        // Returns null both without an engine and after a failed engine call.
        return iChatRoomEngine.getAudioPlayerState();
    }

    public void setKTVUserRole(int role){
        if (iChatRoomEngine == null) return;
        iChatRoomEngine.setKTVUserRole(role);
    }

    public void selectAudioTrack(int audioTrackIndex){
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "selectAudioTrack, audioTrack = " + audioTrackIndex);
        iChatRoomEngine.selectAudioTrack(audioTrackIndex);
    }

    public void setAudioRecordCallBack(IAudioRecordCallBack audioRecordCallBack){
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setAudioRecordCallBack ");
        iChatRoomEngine.setAudioRecordCallBack(audioRecordCallBack);
    }

    public void removeAudioRecordCallBack(){
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "removeAudioRecordCallBack ");
        iChatRoomEngine.removeAudioRecordCallBack();
    }

    public void playKTVEncryptAudio(PlayKTVParams playKTVParams){
        if (iChatRoomEngine == null) return;
        iChatRoomEngine.playKTVEncryptAudio(playKTVParams);
    }

    public String getCurrentVideoUrl(){
        if (iChatRoomEngine == null) return null;
        return iChatRoomEngine.getCurrentVideoUrl();
    }

    // 返回该用户对应的流ID
    public String setup(String channelIndex) {
        // Performs the same lookup as getStreamIDForUser, plus a log line. It gives "" when no
        // engine exists, but a failing engine call still yields null through the proxy.
        if (iChatRoomEngine == null) return "";
        SLogHolder.logger.e(TAG, "setup, userId = " + channelIndex);
        return iChatRoomEngine.getStreamIDForUser(channelIndex);
    }

    public void setupRemoteVideoView(String key, SurfaceView videoView) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setupRemoteVideoView, uid = " + key);
        iChatRoomEngine.setupRemoteVideoView(key, videoView);
    }

    public void setupRemoteVideoView(String key, TextureView videoView) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setupRemoteVideoView, uid = " + key);
        // The two-argument TextureView form fixes isShare to false. The SurfaceView form calls a
        // separate engine overload that takes no such flag.
        iChatRoomEngine.setupRemoteVideoView(key, videoView, false);
    }

    public void setupRemoteVideoView(String key, TextureView videoView, boolean isShare) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setupRemoteVideoView, uid = " + key);
        iChatRoomEngine.setupRemoteVideoView(key, videoView, isShare);
    }

    public void destroyRemoteVideoView() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "destroyRemoteVideoView");
        iChatRoomEngine.destroyRemoteVideoView();
    }

    public void playMusic(IMusicPlayCallback listener, String audioFilePath) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "playMusic_0 , url = " + audioFilePath);
        iChatRoomEngine.playMusic(listener, audioFilePath);
    }

    public void playMusic(IMusicPlayCallback listener, String audioFilePath, int loopCount) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "playMusic_1 , url = " + audioFilePath);
        iChatRoomEngine.playMusic(listener, audioFilePath, loopCount);
    }


    /**
     * Takes an IMusicMediaPlayerCallBack and an isLan flag and selects a third engine playMusic
     * overload. Its log reuses the playMusic_1 label of the loop-count variant.
     */
    public void playMusic(IMusicMediaPlayerCallBack listener, String audioFilePath,boolean isLan) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "playMusic_1 , url = " + audioFilePath);
        iChatRoomEngine.playMusic(listener, audioFilePath,isLan);
    }

    /**
     * 停止音乐播放
     */
    public void stopMusic() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "stopMusic");
        iChatRoomEngine.stopMusic();
    }

    /**
     * 暂停音乐播放
     */
    public void pauseMusic() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "pauseMusic");
        iChatRoomEngine.pauseMusic();
    }

    /**
     * 方便用户自定义设置音乐的位置
     *
     * @param duration 期望音乐的进度
     */
    public void audioSeekTo(long duration) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "audioSeekTo, l = " + duration);
        iChatRoomEngine.audioSeekTo(duration);
    }

    /**
     * 获取当前音乐播放的进度
     *
     * @return 音乐播放的进度
     */
    public long getAudioCurrentPosition() {
        // Returns 0 when no engine exists or when the engine call fails.
        if (iChatRoomEngine == null) return 0;
        return iChatRoomEngine.getAudioCurrentPosition();
    }

    /**
     * 唤醒播放暂停的音乐
     */
    public void resumeMusic() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "resumeMusic");
        iChatRoomEngine.resumeMusic();
    }

    /**
     * 获取音乐是否正在播放
     *
     * @return true-正在播放 false-没有在播放
     */
    public boolean isAudioPlaying() {
        if (iChatRoomEngine == null) return false;
        return iChatRoomEngine.isAudioPlaying();
    }


    public long getAudioDuration() {
        if (iChatRoomEngine == null) return 0;
        // Returns 0 when there is no engine, and also after a failed engine call.
        return iChatRoomEngine.getAudioDuration();
    }

    public void stopAudio() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "stopAudio");
        iChatRoomEngine.stopAudio();
    }

    public void resumeAudio() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "resumeAudio");
        iChatRoomEngine.resumeAudio();
    }

    public void pauseAudio() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "pauseAudio");
        iChatRoomEngine.pauseAudio();
    }


    /**
     * 获取当前音频状态（是否正在播放）
     * true 为正在播放音频
     */
    public boolean isPlaying() {
        if (iChatRoomEngine == null) return false;
        return iChatRoomEngine.isPlaying();
    }

    public void playEncryptAudio(String audioFilePath, IMediaPlayerDecryptBlock decryptBlock) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "playEncryptAudio, url = " + audioFilePath);
        iChatRoomEngine.playEncryptAudio(audioFilePath, decryptBlock);
    }

    /**
     * 播放音频文件
     *
     * @param url
     * @param key
     */
    public void playAudio(String url, String key) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "playAudio, url = " + url);
        iChatRoomEngine.playAudio(url, key);
    }

    public void setAudioPlayerCallBack(IAudioPlayerCallBack iAudioPlayerCallBack) {
        if (iChatRoomEngine == null) return;
        iChatRoomEngine.setAudioPlayerCallBack(iAudioPlayerCallBack);
    }

    public void enableEarAudioEffect(boolean open) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "enableEarAudioEffect, enable = " + open);
        // Forwards the flag as given; enableInEarMonitoring below is a separate engine call with
        // its own flag.
        iChatRoomEngine.enableEarAudioEffect(open);
    }

    public void subscribeRemoteStream(boolean isSubscribe) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "subscribeRemoteStream, isSubscribe = " + isSubscribe);
        iChatRoomEngine.subscribeRemoteStream(isSubscribe);
    }

    public void enableKtv(boolean enable) {
        if (iChatRoomEngine == null) return;
        // Forwarded without a log line, unlike most toggles here.
        iChatRoomEngine.enableKtv(enable);
    }

    public void enableUserLiveQualityUpdate(boolean enable) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "enableUserLiveQualityUpdate, enable = " + enable);
        iChatRoomEngine.enableUserLiveQualityUpdate(enable);
    }

    public void setPlayQualityMonitorCycle(long l) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setPlayQualityMonitorCycle, timeInMS = " + l);
        iChatRoomEngine.setPlayQualityMonitorCycle(l);
    }

    public void setRemoteVideoStreamType(int uid, int streamType) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setRemoteVideoStreamType, uid = " + uid);
        // uid is an int here, while most other calls take string IDs. StreamType lists 0 and 1,
        // but no check is made before forwarding.
        iChatRoomEngine.setRemoteVideoStreamType(uid, streamType);
    }

    public String getStreamIDForUser(String uid) {
        if (iChatRoomEngine == null) return "";
        return iChatRoomEngine.getStreamIDForUser(uid);
    }

    public void enableInEarMonitoring(boolean enable) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "enableInEarMonitoring, enable = " + enable);
        iChatRoomEngine.enableInEarMonitoring(enable);
    }

    public void enableDualStreamMode(boolean enable, SoulRTCSimulcastStreamModel model) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "enableDualStreamMode, enable = " + enable);
        iChatRoomEngine.enableDualStreamMode(enable, model);
    }

    public void setLocalVolume(int volume) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setLocalVolume, volume = " + volume);
        iChatRoomEngine.setLocalVolume(volume);
    }

    public void setLocalVolume(int playoutVolume, int publishSignalVolume) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setLocalVolume, volume = " + playoutVolume + " earMonitoringVolume=" + publishSignalVolume);
        // Both values are forwarded in order; the log labels the second as earMonitoringVolume.
        iChatRoomEngine.setLocalVolume(playoutVolume, publishSignalVolume);
    }

    public void setMusicVolume(int volume) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setMusicVolume, volume = " + volume);
        iChatRoomEngine.setMusicVolume(volume);
    }

    public void addLiveStatusCallback(IRoomLiveStatusCallback callback) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "addLiveStatusCallback");
        iChatRoomEngine.addRoomLiveStatusCallBack(callback);
    }

    public void addVideoStateCallback(IVideoStateCallBack callback) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "addVideoStateCallback");
        iChatRoomEngine.addVideoStateCallBack(callback);
    }

    public void startPlayPublicStream(String publicStreamId) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "startPlayPublicStream publicStreamId="+publicStreamId);
        iChatRoomEngine.startPlayPublicStream(publicStreamId);
    }

    public void stopPlayPublicStream(String publicStreamId) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "stopPlayPublicStream publicStreamId="+publicStreamId);
        iChatRoomEngine.stopPlayPublicStream(publicStreamId);
    }

    public void setLeaderSingerUid(String uidEcpt) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setLeaderSingerUid uidEcpt="+uidEcpt);
        iChatRoomEngine.setLeaderSingerUid(uidEcpt);
    }

    /**
     * 播放音效
     *
     * @param url                音频文件路径
     * @param soundID            音效的唯一标识
     * @param loopCount          循环次数
     * @param isStream           是否是声音流
     * @param streamEncryptBlock 播放回调
     */
    public void playEffect(String url, int soundID, int loopCount,boolean isStream,IEffectPlayCallBack streamEncryptBlock) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "playEffect_1 , soundID = "+soundID+", path " +url);
        // Uses the IEffectPlayCallBack-typed engine overload; the deprecated variant below differs
        // only in taking a Zego audio-player callback.
        iChatRoomEngine.playEffect(url, soundID, loopCount,isStream, streamEncryptBlock);
    }

    /**
     * 播放音效
     *
     * @param path          音频文件路径
     * @param audioEffectID 音效的唯一标识
     * @param loopCount     循环次数
     * @param isStream      是否是声音流
     * @param config        播放回调
     */
    @Deprecated
    public void playEffect(String path, int audioEffectID, int loopCount, boolean isStream, IZegoAudioPlayerCallback config) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "playEffect_0 , soundID = "+audioEffectID+", path " +path);
        // Forwards the Zego-typed callback to the matching engine overload whichever engine is
        // active.
        iChatRoomEngine.playEffect(path, audioEffectID, loopCount, isStream, config);
    }

    /**
     * 停止音效播放
     */
    public void stopEffect(int audioEffectID) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "stopEffect , soundID = "+audioEffectID);
        // Stops the effect with the ID that was given to playEffect.
        iChatRoomEngine.stopEffect(audioEffectID);
    }

    public void setEffectVolume(int soundID, int value) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setEffectVolume, soundID = " + soundID);
        iChatRoomEngine.setEffectVolume(soundID, value);
    }

    public void enableDTX(boolean isOpen) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "enableDTX, enable = " + isOpen);
        iChatRoomEngine.enableDTX(isOpen);
    }

    public void enableMusicRepeat(boolean isOpen) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "enableMusicRepeat, enable = " + isOpen);
        iChatRoomEngine.enableMusicRepeat(isOpen);
    }

    public void subscribeStream(boolean isSubscribe, String streamId, int streamType) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "subscribeAudioStream isSubscribe="+isSubscribe);
        // The log says subscribeAudioStream, but the engine call is subscribeStream with the given
        // streamId and streamType.
        iChatRoomEngine.subscribeStream(isSubscribe, streamId, streamType);
    }

    public void enablePublishAuth(boolean isOpen) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "enablePublishAuth, enable = " + isOpen);
        iChatRoomEngine.enablePublishAuth(isOpen);
    }

    public void enableSpeaker(boolean enable){
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "enableSpeaker , enable = " + enable);
        // Inverts the flag: enable true becomes muteSpeaker(false), and enable false mutes the
        // speaker.
        iChatRoomEngine.muteSpeaker(!enable);
    }

    public int getAudioBitrate(){
        if (iChatRoomEngine == null) return 0;
        // Returns 0 when there is no engine, and also after a failed engine call.
        return iChatRoomEngine.getAudioBitrate();
    }

    public void setAudioEffectPreset(int preset){
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setAudioEffectPreset, preset = " + preset);
        iChatRoomEngine.setAudioEffectPreset(preset);
    }

    public void setAudioBitrate(int audioBitrate){
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setAudioBitrate, bitrate = " + audioBitrate);
        iChatRoomEngine.setAudioBitrate(audioBitrate);
    }

    public String getGameDeviceId() {
        if (iChatRoomEngine == null) return null;
        SLogHolder.logger.e(TAG, "getGameDeviceId");
        // Returns null when there is no engine or the engine call fails.
        return iChatRoomEngine.getGameDeviceId();
    }

    public String getStreamId() {
        if (iChatRoomEngine == null) return null;
        SLogHolder.logger.e(TAG, "getStreamId");
        // Returns null in the same two cases as getGameDeviceId.
        return iChatRoomEngine.getStreamId();
    }


    public void setVolumeForUser(String streamId,String userId,int volume) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "setVolumeForUser");
        iChatRoomEngine.setVolumeForUser(streamId,userId,volume);
    }

    public void enableAudioVolumeIndication(int interval,int moreThanThisThreshold) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "enableAudioVolumeIndication, interval = "+interval + " smooth = "+moreThanThisThreshold);
        // Both ints are forwarded in order; the log labels the second "smooth", while the
        // parameter name calls it a threshold.
        iChatRoomEngine.enableAudioVolumeIndication(interval,moreThanThisThreshold);
    }

    public void startAudioRecord(AudioRecordingParams params) {
        if (iChatRoomEngine == null) return;
        // params must be non-null. Its filePath is read here for the log, outside the proxy, so a
        // null would throw NullPointerException in the caller rather than being swallowed.
        SLogHolder.logger.e(TAG, "startAudioRecord: " + params.filePath);
        iChatRoomEngine.startAudioRecord(params);
    }

    public void stopAudioRecord() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "stopAudioRecord");
        iChatRoomEngine.stopAudioRecord();
    }

    public void sendMessage(byte[] message) {
        if (iChatRoomEngine == null) return;
        // The byte array is passed to the engine as given, and nothing about it is logged here.
        iChatRoomEngine.sendMessage(message);
    }

    public void removeMusicCallback(IMusicPlayCallback listener) {
        if (iChatRoomEngine == null) return;
        // Reaches only the current engine. A listener registered on an engine that a later init
        // replaced cannot be removed through this method.
        iChatRoomEngine.removeMusicCallback(listener);
    }

    public void startGame(GameParams gameParams) {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "startGame");
        // GameParams comes from the VolcEngine package but is forwarded to whichever engine is
        // active; stopGame below is the matching call.
        iChatRoomEngine.startGame(gameParams);
    }

    public void stopGame() {
        if (iChatRoomEngine == null) return;
        SLogHolder.logger.e(TAG, "stopGame");
        iChatRoomEngine.stopGame();
    }

}
