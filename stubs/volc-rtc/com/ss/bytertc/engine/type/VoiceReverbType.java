package com.ss.bytertc.engine.type;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public enum VoiceReverbType {
    VOICE_REVERB_3D, VOICE_REVERB_CHAMBER, VOICE_REVERB_CONCERT, VOICE_REVERB_ETHEREAL, VOICE_REVERB_OLDRECORD, VOICE_REVERB_ORIGINAL, VOICE_REVERB_POP, VOICE_REVERB_STUDIO, VOICE_REVERB_VIRTUAL_STEREO;

    public int value() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }

    public static VoiceReverbType fromId(int id) {
        VoiceReverbType[] all = values();
        return id >= 0 && id < all.length ? all[id] : all[0];
    }
}
