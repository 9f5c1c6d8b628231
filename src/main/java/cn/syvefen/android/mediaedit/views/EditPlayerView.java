/*
 * Wraps the player base view so an editing screen can play one video through a switchable effect
 * or lookup filter and get player events on the UI thread. The view registers itself as its own
 * change listener when built. Player callbacks for error, finish, prepare and time update are
 * reposted with post() to private handlers that forward to one MainThreadMediaPlayerListener.
 * setDataSource only records the source, either a path or an opened ParcelFileDescriptor; building
 * the filter group and handing the source to the player both happen in onSurfaceTextureAvailable,
 * so the source should be set before the surface appears.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnSurfaceTextureListener;
import com.quarolor.slmediasdkandroid.shortVideo.player.IFrameCallback;
import com.quarolor.slmediasdkandroid.shortVideo.player.MediaParam;
import com.quarolor.slmediasdkandroid.shortVideo.player.PlayerView;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.edit.utils.FileUriUtils;
import media.edit.utils.VideoFilterHolder;

public class EditPlayerView extends PlayerView implements OnSurfaceTextureListener, IFrameCallback {

    private ParcelFileDescriptor fileDescriptor;
    private Uri descriptorUri;
    private String sourcePath;
    private float volume;
    /**
     * Set in onPrepared and cleared in release; seekToSeconds checks it so that seeks made before
     * preparation are dropped.
     */
    private volatile boolean prepared;

    /**
     * Both filters stay null until onSurfaceTextureAvailable runs initFilters; they are volatile
     * because the filter setters read them and may run on another thread.
     */
    private volatile GlEffectFilter effectFilter;
    private volatile GlLookupFilter lookupFilter;

    private GlFilter filterGroup;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private MainThreadMediaPlayerListener mediaPlayerListener;

    public EditPlayerView(Context context) {
        super(context);
        initialize();
    }

    public EditPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Builds a two-stage group, effect first and then lookup, both with empty params, and installs
     * it; each new surface replaces the previous group and its settings.
     */
    private void initFilters() {
        List<GlFilter> filterList = new ArrayList<>();
        effectFilter = new GlEffectFilter("");
        lookupFilter = new GlLookupFilter("");
        filterList.add(effectFilter);
        filterList.add(lookupFilter);

        this.filterGroup = new GlFilterGroup(filterList);
        setFilter(filterGroup);
    }

    private void initialize() {
        registerChangeListener();
    }

    private void handleError(String arg) {
        notifyError(arg);
    }


    private void handleSizeChanged(MediaParam arg) {
        if (arg != null) {
            notifySizeChanged(arg);
        }

    }

    /**
     * Integer division by 1000 truncates, so 12500 is reported as 12; this matches seekToSeconds,
     * which multiplies by 1000.
     */
    private void handleTimeUpdate(long time) {
        notifyPlayTime(time / 1000);
    }

    private void notifyError(String arg) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onErrorMainThread(arg);
        }
    }

    private void notifyPlayTime(long time) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoPlayTimeChanged(time);
        }
    }

    private void notifyCompletion() {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoCompletionMainThread();
        }
    }


    private void notifyPrepared() {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoPreparedMainThread();
        }
    }


    private void notifySizeChanged(MediaParam arg) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoSizeChangedMainThread(arg);
        }
    }

    private void notifyStopped() {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoStoppedMainThread();
        }
    }

    /**
     * Only releases the shared VideoFilterHolder state; it sets nothing up on this view.
     */
    public void initEngine() {
        VideoFilterHolder.release();
    }

    public GlFilter getFilterGroup() {
        return filterGroup;
    }

    public void registerChangeListener() {
        setOnChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onError(final String arg) {
        // post() moves the call onto the view's UI thread before the listener is told.
        post(() -> handleError(arg));

    }

    @Override
    public void onFinished() {
        post(() -> notifyCompletion());
    }

    /**
     * The size post is queued before the prepared post, so the listener sees the size first;
     * playback starts right away, and a volume of exactly 0 (the field's initial value, or an
     * explicit mute) is raised to 0.5.
     */
    @Override
    public void onPrepared(final MediaParam arg) {
        prepared = true;
        post(() -> handleSizeChanged(arg));
        start();
        if (volume == 0) {
            setVolume(0.5f);
        }
        post(() -> notifyPrepared());
    }

    @Override
    public void onSurfaceTextureAvailable() {
        // Passes this view as the frame callback along with the player type value 0.
        setPlayerType(0, this);
        initFilters();
        // stop() closes the descriptor but keeps descriptorUri, so playback on a new surface
        // reopens it here; if reopening fails, only a stack trace is printed and the path branch
        // below is used.
        if (fileDescriptor == null && descriptorUri != null) {
            try {
                fileDescriptor = getContext().getContentResolver().openFileDescriptor(descriptorUri, "r");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An open descriptor takes precedence over sourcePath.
        if (fileDescriptor != null) {
            super.setDataSource(fileDescriptor.getFileDescriptor());
        } else {
            super.setDataSource(sourcePath);
        }
        setLoop(true);
    }

    @Override
    public void onSurfaceTextureDestroyed() {

    }

    @Override
    public void onSurfaceTextureSizeChanged(int width, int height) {
        StringBuilder debugString = new StringBuilder();
        debugString.append("onSurfaceTextureSizeChanged ----- width = ").append(width).append(",height = ").append(height);
    }

    @Override
    public void onUpdate(final long arg) {
        post(() -> handleTimeUpdate(arg));
    }


    @Override
    public synchronized void release() {
        super.release();
        prepared = false;
    }

    /**
     * Converts seconds to the player's scale, so 3 becomes 3000; the call is ignored until
     * onPrepared has run.
     */
    public void seekToSeconds(long seconds) {
        if (prepared) {
            super.seekTo(seconds * 1000, true);
        }
    }

    /**
     * resId is ignored; only the source string is used.
     */
    @Override
    public void setDataSource(String source, long resId) {
        setDataSource(source);
    }

    @Override
    public void setDataSource(String source) {
        try {
            if (source.startsWith("content://") || source.startsWith("file://")) {
                final Uri fileUri = Uri.parse(source);
                openDescriptor(fileUri);

            } else {
                if (TextUtils.isEmpty(source)) {
                    closeDescriptor();
                    sourcePath = source;
                } else if (FileUriUtils.shouldUseContentUri()) {
                    final Uri fileUri = FileUriUtils.getUriFromPath(getContext(), source);
                    openDescriptor(fileUri);
                } else {
                    closeDescriptor();
                    sourcePath = source;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new descriptor is opened before the old one is closed, so a failed open throws and
     * leaves the current descriptor and Uri untouched.
     */
    private void openDescriptor(Uri uri) throws IOException {
        ParcelFileDescriptor opened = getContext().getContentResolver().openFileDescriptor(uri, "r");
        closeDescriptor();
        fileDescriptor = opened;
        descriptorUri = uri;
    }

    /**
     * Clears descriptorUri even when no descriptor is open, so onSurfaceTextureAvailable will not
     * reopen an old Uri.
     */
    private void closeDescriptor() {
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileDescriptor = null;
        }
        descriptorUri = null;
    }

    /**
     * Clears the lookup filter so only one of the two filters is active; before the surface exists
     * both filters are null, so the key is dropped rather than kept.
     */
    public void setEffectFilter(String effectFilterKey) {
        StringBuilder debugString = new StringBuilder();
        debugString.append("setEffectFilter ---- ").append(effectFilterKey);
        if (effectFilter != null && lookupFilter != null) {
            lookupFilter.setFilterParams("");
            effectFilter.setFilterParams(effectFilterKey);
        }
    }

    public void setLookupFilter(String lookupFilterKey) {
        StringBuilder debugString = new StringBuilder();
        debugString.append("setLookupFilter ---- ").append(lookupFilterKey);

        if (effectFilter != null && lookupFilter != null) {
            effectFilter.setFilterParams("");
            lookupFilter.setFilterParams(lookupFilterKey);
        }
    }


    public void setMediaPlayerListener(MainThreadMediaPlayerListener mediaPlayerListener) {
        this.mediaPlayerListener = mediaPlayerListener;
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        this.clickListener = onClickListener;
    }

    @Override
    public void setOnLongClickListener(final View.OnLongClickListener onLongClickListener) {
        super.setOnLongClickListener(onLongClickListener);
        this.longClickListener = onLongClickListener;
    }


    /**
     * The stored value is what onPrepared compares with 0.
     */
    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        super.setVolume(volume);
    }

    /**
     * Closes the descriptor but keeps descriptorUri for reopening; unlike the other notifications,
     * notifyStopped runs directly on the thread that calls stop.
     */
    @Override
    public void stop() {
        super.stop();
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileDescriptor = null;
        }
        notifyStopped();
    }

    /**
     * All callbacks except onVideoStoppedMainThread are delivered through post();
     * onVideoPlayTimeChanged receives the player time divided by 1000.
     */
    public interface MainThreadMediaPlayerListener {
        void onVideoPreparedMainThread();

        void onVideoCompletionMainThread();

        void onErrorMainThread(String s);

        void onVideoStoppedMainThread();

        void onVideoSizeChangedMainThread(MediaParam arg);

        void onVideoPlayTimeChanged(long time);
    }

}
