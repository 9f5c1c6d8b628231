/*
 * Lets the user pick a start and end range of a video on a timeline, plays that range in a loop,
 * and passes the range on to an edit screen. init reads the intent extras and creates the
 * VideoClipController. bindEvent builds the views and the player, reads the duration and requests
 * the thumbnail. The controller's success callback then prepares and starts the player. Timeline
 * callbacks keep startTime and endTime in milliseconds. A PlaybackProgressRunnable reposted every
 * 100 ms on uiHandler updates the timeline and seeks back to startTime once playback passes
 * endTime. goToNextStep turns the range into fractions of the duration and launches
 * SquareCameraEditActivity or NewEditActivity depending on the isFromCamera extra.
 */
package cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import executor.BackgroundExecutor;

import app.profile.UserSession;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.RestCameraUiEvent;
import cn.syvefen.lib.sensetime.media.video.edit.clip.controller.VideoClipController;
import cn.syvefen.lib.sensetime.media.video.edit.clip.view.view.SLVideoTimelineView;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.FinishMediaPlatform;
import cn.syvefen.lib.sensetime.view.MediaPlayerHolder;
import cn.syvefen.lib.sensetime.view.VideoView;
import cn.cynevel.android.component.annotation.Router;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.clip.SLTimelineViewListener;
import com.quarolor.slplayer.extra.ScalingType;
import com.quarolor.slplayer.extra.SoulVideoView;
import com.quarolor.slplayer.normalPlayer.NormalPlayer;

import logging.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;

import app.util2.DisplayUtils;
import app.util2.FileUtil2;
import app.util2.ResourceUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@RegisterEventBus
@StatusBar(show = false)
@Router(path = "/edit/videoClipActivity")
public class VideoClipActivity extends BasePlatformActivity implements View.OnClickListener, VideoView.OnMediaPlayerSeekCompleteListener, VideoClipController.Callback, IPageParams {
    private static final String TAG = VideoClipActivity.class.getSimpleName();

    private String videoPath;
    private SLVideoTimelineView timelineView;
    private TextView shootTipView;
    /**
     * Milliseconds, read from the file in bindEvent; a value of zero or less makes goToNextStep do
     * nothing.
     */
    private long videoDuration;
    /**
     * Selected start in milliseconds, computed from the timeline's left fraction.
     */
    private long startTime;
    /**
     * Selected end in milliseconds, set from the right fraction or from the right value of
     * onDurationChanged.
     */
    private long endTime;
    private long lastPosition = 0;
    private VideoClipController clipController;
    private SoulVideoView videoView;
    private ImageView playControlView;
    private RelativeLayout topMenuLayout;
    private RelativeLayout bottomLayout;
    private ConstraintLayout rootLayout;
    /**
     * Every progress tick is posted here, and several methods call
     * removeCallbacksAndMessages(null), which drops every pending post on this handler, not only
     * progressRunnable.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private PlaybackProgressRunnable progressRunnable;
    /**
     * Becomes true on the first onDurationChanged; until then goToNextStep forwards the whole
     * video with no range.
     */
    private boolean durationReady = false;
    private RelativeLayout surfaceLayout;
    private NormalPlayer player;
    private NormalPlayer.NormalPlayerListener playerListener;
    /**
     * Set when the controller reports the thumbnail. It stops onPrepared from pausing and allows
     * onResume to restart playback.
     */
    private boolean thumbnailLoaded;
    private boolean pendingFlag = false;
    private int playState;
    private int touchSlop;
    private int sourceType = 0;
    private long publicId;
    private int clipIndex = -1;
    /**
     * Upper length limit in milliseconds, chosen in bindEvent from the user's status.
     */
    private long maxDuration;
    private ArrayList<MaterialsInfo> materialsInfo;

    /**
     * Carries the same extras as putPathExtras, except that the path is the clip output file
     * passed in rather than videoPath.
     */
    private void putVideoExtras(String fullFileName, Intent intent) {
        intent.putExtra("path", fullFileName);
        intent.putExtra("type", "video");
        intent.putExtra("fromChat", false);
        intent.putExtra("fromClip", true);
        intent.putExtra("source", sourceType);
        intent.putExtra("fromPreview", true);
        intent.putExtra("index", clipIndex);
        intent.putExtra("publicId", publicId);
        intent.putExtra("material_info_key", materialsInfo);
    }

