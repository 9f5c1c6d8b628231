package rtc.volc.player;

/**
 * Events of a VolcEngineRTCMediaPlayer: state changes and the play position in milliseconds.
 */
public interface VolcEngineRTCMediaPlayerHandler {

    void onPlayerStateChanged(VolcEngineRTCMediaPlayer player, VolcEngineRTCMediaPlayerState state);

    void onPositionChanged(VolcEngineRTCMediaPlayer player, long position);
}
