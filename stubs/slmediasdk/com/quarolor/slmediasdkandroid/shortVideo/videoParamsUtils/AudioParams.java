package com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The audio encoding of a recording (bitrate in kbit/s).
 */
public class AudioParams {
    private int bitrate = 64;

    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
}