    private void putPathExtras(Intent intent) {
        intent.putExtra("path", videoPath);
        intent.putExtra("type", "video");
        intent.putExtra("fromChat", false);
        intent.putExtra("fromClip", true);
        intent.putExtra("source", sourceType);
        intent.putExtra("fromPreview", true);
        intent.putExtra("index", clipIndex);
        intent.putExtra("publicId", publicId);
        intent.putExtra("material_info_key", materialsInfo);
    }

    /**
     * The parameters shadow the fields and hold fractions from 0 to 1. They are stored as float
     * startDuration and endDuration, while totalDuration carries the long millisecond duration.
     */
    private void putTrimExtras(float startTime, float endTime, Intent intent) {
        intent.putExtra("path", videoPath);
        intent.putExtra("type", "video");
        intent.putExtra("fromChat", false);
        intent.putExtra("startDuration", startTime);
        intent.putExtra("endDuration", endTime);
        intent.putExtra("totalDuration", videoDuration);
        intent.putExtra("fromPreview", true);
        intent.putExtra("fromClip", true);
        intent.putExtra("source", sourceType);
        intent.putExtra("index", clipIndex);
        intent.putExtra("publicId", publicId);
        intent.putExtra("material_info_key", materialsInfo);
    }

    public static void launch(Activity activity, String path, int source, boolean isFromCamera) {
        // The stored flag defaults to true. onClipError stores false, after which this method
        // skips the clip screen and opens an editor directly.
        boolean feature = StApp.getSdk().call.getBoolean("device_not_supported_clip_video", true);
        if (feature) {
            Intent intent = new Intent(activity, VideoClipActivity.class);
            intent.putExtra("videoFilePath", path);
            intent.putExtra("source", source);
            intent.putExtra("isFromCamera", isFromCamera);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        } else {
            if (isFromCamera) {
                SquareCameraEditActivity.startEdit(activity, path, "video");
                return;
            }
            // Non-camera fallback opens the video editor with -1 for the second and third
            // arguments and 0L for the last.
            NewEditActivity.startVideoEdit(path, -1, -1, 0L);
        }
    }

    public static void launchWithIndex(Activity activity, String path, int source, int index, long publicID) {
        // Same flag check as launch. No isFromCamera extra is set, so the opened screen always
        // takes the non-camera branches.
        boolean feature = StApp.getSdk().call.getBoolean("device_not_supported_clip_video", true);
        if (feature) {
            Intent intent = new Intent(activity, VideoClipActivity.class);
            intent.putExtra("videoFilePath", path);
            intent.putExtra("source", source);
            intent.putExtra("index", index);
            intent.putExtra("publicId", publicID);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        } else {
            NewEditActivity.startVideoEdit(path, -1, index, publicID);
        }
    }


    private void seekTo(int posMils) {
        if (videoView != null) {
            videoView.seekTo(posMils);
        }
    }

    private void updateTimeText(long posMils) {
        // UTC keeps the device time zone from shifting a duration. For example, 75000 ms shows as
        // "01:15". Because mm is the minute of the hour, an hour or more shows only the remaining
        // minutes.
        SimpleDateFormat videoDurationFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        videoDurationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        shootTipView.setText(new StringBuilder()
                .append(getString(R.string.selected_seconds))
                .append(videoDurationFormat.format(new Date(posMils))));
    }

