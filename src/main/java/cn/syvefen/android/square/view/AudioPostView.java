/*
 * A RelativeLayout that shows an audio post's play button, a countdown of remaining seconds and a
 * looping Lottie background, and starts, pauses and stops that audio. Remote audio is handed to
 * OriMusicService, and the shared RingMusicPlayer's listener callbacks change the UI only when
 * their entry's id equals this post's music URL. Local files play through AudioPlayer2, with a
 * one-second countdown that reschedules itself. setAudioAttachment must bind a post first, because
 * isCurrentMusic is false while no post is set. IntValueHolder events on EventBus pause or resume
 * playback, and a make-music button opens the voice-create screen for co-authored posts still
 * waiting to be made.
 */
package cn.syvefen.android.square.view;

import follow.AudioStartEvent;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayer2;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.utils.AnimUtil;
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
import cn.syvefen.lib.basic.app.MartianApp;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.profile.UserSession;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model3.IntValueHolder;

import app.util2.ToastUtils;
import app.util2.CollectionUtils2;
import app.util2.NetworkUtils;

import app.eventbus.EventBusHelper;

import square.analytics.SquareEvents;

import follow.AudioStopEvent;

import app.draberen.MusicPostParams;

import app.rxutil.RxUtils2;

/**
 * The shared RingMusicPlayer reports state through this listener, which is registered only between
 * onAttachedToWindow and onDetachedFromWindow.
 */
@ClassExposed
public class AudioPostView extends RelativeLayout implements RingMusicPlayer.MusicPlayListener {
    /**
     * Length in seconds; setAudioAttachment clamps it to at least 1, the remaining-time display
     * subtracts the player position from it, and the local-file countdown decrements it in place.
     */
    private long duration;
    private RelativeLayout audioLayout;
    private ImageView playButton;
    private ImageView makeMusicView;
    private TextView durationText;//显示持续时间
    private boolean paused; // 播放暂停标志
    private String audioPath;
    private String location = "";
    /**
     * Set by user actions and by player callbacks for the matching entry; isPlaying returns it to
     * choose the button icon and the branch in togglePlayback.
     */
    private boolean playing;
    private Post post;
    /**
     * Request headers for remote playback carrying the session token; cleared to null for local
     * paths.
     */
    private Map<String, String> headers;
    private Callback callback;
    private LottieAnimationView backgroundAnimation;
    /**
     * Default params with an empty map and an empty id until setPageParams replaces them;
     * trackSquareEvent checks them with SquareConfig.checkPageParams.
     */
    private IPageParams pageParams = new IPageParams() {
        @Override
        public Map<String, Object> params() {
            Map<String, Object> map = new HashMap<>();
            return map;
        }

        @Override
        public String id() {
            return "";
        }
    };
    private String sourcePage;
    private String squareType;

    public AudioPostView(Context context) {
        super(context);
        initView(context);
    }

