package rtc.volc.player;

/**
 * The room's media player as the engines see it: open a url or a custom (decrypting) source, play,
 * pause, resume, stop, seek and volume. Methods return 0 on success, a negative code otherwise.
 */
public interface VolcEngineRTCMediaPlayer {

    int open(String url, int startPos);

    int openWithCustomSource(VolcEngineRTCMediaPlayerCustomSource mediaSource, int startPos);

    int play();

    int pause();

    int resume();

    int stop();

    int seekToPosition(int position);

    int selectAudioTrack(int index);

    int adjustPlayoutVolume(int volume);

    int adjustPublishSignalVolume(int volume);

    int getDuration();

    int getPlayPosition();

    int getStreamCount();

    VolcEngineRTCMediaPlayerState getPlayerState();

    void setEventHandler(VolcEngineRTCMediaPlayerHandler handler);
}
