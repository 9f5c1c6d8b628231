package com.zego.zegoavkit2.mediaside;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public class ZegoMediaSideInfo {
    public void sendMediaSideInfo(java.nio.ByteBuffer a0, int a1, boolean a2, int a3) {
    }
    public void setMediaSideFlags(boolean a0, boolean a1, int a2, int a3, int a4) {
    }
}
