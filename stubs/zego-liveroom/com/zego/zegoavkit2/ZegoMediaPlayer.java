/*
 * Playback is only local flags: begin, pause, resume, stop and seekTo update them and call the
 * index callback synchronously, opening the file reader on begin and closing it on stop.
 */
package com.zego.zegoavkit2;

import android.view.View;

/**
 * Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom / zegoavkit2), which no registry serves.
 * Nothing native loads on the host; calls keep their state locally.
 */
public class ZegoMediaPlayer {
    public static final int PlayerTypePlayer = 0;
    public static final int PlayerTypeAux = 1;

    private int index;
    private int playerType;
    private int volume = 100;
    private int playVolume = 100;
    private int publishVolume = 100;
    private int loopCount;
    private int audioStream;
    private boolean repeat;
    private boolean playing;
    private boolean paused;
    private long processInterval;
    private long position;
    private String path;
    private View view;
    private ZegoMediaPlayerFileReader fileReader;
    private IZegoMediaPlayerWithIndexCallback callback;

    public void init(int playerType) {
        this.playerType = playerType;
    }

    public void init(int playerType, int index) {
        this.playerType = playerType;
        this.index = index;
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        this.callback = callback;
    }

    public void setMediaPlayerFileReader(ZegoMediaPlayerFileReader reader) {
        this.fileReader = reader;
    }

    public boolean setProcessInterval(long interval) {
        this.processInterval = interval;
        return true;
    }

    public void enableRepeatMode(boolean repeat) {
        this.repeat = repeat;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setPlayVolume(int volume) {
        this.playVolume = volume;
    }

    public void setPublishVolume(int volume) {
        this.publishVolume = volume;
    }

    public void setAudioStream(int stream) {
        this.audioStream = stream;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Starts path: the callback hears onPlayStart. Nothing is decoded on the host.
     */
    public void start(String path, boolean repeat) {
        this.repeat = repeat;
        begin(path, 0);
    }

    public void start(String path, long startPosition) {
        begin(path, startPosition);
    }

    /**
     * No progress, end or error events ever follow onPlayStart, and the file reader's open result
     * is ignored.
     */
    protected void begin(String path, long startPosition) {
        this.path = path;
        this.position = startPosition;
        this.playing = true;
        this.paused = false;
        if (fileReader != null && path != null) {
            fileReader.open(path);
        }
        if (callback != null) {
            callback.onPlayStart(index);
        }
    }

    public void pause() {
        if (playing && !paused) {
            paused = true;
            if (callback != null) {
                callback.onPlayPause(index);
            }
        }
    }

    public void resume() {
        if (playing && paused) {
            paused = false;
            if (callback != null) {
                callback.onPlayResume(index);
            }
        }
    }

    public void stop() {
        if (playing) {
            playing = false;
            paused = false;
            if (fileReader != null) {
                fileReader.close();
            }
            if (callback != null) {
                callback.onPlayStop(index);
            }
        }
    }

    /**
     * Negative targets clamp to 0, and error 0 is reported even when nothing is playing.
     */
    public void seekTo(long millisecond) {
        position = Math.max(0, millisecond);
        if (callback != null) {
            callback.onSeekComplete(index, position, 0);
        }
    }

    public long getCurrentDuration() {
        return position;
    }

    /**
     * Nothing is decoded, so the length of the track is unknown (0).
     */
    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }
}
