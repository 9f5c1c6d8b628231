/*
 * Takes video-engine callbacks and delivers them to one delegate on the Android main thread. Most
 * overrides first call the base-class method on the calling thread. If a delegate is set, they
 * then post a lambda or method reference to a main-looper Handler. That posted code calls a
 * private dispatch method, which forwards the arguments to the delegate. Three callbacks,
 * onLoginResult, onServerParamsSetResult and onUserMessageReceivedOutsideRoom, skip both the base
 * call and the post and call the delegate directly on the calling thread. The delegate field is
 * shared between the calling thread and the main thread and is assigned only in setDelegate.
 */
package app.rtc.events;

import android.os.Handler;
import android.os.Looper;

import com.ss.bytertc.engine.data.AudioMixingError;
import com.ss.bytertc.engine.data.AudioMixingState;
import com.ss.bytertc.engine.data.AudioRoute;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RecordingInfo;
import com.ss.bytertc.engine.data.RecordingProgress;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioState;
import com.ss.bytertc.engine.data.RemoteAudioStateChangeReason;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.StreamSycnInfoConfig;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.AudioDeviceType;
import com.ss.bytertc.engine.type.AudioRecordingErrorCode;
import com.ss.bytertc.engine.type.AudioRecordingState;
import com.ss.bytertc.engine.type.NetworkDetectionLinkType;
import com.ss.bytertc.engine.type.NetworkDetectionStopReason;
import com.ss.bytertc.engine.type.RecordingErrorCode;
import com.ss.bytertc.engine.type.RecordingState;
import com.ss.bytertc.engine.type.RemoteVideoState;
import com.ss.bytertc.engine.type.RemoteVideoStateChangeReason;
import com.ss.bytertc.engine.type.VideoDeviceType;

import java.nio.ByteBuffer;

/**
 * Works like the room handler in this package but for IRTCVideoEventHandler callbacks. The two
 * classes share no state: each has its own Handler and its own delegate.
 */
abstract class MainThreadVideoEventHandler extends IRTCVideoEventHandler {
    /**
     * Bound to the main looper, so every posted Runnable runs on the main thread, and posts from
     * one thread run in posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until setDelegate is called. While it is null, callbacks still make their base-class
     * call but post nothing.
     */
    private IRTCVideoEventHandler delegate;

    public MainThreadVideoEventHandler() {}

    /**
     * The new value applies to callbacks that arrive afterwards and also to ones already posted,
     * because each dispatch method reads this field when it runs, not when it was queued.
     */
    public void setDelegate(IRTCVideoEventHandler delegate) {
        this.delegate = delegate;
    }

    /**
     * The base implementation runs synchronously before anything is queued. It sees the event on
     * the calling thread, and the delegate sees it later on the main thread.
     */
    @Override
    public void onActiveSpeaker(String roomId, String uid) {
        super.onActiveSpeaker(roomId, uid);
        if (delegate != null) {
            mainHandler.post(() -> dispatchActiveSpeaker(roomId, uid));
        }
    }

    @Override
    public void onAudioDeviceStateChanged(String deviceID, AudioDeviceType deviceType,
                                          int deviceState, int deviceError) {
        super.onAudioDeviceStateChanged(deviceID, deviceType, deviceState, deviceError);
        if (delegate != null) {
            mainHandler.post(() -> dispatchAudioDeviceStateChanged(deviceID, deviceType,
                    deviceState, deviceError));
        }
    }

    /**
     * mixId and progress are primitives copied into the lambda. Each queued event therefore
     * carries its own values: three rapid progress callbacks reach the delegate as three separate
     * calls with three distinct progress numbers.
     */
    @Override
    public void onAudioMixingPlayingProgress(int mixId, long progress) {
        super.onAudioMixingPlayingProgress(mixId, progress);
        if (delegate != null) {
            mainHandler.post(() -> dispatchAudioMixingPlayingProgress(mixId, progress));
        }
    }

    @Override
    public void onAudioMixingStateChanged(int mixId, AudioMixingState state,
                                          AudioMixingError error) {
        super.onAudioMixingStateChanged(mixId, state, error);
        if (delegate != null) {
            mainHandler.post(() -> dispatchAudioMixingStateChanged(mixId, state, error));
        }
    }

