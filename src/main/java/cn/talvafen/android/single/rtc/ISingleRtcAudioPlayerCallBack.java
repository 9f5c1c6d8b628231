/*
 * Listener for audio playback position changes, prepared audio buffers with an integer, and custom
 * message strings.
 */
package cn.talvafen.android.single.rtc;

import java.nio.ByteBuffer;

public interface ISingleRtcAudioPlayerCallBack {
    void onAudioPositionChanged(String audioUniId, Long currentDuration, String uid, boolean volumeEnable);

    void onAudioPrep(ByteBuffer byteBuffer, Integer integer);

    void onReceiveCustomMsg(String msg);
}
