package com.zego.zegoavkit2.utils;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public class SoLoadUtil {
    public static void loadSpecialLibrary(String a0, android.content.Context a1) {
    }
}
