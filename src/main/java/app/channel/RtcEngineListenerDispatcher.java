/*
 * Fans each engine event it receives out to every registered RtcEngineHandler, so several
 * components can observe one engine through a single handler. Listeners are kept in a plain list
 * that addListener and removeListener change. Every callback override walks that list in
 * registration order and forwards its arguments unchanged. The list is iterated directly with no
 * copy and no locking, so adding or removing a listener from inside a callback would throw
 * ConcurrentModificationException.
 */
package app.channel;

import cn.syvefen.android.lib.media.agroa.RtcEngineHandler;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

public class RtcEngineListenerDispatcher extends RtcEngineHandler{

    /**
     * Duplicates are allowed, so a listener added twice receives each event twice, and a null
     * entry would throw NullPointerException on the next dispatch.
     */
    private List<RtcEngineHandler> listeners = new ArrayList<>();

    /**
     * Appends at the end, so the newest listener is notified last.
     */
    public void addListener(RtcEngineHandler listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first entry that matches by equals; removing an unknown listener leaves the
     * list unchanged.
     */
    public void removeListener(RtcEngineHandler listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAudioMixingStateChanged(int state, int value) {
        // Forwarding is sequential, so an exception thrown by one listener stops delivery to the
        // listeners after it.
        for (RtcEngineHandler listener : listeners) {
            listener.onAudioMixingStateChanged(state, value);
        }
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        for (RtcEngineHandler listener : listeners) {
            listener.onAudioQuality(uid, quality, delay, lost);
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // The same speakers array instance reaches every listener, so a listener that changes its
        // elements changes what later listeners see.
        for (RtcEngineHandler listener : listeners) {
            listener.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    @Override
    public void onConnectionLost() {
        for (RtcEngineHandler listener : listeners) {
            listener.onConnectionLost();
        }
    }

    @Override
    public void onConnectionStateChanged(int state) {
        for (RtcEngineHandler listener : listeners) {
            listener.onConnectionStateChanged(state);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (RtcEngineHandler listener : listeners) {
            listener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEngineHandler listener : listeners) {
            listener.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLastMileQuality(int quality) {
        for (RtcEngineHandler listener : listeners) {
            listener.onLastMileQuality(quality);
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        for (RtcEngineHandler listener : listeners) {
            listener.onLeaveChannel(stats);
        }
    }

    @Override
    public void onMusicPlayEnd() {
        for (RtcEngineHandler listener : listeners) {
            listener.onMusicPlayEnd();
        }
    }

    @Override
    public void onNetWorkBad(int uid) {
        for (RtcEngineHandler listener : listeners) {
            listener.onNetWorkBad(uid);
        }
    }

    @Override
    public void onNetWorkGood(int uid) {
        for (RtcEngineHandler listener : listeners) {
            listener.onNetWorkGood(uid);
        }
    }

    @Override
    public void onNetWorkTerrible(int uid) {
        for (RtcEngineHandler listener : listeners) {
            listener.onNetWorkTerrible(uid);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (RtcEngineHandler listener : listeners) {
            listener.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEngineHandler listener : listeners) {
            listener.onRejoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onRemoteAudioBad() {
        for (RtcEngineHandler listener : listeners) {
            listener.onRemoteAudioBad();
        }
    }

    @Override
    public void onRemoteAudioGood() {
        for (RtcEngineHandler listener : listeners) {
            listener.onRemoteAudioGood();
        }
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats state) {
        for (RtcEngineHandler listener : listeners) {
            listener.onRemoteAudioStats(state);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (RtcEngineHandler listener : listeners) {
            listener.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (RtcEngineHandler listener : listeners) {
            listener.onUserOffline(uid, reason);
        }
    }

}
