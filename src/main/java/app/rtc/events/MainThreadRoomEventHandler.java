/*
 * Takes room callbacks from the RTC engine on whatever thread calls them and passes them to one
 * delegate on the Android main thread. Each overridden callback checks that a delegate is set. It
 * then posts a lambda to a Handler bound to the main looper. That lambda calls a private dispatch
 * method, which reads the delegate again and forwards the arguments unchanged. The delegate field
 * is the only state shared between the calling threads and the main thread, and setDelegate is the
 * only code that assigns it. onTokenWillExpire is the one exception: it posts a method reference
 * bound to the delegate read when the event arrives.
 */
package app.rtc.events;

import android.os.Handler;
import android.os.Looper;

import com.ss.bytertc.engine.SubscribeConfig;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.LocalStreamStats;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.RemoteStreamStats;
import com.ss.bytertc.engine.type.StreamRemoveReason;

import java.nio.ByteBuffer;

/**
 * Room event handler. Forwards room events to a delegate on the main thread.
 */
abstract class MainThreadRoomEventHandler extends IRTCRoomEventHandler {

    /**
     * Uses Looper.getMainLooper(), so the constructing thread needs no looper of its own. Every
     * Runnable posted here runs on the main thread, and posts made from one thread run in the
     * order they were made.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read twice per event: once on the calling thread to decide whether to post, and again on the
     * main thread inside the dispatch method.
     */
    private IRTCRoomEventHandler delegate;

    /**
     * The delegate starts null, so every callback is dropped until setDelegate is called.
     */
    public MainThreadRoomEventHandler() {}

    /**
     * May be called at any time. Events that arrive while the delegate is null are dropped, not
     * queued for a later delegate. Events already posted go to whichever delegate is set when they
     * run, and are dropped if it is null by then.
     */
    public void setDelegate(IRTCRoomEventHandler delegate) {
        this.delegate = delegate;
    }

