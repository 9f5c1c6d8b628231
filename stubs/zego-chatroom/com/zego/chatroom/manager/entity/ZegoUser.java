package com.zego.chatroom.manager.entity;

/**
 * Stand-in for the Zego chat room manager SDK (com.zego.chatroom), which no registry serves.
 * Logging in to a room succeeds locally; no audio is sent or received on the host.
 */
public class ZegoUser {
    public String userID;
    public String userName;
}
