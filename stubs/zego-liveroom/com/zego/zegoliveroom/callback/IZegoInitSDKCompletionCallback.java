package com.zego.zegoliveroom.callback;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
