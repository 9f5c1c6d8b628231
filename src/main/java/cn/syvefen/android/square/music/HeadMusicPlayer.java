/*
 * Wraps an IjkMediaPlayer as a singleton that forwards the player's prepared, completion and error
 * callbacks to registered listeners. The playWhenReady flag gates onPrepared: only while it is set
 * does preparation request transient audio focus, start the player and notify listeners.
 * Completion, error and release all clear the flag. Error notifications are posted to the main
 * thread through RxUtils2, while prepare and completion notifications run on the thread that
 * delivers the player callback.
 */
package cn.syvefen.android.square.music;

import android.content.Context;
import android.media.AudioManager;

import app.context.AppHolder;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.square.music.file.SoundFile;
import logging.Logger;

import java.util.Vector;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.rxutil.RxUtils2;

/**
 * Process-wide singleton from getInstance. It relays player callbacks to the registered listeners,
 * always passing a null MusicEntity.
 */
public class HeadMusicPlayer implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    /**
     * Player whose callbacks this object receives; release sets it to null, and onPrepared then
     * skips starting it.
     */
    private IjkMediaPlayer mediaPlayer;
    private boolean playWhenReady;

    /**
     * Vector's methods are synchronized, so adds and removes from different threads do not
     * interleave.
     */
    private Vector<MusicPlayerListener> listeners = new Vector<>();


    public static HeadMusicPlayer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Shaped to fit the RxUtils2.runOnMain callback; the Boolean argument is not read.
     */
    private void notifyError(MusicPlayerListener l, Boolean b) throws Exception {
        l.onError(null);
    }

    public void addListener(MusicPlayerListener l) {
        if (l == null) {
            return;
        }
        // Duplicates are detected by identity, so one instance is registered at most once; null is
        // ignored above.
        for (MusicPlayerListener listener : listeners) {
            if (listener == l) {
                return;
            }
        }
        listeners.add(l);
    }

    public void removeListener(MusicPlayerListener l) {
        if (l != null) {
            try {
                // Any exception from removal is swallowed.
                listeners.remove(l);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Always returns true, whether or not a player existed.
     */
    public boolean release() {
        playWhenReady = false;
        if (mediaPlayer != null) {
            // stop is called only while playing; reset and release follow in every case.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return true;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        playWhenReady = false;
        try {
            for (MusicPlayerListener listener : listeners) {
                // An exception from any listener ends the loop, so later listeners miss this
                // completion.
                listener.onCompletion(null);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Logger.d("播放出错了~");
        playWhenReady = false;
        for (MusicPlayerListener listener : listeners) {
            // Each listener gets its own main-thread task.
            RxUtils2.runOnMain(b -> notifyError(listener, b));
        }
        // Returning false reports the error as unhandled; ijkplayer then also fires onCompletion.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (!playWhenReady) {
            return;
        }
        AudioManager audioManager = (AudioManager) AppHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // A null focus listener means later focus changes are not reported back here.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        for (MusicPlayerListener listener : listeners) {
            listener.onPrepare(null);
        }
    }

    private HeadMusicPlayer() {
    }

    public interface MusicPlayerListener {
        void onPrepare(MusicEntity info);

        void onStart(MusicEntity info, Mode mode);

        void onSetData(MusicEntity info, SoundFile data);

        void onStop(MusicEntity info, boolean isUser);

        void onCompletion(MusicEntity info);

        void onError(MusicEntity info);
    }

    public enum Mode {
        OriMusic,
        Normal
    }

    /**
     * Holder idiom: the instance is created on first getInstance, and class initialization makes
     * that thread-safe.
     */
    private static class InstanceHolder {
        static HeadMusicPlayer instance = new HeadMusicPlayer();
    }
}
