/*
 * All twenty IRoomCallback methods get empty bodies and the class is concrete, so an instance can
 * be registered as a listener that drops every event; any abstract method added to IRoomCallback
 * must also get a body here, or this class no longer compiles.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.SLMediaPlayerState;

/**
 * IRoomCallback that ignores every event; subclasses override the ones they need.
 */
public class SimpleIRoomCallback implements IRoomCallback {
    @Override
    public void onError(int error) {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onNetWorkBad(String uid) {
    }

    @Override
    public void onTokenWillExpired() {
    }

    /**
     * resultCode here is this library's ResultCode, not the Zego room manager one used by
     * SimpleZegoRoomManagerLiveStatusCallback.
     */
    @Override
    public void onLoginEventOccur(int eventType, int subType, ResultCode resultCode) {
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /**
     * This default never calls block.fetchTokenResult, so a subclass that must supply publish
     * tokens has to override it.
     */
    @Override
    public void onRequestPublishToken(String streamId, IFetchTokenResultBlock block) {
    }

    @Override
    public void onLocalAudioStateChanged(SLMediaPlayerState state) {
    }

    @Override
    public void onLocalVideoStateChanged(SLMediaPlayerState state) {
    }

    @Override
    public void onAudioPositionChanged(String streamId, long position) {
    }

    @Override
    public void onVideoPositionChanged(String streamId, long position) {
    }

    @Override
    public void onAudioQuality(String uid, int quality, short delay, short lost) {
    }

    @Override
    public void onRemoteAudioBad() {
    }

    @Override
    public void onMessageReceived(byte[] message) {
    }

    @Override
    public void onSpecialPublishStream(String streamId, int rtcCode) {
    }

    /**
     * A login token request is dropped here unless a subclass overrides this.
     */
    @Override
    public void onRequestLoginToken() {
    }

    @Override
    public void onRecvCustomCommand(String userId, String userName, String content) {
    }

    @Override
    public void onAutoReconnectStop(int reason) {
    }

    @Override
    public void onLiveUserJoin(String userId, String userName) {
    }

    @Override
    public void onLiveUserLeave(String userId, String userName) {
    }
}
