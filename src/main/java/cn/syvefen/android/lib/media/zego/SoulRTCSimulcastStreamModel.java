package cn.syvefen.android.lib.media.zego;

import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * The secondary (small) stream of dual-stream mode: its size and bitrate (kbps).
 */
public class SoulRTCSimulcastStreamModel {
    public VideoEncoderConfiguration.VideoDimensions dimensions;
    public int bitrate;
}