    public AudioPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioPostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    /**
     * Fills VoiceCreateInfo from the post and its first attachment, with from set to 1, so the
     * post must have at least one attachment. A reported voice-call conflict returns before
     * anything starts, and an empty URL or one not starting with "http" does nothing; otherwise
     * the URL is downloaded and the route opens from the download callback.
     */
    private void openVoiceCreate(Post post) {
        VoiceCreateInfo params = new VoiceCreateInfo();
        params.url = post.attachments.get(0).getUrl();
        params.coauthor = post.coauthor;
        params.avatarColor = post.avatarColor;
        params.avatarName = post.avatarName;
        params.musicSign = post.signature;
        params.parentAuthorIdEcpt = post.authorIdEcpt;
        params.officialTag = post.officialTag;
        params.officialTags = post.officialTags;
        params.atList = post.atList;
        params.innerTags = post.innerTags;
        params.from = 1;
        params.duration = post.attachments.get(0).fileDuration;
        params.tags = post.tags;
        params.content = post.content;
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) {
            return;
        }
        if (!TextUtils.isEmpty(params.url) && params.url.startsWith("http")) {
            VoiceCreateHelper.download(getContext(), params.url, () -> navigateToVoiceCreate(params));
        }
    }


    /**
     * When the player's current entry is this post, the time shown is duration minus the position,
     * with integer division by 1000, clamped to at least 1; otherwise it is the full duration.
     * Example: duration 30 and position 12500 give 30 - 12 = 18, shown as "18s"; position 30000
     * gives 0, shown as "1s".
     */
    private void updateDurationText() {
        long time = duration;
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            time = duration - RingMusicPlayer.getInstance().getPlayingPosition() / 1000;
            if (time < 1) {
                time = 1;
            }
        }
        durationText.setText(time + "s");
    }

    /**
     * 更新播放状态和相关UI信息
     */
    private void updatePlayState() {
        RingMusicPlayer player = RingMusicPlayer.getInstance();
        // Both conditions are needed, so audio from another post leaves this view idle.
        if (player.isPlaying() && isCurrentMusic(player.getCurrentEntity())) {
            playing = true;
            updateDurationText();
            showPlayingState();
        } else {
            playing = false;
            updateDurationText();
            refreshIdleState();
        }
    }

    /**
     * 处理空闲状态或暂停状态
     */
    private void refreshIdleState(){
        // The icon follows the playing flag rather than the player, so callers clear the flag
        // first when they want the play icon.
        resetAnimation();
        updateDurationText();
        playButton.setImageResource(isPlaying()?R.drawable.audio_publish_cover_pause:R.drawable.audio_btn_play);
    }

    /**
     * Callers set playing to true before calling this so that the pause icon is chosen.
     */
    private void showPlayingState(){
        playAnimation();
        playButton.setImageResource(isPlaying()?R.drawable.audio_publish_cover_pause:R.drawable.audio_btn_play);
    }

    private void initView(Context context) {
        // Inflates into this view itself, so the lookups below find this layout's children.
        LayoutInflater.from(context).inflate(R.layout.post_audio_view, this);
        audioLayout = findViewById(R.id.ll_audio);
        playButton = findViewById(R.id.iv_play);
        backgroundAnimation = findViewById(R.id.ivAudioBackGround);
        // Loops the background forever, running forward and then backward on each cycle.
        backgroundAnimation.setRepeatMode(LottieDrawable.REVERSE);
        backgroundAnimation.setRepeatCount(LottieDrawable.INFINITE);
        makeMusicView = findViewById(R.id.ivMakeMusic);
        durationText = findViewById(R.id.post_audio_duration);
        // The font is loaded from assets each time a view is constructed.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold-2.ttf");
        durationText.setTypeface(tf);
    }

    private boolean isAudioAttachment(Attachment attachment) {
        // True only for a non-null attachment whose type is AUDIO; a null type also returns false.
        if (attachment != null && attachment.type != null) {
            switch (attachment.type) {
                case AUDIO:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }


    /**
     * Links a player entry to this post by comparing the post's music URL with the entry id; false
     * while no post is bound or when the entry is null.
     */
    private boolean isCurrentMusic(MusicEntity music) {
        if (post == null) {
            return false;
        }
        if (music == null) {
            return false;
        }
        return post.toMusicPost().url.equals(music.getId());
    }

    private void partakeCreate(Post post, String pageSource) {
        // Guests are sent to login and nothing else happens.
        if (UserSession.isPlaceholder()) {
            VisitorUtils.gotoLogin("\u767b\u5f55\u5373\u53ef\u5171\u521b");
            return;
        }
        if (callback != null) {
            callback.onPartakeCreateBtnClick(post);
        }
        // The callback is told first. Then posts with isSend are fetched again by id and author
        // before opening; other posts are tracked and opened at once.
        if (post.isSend) {
            PostApiService.getPost(post.id, post.authorIdEcpt, new SimpleHttpCallback<Post>() {
                @Override
                public void onNext(Post post) {
                    openVoiceCreate(post);
                }
            });
        }else{
            trackSquareEvent();
            openVoiceCreate(post);
        }
    }


    /**
     * Its shape fits the lambda given to RxUtils2.throttleClicks in setAudioAttachment; the click
     * object is not read, and partakeCreate is passed to AnimUtil.clickAnim as the action.
     */
    private void clickCreate(Post post, String pageSource, Object o) throws Exception {
        AnimUtil.clickAnim(makeMusicView, () -> partakeCreate(post, pageSource));
    }


    /**
     * Opens the voice-create route with params under the "intentData" key; it is static because it
     * reads no view state.
     */
    private static void navigateToVoiceCreate(VoiceCreateInfo params) {
        SoulRouter.instance().build("/voice/voiceCreateActivity")
                .withSerializable("intentData", params)
                .navigate();
    }

    /**
     * Nothing is reported without a squareType. If checkPageParams accepts pageParams, the generic
     * SquareEvents report is sent and the switch is skipped. Otherwise each known type goes to its
     * own tracker, with pageId "1" for co-authored posts and "0" otherwise, and an unknown type
     * sends nothing.
     */
    private void trackSquareEvent() {
        if (squareType == null) {
            return;
        }
        if (SquareConfig.checkPageParams(pageParams)) {
            SquareEvents.reportSquarePostAudio(post, "audio", pageParams);
            return;
        }
        String pageId = "";
        switch (squareType) {
            case "NEWEST_SQUARE":
                pageId = post.coauthor == null ? "0" : "1";
                SquarePostEventUtilsV2.trackNewestSquarePostAudio(post.id + "", pageId, "audio");
                break;
            case "FOLLOW_SQUARE":
                pageId = post.coauthor == null ? "0" : "1";
                SquarePostEventUtilsV2.trackFollowSquarePostAudio(post.id + "", post.isFocusRecommend ? "1" : "0", pageId, "audio");
                break;
            case "RECOMMEND_SQUARE":
                pageId = post.coauthor == null ? "0" : "1";
                SquarePostEventUtilsV2.trackRecommendSquarePostAudio(post.id + "", PostApiService.getRecommendAlgExt(), pageId, "audio");
                break;
            // These eight square types share the hot-content tracker.
            case "TXT_SQUARE":
            case "AUDIO_SQUARE":
            case "VIDEO_SQUARE":
            case "IMG_SQUARE":
            case "SOULMATE_SQUARE":
            case "TOP_SQUARE":
            case "PLANET_SQUARE":
            case "CREATE_MUSIC_SQUARE":
                pageId = post.coauthor == null ? "0" : "1";
                SquarePostEventUtilsV2.trackHotContentSquarePostAudio(post.id + "", pageId, "audio");
                break;
            case "TAG_SQUARE":
                pageId = post.coauthor == null ? "0" : "1";
                SquarePostEventUtilsV2.trackTagSquarePostAudio(post.id + "", pageId, "audio", post.pSearch);
                break;
            case "NOTICE_LIST":
                pageId = post.coauthor == null ? "0" : "1";
                SquarePostEventUtilsV2.trackInteractedSquarePostAudio(post.id + "", pageId, "audio");
                break;
            case "POST_DETAIL":
                pageId = post.coauthor == null ? "0" : "1";
                SquarePostEventUtilsV2.trackPostDetailAudio(pageId, "audio");
                break;
            case "SEARCH_SQUARE":
                pageId = post.coauthor == null ? "0" : "1";
                SquarePostEventUtilsV2.trackSearchResultSquarePostAudio(post.id + "", pageId, "audio", post.pSearch, post.searchId);
                break;
            case "MAP_SQUARE":
                pageId = post.coauthor == null ? "0" : "1";
                SquarePostEventUtilsV2.trackMapSquarePostAudio(post.id + "", pageId, "audio");
                break;
        }
    }

    private void playAnimation() {
        if (!backgroundAnimation.isAnimating()) {
            backgroundAnimation.playAnimation();
        }
    }

    private void resetAnimation() {
        backgroundAnimation.pauseAnimation();
        backgroundAnimation.setProgress(0);
    }


    /**
     * Runs on the main thread and only while registered, between attach and detach. Values 1 and 2
     * pause playback, and any other value resumes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(IntValueHolder event) {
        if (event == null) return;
        if (event.value == 1 || event.value == 2) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }


    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A reattached or recycled view restarts its animation if its post is already playing; the
        // icon is left as it is.
        if (RingMusicPlayer.getInstance().isPlaying() && isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            playAnimation();
        }
        // Both registrations are undone in onDetachedFromWindow, so each attach must be paired
        // with a detach.
        RingMusicPlayer.getInstance().addListener(this);
        EventBusHelper.register(this);
    }

    @Override
    public void onCompletion(MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        playing = false;
        refreshIdleState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the background so a detached view does not keep animating.
        resetAnimation();
        RingMusicPlayer.getInstance().removeListener(this);
        EventBusHelper.unregister(this);
    }


    @Override
    public void onError(MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        playing = false;
        refreshIdleState();
    }

    @Override
    public void onPause(MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        // The UI is reset and the playing flag cleared, as in onStop, onError and onCompletion.
        playing = false;
        resetAnimation();
        playButton.setImageResource(R.drawable.audio_btn_play);
    }

    @Override
    public void onPlay(MusicEntity music) {
        // Any entry that starts playing stops LoveBellingService music, even when it belongs to
        // another view. The playing flag is not changed here; onPrepare sets it.
        SoulRouter.instance().service(LoveBellingService.class).stopMusic();
        if (isCurrentMusic(music)) {
            playAnimation();
            playButton.setImageResource(R.drawable.audio_publish_cover_pause);
        }
    }

    @Override
    public void onPrepare(MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        playing = true;
        showPlayingState();
    }

    @Override
    public void onStop(boolean userStop, MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        playing = false;
        refreshIdleState();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Does nothing unless the view thinks it is playing. The flags change before the shared
     * RingMusicPlayer is paused, and refreshIdleState then shows the play icon.
     */
    public void pausePlayback() {
        if (!isPlaying()) {
            return;
        }
        paused = true;
        playing = false;
        resetAnimation();
        RingMusicPlayer.getInstance().pause();
        refreshIdleState();
    }

    /**
     * Counterpart of pausePlayback. updatePlayState reads the player again afterwards and may set
     * playing back to false if the player's current entry is not this post.
     */
    public void startPlayback() {
        if (isPlaying()) {
            return;
        }
        paused = false;
        playing = true;
        playAnimation();
        RingMusicPlayer.getInstance().resume();
        updatePlayState();
    }

    public void setAudioAttachment(Post post, boolean showTip, String squareType, String pageSource) {
        // Ignored unless the post's first attachment is of type AUDIO.
        if (post == null || CollectionUtils2.isEmpty(post.attachments) || !isAudioAttachment(post.attachments.get(0))) {
            return;
        }

        // Runs before the fields change, so the icon uses the old playing flag until
        // updatePlayState below recomputes it.
        refreshIdleState();

        this.post = post;
        sourcePage = pageSource;
        this.squareType = squareType;
        // Posts with isSend read the file URL; others read the attachment URL.
        audioPath = post.isSend ? post.attachments.get(0).getFileUrl() : post.attachments.get(0).getUrl();
        // Example: a fileDuration of 0 becomes 1.
        duration = post.attachments.get(0).fileDuration < 1 ? 1 : post.attachments.get(0).fileDuration;
        headers = new HashMap<String, String>();
        headers.put("X-Auth-Token", UserSession.getToken());
        headers.put("Accept", "audio/x-wav");
        updatePlayState();
        // True only for a co-authored post in wait-make state. A co-authored post that is not
        // waiting gets the together background; all others get the plain one.
        boolean showMakeMusic = post.coauthor != null && post.coauthor.isWaitMake();
        if (post.coauthor != null && !showMakeMusic) {
            audioLayout.setBackgroundResource(R.drawable.shape_publish_audio_song_together);
        } else {
            audioLayout.setBackgroundResource(R.drawable.shape_publish_audio_song);
        }
        backgroundAnimation.setImageAssetsFolder("audio_song/");
        backgroundAnimation.setAnimation(R.raw.audio_song);
        if (post.coauthor != null) {
            // Example: waiting with priv 0 gives VISIBLE; waiting with priv 1 gives GONE; not
            // waiting gives GONE.
            makeMusicView.setVisibility(!showMakeMusic || post.coauthor.priv == 1 ? View.GONE : View.VISIBLE);
            // The throttled click handler captures this post and pageSource.
            RxUtils2.throttleClicks(obj -> clickCreate(post, pageSource, obj), makeMusicView);
        } else {
            makeMusicView.setVisibility(View.GONE);
        }
    }


    /**
     * Same background and animation setup as setAudioAttachment, without binding a post.
     */
    public void setBg(boolean isTogether) {
        audioLayout.setBackgroundResource(isTogether ? R.drawable.shape_publish_audio_song_together : R.drawable.shape_publish_audio_song);
        backgroundAnimation.setImageAssetsFolder("audio_song/");
        backgroundAnimation.setAnimation(R.raw.audio_song);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * A null path is ignored. Headers are cleared, and duration is taken as given, without the
     * clamp to 1.
     */
    public void setLocalPath(String path, int duration) {
        if (path == null) {
            return;
        }
        this.audioPath = path;
        this.duration = duration;
        this.headers = null;
        updatePlayState();
    }

    public void setLocation(String loc) {
        this.location = loc;
    }

    public void setPageParams(IPageParams params) {
        pageParams = params;
    }

    /**
     * Four cases come from the playing flag and whether the player's current entry is this post.
     * Playing another entry calls stopAudio, and playing this one pauses it. When idle, another
     * entry starts playAudio from scratch and this one resumes through startPlayback. The icon is
     * refreshed afterwards from the flag.
     */
    public void togglePlayback() {
        MusicEntity currentMusic = RingMusicPlayer.getInstance().getCurrentEntity();
        if (isPlaying()) {
            if (!isCurrentMusic(currentMusic)) {
                stopAudio();
            } else {
                pausePlayback();
            }
        } else {
            if (!isCurrentMusic(currentMusic)) {
                playAudio();
            } else {
                startPlayback();
            }
        }
        playButton.setImageResource(isPlaying()?R.drawable.audio_publish_cover_pause:R.drawable.audio_btn_play);
    }

    /**
     * Only the path and headers are cleared; duration and the bound post stay.
     */
    public void clearLocalPath(){
        this.audioPath=null;
        this.headers=null;
    }


    /**
     * Same calculation as updateDurationText; it reads the player's position, not the songPosition
     * argument.
     */
    @Override
    public void updateProgress(long songPosition, MusicEntity musicInfo) {
        long time = duration;
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            time = duration - RingMusicPlayer.getInstance().getPlayingPosition() / 1000;
            if (time < 1) {
                time = 1;
            }
        }
        durationText.setText(time + "s");
    }

    public void playAudio() {
        // Network availability is checked before any other step, except for local files.
        if (!(!TextUtils.isEmpty(audioPath) && UriFileUtils.isLocalFile(audioPath)) && !NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showStringResToast(R.string.str_tip_network_error);
            return;
        }
        // A voice-call conflict aborts before any state changes.
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) {
            return;
        }
        playAnimation();
        // Set before playback actually starts, so a tap during loading takes the pause or stop
        // branch of togglePlayback.
        playing = true;
        if (UriFileUtils.isLocalFile(audioPath)) {
            // counts the remaining seconds down while the local file plays
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // Decrements once per second and reschedules itself until onStop or onComplete
                    // removes it.
                    duration--;
                    durationText.setText(duration + "s");
                    postDelayed(this, 1000);
                }
            };
            AudioPlayer2.getInstance().play(MartianApp.getInstance(), Uri.fromFile(new File(audioPath)), true, new IAudioPlayListener() {
                @Override
                public void onStart(MediaPlayer mp) {
                    // Announces the start and pauses OriMusicService so two sources do not play
                    // together.
                    EventBusHelper.post(new AudioStartEvent());
                    SoulRouter.instance().service(OriMusicService.class).pauseWithStatus();
                    try {
                        // Replaces duration with the media length in whole seconds.
                        // removeCallbacks before postDelayed keeps at most one countdown pending.
                        duration = mp.getDuration() / 1000;
                        removeCallbacks(r);
                        postDelayed(r, 1000);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onStop(MediaPlayer mp) {
                    // Resumes OriMusicService and posts AudioStopEvent with this path. The
                    // countdown stops and duration is reset to the full media length for the next
                    // display.
                    SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    EventBusHelper.post(new AudioStopEvent(true, audioPath));
                    try {
                        removeCallbacks(r);
                        duration = mp.getDuration() / 1000;
                    } catch (Exception e) {
                    }
                    playing = false;
                    refreshIdleState();
                }

                @Override
                public void onComplete(MediaPlayer mp) {
                    // Ends the same way as onStop.
                    SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    EventBusHelper.post(new AudioStopEvent(true, audioPath));
                    try {
                        removeCallbacks(r);
                        duration = mp.getDuration() / 1000;
                    } catch (Exception e) {
                    }
                    playing = false;
                    refreshIdleState();
                }
            });
        } else {
            // Remote playback needs a bound post. It is handed to OriMusicService with the
            // headers, sourcePage and squareType, and later UI changes arrive through the matching
            // listener callbacks.
            if (post != null) {
                MusicPostParams musicPostParams = new MusicPostParams(post.toMusicPost(), false, headers, sourcePage, "", squareType);
                SoulRouter.instance().service(OriMusicService.class).startMusicLevitate(musicPostParams);
                EventBusHelper.post(new AudioStartEvent());
            }
        }
    }

    /**
     * Stops AudioPlayer2 for a non-empty local path, and the shared RingMusicPlayer otherwise.
     */
    public void stopAudio() {
        playing = false;
        resetAnimation();
        if (!TextUtils.isEmpty(audioPath) && UriFileUtils.isLocalFile(audioPath)) {
            AudioPlayer2.getInstance().stop();
        } else {
            RingMusicPlayer.getInstance().stop();
        }
        refreshIdleState();
    }

    /**
     * Told when the make-music button is used, after the login check and before the voice-create
     * screen is opened.
     */
    @ClassExposed
    public interface Callback {
        void onPartakeCreateBtnClick(Post post);
    }
}
