package io.agora.rtc2;

/**
 * Stand-in for the Agora RTC SDK (io.agora.rtc2) engine event handler: only the statistics types
 * the app's callbacks take as parameters. No engine runs on the host, so nothing fills them.
 */
public abstract class IRtcEngineEventHandler {

    /** Call statistics handed over when a channel is left. */
    public static class RtcStats {
    }

    /** Volume of one speaker. */
    public static class AudioVolumeInfo {
    }

    /** Audio statistics of a remote user. */
    public static class RemoteAudioStats {
    }

    /** Audio statistics of the local user. */
    public static class LocalAudioStats {
    }

    /** Video statistics of a remote user. */
    public static class RemoteVideoStats {
    }
}
