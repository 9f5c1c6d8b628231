package com.zego.chatroom.manager.room;

import com.zego.zegoavkit2.ZegoMediaPlayer;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public class ZegoRealTimeKTVMusicPlayer extends ZegoMediaPlayer {
    public void startPlay(String path) {
        begin(path, 0);
    }

    public void stopPlay() {
        stop();
    }
}
