package com.zego.zegoliveroom.callback;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public interface IZegoLogInfoCallback {
    void onLogUploadResult(int errorCode);
    void onLogWillOverwrite();
}
