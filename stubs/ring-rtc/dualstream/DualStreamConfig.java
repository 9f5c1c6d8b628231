package dualstream;

/**
 * Stand-in for the RTC SDK's dual-stream (big and small video stream) settings, which
 * ISingleRtcChatRoomEngine.enableDualStreamMode takes.
 */
public class DualStreamConfig {
}
