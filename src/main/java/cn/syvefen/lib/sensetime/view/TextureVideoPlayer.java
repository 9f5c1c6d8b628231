/*
 * The MediaPlayer is created lazily by player(). Both source setters, play and the surface
 * callback all lead into startIfReady, which prepares only once a source and a surface are present
 * and the state is still init, so the source and the surface may come in either order. videoState
 * runs from init to palying, moves between palying and pause, and ends at release. Destroying the
 * surface releases the player and resets the state to init, and a path source is set again when a
 * new surface appears. Errors from setting the source or preparing are swallowed, which leaves the
 * video unstarted.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one looping video (a file path or a raw resource) on a TextureView, as the loading and
 * template preview pages use it. Playback starts once both the source and the surface are there.
 */
public class TextureVideoPlayer extends TextureView implements TextureView.SurfaceTextureListener {

    public enum VideoState {init, palying, pause, release}

    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * When true, playback starts from the prepared listener set up in player(), not inside
     * startIfReady.
     */
    private boolean asyncPrepare;
    private boolean hasSource;
    private AssetFileDescriptor assetFileDescriptor;
    private String playPath;
    private VideoState videoState = VideoState.init;

    public TextureVideoPlayer(Context context) {
        this(context, null);
    }

    public TextureVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public VideoState getVideoState() {
        return videoState;
    }

    public void setAsyncPrepare(boolean asyncPrepare) {
        this.asyncPrepare = asyncPrepare;
    }

    public void setPlayPath(String path) {
        // The path is stored before the attempt, so onSurfaceTextureAvailable can set it again
        // after the surface, and with it the source, was lost.
        playPath = path;
        try {
            player().setDataSource(path);
            hasSource = true;
            startIfReady();
        } catch (Exception ignored) {
        }
    }

    /** The raw resource last set as the source; null until one is set. */
    public AssetFileDescriptor getAssetFileDescriptor() {
        return assetFileDescriptor;
    }

    /** The file descriptor of the source set through setAssetFileDescriptor, or null before one. */
    public java.io.FileDescriptor getFileDescriptor() {
        return assetFileDescriptor == null ? null : assetFileDescriptor.getFileDescriptor();
    }

    public void setAssetFileDescriptor(AssetFileDescriptor afd) {
        assetFileDescriptor = afd;
        // Clearing playPath means a new surface will not restore this source once it has been
        // dropped with the old surface.
        playPath = null;
        try {
            try {
                player().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The descriptor is closed right after it is handed to the player, whether or not
                // that call succeeded.
                afd.close();
            }
            hasSource = true;
            startIfReady();
        } catch (Exception ignored) {
        }
    }

    public void pause() {
        if (mediaPlayer != null && videoState == VideoState.palying) {
            mediaPlayer.pause();
            videoState = VideoState.pause;
        }
    }

    public void resume() {
        if (mediaPlayer != null && videoState == VideoState.pause) {
            mediaPlayer.start();
            videoState = VideoState.palying;
        }
    }

    /** Plays the source, looping; a paused video goes on where it stopped. */
    public void play() {
        play(true);
    }

    public void play(boolean looping) {
        player().setLooping(looping);
        // setLooping has already been applied, so a paused video keeps its position and still
        // takes the new looping flag.
        if (videoState == VideoState.pause) {
            resume();
            return;
        }
        try {
            // Does nothing unless the state is still init, so a video that is already playing is
            // not prepared twice.
            startIfReady();
        } catch (Exception ignored) {
        }
    }

    public void start() {
        play(true);
    }

    /** Stops the picture where it is; play or resume goes on from there. */
    public void stop() {
        pause();
    }

    public boolean isAnimating() {
        return videoState == VideoState.palying;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // startIfReady refuses to run in this state, so play does nothing until
        // onSurfaceTextureDestroyed resets the state to init.
        videoState = VideoState.release;
    }

    private MediaPlayer player() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
            // Used when prepareAsync finishes; the state only becomes palying once the player has
            // really started.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                videoState = VideoState.palying;
            });
        }
        return mediaPlayer;
    }

    private void startIfReady() throws Exception {
        // The init check makes repeated calls harmless once preparation has begun.
        if (!hasSource || surface == null || mediaPlayer == null || videoState != VideoState.init) return;
        mediaPlayer.setSurface(surface);
        if (asyncPrepare) {
            mediaPlayer.prepareAsync();
        } else {
            // Synchronous prepare blocks the calling thread until the player is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            videoState = VideoState.palying;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // After a surface is destroyed, hasSource is false and the player has been released, so
        // the path is set again on a new player, which then starts through startIfReady.
        if (!hasSource && playPath != null) {
            setPlayPath(playPath);
            return;
        }
        try {
            startIfReady();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is released before the surface it renders into. Resetting the state to init
        // lets the next surface start playback again.
        release();
        hasSource = false;
        videoState = VideoState.init;
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
