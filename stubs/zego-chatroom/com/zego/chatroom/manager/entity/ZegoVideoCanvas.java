package com.zego.chatroom.manager.entity;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public class ZegoVideoCanvas {
    public ZegoVideoCanvas(android.view.TextureView a0, int a1) {
    }
    public ZegoVideoCanvas(android.view.SurfaceView a0, int a1) {
    }
    public boolean isAlpha;
}