    @Override
    public void onAudioRecordingStateUpdate(AudioRecordingState state, AudioRecordingErrorCode error) {
        super.onAudioRecordingStateUpdate(state, error);
        if (delegate != null) {
            mainHandler.post(() -> dispatchAudioRecordingStateUpdate(state, error));
        }
    }

    @Override
    public void onAudioRouteChanged(AudioRoute routing) {
        super.onAudioRouteChanged(routing);
        if (delegate != null) {
            mainHandler.post(() -> dispatchAudioRouteChanged(routing));
        }
    }

    /**
     * state and reason are ints captured at callback time, so a burst of connection changes
     * reaches the delegate as the same sequence, one posted Runnable per change.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        if (delegate != null) {
            mainHandler.post(() -> dispatchConnectionStateChanged(state, reason));
        }
    }

    @Override
    public void onCreateRoomStateChanged(String roomId, int error) {
        super.onCreateRoomStateChanged(roomId, error);
        if (delegate != null) {
            mainHandler.post(() -> dispatchCreateRoomStateChanged(roomId, error));
        }
    }

    /**
     * err is copied into the lambda, so the delegate's onError later receives exactly this code,
     * on the main thread rather than the calling one.
     */
    @Override
    public void onError(int err) {
        super.onError(err);
        if (delegate != null) {
            mainHandler.post(() -> dispatchError(err));
        }
    }

