/*
 * Singleton music player that relays prepared, completion and error callbacks from an
 * IjkMediaPlayer to listeners, passing a null MusicEntity each time. Playback only starts in
 * onPrepared when playWhenReady is set; pause, completion and error clear that flag.
 * RingMusicPlayer calls pause on this instance before it plays, so any music here stops when ring
 * music starts.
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

@Deprecated
public class MusicPlayer implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    private IjkMediaPlayer mediaPlayer;
    private boolean playWhenReady;

    private Vector<MusicPlayerListener> listeners = new Vector<>();


    public static MusicPlayer getInstance() {
        return InstanceHolder.instance;
    }

    private MusicPlayer() {
    }

    /**
     * True only when playback is wanted, a player exists and the player reports it is playing.
     */
    public boolean isPlaying() {
        return playWhenReady && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    private void notifyError(MusicPlayerListener l, Boolean b) throws Exception {
        l.onError(null);
    }

    /**
     * Does nothing unless isPlaying is true; listeners then get onStop with isUser false.
     */
    public void pause() {
        try {
            if (isPlaying()) {
                playWhenReady = false;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                for (MusicPlayerListener listener : listeners) {
                    listener.onStop(null, false);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        playWhenReady = false;
        try {
            for (MusicPlayerListener listener : listeners) {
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
            // Each listener's error callback is posted to the main thread separately.
            RxUtils2.runOnMain(b -> notifyError(listener, b));
        }
        // Unhandled error; ijkplayer follows it with onCompletion.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // A preparation that finishes after pause or an error is ignored.
        if (!playWhenReady) {
            return;
        }
        AudioManager audioManager = (AudioManager) AppHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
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

    public interface MusicPlayerListener {
        void onPrepare(MusicEntity info);

        void onStart(MusicEntity info, Mode mode);

        /**
         * Unlike HeadMusicPlayer's listener, onSetData also receives a title.
         */
        void onSetData(MusicEntity info, SoundFile data, String title);

        void onStop(MusicEntity info, boolean isUser);

        void onCompletion(MusicEntity info);

        void onError(MusicEntity info);
    }

    public enum Mode {
        OriMusic,
        Normal
    }

    private static class InstanceHolder {
        static MusicPlayer instance = new MusicPlayer();
    }


}
