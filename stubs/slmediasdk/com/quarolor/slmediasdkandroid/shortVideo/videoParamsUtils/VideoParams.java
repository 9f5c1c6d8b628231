package com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The video encoding of a recording.
 */
public class VideoParams {
    private int gop = 30;
    private int bitrate = -1;
    private int fps = 30;
    private int width = 720;
    private int height = 1280;

    public int getGop() { return gop; }
    public void setGop(int gop) { this.gop = gop; }
    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public int getFps() { return fps; }
    public void setFps(int fps) { this.fps = fps; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
