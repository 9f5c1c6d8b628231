/*
 * Shows an audio post as a card with a play/pause button, an animated wave, a countdown of
 * remaining seconds, a cover image, a muted VideoView opened on the same audio URL, and a button
 * that opens the voice co-creation page. The shared RingMusicPlayer singleton plays the sound. The
 * view listens to it while attached and mirrors its callbacks, keeping the wave, icon, countdown
 * and muted VideoView in step. setAudioAttachment must bind a post before anything can play,
 * because it sets the URL, duration and headers that every later call reads. togglePlay and the
 * main-thread EventBus subscriber handleEvent drive pause and resume.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.draberen.MusicPostParams;
import app.model3.IntValueHolder;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.player.PlayerApp;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.lib.sensetime.view.VideoView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.music.VoiceCreateHelper;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib_input.bean.Coauthor;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import square.analytics.SquareEvents;

import app.util2.CollectionUtils2;
import app.util2.NetworkUtils;
import app.util2.ToastUtils;

public class SquareAudioVideoPostView extends FrameLayout implements RingMusicPlayer.MusicPlayListener {

    /**
     * Read once per instance; the constructor uses it to choose between the two card background
     * drawables.
     */
    private boolean useNewBackground = SquareConfig.isStringFlagAOrB();
    private View constraintLayout;
    private ImageView deleteButton;
    private ImageView playButton;
    private LottieAnimationView waveView;
    private TextView durationView;
    private ImageView makeMusicButton;
    private FrameLayout videoContainer;
    private ImageView coverView;
    private View fullClickView;

    private Post post;
    private long duration;
    private String audioUrl;
    private String sourceName;
    private String squareType;
    private Map<String, String> headers;
    private VideoView videoView;
    /**
     * Created lazily once and reused for each new VideoView that rebuildVideoView makes, so its
     * callbacks always act on the current videoView field.
     */
    private VideoView.MainThreadMediaPlayerListener playerListener;

    /**
     * Player position in milliseconds, applied when the video is prepared and only if greater than
     * 0; error, completion, stop and release set it back to 0.
     */
    private long seekPosition;
    private boolean looping;
    private boolean seekPending;

    /**
     * The view's own play state, set by user actions and player callbacks; isPlaying returns this
     * flag rather than asking RingMusicPlayer.
     */
    private boolean playing;

    /**
     * The default parameters return an empty map and an empty id; setiPageParams replaces them,
     * and reportTrack passes them to SquareConfig.checkPageParams to pick the event style.
     */
    private IPageParams pageParams = new IPageParams() {
        @Override
        public Map<String, Object> params() {
            return new HashMap<>();
        }

        @Override
        public String id() {
            return "";
        }
    };
    private boolean autoPaused = false;

    public SquareAudioVideoPostView(@NonNull Context context) {
        this(context, null);
    }

    public SquareAudioVideoPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareAudioVideoPostView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.post_audio_video_view_square, this);
        constraintLayout = findViewById(R.id.constraint_layout);
        deleteButton = findViewById(R.id.iv_delete);
        playButton = findViewById(R.id.iv_play);
        waveView = findViewById(R.id.lottie_view);
        // Reverse mode with infinite repeats makes the wave swing back and forth until resetWave
        // pauses it.
        waveView.setRepeatMode(LottieDrawable.REVERSE);
        waveView.setRepeatCount(LottieDrawable.INFINITE);
        durationView = findViewById(R.id.tv_duration);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold-2.ttf");
        durationView.setTypeface(font);
        makeMusicButton = findViewById(R.id.ivMakeMusic);
        videoContainer = findViewById(R.id.fl_video);
        coverView = findViewById(R.id.iv_cover);
        fullClickView = findViewById(R.id.viewFull);
        constraintLayout.setBackgroundResource(useNewBackground ? R.drawable.shape_publish_audio_video_bg_new : R.drawable.shape_publish_audio_video_bg);
    }

    /**
     * Sends one analytics event when the co-create button is used on a post that is not isSend; a
     * null squareType sends nothing. When the page parameters pass the check, one generic event is
     * sent. Otherwise the switch picks a tracker by squareType, and an unlisted type sends
     * nothing. Most branches pass "1" when the post has a coauthor and "0" otherwise.
     */
    private void reportTrack() {
        if (squareType == null) {
            return;
        }
        if (SquareConfig.checkPageParams(pageParams)) {
            SquareEvents.reportSquarePostAudio(post, "audio", pageParams);
        } else {
            switch (squareType) {
                case "RECOMMEND_SQUARE":
                    SquarePostEventUtilsV2.trackRecommendSquarePostAudio(post.id + "", PostApiService.getRecommendAlgExt(), post.coauthor == null ? "0" : "1", "audio");
                    break;
                case "CREATE_MUSIC_SQUARE":
                case "SOULMATE_SQUARE":
                case "AUDIO_SQUARE":
                case "TXT_SQUARE":
                case "VIDEO_SQUARE":
                case "IMG_SQUARE":
                case "PLANET_SQUARE":
                case "TOP_SQUARE":
                    SquarePostEventUtilsV2.trackHotContentSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                    break;
                case "FOLLOW_SQUARE":
                    SquarePostEventUtilsV2.trackFollowSquarePostAudio(post.id + "", post.isFocusRecommend ? "1" : "0", post.coauthor == null ? "0" : "1", "audio");
                    break;
                case "NEWEST_SQUARE":
                    SquarePostEventUtilsV2.trackNewestSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                    break;
                case "NOTICE_LIST":
                    SquarePostEventUtilsV2.trackInteractedSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                    break;
                case "SEARCH_SQUARE":
                    SquarePostEventUtilsV2.trackSearchResultSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio", post.pSearch, post.searchId);
                    break;
                case "POST_DETAIL":
                    SquarePostEventUtilsV2.trackPostDetailAudio(post.coauthor == null ? "0" : "1", "audio");
                    break;
                case "TAG_SQUARE":
                    SquarePostEventUtilsV2.trackTagSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio", post.pSearch);
                    break;
                case "MAP_SQUARE":
                    SquarePostEventUtilsV2.trackMapSquarePostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The guard keeps the repeated calls from player callbacks from restarting a wave that is
     * already running.
     */
    private void startWave() {
        if (!waveView.isAnimating()) {
            waveView.playAnimation();
        }
    }

    /**
     * Pausing alone would leave the wave frozen mid-frame, so the progress is also rewound to 0.
     */
    private void resetWave() {
        waveView.pauseAnimation();
        waveView.setProgress(0);
    }

    /**
     * Does nothing, and keeps any earlier binding, unless the post has attachments and the first
     * one is AUDIO. The URL is audioMojiUrl for moji audio, fileUrl for isSend posts and url
     * otherwise.
     */
    public void setAudioAttachment(Post post, boolean isInMatchingPage, String squareType, String sourceName) {
        if (post != null && !CollectionUtils2.isEmpty(post.attachments) && isAudioAttachment(post.attachments.get(0))) {
            showPlayIcon();
            this.post = post;
            this.sourceName = sourceName;
            this.squareType = squareType;
            if (post.isMojiAudio()) {
                this.audioUrl = post.attachments.get(0).audioMojiUrl;
            } else {
                this.audioUrl = post.isSend ? post.attachments.get(0).getFileUrl() : post.attachments.get(0).getUrl();
            }
            // Clamped to at least 1 second, so a fileDuration of 0 shows as "1s".
            this.duration = post.attachments.get(0).fileDuration < 1 ? 1L : post.attachments.get(0).fileDuration;
            // Rebuilt on each bind with the current session token; showMusicLevitate forwards
            // these headers to the music service.
            headers = new HashMap<>();
            headers.put("X-Auth-Token", UserSession.getToken());
            headers.put("Accept", "audio/x-wav");
            // A recycled view may be bound to the post the shared player is already playing, so
            // the icon and countdown are synced from the player.
            refreshPlayState();

            boolean needMakeMusic = post.coauthor != null && post.coauthor.isWaitMake();
            waveView.setAnimation(R.raw.square_audio_wave);
            if (post.coauthor != null) {
                // Shown only when the coauthor is waiting to be made and priv is not 1.
                makeMusicButton.setVisibility(needMakeMusic && post.coauthor.priv != 1 ? View.VISIBLE : View.GONE);
                RxUtils2.throttleClicks(o -> clickWithAnim(post, sourceName, o), makeMusicButton);
            } else {
                makeMusicButton.setVisibility(GONE);
            }

            // The cover image is requested from the audio URL itself.
            loadCover(audioUrl);
        }
    }

    /**
     * Runs the button's click animation first and opens co-creation when the animation calls back.
     */
    private void clickWithAnim(Post post, String sourceName, Object o) throws Exception {
        AnimUtil.clickAnim(makeMusicButton, () -> {
            handleCoauthor(post, sourceName);
        });
    }

    /**
     * A placeholder session gets a login popup instead. An isSend post is fetched again by id and
     * opened from the server copy without reporting. Other posts report tracking and open with the
     * local copy.
     */
    private void handleCoauthor(Post post, String sourceName) {
        if (UserSession.isPlaceholder()) {
            VisitorUtils.showLoginPopup("登录即可共创");
            return;
        }
        if (post.isSend) {
            PostApiService.getPost(post.id, sourceName, new SimpleHttpCallback<Post>() {
                @Override
                public void onNext(Post post) {
                    openVoiceCreate(post);
                }
            });
        } else {
            reportTrack();
            openVoiceCreate(post);
        }
    }

    /**
     * Builds the payload from the first attachment and the post, with from fixed to 1. It stops if
     * a voice call conflicts. It continues only for a URL starting with "http", which also covers
     * https, and then downloads the file before navigating.
     */
    private void openVoiceCreate(Post post) {
        VoiceCreateInfo info = new VoiceCreateInfo();
        info.url = post.attachments.get(0).getUrl();
        info.coauthor = post.coauthor;
        info.avatarColor = post.avatarColor;
        info.avatarName = post.avatarName;
        info.musicSign = post.signature;
        info.parentAuthorIdEcpt = post.authorIdEcpt;
        info.officialTag = post.officialTag;
        info.from = 1;
        info.duration = post.attachments.get(0).fileDuration;
        info.tags = post.tags;
        info.content = post.content;
        if(VoiceRtcEngine.getInstance().checkVoiceCallConflict()){
            return;
        }
        if (!TextUtils.isEmpty(info.url) && info.url.startsWith("http")) {
            VoiceCreateHelper.download(getContext(), info.url, () -> openVoiceCreatePage(info));
        }
    }

    private static void openVoiceCreatePage(VoiceCreateInfo info) {
        SoulRouter.instance().build("/voice/voiceCreateActivity").withObject("intentData", info).navigate();
    }

    /**
     * An empty URL hides the cover instead of loading it; otherwise the image loads at high
     * priority with a placeholder and no animation.
     */
    public void loadCover(String audioUrl) {
        if (!TextUtils.isEmpty(audioUrl)) {
            coverView.setVisibility(VISIBLE);
            String coverUrl = audioUrl;
            Glide.with(getContext())
                    .load(coverUrl)
                    .placeholder(R.drawable.placeholder_8)
                    .priority(Priority.HIGH).dontAnimate().into(coverView);
        } else {
            coverView.setVisibility(GONE);
        }
    }

    /**
     * Opens the muted video from position 0 without the autoStart flag.
     */
    public void playAudio(boolean looping) {
        playVideoFrom(looping, 0, false);
    }

    /**
     * Each call discards the old VideoView and opens a new one on the proxied URL. The volume is 0
     * because RingMusicPlayer supplies the sound. The seek is stored for
     * onVideoPreparedMainThread. An empty audioUrl, for example after reset, makes this a no-op.
     */
    public void playVideoFrom(boolean looping, long seek, boolean autoStart) {
        if (!TextUtils.isEmpty(audioUrl)) {
            rebuildVideoView();
            videoView.setVisibility(VISIBLE);
            videoView.openUrl(PlayerApp.getInstance().getProxy().getProxyUrl(audioUrl));
            videoView.setLoop(looping);
            this.seekPosition = seek;
            this.looping = looping;
            this.seekPending = autoStart;
            videoView.setVolume(0, 0);
        }
    }

    /**
     * Stops the shared player as a whole, whatever it is playing, then restores the idle wave and
     * icon.
     */
    public void stopPlayback() {
        playing = false;
        resetWave();
        RingMusicPlayer.getInstance().stop();
        showPlayIcon();
    }

    /**
     * Values 1 and 2 pause; any other value, 0 included, resumes; a null message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(IntValueHolder msg) {
        if (msg == null) {
            return;
        }
        switch (msg.value) {
            case 1:
            case 2:
                pauseByUser();
                break;
            default:
                resumePlayback();
                break;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When the player is already playing this post, the video opens at the player's position
        // so the picture lines up with the sound. Otherwise a looping video is prepared from the
        // start.
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            if (RingMusicPlayer.getInstance().isPlaying()) {
                startWave();
                playVideoFrom(false, RingMusicPlayer.getInstance().getPlayingPosition(), false);
            } else {
                playAudio(true);
            }
        } else {
            playAudio(true);
        }
        RingMusicPlayer.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing the video and removing the listener stop the shared player's callbacks from
        // reaching a detached view.
        super.onDetachedFromWindow();
        resetWave();
        releaseVideo(videoView);
        RingMusicPlayer.getInstance().removeListener(this);
        Logger.debug("AudioVideoPostViewAttach onDetachedFromWindow");
    }

    /**
     * Updates only the wave, video and icon; the playing flag is left as it is.
     */
    @Override
    public void onPause(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        resetWave();
        pauseVideo();
        playButton.setImageResource(R.drawable.audio_btn_play);
    }

    @Override
    public void onCompletion(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        // Completion and error are handled the same way: clear the flag, release the video and
        // show the cover.
        playing = false;
        showPlayIcon();
        releaseVideo(videoView);
        coverView.setVisibility(VISIBLE);
    }

    @Override
    public void onPlay(MusicEntity musicEntity) {
        // The LoveBelling music is stopped for any entity that starts playing, before checking
        // whether it is this post.
        SoulRouter.instance().service(LoveBellingService.class).stopMusic();
        if (isCurrentMusic(musicEntity)) {
            startWave();
            startVideo();
            playButton.setImageResource(R.drawable.audio_publish_cover_pause);
        }
    }

    @Override
    public void onError(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        playing = false;
        showPlayIcon();
        releaseVideo(videoView);
        coverView.setVisibility(VISIBLE);
    }

    @Override
    public void onPrepare(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        // A fresh non-looping video is opened from 0 so it runs once alongside the audio that is
        // about to start.
        playing = true;
        playAudio(false);
        showPauseIcon();
        Logger.debug("AudioVideoPostViewPrepare  onPrepare");
    }

    @Override
    public void onStop(boolean systemForceStop, MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        playing = false;
        showPlayIcon();
        // releaseVideo also makes the cover visible again.
        releaseVideo(videoView);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Reads the position from RingMusicPlayer rather than from progress. For example, duration 15
     * and position 4200 ms give 15 - 4 = 11, since integer division drops the 200 ms, so "11s" is
     * shown. Any result below 1 is shown as 1.
     */
    @Override
    public void updateProgress(long progress, MusicEntity musicEntity) {
        long s = duration;
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            s = (duration - RingMusicPlayer.getInstance().getPlayingPosition() / 1000);
            if (s < 1) {
                s = 1;
            }
        }
        Logger.debug("AudioVideoPostView updateProgress s == " + s);
        durationView.setText(s + "s");
    }

    /**
     * 暂停播放
     */
    public void pauseByUser() {
        // No-op unless the flag says this view is playing.
        if (!isPlaying()) {
            return;
        }
        autoPaused = true;
        playing = false;
        resetWave();
        RingMusicPlayer.getInstance().pause();
        pauseVideo();
        showPlayIcon();
    }

    /**
     * 恢复播放
     */
    public void resumePlayback() {
        // The final refreshPlayState re-reads the player, so playing falls back to false if the
        // player is not actually playing this post.
        if (isPlaying()) {
            return;
        }
        autoPaused = false;
        playing = true;
        startWave();
        startVideo();
        RingMusicPlayer.getInstance().resume();
        refreshPlayState();
    }

    /**
     * There are four cases. If playing and the player holds another entity, stop. If playing and
     * it holds this post, pause. If idle and the player holds another entity, start through the
     * music service and open a fresh video. If idle and it holds this post, resume. The icon then
     * follows the resulting flag.
     */
    public void togglePlay() {
        MusicEntity musicEntity = RingMusicPlayer.getInstance().getCurrentEntity();
        if (isPlaying()) {
            if (!isCurrentMusic(musicEntity)) {
                stopPlayback();
            } else {
                pauseByUser();
            }
        } else {
            if (!isCurrentMusic(musicEntity)) {
                showMusicLevitate();
                playAudio(false);
            } else {
                resumePlayback();
            }
        }
        playButton.setImageResource(isPlaying() ? R.drawable.audio_publish_cover_pause : R.drawable.audio_btn_play);
    }

    /**
     * Sets the flag to true only when the player is playing and its current entity matches this
     * post; the countdown is refreshed either way.
     */
    private void refreshPlayState() {
        RingMusicPlayer player = RingMusicPlayer.getInstance();
        if (player.isPlaying() && isCurrentMusic(player.getCurrentEntity())) {
            playing = true;
            updateDurationText();
            showPauseIcon();
        } else {
            playing = false;
            updateDurationText();
            showPlayIcon();
        }
    }

    /**
     * Same arithmetic as updateProgress: duration minus whole seconds played, at least 1, or the
     * full duration when the player holds another entity.
     */
    private void updateDurationText() {
        long s = duration;
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            s = (duration - RingMusicPlayer.getInstance().getPlayingPosition() / 1000);
            if (s < 1) {
                s = 1;
            }
        }
        Logger.debug("AudioVideoPostView updateProgress s == " + s);
        durationView.setText(s + "s");
    }

    /**
     * Also rewinds the wave and refreshes the countdown, so calling it returns the card to its
     * idle look.
     */
    private void showPlayIcon() {
        resetWave();
        updateDurationText();
        playButton.setImageResource(R.drawable.audio_btn_play);
    }

    private void showPauseIcon() {
        startWave();
        playButton.setImageResource(R.drawable.audio_publish_cover_pause);
    }

    private VideoView.MainThreadMediaPlayerListener getVideoListener() {
        if (playerListener == null) {
            playerListener = new VideoView.MainThreadMediaPlayerListener() {
                @Override
                public void onBufferingUpdateMainThread(int percent) {

                }

                @Override
                public void onErrorMainThread(int errorType, int errorCode) {
                    Logger.debug("playerListener  onErrorMainThread");
                    seekPosition = 0;
                    seekPending = false;
                }

                @Override
                public void onVideoCompletionMainThread() {
                    Logger.debug("playerListener  onVideoCompletionMainThread");
                    // A looping video keeps its last picture; a one-shot video shows the cover
                    // again.
                    if (!looping) {
                        coverView.setVisibility(VISIBLE);
                    }
                    seekPosition = 0;
                    seekPending = false;
                }

                @Override
                public void onVideoPlayTimeChanged(long currentTimeMS) {
                    Logger.debug("playerListener  onVideoPlayTimeChanged progress == " + currentTimeMS);
                }

                @Override
                public void onVideoSizeChangedMainThread(int width, int height) {

                }

                @Override
                public void onVideoPreparedMainThread() {
                    Logger.debug("playerListener  onVideoPreparedMainThread");
                    // The cover hides as soon as frames can show, and a stored position from the
                    // attach path is applied.
                    coverView.setVisibility(GONE);
                    if (seekPosition > 0) {
                        videoView.seekTo(seekPosition);
                    }
                }

                @Override
                public void onVideoStoppedMainThread() {
                    Logger.debug("playerListener  onVideoStoppedMainThread");
                    coverView.setVisibility(VISIBLE);
                    seekPosition = 0;
                    seekPending = false;
                }
            };
        }
        return playerListener;
    }

    private void rebuildVideoView() {
        // The container is expected to hold only the VideoView at index 0, which is released
        // before removal.
        if (videoContainer.getChildCount() > 0) {
            releaseVideo((VideoView) videoContainer.getChildAt(0));
            videoContainer.removeViewAt(0);
        }
        videoContainer.addView(new VideoView(getContext(), true), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView = (VideoView) videoContainer.getChildAt(0);
        videoView.setMediaPlayerListener(getVideoListener());
        // Kept invisible until playVideoFrom makes it visible right after this call.
        videoView.setVisibility(View.INVISIBLE);
    }

    /**
     * videoView is set by rebuildVideoView, so this and pauseVideo need an earlier playVideoFrom
     * with a non-empty URL; both check isPlaying to avoid repeated start or pause calls.
     */
    public void startVideo() {
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void pauseVideo() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * A null player is ignored. A playing player is stopped before release, the cover is shown and
     * the stored seek is cleared. The videoView field still refers to the released player
     * afterwards.
     */
    public void releaseVideo(VideoView player) {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.stop();
        }
        coverView.setVisibility(VISIBLE);
        seekPosition = 0;
        seekPending = false;
        player.release();
    }

    /**
     * Clearing audioUrl and headers makes playVideoFrom a no-op until setAudioAttachment binds a
     * post again.
     */
    public void reset() {
        audioUrl = null;
        headers = null;
        releaseVideo(videoView);
    }

    /**
     * Only the AUDIO type returns true; a null attachment or type returns false.
     */
    private boolean isAudioAttachment(Attachment attachment) {
        if (attachment != null && attachment.type != null) {
            switch (attachment.type) {
                case AUDIO:
                    return true;
            }
        }
        return false;
    }

    /**
     * The player entity's id is compared with the proxied moji URL and with the raw fileUrl. A
     * null post or entity, or a post that is not moji audio, never matches.
     */
    private boolean isCurrentMusic(MusicEntity musicEntity) {
        if (post == null) {
            return false;
        }
        if (musicEntity == null) {
            return false;
        }
        if (!post.isMojiAudio()) {
            return false;
        }
        Attachment attachment = post.attachments.get(0);
        if (PlayerApp.getInstance().getProxy().getProxyUrl(attachment.audioMojiUrl).equals(musicEntity.getId()) || TextUtils.equals(attachment.fileUrl, musicEntity.getId())){
            return true;
        }
        return false;
    }

    public void setOnFullClickListener(OnClickListener onClickListener) {
        // The caller's listener receives this whole view, not the overlay that was tapped.
        fullClickView.setOnClickListener(v -> dispatchFullClick(onClickListener,v));
    }

    private void dispatchFullClick(OnClickListener onClickListener, View v) {
        onClickListener.onClick(this);
    }

    public void setiPageParams(IPageParams iPageParams) {
        this.pageParams = iPageParams;
    }


    /**
     * A missing network shows a toast, and a voice call conflict returns quietly; neither changes
     * the flag. Otherwise the wave and flag are set before the request, and the music service is
     * asked to play only when a post is bound.
     */
    public void showMusicLevitate() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showStringResToast(R.string.str_tip_network_error);
            return;
        }
        if(VoiceRtcEngine.getInstance().checkVoiceCallConflict()){
            return;
        }
        startWave();
        playing = true;
        if (post != null) {
            MusicPostParams params = new MusicPostParams(post.toMusicPost(), false, headers, sourceName, "", squareType);
            SoulRouter.instance().service(OriMusicService.class).startMusicLevitate(params);
        }
    }
}