    private void goToNextStep() {
        if (videoDuration <= 0) {
            return;
        }
        // Before the timeline has reported a duration, the untrimmed video is forwarded with no
        // start or end fraction.
        if (!durationReady) {
            if (getIntent() != null && getIntent().getBooleanExtra("isFromCamera", false)) {
                SquareCameraEditActivity.startEdit(this, videoPath, "video");
            } else {
                ActivityUtils.startActivity(NewEditActivity.class, this::putPathExtras);
            }
            return;
        }
        pausePlayback();
        // Fractions are cut to four decimals. For example, startTime 2000 and videoDuration 8000
        // give 0.25, and endTime 7999 gives 0.9998 rather than rounding up. Building the
        // BigDecimal from strings avoids binary float error in the division.
        float minLength = new BigDecimal(String.valueOf(startTime)).divide(new BigDecimal(String.valueOf(videoDuration)), 4, RoundingMode.DOWN).floatValue();
        float maxLength = new BigDecimal(String.valueOf(endTime)).divide(new BigDecimal(String.valueOf(videoDuration)), 4, RoundingMode.DOWN).floatValue();

        if (getIntent() != null && getIntent().getBooleanExtra("isFromCamera", false)) {
            SquareCameraEditActivity.startClipEdit(this, videoPath, "video", minLength, maxLength, videoDuration);
        } else {
            ActivityUtils.startActivity(NewEditActivity.class, intent -> putTrimExtras(minLength, maxLength, intent));
        }

        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    private void pausePlayback() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            if (progressRunnable != null) {
                uiHandler.removeCallbacks(progressRunnable);
            }
        }
        // Clears the handler even when nothing was playing, so the progress loop always stops
        // here.
        uiHandler.removeCallbacksAndMessages(null);
    }

    private void resumePlayback() {
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
            if (progressRunnable != null) {
                // Clearing before posting keeps exactly one progress loop running; if no runnable
                // exists yet, only the video starts.
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler.post(progressRunnable);
            }
        }
    }

    private void releasePlayer() {
        if (videoView != null) {
            videoView.release();
        }
    }

    private void preparePlayer() {
        if (player != null) {
            // The player is prepared and started at once; onPrepared may pause it again if the
            // thumbnail has not arrived.
            player.prepare(videoPath);
            player.start();
        }
    }

    private void initViews() {
        rootLayout = findViewById(R.id.rootLayout);
        topMenuLayout = findViewById(R.id.ll_top_menu);
        bottomLayout = findViewById(R.id.rl_bottom);
        surfaceLayout = findViewById(R.id.layout_surface_view);
        shootTipView = findViewById(R.id.video_shoot_tip);
        playControlView = findViewById(R.id.iv_play_control);
        playControlView.setOnClickListener(this);
        timelineView = findViewById(R.id.sl_clip_View);
        timelineView.setListener(new SLTimelineViewListener() {
            @Override
            public void onDraggingStateChanged(boolean b) {
                if (!b) {
                    uiHandler.removeCallbacksAndMessages(null);
                    // Ending a drag installs a fresh runnable, which resets lastSeekPosition.
                    // Playback then seeks to the new start and resumes.
                    uiHandler.post(progressRunnable = new PlaybackProgressRunnable());
                    seekTo((int) startTime);
                    resumePlayback();
                }
            }

            @Override
            public void onDurationChanged(int duration, int left, long right, boolean b) {
                // Only when the flag is true does right replace endTime. The tip then shows right
                // formatted as mm:ss, and the first call starts the progress loop.
                if (b) {
                    endTime = right;
                }
                ResourceUtils.setVisible(shootTipView, true);
                updateTimeText(right);
                durationReady = true;
                if (progressRunnable == null) {
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler.post(progressRunnable = new PlaybackProgressRunnable());
                }
            }

            @Override
            public void onLeftProgressChanged(int i, float leftProgress) {
                // The fraction is scaled by the duration and truncated; for example, 0.25 of 8000
                // ms gives 2000.
                startTime = (long) (leftProgress * videoDuration);
            }

            @Override
            public void onRightProgressChanged(int i, float rightProgress) {
                endTime = (long) (rightProgress * videoDuration);
            }

            @Override
            public void onPlayProgressChanged(float v) {
            }
        });
        timelineView.setVideoPath(videoPath);

        findViewById(R.id.tv_next_step).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);

        // Half the space left over when the video area is width times 16/9. For example, on a
        // 1080x2400 screen that area is 1920, so the margin is 240. On screens at 16:9 or shorter
        // the result is zero or less, and the status bar height is used instead.
        int layoutExtraHeight = (DisplayUtils.getScreenHeight() - DisplayUtils.getScreenWidth() * 16 / 9) / 2;
        ConstraintLayout.LayoutParams topMenuLp = (ConstraintLayout.LayoutParams) topMenuLayout.getLayoutParams();
        layoutExtraHeight = (layoutExtraHeight <= 0) ? DisplayUtils.getStatusBarHeight() : layoutExtraHeight;
        topMenuLp.setMargins(0, layoutExtraHeight, 0, 0);
        topMenuLayout.setLayoutParams(topMenuLp);
    }

    private void initPlayer() {
        try {
            videoView = new SoulVideoView(getContext());
            videoView.setScaleType(ScalingType.SCALE_ASPECT_FIT);
            videoView.setOnClickListener(this);
            player = new NormalPlayer(videoView);
            // The player's own looping is off; looping over the selected range is done by
            // PlaybackProgressRunnable.
            player.setLoop(false);
            player.setContext(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // Inserted at index 0 so the video sits beneath the layout's other children, filling
            // the layout and centered.
            surfaceLayout.addView(videoView, 0, layoutParams);
            playerListener = new NormalPlayer.NormalPlayerListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {
                }

                @Override
                public void onError(int error) {
                    playState = 0;
                }

                @Override
                public void onProgress(long position, long duration) {
                }

                @Override
                public void onStopped() {
                    playState = 0;
                }

                @Override
                public void onPrepared() {
                    // Switches to the main thread before touching the view, and pauses only if the
                    // thumbnail has not been reported yet.
                    LightExecutor.runBodyOnMain(() -> {
                        if (!thumbnailLoaded) {
                            videoView.pause();
                        }
                        return null;
                    });
                }

                @Override
                public void onCompleted() {
                    playState = 0;
                }
            };
            player.setNormalPlayerListener(playerListener);
            rootLayout.setOnClickListener(this);
        } catch (Exception e) {
            // Setup failures are only logged, which can leave videoView or player null; the
            // helpers check for null before using them.
            Logger.d("", e);
        }
    }

    @Override
    protected void onDestroy() {
        // The handler is cleared after the player is released so no pending tick reads the
        // released view. Releasing the controller then deletes its temp paths in the background.
        releasePlayer();
        uiHandler.removeCallbacksAndMessages(null);
        if (clipController != null) {
            clipController.release();
        }
        super.onDestroy();
        MediaPlayerHolder.releasePlayer();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {
        initViews();
        // Super VIP or ssr users get 600000 ms (10 minutes); everyone else gets 300000 ms (5
        // minutes).
        if (UserSession.isSuperVip() || (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().ssr)) {
            maxDuration = 10 * 60 * 1000;
        } else {
            maxDuration = 5 * 60 * 1000;
        }
        initPlayer();
        videoDuration = FileUtil2.getVideoDuration(videoPath);
        // An over-length video is still loaded; only a message is shown, 150 ms later, through
        // BackgroundExecutor.handler.
        if (videoDuration > maxDuration) {
            BackgroundExecutor.handler.postDelayed(() -> {
                showTooLongTip();
            }, 150);
        }
        // The controller calls onGetVideoThumbnailSuccess synchronously when its paths are
        // non-empty, which prepares the player. initPlayer therefore has to run before this line.
        clipController.requestThumbnail(this);
    }

    private void showTooLongTip() {
        // Converts the limit to whole minutes for the message; for example, 300000 / 60000 gives
        // 5.
        showMessage(getString(R.string.video_too_long_opening_super_star_tips, maxDuration / (60 * 1000)));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The hasExtra checks keep the defaults of 0, -1 and 0 when the caller did not supply
        // these extras.
        if (intent.hasExtra("source")) {
            sourceType = intent.getIntExtra("source", 0);
        }
        if (intent.hasExtra("index")) {
            clipIndex = intent.getIntExtra("index", 0);
        }
        if (intent.hasExtra("publicId")) {
            publicId = intent.getLongExtra("publicId", 0);
        }

        videoPath = intent.getStringExtra("videoFilePath");
        // Null when the extra is absent; the value is passed unchanged to the edit screens.
        materialsInfo = (ArrayList<MaterialsInfo>) intent.getSerializableExtra("material_info_key");
        // The controller and its source path are set up here so that bindEvent's thumbnail request
        // has a path to work with.
        clipController = new VideoClipController(this);
        clipController.setSourcePath(videoPath);
        setContentView(R.layout.layout_activity_video_clip);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next_step) {
            goToNextStep();
            PlatformTrackRecorder.recordClick("CameraVideoCut_EditNext");
        } else if (v.getId() == R.id.iv_play_control) {
            resumePlayback();
            ResourceUtils.setVisible(playControlView, false);
        } else if (v == videoView) {
            // A tap on the video only pauses when it is playing, then shows the play icon, which
            // resumes when tapped.
            if (videoView.isPlaying()) {
                pausePlayback();
                ResourceUtils.setVisible(playControlView, true);
            }
        } else if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    private class PlaybackProgressRunnable implements Runnable {
        /**
         * Remembers the position at which the last loop seek fired, so repeated ticks that still
         * read that same position do not seek again.
         */
        long lastSeekPosition;

        @Override
        public void run() {
            if (videoView != null) {
                timelineView.updatePlayProgress(videoView.getCurrentPosition(), endTime);
                // Loop back to the selected start once playback passes the selected end
                if (lastSeekPosition != videoView.getCurrentPosition()) {
                    // For example, with endTime 7000 and position 7010, playback seeks to
                    // startTime and 7010 is remembered; a next tick still at 7010 causes no second
                    // seek.
                    if (videoView.getCurrentPosition() >= endTime) {
                        lastSeekPosition = videoView.getCurrentPosition();
                        seekTo((int) startTime);
                    }
                }
            }
            // Clearing before reposting keeps a single 100 ms loop even if another post was
            // queued.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.postDelayed(this, 100);
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
    }

    @Override
    public void onClipError(int msg) {
        // Only code -10000 is handled; any other code is ignored. The screen closes, the untrimmed
        // video opens in an editor, and the stored false makes the launch methods skip this screen
        // from then on.
        if (msg == -10000) {
            showError(getString(R.string.device_not_supported_clip_video_tips));
            MediaPlayerHolder.releasePlayer();
            finish();
            if (getIntent() != null && getIntent().getBooleanExtra("isFromCamera", false)) {
                SquareCameraEditActivity.startEdit(this, videoPath, "video");
            } else {
                ActivityUtils.startActivity(NewEditActivity.class, this::putPreviewExtras);
            }
            StApp.getSdk().call.putValue("device_not_supported_clip_video", Boolean.FALSE);
        }
    }

    @Override
    public void onClipVideoSuccess(String fullFileName) {
        if (getIntent() != null && getIntent().getBooleanExtra("isFromCamera", false)) {
            SquareCameraEditActivity.startEdit(this, fullFileName, "video");
        } else {
            ActivityUtils.startActivity(NewEditActivity.class, intent -> putVideoExtras(fullFileName, intent));
        }
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        if (!isFinishing()) {
            StApp.getInstance().getCall().dismissLoading();
        }
    }

    private void putPreviewExtras(Intent intent) {
        intent.putExtra("path", videoPath);
        intent.putExtra("type", "video");
        intent.putExtra("fromChat", false);
        intent.putExtra("fromClip", true);
        intent.putExtra("source", sourceType);
        intent.putExtra("fromPreview", true);
        intent.putExtra("index", clipIndex);
        intent.putExtra("publicId", publicId);
        intent.putExtra("material_info_key", materialsInfo);
    }

    @Override
    public void onGetVideoThumbnailSuccess(String fullFileName) {
        // The reported path is not used. The flag is set before the player is prepared, so
        // onPrepared does not pause playback.
        thumbnailLoaded = true;
        try {
            preparePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isFinishing()) {
            StApp.getInstance().getCall().dismissLoading();
        }
    }

    @Override
    public void onGetThumbnailFailed() {
        if (!isFinishing()) {
            StApp.getInstance().getCall().dismissLoading();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Restarts playback only when the play icon is hidden (the user had not paused) and
            // the thumbnail has already been reported.
            if (!ResourceUtils.isVisible(playControlView)) {
                if (thumbnailLoaded) {
                    resumePlayback();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PlatformTrackRecorder.recordPageStart(this);
    }

    /**
     * Each of these event bus subscriptions closes the screen when its event is posted.
     */
    @Subscribe
    public void handleRestCameraUiEvent(RestCameraUiEvent event) {
        finish();
    }

    @Subscribe
    public void handleRestCameraUiEvent(FinishMediaPlatform event) {
        finish();
    }

    @Subscribe
    public void handleSenseTimeEvent(SenseTimeEvent event) {
        finish();
    }

    @Override
    public String id() {
        return "Camera_VideoCut";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
