/*
 * Plays one video, given by a path or URI in the arguments, inside a lazily shown fragment, with a
 * cover image, a pause icon and an optional progress bar. initViewsAndEvents binds the views,
 * reads the arguments and, while pendingInit is still true, builds the player through
 * initVideoView. onVideoClick toggles playback and creates a player through startVideoPlayer when
 * the container is empty. stopVideo releases the player and empties the container, so the next
 * click builds a fresh one. Play-time callbacks and the seek bar share durationMs and seekFraction
 * to drive the time labels and seeking.
 */
package cn.syvefen.android.square.publish;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.rxutil.RxUtils2;

import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.sensetime.view.VideoView;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import logging.Logger;

import cn.syvefen.android.square.publish.event.VideoCompleteEvent;

import app.util2.CollectionUtils2;
import app.util2.DateUtils;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;

public class VideoFragment extends LazyFragment {

    ImageView coverImg;
    ImageView pauseImg;
    RelativeLayout videoContainer;
    LinearLayout bottomLayout;
    TextView currentTime;
    TextView totalTime;
    SeekBar seekBar;
    private float seekFraction;
    private long durationMs;

    private String path;
    private boolean showProgress;
    private boolean playing;
    /**
     * Read once when the fragment is constructed; onVideoClick uses it to choose URI playback for
     * content paths.
     */
    private final boolean scopedStorage = MediaStoreHelper.isScopedStorage();
    private VideoView.MainThreadMediaPlayerListener mediaPlayerListener;
    /**
     * Cleared by either builder method so initViewsAndEvents does not build a second player after
     * one already exists.
     */
    private boolean pendingInit = true;
    private boolean autoPlay = false;

    /**
     * Returns null when vh is null or the container has no child; the container's first child is
     * taken to be the player view.
     */
    private VideoView getVideoView() {
        if (vh == null) {
            return null;
        }
        if (videoContainer == null) {
            videoContainer = (RelativeLayout) vh.getView(R.id.fl_video);
        }
        if (videoContainer.getChildCount() == 0) {
            return null;
        }
        return ((VideoView) (videoContainer.getChildAt(0)));
    }

    private String getPicVideoMixPreviewImg(String thumb) {
        // The "http" prefix also covers "https"; remote addresses go through CDNSwitchUtils with
        // argument 1, while local paths are used as they are.
        if (thumb.startsWith("http") || thumb.startsWith("https")) {
            return CDNSwitchUtils.getVideoFrameUrl(thumb, 1);
        }

        return thumb;
    }

