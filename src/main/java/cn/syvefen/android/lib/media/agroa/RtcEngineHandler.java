/*
 * Abstract listener for real-time channel events, exposing a subset of engine callbacks with
 * IRtcEngineEventHandler stats types. Subclasses must implement the four abstract methods:
 * joining, a remote user arriving, a remote user leaving, and the first decoded remote video
 * frame. Every other method has an empty body, so overriding it is optional and events a subclass
 * does not override are ignored.
 */
package cn.syvefen.android.lib.media.agroa;

import io.agora.rtc2.IRtcEngineEventHandler;

public abstract class RtcEngineHandler {

    /**
     * 自己成功加入频道回调
     */
    public abstract void onJoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * 重新加入频道回调
     */
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    /**
     * 离开频道
     */
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

    }

    /**
     * 其他人加入频道回调
     */
    public abstract void onUserJoined(int uid, int elapsed);

    /**
     * 其他人离开频道
     */
    public abstract void onUserOffline(int uid, int reason);

    /**
     * 音频路由改变
     */
    public void onAudioRouteChanged(int routing) {

    }

    /**
     * Receives per-speaker volume entries alongside the combined level; the default ignores both.
     */
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    /**
     * 网络状态变化
     */
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    public void onLastMileQuality(int quality) {

    }

    /**
     * 视频首帧解析回调
     */
    public abstract void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    /**
     * 远端视频状态变化
     */
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

    }

    /**
     * 异常声音反馈
     */
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    /**
     * 连接丢失
     */
    public void onConnectionLost() {

    }

    /**
     * Token 即将过期
     */
    public void onTokenPrivilegeWillExpire(String token) {

    }

    public void onError(int code) {
    }

    public void onMusicPlayEnd() {
    }

    public void onEffectPlayFinished() {

    }

    public void onAudioMixingStateChanged(int state, int s) {

    }

    public void onConnectionStateChanged(int state) {

    }

    /**
     * Variant of onConnectionStateChanged that also carries a reason code. Both have empty
     * defaults, and overriding one does not affect the other.
     */
    public void onConnectionStateChangedNew(int state, int reason) {

    }

    /**
     * onNetWorkTerrible, onNetWorkBad and onNetWorkGood each receive a quality value, and each
     * does nothing unless overridden.
     */
    public void onNetWorkTerrible(int quality) {

    }

    public void onNetWorkBad(int quality) {

    }

    public void onNetWorkGood(int quality) {

    }

    public void onRemoteAudioGood() {

    }

    public void onRemoteAudioBad() {

    }

    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
    }

    public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
    }

    /**
     * 远端视频信息统计
     */
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

    }

    /**
     * Receives a raw byte payload tagged with the sender uid and stream id; the default discards
     * it.
     */
    public void onStreamMessage(int uid, int streamId, byte[] data) {

    }
}
