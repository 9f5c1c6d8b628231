package cn.syvefen.android.square.compoentservice;

import cn.cynevel.android.component.IComponentService;

/**
 * The chat voice-message player as a component service (/service/voice): other players stop it
 * before they start, and the system pauses and resumes it around calls and focus changes.
 */
public interface VoiceManagerService extends IComponentService {

    /** Stops the voice message that is playing, if any. */
    void stopPlayVoice();

    /** Pauses playback because the system took the audio. */
    void systemPause();

    /** Resumes playback paused by {@link #systemPause()}; true when something resumed. */
    boolean systemStart();
}
