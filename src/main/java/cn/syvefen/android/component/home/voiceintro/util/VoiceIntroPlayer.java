package cn.syvefen.android.component.home.voiceintro.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.context.AppHolder;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player of a user's voice introduction (the homepage audio views): one audio source, prepared
 * as soon as it is set; start, pause and seek; the listener hears prepared, completion and
 * errors from the player, and start, pause and the position (every 200 ms while playing).
 * Positions and durations are in milliseconds.
 */
public class VoiceIntroPlayer {
    private static final long PROGRESS_INTERVAL = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IjkMediaPlayer player;
    private AudioListener listener;
    private boolean prepared;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) listener.onUpdateProgress(player.getCurrentPosition());
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public void setListener(AudioListener listener) {
        this.listener = listener;
    }

    /** Drops the previous source and prepares this one (its url, headers and looping). */
    public void setDataSource(MusicEntity entity) {
        release();
        prepared = false;
        if (entity == null || entity.getUrl() == null || entity.getUrl().isEmpty()) {
            return;
        }
        player = new IjkMediaPlayer();
        player.setLooping(entity.isLooping());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) listener.onPrepared(mp);
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progress);
            if (listener != null) listener.onCompletion(mp);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(progress);
            return listener != null && listener.onError(mp, what, extra);
        });
        try {
            player.setDataSource(AppHolder.getContext(), Uri.parse(entity.getUrl()), entity.getHeaders());
            player.prepareAsync();
        } catch (Exception e) {
            if (listener != null) listener.onError(player, IjkMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void start() {
        if (player == null || !prepared) return;
        player.start();
        if (listener != null) listener.onStart();
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void pause() {
        if (player == null) return;
        handler.removeCallbacks(progress);
        if (player.isPlaying()) player.pause();
        if (listener != null) listener.onPause();
    }

    public void seekTo(long position) {
        if (player != null && prepared) player.seekTo(position);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** The playing position, 0 before start and after a rewind. */
    public long getPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** The length of the source once prepared, else 0. */
    public int getDuration() {
        return player == null || !prepared ? 0 : (int) player.getDuration();
    }

    public void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
