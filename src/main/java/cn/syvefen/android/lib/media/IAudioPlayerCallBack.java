/*
 * Audio playback listener receiving prepared buffers with millisecond durations, position updates
 * with a completion flag, and custom text messages.
 */
package cn.syvefen.android.lib.media;

import java.nio.ByteBuffer;

public interface IAudioPlayerCallBack {

    void onAudioPrep(ByteBuffer byteBuffer, Integer millisecond);

    void onAudioPositionChanged(String stateKey, Long positionTime, String mediaUrl, boolean isComplete);

    /**
     * 接收自定义消息
     */
    void onReceiveCustomMsg(String msg);
}
