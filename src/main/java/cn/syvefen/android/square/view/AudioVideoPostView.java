/*
 * Shows an audio post as a cover image over a video, with a play/pause button, a Lottie wave and a
 * count of remaining seconds, and keeps them in step with the shared RingMusicPlayer. The player
 * callbacks (onPrepare, onPlay, onPause, onStop, onError, onCompletion, updateProgress) act only
 * when isCurrentMusic matches the player's entity id to this post's music URL; onPrepare then
 * opens the local file in the VideoView. Callers set content with setAudioAttachment or
 * setLocalPath and pick a size preset with setDisplayModel. An EventBus handler, play and
 * pausePlayback let outside code drive the view, and the make-music button can fetch the post,
 * download its audio and route to the voice-create screen.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.music.VoiceCreateHelper;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.publish.inter.OnAudioClickListener;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib.sensetime.view.VideoView;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import app.profile.UserSession;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model3.IntValueHolder;

import app.util2.DisplayUtils;

import app.rxutil.RxUtils2;

/**
 * 音频帖子的播放view
 */
public class AudioVideoPostView extends FrameLayout implements RingMusicPlayer.MusicPlayListener, View.OnClickListener {
    /**
     * The view's own play flag, returned by isPlaying; play and pausePlayback use it to ignore
     * calls that would not change state, and the player callbacks set or clear it.
     */
    private boolean playing;
    /**
     * Source picked by setAudioAttachment (moji URL, file URL for a sent post, else the plain URL)
     * or passed to setLocalPath.
     */
    private String audioUrl;

    /**
     * File that loadVideo opens; while it is null or empty, loadVideo does nothing.
     */
    private String localPath;
    private OnAudioClickListener audioClickListener;
    /**
     * Rebuilt with the session token and an Accept header on each setAudioAttachment; setLocalPath
     * sets it to null.
     */
    private Map<String, String> headers;
    /**
     * Total length in seconds; the countdown code divides millisecond positions by 1000 before
     * subtracting from it.
     */
    private long duration;
    private VideoView videoView;
    private ImageView deleteButton;
    private ImageView coverImage;
    /**
     * Holds whether the video was playing at the last pauseVideo; completion resets it to false.
     */
    private boolean resumeOnAttach;
    @DisplayModel
    private int displayModel = 1;
    private FrameLayout videoContainer;
    private RelativeLayout bottomLayout;
    private ImageView playButton;
    private TextView durationText;
    private ConstraintLayout constraintLayout;
    private RelativeLayout rootLayout;
    private String trackSource;
    private String squareType;
    private String location = "";
    /**
     * Set true by pausePlayback and false by play.
     */
    private boolean isRecording = false;

    private String playPath;

    private LottieAnimationView waveView;

    private Post post;
    private ImageView makeMusicButton;

    /**
     * Source-retention marker for the int passed to setDisplayModel; it declares no values, so it
     * constrains nothing by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayModel {
    }

    /**
     * Cached once in the constructor, changed in place by setDisplayModel and then set back on
     * each view so a new layout pass picks up the sizes.
     */
    private FrameLayout.LayoutParams rootLayoutParams;
    private RelativeLayout.LayoutParams constraintLayoutParams;
    private ConstraintLayout.LayoutParams videoContainerParams;
    private RelativeLayout.LayoutParams bottomLayoutParams;
    private RelativeLayout.LayoutParams playButtonParams;
    private RelativeLayout.LayoutParams waveParams;

