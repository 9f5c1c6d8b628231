package com.ss.bytertc.engine;

/**
 * Stand-in for the Volcano Engine RTC SDK's native video bridge, which no registry serves: no
 * native encoder loads on the host, so the encode-context calls have nothing to hand over.
 */
public class NativeRTCVideoFunctions {

    public static void nativeSetHardWareEncodeContext() {
    }

    public static void nativeClearHardWareEncodeContext() {
    }
}
