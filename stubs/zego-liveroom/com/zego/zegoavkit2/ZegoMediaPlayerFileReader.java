package com.zego.zegoavkit2;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public interface ZegoMediaPlayerFileReader {
    void close();
    long getSize();
    int open(String path);
    int read(java.nio.ByteBuffer buffer, int size);
    long seek(long position, int whence);
}
