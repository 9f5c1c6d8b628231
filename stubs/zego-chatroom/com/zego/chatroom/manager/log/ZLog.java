package com.zego.chatroom.manager.log;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public class ZLog {
    public static void d(String a0, String a1) {
    }
}
