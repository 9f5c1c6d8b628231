package com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The video encoding of a recording.
 */
public class VideoParams {
    private int gop = 30;
    private int bitrate = -1;

    public int getGop() { return gop; }
    public void setGop(int gop) { this.gop = gop; }
    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
}
