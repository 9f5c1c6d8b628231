/*
 * A TextureView-based view that plays video through an IjkMediaPlayer from MediaPlayerHolder:
 * either the shared reused player, or a fresh one when singletonMedia is set. It registers itself
 * for every player callback and for its own texture events, wraps each new texture in a Surface
 * for the player, and relays events to a single MainThreadMediaPlayerListener. openUrl and
 * setDataSourceUri pick a source and call prepareAsync, and then onPrepared starts playback plus a
 * 500 ms progress ticker unless pause() came first. Detaching pauses playback and unbinds
 * listeners, and reattaching restores them. stop() strips the source, listeners and surface until
 * the next open puts them back.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import app.context.AppHolder;

import app.rxutil.BooleanConsumer;

import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.cynevel.android.component.SoulRouter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoView extends ScalableTextureView
        implements TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnSeekCompleteListener {

    /**
     * Receives the relayed player events. Only onVideoPlayTimeChanged is explicitly moved to the
     * main thread here, by startTimer's observeOn.
     */
    public interface MainThreadMediaPlayerListener {
        void onVideoSizeChangedMainThread(int width, int height);

        void onVideoPreparedMainThread();

        void onVideoCompletionMainThread();

        void onErrorMainThread(int what, int extra);

        void onBufferingUpdateMainThread(int percent);

        void onVideoPlayTimeChanged(long playTime);

        void onVideoStoppedMainThread();
    }

    /**
     * The boolean returned here is ignored by the gesture handler.
     */
    public interface OnDoubleClickListener {
        boolean onDoubleClick(VideoView view, MotionEvent e);
    }

    public interface OnMediaPlayerSeekCompleteListener {
        void onSeekComplete(IMediaPlayer iMediaPlayer);
    }

    private GestureDetector gestureDetector;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private OnDoubleClickListener doubleClickListener;
    private OnMediaPlayerSeekCompleteListener seekCompleteListener;

    private IjkMediaPlayer mediaPlayer;
    private MainThreadMediaPlayerListener mainThreadListener;

    /**
     * Set by pause() and cleared by start() and by every open. It stops onPrepared and the
     * reattach path from starting playback.
     */
    private boolean paused;

    /**
     * When true, configurePlayer gets a brand-new player from createPlayer instead of the shared
     * one from acquire. The (Context, boolean) constructor sets it before init, so it applies to
     * the very first player.
     */
    private boolean singletonMedia;

    /**
     * True only when detaching actually paused a playing player, so reattaching resumes in that
     * case alone.
     */
    private boolean pausedOnDetach;

    /**
     * Set by stop(). It tells reattachAfterStop that listeners and surface must be restored before
     * the next source is opened.
     */
    private boolean surfaceDetached;

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isEnabled()) {
                return false;
            }

            // When the view is enabled, a double tap is consumed even if no listener is set or the
            // view is not clickable.
            if (doubleClickListener != null && isClickable()) {
                doubleClickListener.onDoubleClick(VideoView.this, e);
            }

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isEnabled()) {
                return false;
            }

            if (clickListener != null && isClickable()) {
                clickListener.onClick(VideoView.this);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);

            if (longClickListener != null) {
                longClickListener.onLongClick(VideoView.this);
            }
        }
    };

    /**
     * Prevents startTimer from adding a second interval subscription.
     */
    private boolean timerRunning;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The latest texture from onSurfaceTextureAvailable, null until the first one arrives.
     */
    SurfaceTexture surfaceTexture;

    public VideoView(Context context) {
        super(context);
        // init builds a player, so one exists from construction onward.
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, boolean singletonMedia) {
        super(context);
        this.singletonMedia = singletonMedia;
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void stopTimer() {
        timerRunning = false;
        // clear() disposes the tick subscription but keeps the container usable, so startTimer can
        // add to it again later.
        disposables.clear();
    }

    /**
     * Makes sure there is a usable player. It creates one if none exists, detaches the surface
     * when there is no texture yet, and on API 26 and up rebuilds the player if the held texture
     * was released. SurfaceTexture.isReleased only exists from that level, so older devices skip
     * this check.
     */
    private void checkSurface() {
        if (mediaPlayer == null) {
            configurePlayer();
        } else if (surfaceTexture == null) {
            mediaPlayer.setSurface(null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (surfaceTexture.isReleased()) {
                configurePlayer();
            }
        }
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        setScaleType(ScaleType.FILL);
        super.setSurfaceTextureListener(this);
        configurePlayer();
    }

    /**
     * Registers the same set of listeners as configurePlayer. It restores them after
     * resetListeners in onDetachedFromWindow or stop.
     */
    private void bindListeners() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    /**
     * After stop(), gives the player back its listeners and the held texture before another source
     * is opened.
     */
    private void reattachAfterStop() {
        if (surfaceDetached) {
            surfaceDetached = false;
            bindListeners();
            if (surfaceTexture != null) {
                // Each restore wraps the held texture in a new Surface.
                mediaPlayer.setSurface(new Surface(surfaceTexture));
            }
        }
    }

    private void notifyError(int what, int extra) {
        if (mainThreadListener != null) {
            mainThreadListener.onErrorMainThread(what, extra);
        }
    }

    private void notifyProgress() {
        if (mainThreadListener != null) {
            mainThreadListener.onVideoPlayTimeChanged(mediaPlayer.getCurrentPosition());
        }
    }

    private void notifyCompletion() {
        if (mainThreadListener != null) {
            mainThreadListener.onVideoCompletionMainThread();
        }
    }

    private void notifyPrepared() {
        if (mainThreadListener != null) {
            mainThreadListener.onVideoPreparedMainThread();
        }
    }

    private void notifySizeChanged(int w, int h) {
        if (mainThreadListener != null) {
            mainThreadListener.onVideoSizeChangedMainThread(w, h);
        }
    }

    private void notifyStopped() {
        if (mainThreadListener != null) {
            mainThreadListener.onVideoStoppedMainThread();
        }
    }

    // Reports the play position every 500 ms on the main thread
    private boolean startTimer() {
        if (timerRunning) {
            // The existing subscription is left running, and false tells the caller nothing new
            // was started.
            return false;
        }
        timerRunning = true;
        // The subscriber is also added to disposables, which is how stopTimer cancels the ticks.
        BooleanConsumer subscriber = new BooleanConsumer<Long>() {

            @Override
            public void onNext(Long value) {
                super.onNext(value);
                notifyProgress();
            }
        };
        // An initial delay of 0 means the first report comes at once, then at 500, 1000, 1500 ms
        // and so on. observeOn moves each tick to the main thread before the position is read.
        Observable.interval(0L, 500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        disposables.add(subscriber);
        return true;
    }

    public long getCurrentPostion() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    /**
     * Replaces the field with a player from MediaPlayerHolder and applies options, looping and
     * listeners before any source is set. No surface is set here: onSurfaceTextureAvailable or the
     * open paths attach it.
     */
    public void configurePlayer() {
        if (singletonMedia) {
            mediaPlayer = MediaPlayerHolder.createPlayer();
        } else {
            mediaPlayer = MediaPlayerHolder.acquire();
        }
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 26);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);
        mediaPlayer.setLooping(true);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        // Mutes the player when the message service reports silent mode. Otherwise the volume is
        // not touched here.
        if (SoulRouter.instance().service(MsgService.class).getIsSilent()) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // With looping on by default, completion may instead arrive through the looping branch in
        // onInfo.
        notifyCompletion();
        stopTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mediaPlayer == null) {
            return;
        }
        // Listeners were removed in onDetachedFromWindow, so they are bound again on every attach.
        bindListeners();
        if (pausedOnDetach) {
            pausedOnDetach = false;
            // A pause() call made while detached keeps playback stopped after reattaching.
            if (!paused) {
                mediaPlayer.start();
                startTimer();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks, pauses playback and detaches listeners. The player is neither stopped nor
        // released here.
        stopTimer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausedOnDetach = true;
        }
        mediaPlayer.resetListeners();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled.
        notifyError(what, extra);
        stopTimer();
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                // Only a 90-degree rotation is applied to the view. Any other value leaves the
                // current rotation as it is.
                if (extra == 90) {
                    setRotation(extra);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // Rendering start, not onPrepared, is what sends onVideoPreparedMainThread to the
                // listener.
                notifyPrepared();
                break;
            case 10100:
                // For this code, completion is reported only while looping is on, and the timer
                // keeps running, unlike in onCompletion.
                if (iMediaPlayer.isLooping()) {
                    notifyCompletion();
                }
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Playback starts as soon as preparation ends unless pause() was called meanwhile.
        if (paused) {
            return;
        }
        mediaPlayer.start();
        startTimer();
        // Reached only when onPrepared actually starts playback.
        SoulRouter.instance().service(MiddlePlanetService.class).handleOnVideoStart();
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(iMediaPlayer);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The newest texture is kept and the one it replaces is released after the switch.
        // Returning false from onSurfaceTextureDestroyed tells TextureView not to release it,
        // and the field is never cleared.
        if (surfaceTexture == surface) {
            return;
        }
        SurfaceTexture previous = surfaceTexture;
        surfaceTexture = surface;
        // checkSurface runs first so a player exists, or is rebuilt, before the new surface is
        // attached.
        checkSurface();
        mediaPlayer.setSurface(new Surface(surface));
        if (previous != null) {
            // The old texture is released only after the player has moved to the new one.
            previous.release();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and routed to the gesture detector, so clicks and long clicks
        // reach their listeners only through gestureListener.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int w, int h, int i2, int i3) {
        int width = w, height = h;
        // A zero width or height skips the scale update but is still reported. At rotation 90 the
        // sizes are swapped: a 1920x1080 frame becomes content 1080x1920, and the swapped pair
        // goes to the listener.
        if (w != 0 && h != 0) {
            if (getRotation() == 90) {
                width = h;
                height = w;
            }
            setContentWidth(width);
            setContentHeight(height);
            applyScale();
        }
        notifySizeChanged(width, height);
    }

    public void pause() {
        // The flag is set even with no player, so a later onPrepared will not autostart. The
        // progress timer keeps ticking while paused.
        paused = true;
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
    }

    public void setDataSource(String dataSource) {
        // Makes sure a player exists. The call does not prepare, and any exception from the player
        // is swallowed.
        checkSurface();
        try {
            mediaPlayer.setDataSource(dataSource);
        } catch (Exception ignore) {

        }
    }

    public void setFilter(Bitmap filterBitmap) {

    }

    public void setLoop(boolean loop) {
        mediaPlayer.setLooping(loop);
    }

    public void setMediaPlayerListener(MainThreadMediaPlayerListener listener) {
        mainThreadListener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // super also marks the view clickable, which the tap handlers check through isClickable.
        super.setOnClickListener(listener);
        this.clickListener = listener;
    }

    public void setOnDoubleClickListener(final OnDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // The long-press handler calls this listener without checking long-clickable state.
        super.setOnLongClickListener(listener);
        this.longClickListener = listener;
    }

    public void setOnMediaPlayerSeekCompleteListener(OnMediaPlayerSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setSingletonMedia(boolean singletonMedia) {
        // Only affects the next configurePlayer call; the current player is kept.
        this.singletonMedia = singletonMedia;
    }

    public void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public void setDataSourceUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        // Content URIs are opened and prepared directly with the given context, with no
        // same-source check. Any other scheme goes through openUrl as a string.
        if ("content".equals(uri.getScheme())) {
            paused = false;
            checkSurface();
            reattachAfterStop();
            try {
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String url = uri.toString();
            openUrl(url);
        }
    }

    public void openUrl(String url) {
        // Under scoped storage, a URL that StorageDirs treats as a content URI is opened through
        // the application context rather than as a path.
        if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(url)) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme().equals("content")) {
                paused = false;
                checkSurface();
                reattachAfterStop();
                try {
                    mediaPlayer.setDataSource(AppHolder.getContext(), uri);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        // paused is cleared before the empty check, so even an empty URL clears it.
        paused = false;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        checkSurface();
        // error is set only when a player call here throws. setDataSource swallows its own
        // failures, so a bad source reaches the retry only if prepareAsync then throws.
        boolean error = false;
        try {
            // Same URL as the one already set: playback resumes without preparing again. For
            // example, pause() followed by openUrl with the same URL restarts playback and the
            // timer.
            if (url.equals(mediaPlayer.getDataSource())) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    startTimer();
                }
            } else {
                // Restores listeners and surface if stop() ran, before the new source is set.
                reattachAfterStop();
                setDataSource(url);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            error = true;
        }

        // Retry once with a freshly configured player
        if (error) {
            try {
                // Releases the failed player and nulls the field, so checkSurface builds a new one
                // through configurePlayer. The surface is set explicitly because configurePlayer
                // does not set one.
                mediaPlayer.release();
                mediaPlayer = null;
                checkSurface();
                mediaPlayer.setSurface(new Surface(surfaceTexture));

                if (url.equals(mediaPlayer.getDataSource())) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        startTimer();
                    }
                } else {
                    setDataSource(url);
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                // Only a failed retry reaches the listener, reported as an unknown error with
                // extra 0.
                notifyError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * Leaves the player with no source, listeners or surface. Listeners stay detached until
     * configurePlayer runs again or another source is opened, and the progress timer keeps
     * running.
     */
    public void stop() {
        // checkSurface guarantees a player before the calls below.
        checkSurface();
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.resetListeners();
        mediaPlayer.setSurface(null);
        surfaceDetached = true;
    }

    public void seekTo(long position) {
        try {
            // The result reaches seekCompleteListener through onSeekComplete. Exceptions from the
            // player are ignored.
            mediaPlayer.seekTo(position);
        } catch (Exception e) {
        }
    }

    /**
     * Does not start the progress timer. Only onPrepared, the same-URL resume in openUrl and the
     * resume on reattach start it.
     */
    public void start() {
        checkSurface();
        paused = false;
        mediaPlayer.start();
    }

    public void release() {
        // The player is stopped, not released, and stopTimer's clear leaves the disposables
        // reusable.
        checkSurface();
        stopTimer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gestureDetector.setContextClickListener(null);
        }
        // Removing the double-tap listener also removes onSingleTapConfirmed, so taps no longer
        // fire clicks, while long press still works.
        gestureDetector.setOnDoubleTapListener(null);
        mediaPlayer.stop();
        mediaPlayer.resetListeners();
        // Any exception from setting the empty source is swallowed inside setDataSource.
        setDataSource("");

        // The listener hears about the stop only after the player has been stopped and unbound.
        notifyStopped();
    }
}
