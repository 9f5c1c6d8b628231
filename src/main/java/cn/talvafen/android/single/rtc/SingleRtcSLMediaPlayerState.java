/*
 * Player states, each with an int code; codes 0 to 4 follow declaration order, but FAILED uses
 * 100.
 */
package cn.talvafen.android.single.rtc;

import io.agora.base.internal.CalledByNative;

/**
 * 音频播放器播放状态
 */
public enum SingleRtcSLMediaPlayerState {
    /** 播放已开始 */
    PLAYER_STATE_START(0),
    /** 播放中 */
    PLAYER_STATE_PLAYING(1),
    /** 播放暂停 */
    PLAYER_STATE_PAUSED(2),
    /** 播放已停止 */
    PLAYER_STATE_STOP(3),
    /** 播放已完成 */
    PLAYER_STATE_COMPLETE(4),
    /** 播放的文件出错 */
    PLAYER_STATE_FAILED(100);

    private int value = 0;

    SingleRtcSLMediaPlayerState(int value)
    {
        this.value = value;
    }

    /**
     * Indexes values() by position rather than by code, so 4 gives PLAYER_STATE_COMPLETE, 5 gives
     * PLAYER_STATE_FAILED, and any index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    @CalledByNative("MediaPlayerState")
    static SingleRtcSLMediaPlayerState fromNativeIndex(int value) {
        return values()[value];
    }

    /**
     * Returns the code, so PLAYER_STATE_FAILED yields 100; a null argument throws
     * NullPointerException.
     */
    public static int getValue(SingleRtcSLMediaPlayerState s)
    {
        return s.value;
    }

}
