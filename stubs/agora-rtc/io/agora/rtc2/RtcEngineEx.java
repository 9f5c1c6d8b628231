package io.agora.rtc2;

/**
 * Stand-in for the Agora RTC SDK engine (io.agora.rtc2.RtcEngineEx). The built callers only hold
 * it as a field type; the native engine cannot load on the host.
 */
public abstract class RtcEngineEx {
}
