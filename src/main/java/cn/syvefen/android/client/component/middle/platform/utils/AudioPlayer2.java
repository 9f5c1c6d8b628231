/*
 * Plays one audio Uri at a time through a single shared MediaPlayer obtained via getInstance, and
 * routes sound to the speaker, the earpiece or a Bluetooth A2DP device. play releases any previous
 * player, requests transient audio focus, sets the AudioManager mode and stream, and prepares
 * asynchronously; onPlayPrepared then reports onStart and starts playback. Completion, error, stop
 * and a failure inside play all end in reset, which releases the player, abandons focus and clears
 * the listener, the Uri and the system-service references. The listener gets onStop when a new
 * play or a stop interrupts it, and onComplete when playback finishes.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;

import cn.cynevel.android.component.annotation.ClassExposed;

/**
 * 音频播放器工具
 *
 */
@ClassExposed
public class AudioPlayer2 {

    /**
     * Non-null only while a play is active. play and stop check it together with playListener to
     * decide whether to report onStop.
     */
    private Uri uri;// 音频播放资源
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Set for the current play. It is cleared right after onComplete, or after onStop from a
     * failed play, so each callback fires once.
     */
    private IAudioPlayListener playListener;
    private Context context;

    public static AudioPlayer2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Only AUDIOFOCUS_LOSS is acted on: focus is abandoned and the listener reference dropped.
     */
    private void onAudioFocusChange(int focusChange) {
        new StringBuilder().append("OnAudioFocusChangeListener ").append(focusChange);
        // After reset audioManager is null, so a late focus callback does nothing.
        if (audioManager == null) {return;}
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                audioManager.abandonAudioFocus(focusChangeListener);
                focusChangeListener = null;
                break;
        }
    }

    private void onPlayComplete(MediaPlayer mp) {
        // 播放完成，回调onComplete
        if (playListener != null) {
            // Passes the mediaPlayer field, which is the same player as mp while the play is
            // active.
            playListener.onComplete(mediaPlayer);
            playListener = null;
            context = null;
        }
        // reset runs whether or not a listener was set, so the player is released after every
        // completion.
        reset();
    }

    private boolean onPlayError(MediaPlayer mp, int what, int extra) {
        reset();
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not invoked as well.
        return true;
    }

    private void onPlayPrepared(MediaPlayer mp) {
        if (playListener != null) {
            // onStart is reported just before start is called on the prepared player.
            playListener.onStart(mediaPlayer);
        }
        mp.start();
    }

    @TargetApi(8)
    private void setAudioFocus(AudioManager am, boolean hasFocus) {
        if (hasFocus) {
            // AUDIOFOCUS_GAIN_TRANSIENT asks for focus only for a short clip rather than
            // indefinitely.
            am.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            // Abandoning uses the current listener, so the field is nulled only afterwards.
            am.abandonAudioFocus(focusChangeListener);
            focusChangeListener = null;
        }
    }

    private void reset() {
        // The player is stopped and released before focus is given back.
        releasePlayer();
        if (audioManager != null) {
            setAudioFocus(audioManager, false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        // Dropping these references makes the next play start from scratch and makes stop see no
        // active play.
        powerManager = null;
        audioManager = null;
        wakeLock = null;
        playListener = null;
        uri = null;
    }

    /**
     * If stop or reset throws IllegalStateException, the player is still released and the reference cleared.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (IllegalStateException e) {

            } finally {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public Uri getUri() {
        return uri;
    }

    public void pause() {
        // isPlaying guards the call, so pausing while idle or already paused does nothing.
        // Exceptions are ignored.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {

            }
        }
    }

    public void resume() {
        // After completion, reset has already nulled the player, so resume then does nothing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.start();
            } catch (Exception e) {

            }
        }
    }

    public void play(final Context context, final Uri uri, final boolean useSpeaker, IAudioPlayListener playListener) {
        // A null context or uri returns without touching the current playback.
        if (context == null) {
            return;
        }
        if (uri == null) {
            return;
        }
        this.context = context;
        // An earlier play counts as active only while both listener and uri are set. It gets
        // onStop with the old player before that player is released below.
        if (this.playListener != null && this.uri != null) {
            // 中止前一次播放操作，回调onStop
            this.playListener.onStop(mediaPlayer);
        }
        releasePlayer();
        // A fresh focus listener is made for each play, because reset and a focus loss set the
        // field to null.
        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                AudioPlayer2.this.onAudioFocusChange(focusChange);
            }
        };
        try {

            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Focus is requested before the new listener and uri are stored. If anything below
            // throws, the catch reports onStop to the new listener and resets.
            setAudioFocus(audioManager, true);
            this.playListener = playListener;
            this.uri = uri;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    AudioPlayer2.this.onPlayComplete(mp);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return AudioPlayer2.this.onPlayError(mp, what, extra);
                }
            });

            // A2DP output takes precedence over useSpeaker: the speakerphone is turned off and the
            // music stream is used.
            if (audioManager.isBluetoothA2dpOn()) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } else {
                if (useSpeaker) {
                    // 使用扬声器播放，使用STREAM_MUSIC通道播放
                    // 在使用扬声器播放的时候不使用通话模式
                    audioManager.setSpeakerphoneOn(true);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                } else {
                    // 使用听筒播放，使用STREAM_VOICE_CALL通道播放
                    audioManager.setSpeakerphoneOn(false);
                    // Earpiece playback puts the device audio mode into MODE_IN_COMMUNICATION.
                    // reset() puts the mode back to MODE_NORMAL.
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                }
            }

            mediaPlayer.setDataSource(context, uri);
            // The prepared listener is attached after prepareAsync, and playback begins only once
            // onPlayPrepared runs.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    AudioPlayer2.this.onPlayPrepared(mp);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (this.playListener != null) {
                this.playListener.onStop(mediaPlayer);
                // 使得中断后的回调只有一次
                this.playListener = null;
            }
            // reset releases the partly configured player and abandons the focus requested above.
            reset();
        }
    }

    public void stop() {
        // onStop is reported only for an active play, while reset runs in either case.
        if (playListener != null && uri != null) {
            playListener.onStop(mediaPlayer);
        }
        reset();
    }

    static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        static AudioPlayer2 instance = new AudioPlayer2();
    }
}
