package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public class ZegoExtPrepSet {
    public int channel;
    public boolean encode;
    public int sampleRate;
    public int samples;
}
