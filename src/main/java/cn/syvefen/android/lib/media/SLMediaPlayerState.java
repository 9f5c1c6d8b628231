/*
 * Player states carrying numeric codes, which can be resolved from a native index.
 */
package cn.syvefen.android.lib.media;

import io.agora.base.internal.CalledByNative;

public enum SLMediaPlayerState {
    PLAYER_STATE_START(0),
    PLAYER_STATE_PLAYING(1),
    PLAYER_STATE_PAUSED(2),
    PLAYER_STATE_STOP(3),
    PLAYER_STATE_COMPLETE(4),
    PLAYER_STATE_FAILED(100);

    private int value;

    SLMediaPlayerState(int value) {
        this.value = value;
    }

    /**
     * Looks up by ordinal, not by value: index 5 yields PLAYER_STATE_FAILED even though its value
     * is 100, and an index above 5 throws ArrayIndexOutOfBoundsException.
     */
    @CalledByNative("MediaPlayerState")
    static SLMediaPlayerState fromNativeIndex(int nativeIndex) {
        SLMediaPlayerState[] states = values();
        return states[nativeIndex];
    }

    public static int getValue(SLMediaPlayerState SLMediaPlayerState) {
        return SLMediaPlayerState.value;
    }
}
