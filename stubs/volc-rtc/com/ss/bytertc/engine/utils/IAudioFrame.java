package com.ss.bytertc.engine.utils;

import com.ss.bytertc.engine.data.AudioSampleRate;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public interface IAudioFrame {
    ByteBuffer getDataBuffer();

    AudioSampleRate sample_rate();
}
