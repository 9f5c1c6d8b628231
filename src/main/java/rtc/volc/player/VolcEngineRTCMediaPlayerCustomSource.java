package rtc.volc.player;

import com.ss.bytertc.engine.data.IMediaPlayerCustomSourceProvider;

/**
 * A media source the player pulls bytes from instead of a url: onReadData fills buffer and returns
 * the bytes written (0 or less at the end), onSeek moves the read position and returns it.
 */
public interface VolcEngineRTCMediaPlayerCustomSource extends IMediaPlayerCustomSourceProvider {
}