    /**
     * The null check only avoids queuing work that would do nothing. The lambda captures
     * rtcRoomStats by reference, so the delegate later receives the same object that was passed in
     * here.
     */
    @Override
    public void onLeaveRoom(RTCRoomStats rtcRoomStats) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchLeaveRoom(rtcRoomStats));
        }
    }

    @Override
    public void onLocalStreamStats(LocalStreamStats localStreamStats) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchLocalStreamStats(localStreamStats));
        }
    }

    /**
     * Both arguments keep their positions through dispatchNetworkQuality into the delegate. The
     * array goes through as the same reference, so anything written into it after this returns is
     * visible when the delegate runs.
     */
    @Override
    public void onNetworkQuality(NetworkQualityStats networkQualityStats,
                                 NetworkQualityStats[] networkQualityStats1) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchNetworkQuality(networkQualityStats, networkQualityStats1));
        }
    }

    @Override
    public void onPublishPrivilegeTokenWillExpire() {
        if (delegate != null) {
            mainHandler.post(() -> dispatchPublishPrivilegeTokenWillExpire());
        }
    }

    @Override
    public void onRemoteStreamStats(RemoteStreamStats remoteStreamStats) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchRemoteStreamStats(remoteStreamStats));
        }
    }

    /**
     * The ByteBuffer is forwarded by reference and nothing here duplicates it. Its position and
     * limit when the delegate reads it on the main thread are whatever they are at that moment.
     */
    @Override
    public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchRoomBinaryMessageReceived(uid, message));
        }
    }

    @Override
    public void onRoomMessageReceived(String uid, String message) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchRoomMessageReceived(uid, message));
        }
    }

    /**
     * state and extraInfo pass through untouched; this class gives the int state no meaning. A
     * series of state changes posted from one thread reaches the delegate in the same order.
     */
    @Override
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchRoomStateChanged(roomId, uid, state, extraInfo));
        }
    }

    @Override
    public void onRoomStats(RTCRoomStats rtcRoomStats) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchRoomStats(rtcRoomStats));
        }
    }

    @Override
    public void onStreamStateChanged(String roomId, String uid, int state, String extraInfo) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchStreamStateChanged(roomId, uid, state, extraInfo));
        }
    }

    @Override
    public void onStreamSubscribed(int stateCode, String userId,
                                   SubscribeConfig info) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchStreamSubscribed(stateCode, userId, info));
        }
    }

    @Override
    public void onSubscribePrivilegeTokenWillExpire() {
        if (delegate != null) {
            mainHandler.post(() -> dispatchSubscribePrivilegeTokenWillExpire());
        }
    }

    @Override
    public void onTokenWillExpire() {
        // Copies the field into a local so the null check and the method reference below both use
        // the same delegate.
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            // delegate::onTokenWillExpire binds its receiver now. The posted call therefore
            // reaches this delegate even if setDelegate clears or replaces the field before the
            // main thread runs it, whereas the dispatch-based callbacks read the field again.
            mainHandler.post(delegate::onTokenWillExpire);
        }
    }

    @Override
    public void onUserBinaryMessageReceived(String uid, ByteBuffer message) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchUserBinaryMessageReceived(uid, message));
        }
    }

    /**
     * elapsed is forwarded as received; the time the event waits in the main-thread queue is not
     * added to it.
     */
    @Override
    public void onUserJoined(UserInfo userInfo, int elapsed) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchUserJoined(userInfo, elapsed));
        }
    }

    @Override
    public void onUserLeave(String uid, int reason) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchUserLeave(uid, reason));
        }
    }

    @Override
    public void onUserMessageReceived(String uid, String message) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchUserMessageReceived(uid, message));
        }
    }

    @Override
    public void onUserPublishStream(String uid, MediaStreamType mediaStreamType) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchUserPublishStream(uid, mediaStreamType));
        }
    }

    @Override
    public void onUserUnpublishStream(String uid, MediaStreamType mediaStreamType,
                                      StreamRemoveReason reason) {
        if (delegate != null) {
            mainHandler.post(() -> dispatchUserUnpublishStream(uid, mediaStreamType, reason));
        }
    }

    /**
     * Each dispatch method runs only on the main thread, via mainHandler, and reads the delegate
     * once, skipping the call when it is null.
     */
    private void dispatchLeaveRoom(RTCRoomStats stats) {
        // Without the local copy, a setDelegate(null) on another thread between the check and the
        // call could leave the call reading a null field. Every dispatch method below repeats this
        // pattern.
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onLeaveRoom(stats);
        }
    }

    private void dispatchLocalStreamStats(LocalStreamStats stats) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onLocalStreamStats(stats);
        }
    }

    private void dispatchNetworkQuality(final NetworkQualityStats localQuality,
                                        final NetworkQualityStats[] remoteQualities) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onNetworkQuality(localQuality, remoteQualities);
        }
    }

    private void dispatchPublishPrivilegeTokenWillExpire() {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onPublishPrivilegeTokenWillExpire();
        }
    }

    private void dispatchRemoteStreamStats(RemoteStreamStats stats) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onRemoteStreamStats(stats);
        }
    }

    private void dispatchRoomBinaryMessageReceived(String uid, ByteBuffer message) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onRoomBinaryMessageReceived(uid, message);
        }
    }

    private void dispatchRoomMessageReceived(String uid, String message) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onRoomMessageReceived(uid, message);
        }
    }

    private void dispatchRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onRoomStateChanged(roomId, uid, state, extraInfo);
        }
    }

    private void dispatchRoomStats(RTCRoomStats stats) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onRoomStats(stats);
        }
    }

    private void dispatchStreamStateChanged(String roomId, String uid, int state, String extraInfo) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onStreamStateChanged(roomId, uid, state, extraInfo);
        }
    }

    /**
     * Arguments reach the delegate in the same order as onStreamSubscribed received them, with
     * stateCode first.
     */
    private void dispatchStreamSubscribed(int stateCode, String userId, SubscribeConfig info) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onStreamSubscribed(stateCode, userId, info);
        }
    }

    private void dispatchSubscribePrivilegeTokenWillExpire() {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onSubscribePrivilegeTokenWillExpire();
        }
    }

    private void dispatchUserBinaryMessageReceived(String uid, ByteBuffer message) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onUserBinaryMessageReceived(uid, message);
        }
    }

    private void dispatchUserJoined(UserInfo userInfo, int elapsed) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onUserJoined(userInfo, elapsed);
        }
    }

    private void dispatchUserLeave(String uid, int reason) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onUserLeave(uid, reason);
        }
    }

    private void dispatchUserMessageReceived(String uid, String message) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onUserMessageReceived(uid, message);
        }
    }

    private void dispatchUserPublishStream(String uid, MediaStreamType type) {
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onUserPublishStream(uid, type);
        }
    }

    private void dispatchUserUnpublishStream(String uid, MediaStreamType type,
                                             StreamRemoveReason reason) {
        // The type and reason objects are the references captured when onUserUnpublishStream was
        // called; this class does not convert them.
        IRTCRoomEventHandler delegate = this.delegate;
        if (delegate != null) {
            delegate.onUserUnpublishStream(uid, type, reason);
        }
    }
}
