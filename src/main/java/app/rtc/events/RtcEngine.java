/*
 * Declares the operations the app uses on the RTC engine: log and audio setup, room creation,
 * access to the video object and the media player, muting, recording, and room mode, user and role
 * settings. create builds the concrete RtcEngineBridge from the given configuration and returns it
 * as this type.
 */
package app.rtc.events;

import com.ss.bytertc.engine.RTCRoomEx;
import com.ss.bytertc.engine.RTCVideoEx;
import com.ss.bytertc.engine.data.RecordingConfig;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.RecordingType;

import rtc.volc.player.VolcEngineRTCMediaPlayer;
import rtc.volc.type.RoomMode;
import rtc.volc.type.VolcEngineRTCUserRole;

import app.rtc.config.AuxRoomInfo;
import app.rtc.config.BridgeConfig;

public abstract class RtcEngine {

    public static boolean initialized = false;

    /**
     * Synchronized on the class, so concurrent calls build their bridges one at a time. Each call
     * makes a new bridge with nothing cached, and a null configuration returns null instead of
     * throwing.
     */
    public static synchronized RtcEngine create(BridgeConfig appId) {
        if (appId != null) {
            RtcEngineBridge bridge = new RtcEngineBridge(appId);

            return bridge;
        }

        return null;
    }

    public abstract void setLogLevel(int logLevel);
    public abstract void setAudioProfile(int audioProfile);
    public abstract RTCRoomEx createRoom(String roomId, IRTCRoomEventHandler rtcRoomEventHandler);

    public abstract void destroy2();

    public abstract RTCVideoEx getRTCVideo();

    public abstract VolcEngineRTCMediaPlayer getMediaPlayer();

    public abstract void muteLocalAudio(boolean mute);
    public abstract void muteLocalVideo(boolean mute);

    public abstract int startRecording(StreamIndex streamType, RecordingConfig config, RecordingType recordingTypeInScene);
    public abstract int stopRecording(StreamIndex streamType);

    public abstract void setRoomMode(RoomMode roomMode);

    public abstract void setConfig(AuxRoomInfo config);

    public abstract void setUserId(String userId);

    public abstract void setUserRole(VolcEngineRTCUserRole role);

    /**
     * true stops receiving the main room's remote streams, false receives them all again.
     */
    public abstract void disableAutoSubscribe(boolean disable);
}
