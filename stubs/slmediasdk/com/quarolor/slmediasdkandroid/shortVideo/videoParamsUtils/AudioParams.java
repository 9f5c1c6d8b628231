package com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The audio encoding of a recording (bitrate in kbit/s).
 */
public class AudioParams {
    private int bitrate = 64;
    private int channel = 1;
    private int sample = 44100;
    private int sampleBit = 16;

    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public int getSample() { return sample; }
    public void setSample(int sample) { this.sample = sample; }
    public int getSampleBit() { return sampleBit; }
    public void setSampleBit(int sampleBit) { this.sampleBit = sampleBit; }
}
