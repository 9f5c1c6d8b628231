// Stand-in for the RTC SDK wrapper (cn.syvefen.android.lib.media): the voice engine. No audio device or
// media server here: it keeps the state it is given.
package cn.syvefen.android.lib.media.rtc;

import android.app.Application;

import java.util.concurrent.CopyOnWriteArrayList;

public class RingRtcEngine {

    private static final RingRtcEngine INSTANCE = new RingRtcEngine();

    private final CopyOnWriteArrayList<SimpleRtcCallBack> callbacks = new CopyOnWriteArrayList<>();
    private String uid;
    private String channelId;
    private String loginToken;
    private boolean micEnabled;
    private boolean speakerEnabled;
    private boolean subscribeRemote = true;

    public static RingRtcEngine getInstance() {
        return INSTANCE;
    }

    public void init(Application app, int channelType, String scenario, String soDir, String uid, String userName,
                     String appKey, byte[] initKey, boolean debug) {
        this.uid = uid;
    }

    public void addRtcCallback(SimpleRtcCallBack callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void setLoginToken(String token) {
        loginToken = token;
    }

    public void joinChannel(String channelId, String uid) {
        this.channelId = channelId;
        this.uid = uid;
    }

    public void leaveChannel() {
        channelId = null;
    }

    public void enableMic(boolean enable) {
        micEnabled = enable;
    }

    public void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public void enableAudioVolumeIndication(int intervalMs, int smooth) {
    }

    public void stopAudioMixing() {
    }

    public void subscribeRemoteStream(boolean subscribe) {
        subscribeRemote = subscribe;
    }
}
