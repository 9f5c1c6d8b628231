package com.zego.chatroom.manager.room;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public class ZegoVideoFrame {
    public int height;
    public int stride;
    public int textureID;
    public long timeStamp;
}