    /**
     * 播放进度，每500毫秒更新一次时长
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            long playTime = videoView.getCurrentPostion();
            // Integer division runs before the subtraction: with duration 30 and position 12400
            // ms, 12400 / 1000 = 12 and 30 - 12 = 18 is shown; once past the end the value is
            // clamped to 1.
            int time = (int) (duration - playTime / 1000);
            if (time < 1) {
                time = 1;
            }
            durationText.setText(time + "");
            postDelayed(this, 500);
        }
    };

    /**
     * Event value 1 or 2 pauses, any other value starts playback; a null event is ignored, and
     * both branches return early if already in that state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(IntValueHolder event) {
        if (event == null) {
            return;
        }
        switch (event.value) {
            case 1:
            case 2:
                pausePlayback();
                break;
            default:
                play();
                break;
        }
    }

    public AudioVideoPostView(@NonNull Context context) {
        this(context, null);
    }

    public AudioVideoPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioVideoPostView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this frame; every findViewById below depends on it having run.
        inflate(context, R.layout.post_audio_video_view, this);
        rootLayout = findViewById(R.id.root_view);
        constraintLayout = findViewById(R.id.constraint_layout);
        videoView = findViewById(R.id.video_view);
        deleteButton = findViewById(R.id.iv_delete);
        bottomLayout = findViewById(R.id.ll_bottom);
        playButton = findViewById(R.id.iv_play);
        waveView = findViewById(R.id.lottie_view);
        // REVERSE with INFINITE makes the wave swing back and forth until stopWave cancels it.
        waveView.setRepeatMode(LottieDrawable.REVERSE);
        waveView.setRepeatCount(LottieDrawable.INFINITE);
        durationText = findViewById(R.id.tv_duration);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold-2.ttf");
        durationText.setTypeface(typeface);
        makeMusicButton = findViewById(R.id.ivMakeMusic);
        videoContainer = findViewById(R.id.fl_video);
        coverImage = findViewById(R.id.iv_cover);
        videoView.setSingletonMedia(true);
        //获取各个控件的布局参数
        rootLayoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        constraintLayoutParams = (RelativeLayout.LayoutParams) constraintLayout.getLayoutParams();
        videoContainerParams = (ConstraintLayout.LayoutParams) videoContainer.getLayoutParams();
        bottomLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        playButtonParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
        waveParams = (RelativeLayout.LayoutParams) waveView.getLayoutParams();

        videoView.setMediaPlayerListener(new VideoView.MainThreadMediaPlayerListener() {
                                             @Override
                                             public void onVideoPreparedMainThread() {
                                                 // 视频准备完成后，隐藏封面图
                                                 coverImage.setVisibility(GONE);
                                             }

                                             @Override
                                             public void onVideoCompletionMainThread() {
                                                 //播放完成后
                                                 playing = false;
                                                 resumeOnAttach = false;
                                                 coverImage.setVisibility(VISIBLE);
                                                 durationText.setText(duration + "");
                                                 //播放按钮显示为播放
                                                 showPlayButton();
                                                 removeCallbacks(progressUpdater);
                                             }

                                             @Override
                                             public void onVideoStoppedMainThread() {
                                             }

                                             @Override
                                             public void onErrorMainThread(int what, int extra) {
                                             }

                                             @Override
                                             public void onVideoSizeChangedMainThread(int width, int height) {

                                             }

                                             @Override
                                             public void onBufferingUpdateMainThread(int percent) {

                                             }

                                             @Override
                                             public void onVideoPlayTimeChanged(long playTimeMillis) {
                                                 // Same formula as progressUpdater, fed by the
                                                 // VideoView's own time callback: duration 10 at 9500
                                                 // ms gives 10 - 9 = 1.
                                                 int time = (int) (duration - playTimeMillis / 1000);
                                                 if (time < 1) {
                                                     time = 1;
                                                 }
                                                 durationText.setText(time + "");

                                             }

                                         }
        );
        // The cover and the bottom bar both forward to onAudioClick; the delete icon forwards to
        // onAudioDelete.
        videoView.setOnClickListener(this::onCoverClick);
        bottomLayout.setOnClickListener(this::onBottomClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    /**
     * Picks a tracking call by squareType; a null or unlisted type sends nothing. The coauthor
     * argument is "0" with no coauthor and an empty string otherwise; FOLLOW_SQUARE adds the focus
     * flag, RECOMMEND_SQUARE adds the algorithm extra, and POST_DETAIL sends no post id.
     */
    private void trackPostEvent() {
        if (squareType == null) {
            return;
        }
        switch (squareType) {
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackTagSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "", "audio", post.pSearch);
                break;
            case "SEARCH_SQUARE":
                SquarePostEventUtilsV2.trackSearchResultSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "", "audio", post.pSearch, post.searchId);
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackNewestSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "", "audio");
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackInteractedSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "", "audio");
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackMapSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "", "audio");
                break;
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackFollowSquarePostAudio(post.id + "", post.isFocusRecommend ? "1" : "0", post.coauthor == null ? "0" : "", "audio");
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackRecommendSquarePostAudio(post.id + "", PostApiService.getRecommendAlgExt(), post.coauthor == null ? "0" : "", "audio");
                break;
            case "TOP_SQUARE":
            case "AUDIO_SQUARE":
            case "SOULMATE_SQUARE":
            case "VIDEO_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "PLANET_SQUARE":
            case "TXT_SQUARE":
                SquarePostEventUtilsV2.trackHotContentSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "", "audio");
                break;
            case "POST_DETAIL":
                SquarePostEventUtilsV2.trackPostDetailAudio(post.coauthor == null ? "0" : "", "audio");
                break;
            default:
        }
    }

    /**
     * The guard keeps a running wave from being restarted at its first frame on repeated calls.
     */
    private void startWave() {
        if (!waveView.isAnimating()) {
            waveView.playAnimation();
        }
    }

    private void stopWave() {
        waveView.cancelAnimation();
        // Rewinding to progress 0 leaves the stopped wave on its first frame.
        waveView.setProgress(0);
    }

    /**
     * Reads only the first attachment, so the post needs at least one; a non-audio first
     * attachment leaves the view unchanged.
     */
    public void setAudioAttachment(Post post, boolean isMusicFeed, String squareType, String trackSource) {
        Attachment attachment = post.attachments.get(0);
        if (!isAudioAttachment(attachment)) {
            return;
        }
        // Resets the icon before refreshPlayState decides the real state from the player.
        showPlayButton();
        this.post = post;
        this.trackSource = trackSource;
        this.squareType = squareType;
        if (post.isMojiAudio()) {
            audioUrl = post.attachments.get(0).audioMojiUrl;
        } else {
            audioUrl = post.isSend ? attachment.getFileUrl() : attachment.getUrl();
        }
        // A file duration below 1, such as 0, becomes 1 so the countdown never shows 0.
        duration = attachment.fileDuration < 1 ? 1 : attachment.fileDuration;
        headers = new HashMap<>();
        headers.put("X-Auth-Token", UserSession.getToken());
        headers.put("Accept", "audio/x-wav");
        refreshPlayState();//刷新播放状态，确定当前播放
        // The make-music button shows only when a coauthor exists, isWaitMake is true and priv is
        // not 1; its clicks are throttled and routed through performMakeMusic.
        boolean waitMake = post.coauthor != null && post.coauthor.isWaitMake();
        if (post.coauthor == null) {
            makeMusicButton.setVisibility(GONE);
        } else {
            makeMusicButton.setVisibility(waitMake && post.coauthor.priv != 1 ? VISIBLE : GONE);
            RxUtils2.throttleClicks(any -> performMakeMusic(post, trackSource, any), makeMusicButton);
        }

    }

    /**
     * 刷新播放状态
     */
    private void refreshPlayState() {
        // Counts as playing only when the shared player is playing and its current entity is this
        // post; both branches refresh the duration text.
        RingMusicPlayer musicPlayer = RingMusicPlayer.getInstance();
        if (musicPlayer.isPlaying() && isCurrentMusic(musicPlayer.getCurrentEntity())) {
            playing = true;
            updateDuration();
            showPauseButton();
        } else {
            playing = false;
            updateDuration();
            showPlayButton();
        }
    }

    private void showPlayButton() {
        stopWave();
        playButton.setImageResource(R.drawable.audio_btn_play);
    }

    private void showPauseButton() {
        startWave();
        playButton.setImageResource(R.drawable.audio_publish_cover_pause);
    }

    private boolean isAudioAttachment(Attachment attachment) {
        // A null attachment or a null type is treated as not audio, so setAudioAttachment returns
        // early.
        if (attachment == null || attachment.type == null) {
            return false;
        }
        switch (attachment.type) {
            case AUDIO:
                return true;
            default:
                return false;
        }
    }

    /**
     * 刷新进度（不管这个view当前是否正在播放，必须是这个view的音频就可以刷新）
     */
    private void updateDuration() {
        // Shows the full duration unless the player's current entity is this post; then it
        // subtracts the VideoView's elapsed whole seconds, clamped to at least 1.
        long playTime = duration;
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            playTime = duration - videoView.getCurrentPostion() / 1000;
            if (playTime < 1) {
                playTime = 1;
            }
        }
        durationText.setText(playTime + "");
    }

    /**
     * Sizes are given in dp and converted to pixels. Preset 2 uses the larger sizes (root 195 dp,
     * square 176 dp, cover 120 dp), the square-feed background and wave, and hides delete; other
     * values use the smaller sizes, the publish background and wave, and show delete.
     */
    public void setDisplayModel(@DisplayModel int displayModel) {
        this.displayModel = displayModel;
        if (displayModel == 2) {
            rootLayoutParams.height = (int) DisplayUtils.dpToPx(195);
            constraintLayoutParams.width = (int) DisplayUtils.dpToPx(176);
            constraintLayoutParams.height = (int) DisplayUtils.dpToPx(176);
            videoContainerParams.width = (int) DisplayUtils.dpToPx(120);
            videoContainerParams.height = (int) DisplayUtils.dpToPx(120);
            videoContainerParams.topMargin = (int) DisplayUtils.dpToPx(24);
            playButtonParams.width = (int) DisplayUtils.dpToPx(26);
            playButtonParams.height = (int) DisplayUtils.dpToPx(26);
            playButtonParams.leftMargin = (int) DisplayUtils.dpToPx(6);
            bottomLayoutParams.width = (int) DisplayUtils.dpToPx(180);
            bottomLayoutParams.height = (int) DisplayUtils.dpToPx(38);
            waveParams.width = (int) DisplayUtils.dpToPx(104);
            waveParams.height = (int) DisplayUtils.dpToPx(24);
            durationText.setTextSize(18);
            deleteButton.setVisibility(GONE);
            bottomLayout.setBackgroundResource(R.drawable.shape_publish_audio_square);
            waveView.setAnimation(R.raw.square_audio_wave);
        } else {
            rootLayoutParams.height = (int) DisplayUtils.dpToPx(130);
            constraintLayoutParams.width = (int) DisplayUtils.dpToPx(116);
            constraintLayoutParams.height = (int) DisplayUtils.dpToPx(116);
            videoContainerParams.width = (int) DisplayUtils.dpToPx(84);
            videoContainerParams.height = (int) DisplayUtils.dpToPx(84);
            videoContainerParams.topMargin = (int) DisplayUtils.dpToPx(12);
            playButtonParams.width = (int) DisplayUtils.dpToPx(20);
            playButtonParams.height = (int) DisplayUtils.dpToPx(20);
            playButtonParams.leftMargin = (int) DisplayUtils.dpToPx(4);
            bottomLayoutParams.width = (int) DisplayUtils.dpToPx(120);
            bottomLayoutParams.height = (int) DisplayUtils.dpToPx(28);
            waveParams.width = (int) DisplayUtils.dpToPx(64);
            waveParams.height = (int) DisplayUtils.dpToPx(22);
            durationText.setTextSize(14);
            deleteButton.setVisibility(VISIBLE);
            bottomLayout.setBackgroundResource(R.drawable.shape_publish_audio_video);
            waveView.setAnimation(R.raw.publish_audio_wave);
        }

        rootLayout.setLayoutParams(rootLayoutParams);
        constraintLayout.setLayoutParams(constraintLayoutParams);
        videoContainer.setLayoutParams(videoContainerParams);
        playButton.setLayoutParams(playButtonParams);
        bottomLayout.setLayoutParams(bottomLayoutParams);
        waveView.setLayoutParams(waveParams);
    }

    /**
     * A null url is ignored; the duration is stored as given with no lower clamp, and headers are
     * cleared.
     */
    public void setLocalPath(String url, int duration, String localPath) {
        if (url == null) {
            return;
        }
        audioUrl = url;
        this.duration = duration;
        this.localPath = localPath;
        headers = null;
        refreshPlayState();
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOnAudioVideoClickListener(OnAudioClickListener onAudioClickListener) {
        audioClickListener = onAudioClickListener;
    }

    /**
     * Pausing here also records resumeOnAttach; the playing flag is left as it was.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopWave();
        pauseVideo();
    }

    @Override
    protected void onAttachedToWindow() {
        // Resumes the wave and video only if the shared player is still playing this post.
        super.onAttachedToWindow();
        if (RingMusicPlayer.getInstance().isPlaying() && // 正在播放
                isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            startWave();
            startVideo();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the delete id goes to onAudioDelete, the root id to onAudioClick,
        // and any other id is ignored.
        int id = v.getId();
        if (id == R.id.iv_delete) {
            if (this.audioClickListener != null) {
                audioClickListener.onAudioDelete();
            }
        } else if (id == R.id.root_view) {
            if (this.audioClickListener != null) {
                audioClickListener.onAudioClick();
            }
        }
    }

    private void onCoverClick(View v) {
        if (this.audioClickListener != null) {
            audioClickListener.onAudioClick();
        }
    }

    private void onBottomClick(View v) {
        if (this.audioClickListener != null) {
            audioClickListener.onAudioClick();
        }
    }

    private void onDeleteClick(View v) {
        if (this.audioClickListener != null) {
            audioClickListener.onAudioDelete();
        }
    }

    /**
     * 音频加载
     */
    public void loadVideo() {
        // Only a local file is opened here; the wave and playing flag are set before the open, and
        // looping is switched off so completion fires once.
        if (!TextUtils.isEmpty(localPath)) {
            startWave();
            playing = true;
            playPath = localPath;
            String usePlayPath = playPath;
            videoView.openUrl(usePlayPath);
            videoView.setLoop(false);
        }
    }

    public void startVideo() {
        // The guard keeps an already playing video from being started again.
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void pauseVideo() {
        // Captures the playing state before pausing, so it records whether there was anything to
        // pause.
        resumeOnAttach = videoView.isPlaying();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void pausePlayback() {
        // A no-op unless the view is playing; it also stops the progress timer.
        if (!isPlaying()) {
            return;
        }
        isRecording = true;
        playing = false;
        stopWave();
        pauseVideo();
        showPlayButton();
        // 取消计时
        removeCallbacks(progressUpdater);
    }

    /**
     * 外部控制播放
     */
    public void play() {
        // A no-op if already playing; it starts the video and schedules the first progress tick
        // 500 ms later.
        if (isPlaying()) {
            return;
        }
        isRecording = false;
        playing = true;
        startWave();
        startVideo();
        // 播放计时
        removeCallbacks(progressUpdater);
        postDelayed(progressUpdater, 500);
    }

    public boolean isPlaying() {
        return playing;
    }

    private void onMakeMusic(Post post, String trackSource) {
        // A placeholder session gets a login popup and nothing else. The listener is told before
        // navigation; a sent post is fetched again by id before opening and is not tracked, other
        // posts are tracked and opened directly.
        if (UserSession.isPlaceholder()) {
            VisitorUtils.showLoginPopup("登录即可共创");
            return;
        }
        if (this.audioClickListener != null) {
            audioClickListener.onMakeMusicClick(post);
        }
        if (post.isSend) {
            PostApiService.getPost(post.id, trackSource, new SimpleHttpCallback<Post>() {
                @Override
                public void onNext(Post localPost) {
                    openVoiceCreate(localPost);
                }
            });
        } else {
            trackPostEvent();
            openVoiceCreate(post);
        }
    }

    private void openVoiceCreate(Post post) {
        // Copies the first attachment's URL and duration plus post fields into the launch data,
        // with from set to 1.
        VoiceCreateInfo voiceCreateInfo = new VoiceCreateInfo();
        voiceCreateInfo.url = post.attachments.get(0).getUrl();
        voiceCreateInfo.coauthor = post.coauthor;
        voiceCreateInfo.avatarColor = post.avatarColor;
        voiceCreateInfo.avatarName = post.avatarName;
        voiceCreateInfo.musicSign = post.signature;
        voiceCreateInfo.parentAuthorIdEcpt = post.authorIdEcpt;
        voiceCreateInfo.officialTag = post.officialTag;
        voiceCreateInfo.from = 1;
        voiceCreateInfo.duration = post.attachments.get(0).fileDuration;
        voiceCreateInfo.tags = post.tags;
        voiceCreateInfo.content = post.content;

        // An active voice-call conflict stops the flow before any download.
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) {// 检查通话冲突
            return;
        }
        // Only a non-empty URL starting with "http" is downloaded, and the screen opens in the
        // download callback; any other URL does nothing.
        if (!TextUtils.isEmpty(voiceCreateInfo.url) && voiceCreateInfo.url.startsWith("http")) {
            VoiceCreateHelper.download(
                    getContext(),
                    voiceCreateInfo.url,
                    () -> {
                        openVoiceCreateActivity(voiceCreateInfo);
                    });
        }
    }

    private static void openVoiceCreateActivity(VoiceCreateInfo voiceCreateInfo) {
        // Routes to the voice-create screen with the info under the "intentData" extra.
        SoulRouter.instance().build("/voice/voiceCreateActivity").putExtra("intentData", voiceCreateInfo).navigate();
    }

    /**
     * The last argument is the throttled click emission and is ignored; the button's click
     * animation runs first, then onMakeMusic.
     */
    private void performMakeMusic(Post post, String trackSource, Object dummy) throws Exception {
        AnimUtil.clickAnim(makeMusicButton, () -> onMakeMusic(post, trackSource));
    }

    /**
     * 更新当前播放进度
     */
    @Override
    public void updateProgress(long position, MusicEntity musicEntity) {
        // Like updateDuration, but elapsed time comes from the shared player's position; the
        // position argument is not used.
        long playTime = duration;
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            playTime = duration - RingMusicPlayer.getInstance().getCurrentPosition() / 1000;
            if (playTime < 1) {
                playTime = 1;
            }
        }
        durationText.setText(playTime + "");
    }

    /**
     * 准备：加载本地音频
     */
    @Override
    public void onPrepare(MusicEntity musicEntity) {
        // For this post only: marks it playing, opens the local file and shows the pause icon.
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        playing = true;
        loadVideo();
        showPauseButton();
    }

    /**
     * 开始播放
     */
    @Override
    public void onPlay(MusicEntity musicEntity) {
        // The LoveBellingService music is stopped on every onPlay, before the check for this post.
        SoulRouter.instance().service(LoveBellingService.class).stopMusic();
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        startWave();
        startVideo();
        // Only the icon is set here because startWave already ran above.
        playButton.setImageResource(R.drawable.audio_publish_cover_pause);
    }

    @Override
    public void onError(MusicEntity musicEntity) {
        // Error, stop and completion each reset this view the same way: playing false, play icon,
        // video paused.
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        playing = false;
        //播放按钮显示为播放
        showPlayButton();
        //暂停视频
        pauseVideo();
    }

    /**
     * 暂停
     */
    @Override
    public void onPause(MusicEntity musicEntity) {
        // Unlike onStop, this leaves the playing flag set, so isPlaying stays true after the
        // player pauses.
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        stopWave();
        // 暂停视频
        pauseVideo();
        // 播放按钮显示为播放
        playButton.setImageResource(R.drawable.audio_btn_play);
    }

    /**
     * 退出
     */
    @Override
    public void onStop(boolean noMedia, MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        playing = false;
        // 播放按钮显示为播放
        showPlayButton();
        // 暂停视频
        pauseVideo();
    }

    @Override
    public void onCompletion(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        playing = false;
        //播放按钮显示为播放
        showPlayButton();
        //暂停视频
        pauseVideo();
    }

    private boolean isCurrentMusic(MusicEntity musicEntity) {
        // Matches by comparing the post's music URL with the entity id; a null post or entity
        // never matches.
        if (post == null) {
            return false;
        }
        if (musicEntity == null) {
            return false;
        }
        return post.toMusicPost().url.equals(musicEntity.getId());
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
