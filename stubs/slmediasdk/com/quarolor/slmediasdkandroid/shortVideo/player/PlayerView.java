/*
 * A TextureView that listens to its own surface and passes availability, size changes and
 * destruction on to the OnSurfaceTextureListener, returning true on destroy so the view releases
 * the texture. The playback calls only record state. Each setDataSource overload zeroes position
 * and duration and reports an error to the frame callback. Nothing sets a nonzero duration, so
 * seekTo, which clamps to 0..duration, always gives 0.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnSurfaceTextureListener;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.FileDescriptor;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The SDK's video player view plays through its native decoder and GL filters, which do
 * not run on the host: the view keeps its settings (filter, fill mode, loop, volume, position) and
 * a data source is answered with an error on the frame callback.
 */
public class PlayerView extends TextureView implements TextureView.SurfaceTextureListener {
    private OnSurfaceTextureListener surfaceListener;
    private IFrameCallback frameCallback;
    private int playerType;
    private GlFilter filter;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private FillModeCustomItem fillModeCustomItem;
    private boolean loop;
    private boolean audioEnabled = true;
    private float volume = 1f;
    private long positionMs;
    private long durationMs;
    private boolean playing;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setOnChangeListener(OnSurfaceTextureListener listener) {
        this.surfaceListener = listener;
    }

    public void setPlayerType(int type, IFrameCallback callback) {
        this.playerType = type;
        this.frameCallback = callback;
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    public void setFillMode(FillMode mode) {
        this.fillMode = mode;
    }

    public void setFillModeCustomItem(FillModeCustomItem item) {
        this.fillModeCustomItem = item;
        this.fillMode = FillMode.CUSTOM;
    }

    public void setDataSource(String source) {
        reportNoDecoder();
    }

    public void setDataSource(String source, long resId) {
        reportNoDecoder();
    }

    public void setDataSource(FileDescriptor fd) {
        reportNoDecoder();
    }

    private void reportNoDecoder() {
        durationMs = 0;
        positionMs = 0;
        if (frameCallback != null) {
            frameCallback.onError("no video decoder on this host");
        }
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void stop() {
        playing = false;
        positionMs = 0;
    }

    public synchronized void release() {
        playing = false;
        filter = null;
    }

    public void seekTo(long positionMs, boolean exact) {
        this.positionMs = Math.max(0, Math.min(positionMs, durationMs));
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void enableAudio(boolean enable) {
        this.audioEnabled = enable;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public long getDuration() {
        return durationMs;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceTextureAvailable();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceTextureSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceTextureDestroyed();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
