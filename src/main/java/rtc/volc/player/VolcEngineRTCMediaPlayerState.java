package rtc.volc.player;

/**
 * States a VolcEngineRTCMediaPlayer reports; value() is the number written to logs.
 */
public enum VolcEngineRTCMediaPlayerState {
    STOPPED(0),
    OPEN_COMPLETED(1),
    PLAYING(2),
    PAUSED(3),
    PLAY_COMPLETED(4),
    PLAY_FAILED(5),
    ERROR(6);

    private final int value;

    VolcEngineRTCMediaPlayerState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
