/*
 * Every method has an empty body or returns a fixed null, false or 0, and no argument is stored.
 */
package com.zego.zegoliveroom;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public class ZegoLiveRoom {
    public void activateAllAudioPlayStream(boolean a0) {
    }
    public void activateAllVideoPlayStream(boolean a0) {
    }
    public void enableAEC(boolean a0) {
    }
    public void enableAECWhenHeadsetDetected(boolean a0) {
    }
    public void enableAGC(boolean a0) {
    }
    public void enableDTX(boolean a0) {
    }
    public void enableLoopback(boolean a0) {
    }
    public void enableNoiseSuppress(boolean a0) {
    }
    public void enableSpeaker(boolean a0) {
    }
    public Object enableTrafficControl(int a0, boolean a1) {
        return null;
    }
    /**
     * Always false, and the completion callback is never called, so code waiting on onInitSDK gets
     * no result; the SDK invokes it once initialisation ends.
     */
    public boolean initSDK(long a0, byte[] a1, com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback a2) {
        return false;
    }
    public void setAECMode(int a0) {
    }
    public void setAVConfig(com.zego.zegoliveroom.constants.ZegoAvConfig a0) {
    }
    public void setAudioBitrate(int a0) {
    }
    public static void setAudioDeviceMode(int a0) {
    }
    public Object setAudioPrepCallback(com.zego.zegoliveroom.callback.IZegoAudioPrepCallback2 a0, com.zego.zegoliveroom.entity.ZegoExtPrepSet a1) {
        return null;
    }
    public void setBuiltInSpeakerOn(boolean a0) {
    }
    public static void setConfig(String a0) {
    }
    public void setLatencyMode(int a0) {
    }
    public void setLoopbackVolume(int a0) {
    }
    public void setNoiseSuppressMode(int a0) {
    }
    public static void setPlayQualityMonitorCycle(long a0) {
    }
    public static void setRoomMode(int a0) {
    }
    public static int setSDKContext(com.zego.zegoliveroom.ZegoLiveRoom.SDKContextEx a0) {
        return 0;
    }
    public static void setTestEnv(boolean a0) {
    }
    public void setToken(String a0, String a1) {
    }
    public static void setUser(String a0, String a1) {
    }
    public static void setVerbose(boolean a0) {
    }
    public void setZegoLivePlayerCallback(Object a0) {
    }
    public void setZegoLivePlayerCallback(com.zego.zegoliveroom.callback.IZegoLivePlayerCallback a0) {
    }
    public Object setZegoLogInfoCallback(com.zego.zegoliveroom.callback.IZegoLogInfoCallback a0) {
        return null;
    }
    public void unInitSDK() {
    }
    public static void uploadLog() {
    }
    public static String version() {
        return null;
    }
    public static class SDKContextEx {
        public android.app.Application getAppContext() {
            return null;
        }
        public long getLogFileSize() {
            return 0;
        }
        public com.zego.zegoliveroom.callback.IZegoLogHookCallback getLogHookCallback() {
            return null;
        }
        public String getLogPath() {
            return null;
        }
        public String getSoFullPath() {
            return null;
        }
        public String getSubLogFolder() {
            return null;
        }
    }
}
