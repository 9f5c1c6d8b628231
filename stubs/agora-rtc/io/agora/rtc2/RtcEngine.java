/*
 * Handler callbacks here run on the calling thread before the call that triggers them returns
 * (joinChannel, leaveChannel, and mixing changes through setMixingState), whereas the SDK sends
 * them later on its own thread, so a handler that calls back into the engine runs nested inside
 * that call.
 */
package io.agora.rtc2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the Agora RTC SDK engine (io.agora.rtc2.RtcEngine), which no registry serves and
 * whose native engine cannot load on the host. One engine per process, as in the SDK. Joining a
 * channel succeeds at once (the handler hears onJoinChannelSuccess), audio mixing reports its
 * state changes, settings are kept; no audio is captured, sent or played.
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final Map<Integer, String> effects = new HashMap<>();
    private final Map<Integer, Integer> userVolumes = new HashMap<>();
    private String channel;
    private String token;
    private int uid;
    private boolean joined;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private int mixingVolume = 100;
    private int mixingPosition;
    private int mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private String mixingFile;
    private boolean inEarMonitoring;
    private int inEarMonitoringVolume = 100;
    private int audioProfile;
    private int audioScenario;
    private int audioEffectPreset;
    private int volumeIndicationInterval;
    private String recordingFile;
    private int nextStreamId = 1;

    /**
     * Effects are only recorded by sound id and none plays, so stop and volume calls do nothing,
     * unlike the SDK.
     */
    private final IAudioEffectManager effectManager = new IAudioEffectManager() {
        @Override
        public int preloadEffect(int soundId, String filePath) {
            effects.put(soundId, filePath);
            return 0;
        }

        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain,
                              boolean publish) {
            effects.put(soundId, filePath);
            return 0;
        }

        @Override
        public int stopEffect(int soundId) {
            return 0;
        }

        @Override
        public int stopAllEffects() {
            return 0;
        }

        @Override
        public int setVolumeOfEffect(int soundId, double volume) {
            return 0;
        }
    };

    protected RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(context, appId, handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int getClientRole() {
        return clientRole;
    }

    /**
     * Joins channelName at once; a uid of 0 gets a random one, as the SDK assigns one.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        this.token = token;
        this.channel = channelName;
        this.uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        this.joined = true;
        if (handler != null) {
            handler.onJoinChannelSuccess(channelName, uid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        boolean wasJoined = joined;
        joined = false;
        channel = null;
        if (mixingState != Constants.AUDIO_MIXING_STATE_STOPPED) {
            stopAudioMixing();
        }
        if (wasJoined && handler != null) {
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    public boolean isJoined() {
        return joined;
    }

    public String getChannel() {
        return channel;
    }

    public int renewToken(String token) {
        this.token = token;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
        return 0;
    }

    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        userVolumes.put(uid, volume);
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        if (filePath == null || filePath.isEmpty()) {
            return -2;
        }
        mixingFile = filePath;
        mixingPosition = 0;
        // Nothing plays, so the state stays PLAYING until it is stopped, paused or the channel is
        // left; the SDK moves to stopped by itself once the last cycle of the file ends.
        setMixingState(Constants.AUDIO_MIXING_STATE_PLAYING);
        return 0;
    }

    public int stopAudioMixing() {
        mixingFile = null;
        mixingPosition = 0;
        setMixingState(Constants.AUDIO_MIXING_STATE_STOPPED);
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            setMixingState(Constants.AUDIO_MIXING_STATE_PAUSED);
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
            setMixingState(Constants.AUDIO_MIXING_STATE_PLAYING);
        }
        return 0;
    }

    private void setMixingState(int state) {
        if (mixingState == state) {
            return;
        }
        mixingState = state;
        if (handler != null) {
            handler.onAudioMixingStateChanged(state, Constants.AUDIO_MIXING_REASON_OK);
        }
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    /** Nothing is decoded, so the length of the mixed file is unknown (0). */
    public int getAudioMixingDuration() {
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        // Stays where startAudioMixing or setAudioMixingPosition put it, since nothing plays; in
        // the SDK it advances with playback.
        return mixingPosition;
    }

    public int setAudioMixingPosition(int pos) {
        mixingPosition = Math.max(0, pos);
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effectManager;
    }

    public int enableInEarMonitoring(boolean enabled) {
        inEarMonitoring = enabled;
        return 0;
    }

    public int setInEarMonitoringVolume(int volume) {
        inEarMonitoringVolume = volume;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int setAudioEffectPreset(int preset) {
        audioEffectPreset = preset;
        return 0;
    }

    /**
     * No microphone on the host: the recording is accepted but the file stays empty.
     */
    public int startAudioRecording(String filePath, int quality) {
        recordingFile = filePath;
        return 0;
    }

    public int stopAudioRecording() {
        recordingFile = null;
        return 0;
    }

    public int createDataStream(boolean reliable, boolean ordered) {
        return nextStreamId++;
    }

    public int sendStreamMessage(int streamId, byte[] message) {
        return joined && message != null ? 0 : -1;
    }

    public int setParameters(String parameters) {
        // The parameters are ignored, whereas the SDK applies them.
        return 0;
    }
}
