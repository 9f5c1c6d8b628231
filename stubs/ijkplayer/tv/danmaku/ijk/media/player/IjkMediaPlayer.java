/*
 * The prepared, error and seek-complete callbacks are posted to the main looper rather than run
 * inside the call; the completion, buffering, video-size and info listeners are stored but never
 * called.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/*
 * Stand-in for ijkplayer's IjkMediaPlayer (bilibili ijkplayer), which no registry serves and whose
 * native decoder (libijkplayer.so) cannot load on the host. It keeps what it is given (data source,
 * options, looping, volume, surface, play state) and answers through the listeners like the real
 * player, but decodes nothing: prepareAsync reports prepared (or an error when no source is set) on
 * the main thread, the media has no duration and no frames, and playback never reaches completion.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** what of onError when there is nothing to play (MediaPlayer.MEDIA_ERROR_UNKNOWN). */
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private String dataSource;
    private IMediaDataSource mediaDataSource;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private boolean screenOnWhilePlaying;
    private float leftVolume = 1F;
    private float rightVolume = 1F;
    private long position;

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setDataSource(String path) {
        dataSource = path;
        mediaDataSource = null;
    }

    public void setDataSource(Context context, Uri uri) {
        setDataSource(uri == null ? null : uri.toString());
    }

    /** The headers (sent with HTTP requests by the real player) are kept for getHeaders(). */
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws java.io.IOException {
        setDataSource(context, uri);
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setDataSource(IMediaDataSource source) {
        mediaDataSource = source;
        dataSource = null;
    }

    private Map<String, String> headers = new HashMap<>();

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        // The source is checked now, so one set after this call does not change the outcome; with
        // no source and no error listener, nothing is reported.
        final boolean hasSource = dataSource != null || mediaDataSource != null;
        mainHandler.post(() -> {
            if (hasSource) {
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(this);
            } else if (onErrorListener != null) {
                onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }

    public void start() {
        // A start made before the posted prepare runs leaves isPlaying false.
        playing = prepared;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void reset() {
        stop();
        dataSource = null;
        mediaDataSource = null;
        position = 0;
        options.clear();
    }

    public void release() {
        reset();
        surface = null;
        // Drops any queued prepare or seek callback, so none fires after release.
        mainHandler.removeCallbacksAndMessages(null);
        resetListeners();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        // Since getDuration is always 0, every seek lands at position 0, unlike the real player.
        position = Math.max(0, Math.min(msec, getDuration()));
        mainHandler.post(() -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this);
        });
    }

    public long getCurrentPosition() {
        return position;
    }

    /** Nothing is decoded, so the media has no known length. */
    public long getDuration() {
        return 0;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        this.screenOnWhilePlaying = screenOn;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void resetListeners() {
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }
}