    /**
     * The keys written here are read back in initViewsAndEvents.
     */
    public static VideoFragment newInstance(String path, boolean showProgress, boolean isPlay) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putBoolean("isPlay", isPlay);
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    private void showVideoThumb() {
        if (isDestroyed) {
            return;
        }
        Glide.with(this).
                asBitmap().addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                try {
                    // Only a 404 among the root causes is handled: the cover becomes the
                    // expired-file image scaled to screen width × 320dp, and returning true stops
                    // Glide's own failure handling. Any other failure returns false.
                    if (e != null && !CollectionUtils2.isEmpty(e.getRootCauses())) {
                        for (Throwable throwable : e.getRootCauses()) {
                            if (throwable instanceof HttpException && ((HttpException) throwable).getStatusCode() == 404) {
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(), DensityUtils2.dpToPx(320));
                                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                                coverImg.setLayoutParams(params);
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.icon_image_file_expired);
                                Bitmap bitmap = bitmapDrawable.getBitmap();
                                bitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtils.getScreenWidth(), DensityUtils2.dpToPx(320), false);
                                coverImg.setImageBitmap(bitmap);
                                return true;
                            }
                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets the SimpleTarget below receive the bitmap.
                return false;
            }
        }).priority(Priority.HIGH).load(getPicVideoMixPreviewImg(path)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                // Scales to screen width keeping aspect ratio: a 1920 × 1080 bitmap on a 1080 px
                // screen gets height 1080 × 1080 / 1920 = 607.
                int width = DisplayUtils.getScreenWidth();
                int height = (int) ((float) width * resource.getHeight() / resource.getWidth());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                coverImg.setLayoutParams(params);
                Bitmap bitmap = Bitmap.createScaledBitmap(resource, width, height, true);
                coverImg.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData() {

    }
    /**
     * Same build as initVideoView, but without the seek bar listener or auto-play. It returns the
     * new player.
     */
    public VideoView startVideoPlayer(){
        // Clearing the flag first matters: the initViewsAndEvents call below would otherwise call
        // initVideoView and build a second player.
        pendingInit = false;
        if (videoContainer == null) {
            initViewsAndEvents(rootView);
        }
        showVideoThumb();
        VideoView videoView = new VideoView(AppHolder.getContext(), true);
        videoView.setLoop(false);
        videoContainer.removeAllViews();
        videoContainer.addView(videoView);
        videoView.setMediaPlayerListener(mediaPlayerListener = new VideoView.MainThreadMediaPlayerListener() {
            @Override
            public void onVideoPreparedMainThread() {
                coverImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onVideoCompletionMainThread() {
                Logger.d("on video completion");
                stopVideo();
                pauseImg.setVisibility(View.VISIBLE);
                coverImg.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                EventBusHelper.post(new VideoCompleteEvent());
            }

            @Override
            public void onErrorMainThread(int error, int extra) {
                // On error the player is only stopped, on an IO thread.
                RxUtils2.runOnIo((b1) -> restart(videoView, b1));
            }

            @Override
            public void onBufferingUpdateMainThread(int percent) {

            }

            @Override
            public void onVideoSizeChangedMainThread(int width, int height) {
                // A zero width would divide by zero in updateVideoLayout.
                if (width == 0) return;
                RxUtils2.runOnMain((b1) -> updateVideoLayout(height, width, videoView, b1));
            }

            @Override
            public void onVideoStoppedMainThread() {
                coverImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoPlayTimeChanged(long playTime) {
                if (videoView.getDuration() != 0) {
                    durationMs = videoView.getDuration();
                    // Progress is a percentage of the duration: 15000 ms played of 60000 ms sets
                    // 25.
                    seekBar.setProgress((int) (playTime * 100 / videoView.getDuration()));
                    totalTime.setText(DateUtils.formatDuration((int) videoView.getDuration()));
                    currentTime.setText(DateUtils.formatDuration((int) (playTime)));
                }
            }
        });
        // Shows the pause icon because this path never starts playback itself.
        pauseImg.setVisibility(View.VISIBLE);
        return videoView;
    }

    public void initVideoView() {
        pendingInit = false;
        // Same order as startVideoPlayer: pendingInit is already false, so binding views here
        // cannot recurse back into this method.
        if (videoContainer == null) {
            initViewsAndEvents(rootView);
        }
        showVideoThumb();
        VideoView videoView = new VideoView(AppHolder.getContext(), true);
        videoView.setLoop(false);
        videoContainer.removeAllViews();
        videoContainer.addView(videoView);
        videoView.setMediaPlayerListener(mediaPlayerListener = new VideoView.MainThreadMediaPlayerListener() {
            @Override
            public void onVideoPreparedMainThread() {
                Logger.d("video prepared = " + path);
                coverImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onVideoCompletionMainThread() {
                Logger.d("on video completion");
                stopVideo();
                pauseImg.setVisibility(View.VISIBLE);
                coverImg.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                EventBusHelper.post(new VideoCompleteEvent());
            }

            @Override
            public void onErrorMainThread(int error, int extra) {
                RxUtils2.runOnIo((b1) -> restart(videoView, b1));
            }

            @Override
            public void onBufferingUpdateMainThread(int percent) {

            }

            @Override
            public void onVideoSizeChangedMainThread(int width, int height) {
                if (width == 0) return;
                RxUtils2.runOnMain((b1) -> updateVideoLayout(height, width, videoView, b1));
            }

            @Override
            public void onVideoStoppedMainThread() {
                coverImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoPlayTimeChanged(long playTime) {
                if (videoView.getDuration() != 0) {
                    durationMs = videoView.getDuration();
                    seekBar.setProgress((int) (playTime * 100 / videoView.getDuration()));
                    totalTime.setText(DateUtils.formatDuration((int) videoView.getDuration()));
                    currentTime.setText(DateUtils.formatDuration((int) (playTime)));
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the 0–100 bar to a time: progress 40 on a 90000 ms video shows 36000 ms.
                // durationMs keeps its last value when no player exists.
                seekFraction = progress / 100.0f;
                VideoView current = getVideoView();
                if (current != null) {
                    durationMs = current.getDuration();
                }
                currentTime.setText(DateUtils.formatDuration((int) (seekFraction * durationMs)));
                seekBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the chosen fraction of the live duration, then toggles play state
                // through onVideoClick.
                VideoView current = getVideoView();
                if (current != null) {
                    current.seekTo((long) (seekFraction * current.getDuration()));
                }
                onVideoClick();
            }
        });
        // Auto-play happens only when the fragment is visible to the user and the isPlay argument
        // was true.
        if (getUserVisibleHint()) {
            if (autoPlay) {
                onVideoClick();
            }
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        coverImg = view.findViewById(R.id.coverImg);
        pauseImg = view.findViewById(R.id.pauseImg);
        videoContainer = view.findViewById(R.id.fl_video);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        currentTime = view.findViewById(R.id.current_time);
        totalTime = view.findViewById(R.id.total_time);
        seekBar = view.findViewById(R.id.seekBar);
        if (getArguments() != null) {
            path = getArguments().getString("path");
            showProgress = getArguments().getBoolean("showProgress");
            autoPlay = getArguments().getBoolean("isPlay");
        }
        // The progress bar's visibility is set before any playback, from the showProgress
        // argument.
        bottomLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        if (pendingInit) {
            initVideoView();
        }
    }

    private static void updateVideoLayout(int videoHeight, int videoWidth, VideoView videoView, Boolean b) throws Exception {
        // Fits the video to screen width keeping aspect ratio: a 720 × 1280 video on a 1080 px
        // screen gets height 1080 × 1280 / 720 = 1920. Callers pass height before width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth() * videoHeight / videoWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        videoView.setLayoutParams(params);
    }

    private static void restart(VideoView videoView1, Boolean b) throws Exception {
        videoView1.stop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFirstUserInvisible() {
        // Nothing to stop when no player is in the container; otherwise playback stops and the
        // pause icon returns.
        if (getVideoView() == null) {
            return;
        }
        stopVideo();
        pauseImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserInvisible() {
        if (getVideoView() == null) {
            return;
        }
        stopVideo();
        pauseImg.setVisibility(View.VISIBLE);
    }

    public void onVideoClick() {
        VideoView videoView = getVideoView();
        if (videoView == null) {
            // An empty container, as after stopVideo, gets a fresh player before toggling.
            videoView = startVideoPlayer();
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            playing = false;
            pauseImg.setVisibility(View.VISIBLE);
            if (showProgress) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            playing = true;
            // A paused player resumes; otherwise playback opens from scratch, through a content
            // URI under scoped storage or by opening the path directly.
            if (videoView.isPaused()) {
                videoView.start();
            } else if (scopedStorage && StorageDirs.isContentUri(path)) {
                videoView.setDataSourceUri(getActivity(), Uri.parse(path));
            } else {
                videoView.openUrl(path);
            }
            pauseImg.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public void stopVideo() {
        // Releasing and removing the view makes getVideoView return null afterwards, so the next
        // onVideoClick rebuilds the player. Exceptions here, for example when the container is not
        // yet bound, are absorbed.
        try {
            if (getVideoView() != null) {
                getVideoView().release();
            }
            videoContainer.removeAllViews();
            if (mediaPlayerListener != null) {
                mediaPlayerListener = null;
            }
        } catch (Exception e) {

        }
    }

}
