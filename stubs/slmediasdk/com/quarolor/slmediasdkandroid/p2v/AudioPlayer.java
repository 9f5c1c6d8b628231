// Stand-in for the media SDK's photo-to-video music preview player (slmediasdk, not served), on
// android.media.MediaPlayer: plays a local audio file from a position, with a play window (ms; 0 =
// the whole track) as its duration. A file the platform cannot play leaves the player silent
// (position 0).
package com.quarolor.slmediasdkandroid.p2v;

import android.media.MediaPlayer;

public class AudioPlayer {

    private final long windowMs;
    private MediaPlayer player;

    public AudioPlayer(String path, long windowMs) {
        this.windowMs = windowMs;
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            player = mediaPlayer;
        } catch (Exception | Error unplayable) {
            player = null;
        }
    }

    public void start(long fromMs) {
        if (player == null) return;
        try {
            player.seekTo((int) fromMs);
            player.start();
        } catch (IllegalStateException ignored) {
        }
    }

    public void seekTo(long ms) {
        if (player == null) return;
        try {
            player.seekTo((int) ms);
        } catch (IllegalStateException ignored) {
        }
    }

    public long getPostion() {
        if (player == null) return 0;
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public long getDuration() {
        if (windowMs > 0) return windowMs;
        if (player == null) return 0;
        try {
            return player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void setVolume(float volume) {
        if (player != null) player.setVolume(volume, volume);
    }

    public void stop() {
        if (player == null) return;
        try {
            if (player.isPlaying()) player.pause();
        } catch (IllegalStateException ignored) {
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