    @Override
    public void onFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo frameInfo) {
        super.onFirstLocalVideoFrameCaptured(streamIndex, frameInfo);
        if (delegate != null) {
            mainHandler.post(() -> dispatchFirstLocalVideoFrameCaptured(streamIndex, frameInfo));
        }
    }

    @Override
    public void onFirstRemoteAudioFrame(RemoteStreamKey streamKey) {
        super.onFirstRemoteAudioFrame(streamKey);
        if (delegate != null) {
            mainHandler.post(() -> dispatchFirstRemoteAudioFrame(streamKey));
        }
    }

    @Override
    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey streamKey, VideoFrameInfo frameInfo) {
        super.onFirstRemoteVideoFrameDecoded(streamKey, frameInfo);
        if (delegate != null) {
            mainHandler.post(() ->
                    dispatchFirstRemoteVideoFrameDecoded(streamKey, frameInfo));
        }
    }

    @Override
    public void onFirstRemoteVideoFrameRendered(RemoteStreamKey streamKey, VideoFrameInfo frameInfo) {
        super.onFirstRemoteVideoFrameRendered(streamKey, frameInfo);
        if (delegate != null) {
            mainHandler.post(() -> dispatchFirstRemoteVideoFrameRendered(streamKey, frameInfo));
        }
    }

    /**
     * The array reference is posted, not copied. If the caller reuses or refills it before the
     * main thread runs, the delegate sees the current contents.
     */
    @Override
    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) {
        super.onLocalAudioPropertiesReport(audioPropertiesInfos);
        if (delegate != null) {
            mainHandler.post(() -> dispatchLocalAudioPropertiesReport(audioPropertiesInfos));
        }
    }

    /**
     * No post and no base call: the delegate's onLoginResult runs synchronously on whatever thread
     * invoked this callback, not on the main thread.
     */
    @Override
    public void onLoginResult(String uid, int errorCode, int elapsed) {
        if (delegate != null) {
            delegate.onLoginResult(uid, errorCode, elapsed);
        }
    }

    /**
     * All six values, including the double loss rate, are captured by value and handed to the
     * delegate in the same order.
     */
    @Override
    public void onNetworkDetectionResult(NetworkDetectionLinkType type, int quality, int rtt,
                                         double lostRate, int bitrate, int jitter) {
        super.onNetworkDetectionResult(type, quality, rtt, lostRate, bitrate, jitter);
        if (delegate != null) {
            mainHandler.post(() -> dispatchNetworkDetectionResult(type, quality, rtt, lostRate,
                    bitrate, jitter));
        }
    }

    @Override
    public void onNetworkDetectionStopped(NetworkDetectionStopReason reason) {
        super.onNetworkDetectionStopped(reason);
        if (delegate != null) {
            mainHandler.post(() -> dispatchNetworkDetectionStopped(reason));
        }
    }

    @Override
    public void onNetworkTimeSynchronized() {
        super.onNetworkTimeSynchronized();
        if (delegate != null) {
            // A method reference to this instance's dispatch method is used in place of a lambda.
            // It behaves the same way and reads the delegate only when the main thread runs it.
            mainHandler.post(this::dispatchNetworkTimeSynchronized);
        }
    }

    @Override
    public void onNetworkTypeChanged(int type) {
        super.onNetworkTypeChanged(type);
        if (delegate != null) {
            mainHandler.post(() -> dispatchNetworkTypeChanged(type));
        }
    }

    @Override
    public void onRecordingProgressUpdate(StreamIndex streamIndex,
                                          RecordingProgress recordingProgress, RecordingInfo recordingInfo) {
        // The base call gets all three arguments first. The same three references are then
        // captured for the posted call.
        super.onRecordingProgressUpdate(streamIndex, recordingProgress, recordingInfo);
        if (delegate != null) {
            mainHandler.post(() -> dispatchRecordingProgressUpdate(streamIndex, recordingProgress,
                    recordingInfo));
        }
    }

    @Override
    public void onRecordingStateUpdate(StreamIndex streamIndex, RecordingState recordingState,
                                       RecordingErrorCode errorCode, RecordingInfo recordingInfo) {
        super.onRecordingStateUpdate(streamIndex, recordingState, errorCode, recordingInfo);
        if (delegate != null) {
            mainHandler.post(() -> dispatchRecordingStateUpdate(streamIndex, recordingState,
                    errorCode, recordingInfo));
        }
    }

    /**
     * totalRemoteVolume is an int copied at callback time, while the array beside it stays a
     * shared reference.
     */
    @Override
    public void onRemoteAudioPropertiesReport(
            RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {
        super.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume);
        if (delegate != null) {
            mainHandler.post(() ->
                    dispatchRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume));
        }
    }

    @Override
    public void onRemoteAudioStateChanged(RemoteStreamKey remoteStreamKey, RemoteAudioState state,
                                          RemoteAudioStateChangeReason reason) {
        super.onRemoteAudioStateChanged(remoteStreamKey, state, reason);
        if (delegate != null) {
            mainHandler.post(() -> dispatchRemoteAudioStateChanged(remoteStreamKey, state,
                    reason));
        }
    }

    @Override
    public void onRemoteVideoSizeChanged(RemoteStreamKey streamKey, VideoFrameInfo frameInfo) {
        super.onRemoteVideoSizeChanged(streamKey, frameInfo);
        if (delegate != null) {
            mainHandler.post(() -> dispatchRemoteVideoSizeChanged(streamKey, frameInfo));
        }
    }

    /**
     * The state and reason objects are captured as references and reach the delegate in the order
     * the engine posted them.
     */
    @Override
    public void onRemoteVideoStateChanged(RemoteStreamKey streamKey, RemoteVideoState videoState,
                                          RemoteVideoStateChangeReason reason) {
        super.onRemoteVideoStateChanged(streamKey, videoState, reason);
        if (delegate != null) {
            mainHandler.post(() -> dispatchRemoteVideoStateChanged(streamKey, videoState, reason));
        }
    }


    /**
     * The buffer is passed by reference. What the delegate reads later on the main thread depends
     * on the buffer's position and limit at that time.
     */
    @Override
    public void onSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer message) {
        super.onSEIMessageReceived(remoteStreamKey, message);
        if (delegate != null) {
            mainHandler.post(() -> dispatchSEIMessageReceived(remoteStreamKey, message));
        }
    }

    /**
     * Like onLoginResult, this is forwarded synchronously on the calling thread, without the base
     * call.
     */
    @Override
    public void onServerParamsSetResult(int errorCode) {
        if (delegate != null) {
            delegate.onServerParamsSetResult(errorCode);
        }
    }

    /**
     * All three arguments, the ByteBuffer included, are captured as references for the posted
     * call.
     */
    @Override
    public void onStreamSyncInfoReceived(RemoteStreamKey remoteStreamKey,
                                         StreamSycnInfoConfig.SyncInfoStreamType streamType, ByteBuffer data) {
        super.onStreamSyncInfoReceived(remoteStreamKey, streamType, data);
        if (delegate != null) {
            mainHandler.post(() ->
                    dispatchStreamSyncInfoReceived(remoteStreamKey, streamType, data));
        }
    }

    /**
     * Delivered synchronously on the calling thread, without the base call, unlike the posted
     * callbacks around it.
     */
    @Override
    public void onUserMessageReceivedOutsideRoom(String uid, String message) {
        if (delegate != null) {
            delegate.onUserMessageReceivedOutsideRoom(uid, message);
        }
    }

    /**
     * rtmStreamId and uid are forwarded in the same order to onUserStartAudioCapture; the stop
     * callback below mirrors this.
     */
    @Override
    public void onUserStartAudioCapture(String rtmStreamId, String uid) {
        super.onUserStartAudioCapture(rtmStreamId, uid);
        if (delegate != null) {
            mainHandler.post(() -> dispatchUserStartAudioCapture(rtmStreamId, uid));
        }
    }

    @Override
    public void onUserStopAudioCapture(String rtmStreamId, String uid) {
        super.onUserStopAudioCapture(rtmStreamId, uid);
        if (delegate != null) {
            mainHandler.post(() -> dispatchUserStopAudioCapture(rtmStreamId, uid));
        }
    }

    /**
     * deviceState and deviceError are ints copied into the lambda, so each device change keeps its
     * own pair of values while it waits in the queue.
     */
    @Override
    public void onVideoDeviceStateChanged(String deviceID, VideoDeviceType deviceType, int deviceState, int deviceError) {
        super.onVideoDeviceStateChanged(deviceID, deviceType, deviceState, deviceError);
        if (delegate != null) {
            mainHandler.post(() -> dispatchVideoDeviceStateChanged(deviceID, deviceType,
                    deviceState, deviceError));
        }
    }

    @Override
    public void onWarning(int warn) {
        super.onWarning(warn);
        if (delegate != null) {
            mainHandler.post(() -> dispatchWarning(warn));
        }
    }


    /**
     * Runs on the main thread and calls whatever delegate the field holds at that moment. That may
     * differ from the delegate that was set when the event was posted.
     */
    private void dispatchActiveSpeaker(String roomId, String uid) {
        delegate.onActiveSpeaker(roomId, uid);
    }

    private void dispatchAudioDeviceStateChanged(String deviceID, AudioDeviceType deviceType,
                                                 int deviceState, int deviceError) {
        delegate.onAudioDeviceStateChanged(deviceID, deviceType, deviceState, deviceError);
    }

    private void dispatchAudioMixingPlayingProgress(int mixId, long progress) {
        delegate.onAudioMixingPlayingProgress(mixId, progress);
    }

    private void dispatchAudioMixingStateChanged(int mixId, AudioMixingState state,
                                                 AudioMixingError error) {
        delegate.onAudioMixingStateChanged(mixId, state, error);
    }

    private void dispatchAudioRecordingStateUpdate(AudioRecordingState state,
                                                   AudioRecordingErrorCode error) {
        delegate.onAudioRecordingStateUpdate(state, error);
    }

    private void dispatchAudioRouteChanged(AudioRoute routing) {
        delegate.onAudioRouteChanged(routing);
    }

    private void dispatchConnectionStateChanged(int state, int reason) {
        delegate.onConnectionStateChanged(state, reason);
    }

    private void dispatchCreateRoomStateChanged(String roomId, int error) {
        delegate.onCreateRoomStateChanged(roomId, error);
    }

    private void dispatchError(int err) {
        delegate.onError(err);
    }

    private void dispatchFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo frameInfo) {
        delegate.onFirstLocalVideoFrameCaptured(streamIndex, frameInfo);
    }

    private void dispatchFirstRemoteAudioFrame(RemoteStreamKey streamKey) {
        delegate.onFirstRemoteAudioFrame(streamKey);
    }

    private void dispatchFirstRemoteVideoFrameDecoded(RemoteStreamKey streamKey,
                                                      VideoFrameInfo frameInfo) {
        delegate.onFirstRemoteVideoFrameDecoded(streamKey, frameInfo);
    }

    private void dispatchFirstRemoteVideoFrameRendered(RemoteStreamKey streamKey, VideoFrameInfo frameInfo) {
        delegate.onFirstRemoteVideoFrameRendered(streamKey, frameInfo);
    }

    private void dispatchLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) {
        delegate.onLocalAudioPropertiesReport(audioPropertiesInfos);
    }


    private void dispatchNetworkDetectionResult(NetworkDetectionLinkType type, int quality,
                                                int rtt, double lostRate, int bitrate, int jitter) {
        delegate.onNetworkDetectionResult(type, quality, rtt, lostRate, bitrate, jitter);
    }

    private void dispatchNetworkDetectionStopped(NetworkDetectionStopReason reason) {
        delegate.onNetworkDetectionStopped(reason);
    }

    /**
     * Target of the method reference posted by onNetworkTimeSynchronized. It takes no arguments
     * because that callback carries none.
     */
    private void dispatchNetworkTimeSynchronized() {
        delegate.onNetworkTimeSynchronized();
    }

    private void dispatchNetworkTypeChanged(int type) {
        delegate.onNetworkTypeChanged(type);
    }

    private void dispatchRecordingProgressUpdate(StreamIndex streamIndex,
                                                 RecordingProgress recordingProgress, RecordingInfo recordingInfo) {
        delegate.onRecordingProgressUpdate(streamIndex, recordingProgress, recordingInfo);
    }

    private void dispatchRecordingStateUpdate(StreamIndex streamIndex, RecordingState recordingState,
                                              RecordingErrorCode errorCode, RecordingInfo recordingInfo) {
        delegate.onRecordingStateUpdate(streamIndex, recordingState, errorCode, recordingInfo);
    }

    private void dispatchRemoteAudioPropertiesReport(
            RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {
        delegate.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume);
    }

    private void dispatchRemoteAudioStateChanged(RemoteStreamKey remoteStreamKey,
                                                 RemoteAudioState state, RemoteAudioStateChangeReason reason) {
        delegate.onRemoteAudioStateChanged(remoteStreamKey, state, reason);
    }

    private void dispatchRemoteVideoSizeChanged(RemoteStreamKey streamKey, VideoFrameInfo frameInfo) {
        delegate.onRemoteVideoSizeChanged(streamKey, frameInfo);
    }

    private void dispatchRemoteVideoStateChanged(RemoteStreamKey streamKey, RemoteVideoState videoState,
                                                 RemoteVideoStateChangeReason reason) {
        delegate.onRemoteVideoStateChanged(streamKey, videoState, reason);
    }


    private void dispatchSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer message) {
        delegate.onSEIMessageReceived(remoteStreamKey, message);
    }

    private void dispatchStreamSyncInfoReceived(RemoteStreamKey remoteStreamKey,
                                                StreamSycnInfoConfig.SyncInfoStreamType streamType, ByteBuffer data) {
        delegate.onStreamSyncInfoReceived(remoteStreamKey, streamType, data);
    }

    private void dispatchUserStartAudioCapture(String rtmStreamId, String uid) {
        delegate.onUserStartAudioCapture(rtmStreamId, uid);
    }

    private void dispatchUserStopAudioCapture(String rtmStreamId, String uid) {
        delegate.onUserStopAudioCapture(rtmStreamId, uid);
    }

    private void dispatchVideoDeviceStateChanged(String deviceID, VideoDeviceType deviceType,
                                                 int deviceState, int deviceError) {
        delegate.onVideoDeviceStateChanged(deviceID, deviceType, deviceState, deviceError);
    }

    /**
     * Passes warn through unchanged; no filtering by code happens in this class.
     */
    private void dispatchWarning(int warn) {
        delegate.onWarning(warn);
    }

}
