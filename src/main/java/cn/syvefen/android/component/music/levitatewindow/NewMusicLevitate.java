/*
 * Drives a floating music player window: it binds its views, plays audio posts through the shared
 * RingMusicPlayer singleton, and reacts to that player's callbacks to update progress, icons, the
 * stylus and the rotating cover. Posts arrive in pages from several PostApiService queries chosen
 * by audioMode and are stored in postList. playIndex walks through that list according to
 * playMode, and when the list runs out loadNextPage fetches more, using the smallest post id seen
 * as the cursor. A nested LevitateAudioService registers with AudioServiceHolder so that other
 * audio holders can pause, resume or close this window. The menu collapses on a 3-second timer
 * that each interaction restarts, and onCreate must run before any method that touches views.
 */
package cn.syvefen.android.component.music.levitatewindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.service.audio_service.Reason;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.music.dialog.AudioMarqueeTextView;
import cn.syvefen.android.component.music.dialog.MusicStyleDialog;
import cn.syvefen.android.component.music.dialog.MusicStyleListDialog;
import cn.syvefen.android.component.square.main.squarepost.body.AudioBoxModeTracker;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.musicstory.MusicStoryService;
import cn.syvefen.android.square.bean.MusicStyle;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.compoentservice.RowMusicService;
import cn.syvefen.android.square.compoentservice.VoiceManagerService;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.net.LikePostNet;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.MusicPostMatcher;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.insight.log.core.SLogHolder;

import com.bumptech.glide.Glide;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.analytics.track.SquareTracker;
import app.context.AppConfig2;
import audio.AudioServiceHolder;
import audio.PausableAudioService;
import app.model3.BaseBean;
import app.model3.CameraMessage;
import app.model3.FlagsExtension;
import app.eventbus.EventBusHelper;
import executor.BackgroundExecutor;
import app.music.levitate.MusicLevitateManager;
import app.music2.MusicLevitateEvent;
import post.track.AudioBoxTracker;
import post.track.PostRouter;
import app.profile.UserSession;
import app.util2.AppUtils;
import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.NetworkUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import app.levitate.LevitateWindowManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Window provider that is also the style-list dialog callback and a RingMusicPlayer listener; it
 * is added as a listener in handleShow and removed in onHide.
 */
@ClassExposed
public class NewMusicLevitate extends BaseLevitateProvider implements MusicStyleListDialog.Callback, RingMusicPlayer.MusicPlayListener {

    /**
     * Created lazily by getAudioService; that single instance is what gets registered with and
     * unregistered from AudioServiceHolder.
     */
    private IAudioService audioService;

    /**
     * Marks the play-mode strings handled by setPlayMode: "ListCycle", "Heart", "OnlyTa", "Random"
     * and "Single"; CLASS retention keeps it out of runtime reflection.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ControlMode {
    }

    /**
     * Marks the audioMode ints 1 to 7 that loadNextPage, bindPost, syncPlayMode and
     * refreshModeIcons branch on.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface AudioMode {
    }

    /**
     * Shown for both elapsed and total time whenever progress is reset.
     */
    private final String timeText = "00:00";

    private String pendingTitle = "";
    private String pendingSubtitle = "";
    /**
     * Maps an activity class to the last visibility reported by onActivityStateChanged; it stays
     * null until the first report and is nulled on dismiss, which makes onAttachToActivity skip
     * its work.
     */
    private HashMap<Class<? extends Activity>, Boolean> activityVisibility;
    /**
     * Passed to PostRouter on avatar click and cleared on completion and on skip.
     */
    private String reportSource = "";
    /**
     * -1 means no style; switchAudioMode sets exactly one of styleId and labelId and resets the
     * other to -1.
     */
    private long styleId = -1;
    private long labelId = -1;
    public boolean hideOnPause = false;
    /**
     * Default 5 is the mode that syncPlayMode maps to the "Heart" play mode and that isSpecialMode
     * counts as special.
     */
    @AudioMode
    public int audioMode = 5;
    private String tag = "";
    private View contentView;
    private long duration;
    private HashMap<String, String> requestHeaders;
    private RingAvatarView coverView;
    private ImageView praiseButton;
    private ImageView playButton;
    private ImageView stylusView;
    private View menuLayout;
    private int menuWidth;
    private View giftView;
    /**
     * Cached singleton reference, used by clickPlayPause and stopAndResetUi; most other methods
     * call getInstance directly.
     */
    private RingMusicPlayer musicPlayer = RingMusicPlayer.getInstance();
    /**
     * Set when an activity reports itself hidden while audio is playing, and consumed once in
     * onAttachToActivity to restart playback.
     */
    private boolean resumeOnAttach = false;
    public String playMode;
    private ImageView modeIcon;
    private ImageView styleListIcon;
    /**
     * Written by resumeIfNeeded with whether the player was playing before it was paused;
     * onAudioPaused clears it and resumes.
     */
    private boolean paused = false;
    private ProgressBar progressBar;

    private TextView currentText;

    private TextView totalText;
    private View styleSpace;
    private TextView qqMarkText;
    /**
     * True between hideWindowTemporarily and onWindowShown or onWindowResumed, so repeated hides
     * don't overwrite windowWasShown.
     */
    private boolean levitating = false;

    private AudioMarqueeTextView styleNameText;
    private AudioMarqueeTextView audioNameText;

    private View audioNameLayout;

    /**
     * Whether the window state was 1 when it was hidden temporarily; it decides whether a resume
     * shows the window again.
     */
    private boolean windowWasShown;
    /**
     * Set by a user pause and cleared by a user play or on dismiss; while true, handleShow,
     * onWindowShown and setPlayList don't start audio on their own.
     */
    boolean userPaused = false;
    /**
     * The stylus and disc animators are built in initAnimators once the views exist.
     */
    private Animator rotateInAnim;
    private Animator rotateOutAnim;
    private ObjectAnimator discRotateAnim;
    /**
     * The Filter dialog.
     */
    private MusicStyleDialog filterDialog;
    /**
     * The show and hide animator sets are built on first use and reused; only the width end values
     * are refreshed before each run.
     */
    private AnimatorSet showAnimSet;
    private ValueAnimator showWidthAnim;
    private AnimatorSet hideAnimSet;
    private ValueAnimator hideWidthAnim;
    /**
     * Counts consecutive failed requestPosts calls and is reset by any non-empty response.
     */
    private int retryCount = 0;
    private MusicLevitateClickInterceptor clickInterceptor;
    /**
     * Index into postList of the current post; it is reset to 0 whenever the list is replaced.
     */
    private int playIndex = 0;
    private RingLoadingView loadingView;
    /**
     * May hold the exact list object from a network response; only setPlayListAt stores a copy.
     */
    private List<NewAudioPost> postList;
    /**
     * Post given to startPostPlayback; the tracking methods compare it with currentPost to compute
     * the follow flag.
     */
    private NewAudioPost previousPost;
    private NewAudioPost currentPost;
    private View audioSpaceView;
    private boolean menuHidden;
    private View rootView;

    /**
     * Set by loadHeartPosts and read only by requestAudioTypePosts when deciding the isCake
     * parameter.
     */
    private boolean birthdayMode = false;

    public NewMusicLevitate() {

    }

    /**
     * Kept as one Runnable instance so that removeCallbacks in resetHideTimer cancels exactly the
     * object posted before; a fresh method reference each time would not match.
     */
    private Runnable hideMenuTask = this::hideMenuAnimated;

    /**
     * Click play pause.
     */
    private void clickPlayPause() {
        if (this.currentPost == null) {
            return;
        }
        // A postId of -1 is tracked as "ExtLink" instead of a number.
        boolean isRecType = false;
        if (this.currentPost != null && this.currentPost.postId == -1) {
            isRecType = true;
        }
        // The event records the action about to happen: PAUSE if audio is playing now, PLAY
        // otherwise.
        if (musicPlayer.isPlaying()) {
            String pid = isRecType ? "ExtLink" : String.valueOf(this.currentPost.postId);
            PlatformTrackRecorder.recordEventWithPairs("clk", "AudioBox_FunctionButton", "function", "PAUSE", "pId", pid);
        } else {
            String pid = isRecType ? "ExtLink" : String.valueOf(this.currentPost.postId);
            PlatformTrackRecorder.recordEventWithPairs("clk", "AudioBox_FunctionButton", "function", "PLAY", "pId", pid);
        }
        // On a voice call conflict the click is still tracked but playback is left alone.
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) {
            return;
        }
        // Any click re-expands the menu and restarts its 3-second collapse timer.
        resetMenuView();
        if (musicPlayer.isPlaying()) {
            // The icon changes before the pause call so the button shows play at once; the
            // player's onPause callback then runs showPausedUi as well.
            playButton.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_play_night : R.drawable.c_ms_play);
            pausePlayer();
            userPaused = true;
        } else {
            // Without a network connection the user sees a toast and nothing else changes.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showStringResToast(R.string.c_ms_netconnect_fail_retry);
                return;
            } else {
                userPaused = false;
                playButton.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_pause_night : R.drawable.c_ms_pause);
                if (this.currentPost == null) {
                    rotateOutAnim.start();
                    loadInitialPosts();
                    return;
                }
                // Playing again goes through startPlayback, which builds a new MusicEntity for
                // currentPost, instead of calling resume on the player.
                startPlayback();
            }
        }

    }

    /**
     * Pause player.
     */
    private void pausePlayer() {
        RingMusicPlayer.getInstance().pause();
    }

    /**
     * Click like.
     */
    private void clickLike() {
        // pid stays "ExtLink" unless a post with an id other than -1 is current.
        boolean isExtLink = false;
        String pid = "ExtLink";
        if (this.currentPost == null || this.currentPost.postId == -1) {
            isExtLink = true;
        }
        if (!isExtLink) {
            pid = String.valueOf(this.currentPost.postId);
        }
        PlatformTrackRecorder.recordEventWithPairs("clk", "AudioBox_FunctionButton", "function", "LIKE", "pId", pid);

        // Placeholder sessions get a login popup and no like is sent.
        if (UserSession.isPlaceholder()) {
            VisitorUtils.showLoginPopup("登录即可点赞");
            return;
        }
        // 每次操作，都把这个关闭时间重置
        resetHideTimer();
        // The null check comes after tracking, so the click is recorded even with no post.
        if (null == currentPost) {
            return;
        }
        AudioBoxTracker.trackPostLike(currentPost.algExt, currentPost.postId + "");
        // Music story posts with song info toggle through MusicStoryService, sending 1 to like
        // when not yet liked and 2 otherwise; the local flag flips only after the server answers.
        if (currentPost.type == Media.MUSIC_STORY && currentPost.songInfoModel != null) {
            MusicStoryService.sendSongInteract((int) currentPost.songInfoModel.songId, currentPost.songInfoModel.songMId, !currentPost.liked ? 1 : 2, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object ObjectDataModel) {
                    currentPost.liked = !currentPost.liked;
                    // For music stories updateLikeState fetches song info again, so the icon
                    // follows the server's praisedSong value rather than the flipped flag.
                    updateLikeState();
                }
            });
        } else {
            // Other posts send the current liked value and flip the local flag right away, without
            // waiting for a result.
            LikePostNet.updateLikeById(currentPost.liked, currentPost.postId, "oriMusic", null);
            currentPost.liked = !currentPost.liked;
            updateLikeState();
        }
    }

    /**
     * Update like icon.
     *
     * @param liked the liked
     */
    private void updateLikeIcon(boolean liked) {
        // The night-mode preference is read on each call, so the icon variant follows the current
        // theme.
        if (liked) {
            praiseButton.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_like_night : R.drawable.c_ms_like);
        } else {
            praiseButton.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_unlike_night : R.drawable.c_ms_unlike);
        }
    }

    /**
     * Update post liked.
     *
     * @param post the post
     */
    private void updatePostLiked(Post post) {
        // Copies the liked flag from an event Post onto every list entry with the same id, and
        // redraws the icon only when that id is the current post.
        if (postList != null && postList.size() > 0) {
            for (NewAudioPost replacePost : postList) {
                if (replacePost.postId == post.id) {
                    replacePost.liked = post.liked;
                    if (currentPost.postId == post.id) {
                        updateLikeIcon(post.liked);
                    }
                }

            }
        }
    }

    /**
     * Play post.
     *
     * @param post the post
     */
    private void playPost(NewAudioPost post) {
        // Returns without showing the window while a voice call is active or when the voice
        // manager's systemStart reports true.
        if (VoiceRtcEngine.getInstance().isInCall()) {
            return;
        }
        if (SoulRouter.instance().service(VoiceManagerService.class).systemStart()) {
            return;
        }
        // The window is shown before the post is bound and played.
        LevitateWindow.getFirstInstance().show();
        setCurrentPost(post);
        startPlayback();
    }

    /**
     * Refresh mode icons.
     */
    private void refreshModeIcons() {
        // Mode 6 uses the onlyta variant of the list icon.
        if (audioMode == 6) {
            styleListIcon.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_list_icon_onlyta_night : R.drawable.c_ms_list_icon_onlyta);
        } else {
            styleListIcon.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_list_icon_night : R.drawable.c_ms_list_icon);
        }
        // In modes 5 and 7, when the current post shows a label, the list icon is removed and a
        // spacer view takes its place.
        if (isSpecialMode() && currentPost != null && currentPost.showLabel()) {
            styleListIcon.setVisibility(View.GONE);
            styleSpace.setVisibility(View.VISIBLE);
        } else {
            styleListIcon.setVisibility(View.VISIBLE);
            styleSpace.setVisibility(View.GONE);

        }
    }

    /**
     * Bind post.
     *
     * @param post the post
     */
    private void bindPost(NewAudioPost post) {
        // The audio name row and its spacer are shown or hidden together.
        if (post.audioNameExist) {

            audioNameText.setText(post.audioName);
            audioNameLayout.setVisibility(View.VISIBLE);
            audioSpaceView.setVisibility(View.VISIBLE);
        } else {
            audioNameText.setText("");
            audioNameLayout.setVisibility(View.GONE);
            audioSpaceView.setVisibility(View.GONE);
        }


        // The caption depends on audioMode: 2 and 1 use fixed captions, 6 uses the author name and
        // 7 the label name with a prefix; other modes prefer styleName, then the label, then the
        // default caption. Example: mode 3, empty styleName, showLabel true gives the prefixed
        // label name.
        if (this.audioMode == 2) {
            styleNameText.setText("我赞过的");
        } else if (this.audioMode == 1) {
            styleNameText.setText("随心听");
        } else if (this.audioMode == 6) {
            styleNameText.setText(post.authorName);

        } else if (audioMode == 7) {
            styleNameText.setText("更多:" + post.labelName());

        } else {
            if (!TextUtils.isEmpty(post.styleName)) {
                styleNameText.setText(post.styleName);
            } else {
                if (post.showLabel()) {
                    styleNameText.setText("更多:" + post.labelName());

                } else {
                    styleNameText.setText("随心听");
                }
            }

        }
        // Icons are refreshed because showLabel of the new post can change which icon is visible.
        refreshModeIcons();
    }

    /**
     * 控制界面展示时的行为
     *
     * @param autoResume 是否自动恢复播放
     */
    private void handleShow(boolean autoResume) {
        // Registering again on each show makes this window's service the holder's current one.
        AudioServiceHolder.register(getAudioService());
        resetMenuView();
        // Posted to the handler, so the play state is refreshed after this method has finished its
        // other steps.
        BackgroundExecutor.handler.post(() -> {
            refreshPlayState();
        });
        // Paired with removeListener in onHide, so player callbacks reach this window only while
        // it is shown.
        RingMusicPlayer.getInstance().addListener(this);
        // onShow passes true and onlyShow false; a user pause still blocks the resume.
        if (autoResume && !userPaused) {
            RingMusicPlayer.getInstance().resume();
        }
        IAudioService currentPlayer = AudioServiceHolder.getCurrent();

        // Any other current holder that can close is closed with a SUBJECTIVE reason, so that
        // holder's audio stops.
        if (currentPlayer != null && !(currentPlayer instanceof LevitateAudioService) && currentPlayer.canClose()) {

            currentPlayer.close(Reason.SUBJECTIVE);

        }

        // Clears the service's paused flag, since the window is visible again.
        resetServiceFlag();
    }

    /**
     * Play next track.
     *
     * @param manualSkip true 手动  false 自动
     */
    private void playNextTrack(boolean manualSkip) {
        // With an empty list the next page is fetched, and its callback starts playback through
        // setPlayList.
        if (postList == null || postList.isEmpty()) {
            loadNextPage();
        } else {
            int size = postList.size();
            // Advances only when playIndex isn't the last index. Example with 5 posts: indices 0
            // to 3 move on; at 4 the index wraps to 0 and the next page is loaded, or the first
            // post replays in automatic Single mode.
            if (playIndex < size - 1) {
                try {
                    switch (playMode) {
                        case "ListCycle":
                        case "Heart":
                        case "OnlyTa":
                            // Pre-increment moves the index and selects the new post in one step.
                            setCurrentPost(postList.get(++playIndex));
                            break;
                        case "Random":
                            // Any index from 0 to size-1 can come up, including the current one.
                            Random random = new Random();
                            int nextIndex = random.nextInt(postList.size());
                            playIndex = nextIndex;
                            setCurrentPost(postList.get(playIndex));//随机播放
                            break;
                        case "Single":

                            // In Single mode a manual skip moves to the next index, while
                            // automatic completion replays currentPost.
                            if (manualSkip) {
                                if (playIndex + 1 > postList.size()) {
                                    playIndex = 0;
                                } else {
                                    playIndex++;
                                }

                            }
                            if (currentPost == null || manualSkip) {
                                setCurrentPost(postList.get(playIndex));
                            } else {
                                setCurrentPost(currentPost);
                            }
                            break;
                        // An unknown playMode leaves the current post in place, and startPlayback
                        // below plays it again.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (postList != null && postList.size() > 0) {
                        playIndex = 0;
                        setCurrentPost(postList.get(playIndex));
                    }
                }
                // Reached after every switch branch, so playback always starts once the list has a
                // later post.
                startPlayback();
            } else {
                // At the end of the list the index goes back to 0 before either branch runs.
                playIndex = 0;
                // Automatic completion in Single mode plays the first list item; other cases
                // request the next page.
                if (playMode == "Single" && !manualSkip) {
                    setCurrentPost(postList.get(playIndex));
                    startPlayback();
                } else {
                    loadNextPage();
                }
            }
        }
    }

    private void resetServiceFlag() {
        if (audioService instanceof LevitateAudioService) {
            ((LevitateAudioService) audioService).paused = false;
        }
    }

    private IAudioService getAudioService() {
        if (audioService == null) {
            audioService = new LevitateAudioService();
        }
        return audioService;
    }

    /**
     * Truncates milliseconds to whole seconds; 65400 ms gives 65.
     */
    private int getCurrentSecond() {
        int playerPosition = RingMusicPlayer.getInstance().getPlayingPosition();
        return playerPosition == 0 ? 0 : playerPosition / 1000;
    }

    /**
     * Adapter through which AudioServiceHolder controls this window. Each call looks up window
     * 1201 and runs on its NewMusicLevitate provider instead of keeping a reference to one.
     */
    public static class LevitateAudioService extends PausableAudioService {

        /**
         * Set by pause and cleared by play, by close and by resetServiceFlag; onAttachToActivity
         * does nothing while it is true.
         */
        public boolean paused = false;

        @Override
        public boolean canClose() {
            return true;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        /**
         * A pause from the holder hides the window through hideWindowTemporarily; it does not call
         * the player itself.
         */
        @Override
        public void pause() {
            paused = true;
            LevitateWindowManager.getWindow(1201).runWithProvider(NewMusicLevitate.class, NewMusicLevitate::hideWindowTemporarily);
        }

        /**
         * Play shows the window again through onWindowResumed if it was showing before the pause.
         */
        @Override
        public void play() {
            paused = false;
            LevitateWindowManager.getWindow(1201).runWithProvider(NewMusicLevitate.class, NewMusicLevitate::onWindowResumed);
        }

        @NotNull
        @Override
        public HolderType getHolderType() {
            return HolderType.Audio;
        }

        /**
         * Counts as paused only when the provider is hidden and the flag is set; without window
         * 1201 the answer is false.
         */
        @Override
        public boolean isPause() {
            LevitateWindow window = LevitateWindowManager.getWindow(1201);
            if (window != null) {
                return window.isProviderHidden(NewMusicLevitate.class) && paused;
            }
            return false;
        }

        /**
         * Running if the player is playing or the provider is showing on window 1201.
         */
        @Override
        public boolean isRunning() {
            final LevitateWindow window = LevitateWindowManager.getWindow(1201);
            return RingMusicPlayer.getInstance().isPlaying() || (window != null && window.isProviderShowing(NewMusicLevitate.class));
        }

        /**
         * Closing stops the player, removes the window through MusicLevitateManager and always
         * reports success.
         */
        @Override
        public boolean close(@NotNull Reason reason) {
            RingMusicPlayer.getInstance().stop();
            MusicLevitateManager.getInstance().removeLevitate();
            paused = false;
            return true;
        }

        @NotNull
        @Override
        public String getHolderName() {
            // Compared by onPlay and by AudioPlayUtil.hasOtherHolderName to recognise this
            // window's own holder, so it must stay unchanged.
            return "MusicLevitate";
        }
    }

    /**
     * 刷新window 状态
     */
    private void refreshWindow() {
        // Asks the window to clear its layout after the menu has been reset to wrap its content.
        mLevitateWindow.clearLayout();
    }

    /**
     * 菜单宽度变化后刷新window
     */
    private void onMenuMeasured() {
        // Runs after the new menu width from setCurrentPost has been recorded, so the window can
        // take up the new size.
        mLevitateWindow.clearLayout();
    }

    @Override
    protected int getLevitateLayoutId() {
        return R.layout.c_ms_layout_levitate_new_music;
    }

    /**
     * Handle event.
     *
     * @param bean the bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BaseBean bean) {
        // Any exception while handling, such as a failed cast or a null author id, is caught and
        // dropped.
        try {
            if (bean instanceof CameraMessage) {
                CameraMessage se = (CameraMessage) bean;
                switch (se.action) {
                    // Action 701 carries a Post whose liked flag is copied into the list.
                    case 701:
                        updatePostLiked((Post) se.obj);
                        break;
                    case 213://关注/取关
                        if (se.obj instanceof User) {
                            User u = (User) se.obj;
                            // Follow state is updated on the current post and on every list entry
                            // by the same author.
                            if (currentPost != null && currentPost.authorIdEcpt.equals(u.userIdEcpt)) {
                                currentPost.followed = u.followed;
                            }
                            if (postList != null && !postList.isEmpty()) {
                                for (NewAudioPost newAudioPost : postList) {
                                    if (newAudioPost.authorIdEcpt.equals(u.userIdEcpt)) {
                                        newAudioPost.followed = u.followed;
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }

    }


    /**
     * Initialize animators.
     */
    private void initAnimators() {
        // The stylus swings between -22 and 0 degrees in 500 ms around the pivot set in
        // initStylusPivot; the disc makes one linear turn every 10 s and repeats without end.
        rotateInAnim = ObjectAnimator.ofFloat(stylusView, "rotation", -22, 0);
        rotateInAnim.setDuration(500);
        rotateOutAnim = ObjectAnimator.ofFloat(stylusView, "rotation", 0, -22);
        rotateOutAnim.setDuration(500);
        discRotateAnim = ObjectAnimator.ofFloat(coverView, "rotation", 0, 360);
        discRotateAnim.setDuration(10000);
        discRotateAnim.setRepeatMode(ObjectAnimator.RESTART);
        discRotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
        discRotateAnim.setInterpolator(new LinearInterpolator());
        discRotateAnim.addUpdateListener(NewMusicLevitate.this::onDiscRotateUpdate);
    }

    /**
     * Fetches post list.
     *
     * @param pageSize   the page size
     * @param lastId     the last id
     * @param currentId  the current id
     * @param simpleHttp the simple http
     */
    public void fetchPostList(int pageSize, long lastId, long currentId, SimpleHttpCallback<List<NewAudioPost>> simpleHttp) {
        // lastPostId and sourceId are added only when positive, so -1 or 0 leaves them out of the
        // request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        if (lastId > 0) {
            params.put("lastPostId", lastId);
        }
        if (currentId > 0) {
            params.put("sourceId", currentId);
        }
        PostApiService.getAuthorAudios(params, simpleHttp);
    }

    /**
     * Pauses rather than stops, so the loaded entity stays and can be resumed.
     */
    public void stopPlayer() {
        RingMusicPlayer.getInstance().pause();
    }

    /**
     * Load more posts.
     *
     * @param pageSize   the page size
     * @param lastId     the last id
     * @param currentId  the current id
     * @param isLoadNext the is load next
     */
    public void loadMorePosts(int pageSize, long lastId, long currentId, boolean isLoadNext) {
        // Fetches the author's audio list used by mode 6.
        fetchPostList(pageSize, lastId, currentId, new SimpleHttpCallback<List<NewAudioPost>>() {
            @Override
            public void onNext(List<NewAudioPost> list) {
                // An empty page with a cursor is retried once from the start (lastId -1); if that
                // is empty too, the list becomes just currentPost.
                if (null == list || list.isEmpty()) {
                    if (lastId != -1) {
                        loadMorePosts(pageSize, -1, currentId, isLoadNext);
                        return;
                    } else {
                        list = new ArrayList<>();
                        list.add(currentPost);
                    }
                }
                if (list.size() > 0) {
                    // A first load replaces the list and resets the index without starting audio;
                    // a follow-up load goes through setPlayList, which also plays unless the user
                    // paused.
                    if (!isLoadNext) {
                        postList = list;
                        playIndex = 0;
                    } else {
                        setPlayList(list);
                    }
                } else {
                    setPlayList(postList);
                }
            }

            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
            }
        });
    }

    /**
     * Resumes the player.
     */
    public void pausePlayback() {
        // Called by onAudioPaused once the paused flag is cleared, to continue the loaded audio.
        RingMusicPlayer.getInstance().resume();
    }

    /**
     * Resume if needed.
     */
    public void resumeIfNeeded() {
        // If this window paused the player earlier and the player still holds this post but isn't
        // playing, nothing more is done.
        MusicEntity playingEntity = RingMusicPlayer.getInstance().getCurrentEntity();
        if (paused && isCurrentMusic(playingEntity) && !isPlaying()) {
            return;
        }
        // Otherwise it records whether audio was playing and pauses it, so onAudioPaused can
        // resume later. Example: playing, so paused becomes true and the player pauses.
        paused = isPlaying();
        stopPlayer();
    }

    /**
     * Records whether the given activity shows the levitate window.
     *
     * @param activity the activity
     * @param visible  whether the window is visible on it
     */
    public void onActivityStateChanged(Activity activity, boolean visible) {
        // Created lazily; keys are activity classes, so all instances of one class share an entry.
        if (activityVisibility == null) {
            activityVisibility = new HashMap<>();
        }
        activityVisibility.put(activity.getClass(), visible);
        if (visible) {
            resumeIfNeeded();
        } else {
            // When hidden, it remembers whether audio was playing so onAttachToActivity can
            // restart it.
            resumeOnAttach = isPlaying();
        }
    }

    /**
     * 更新 currentPost 的喜欢状态
     */
    private void updateLikeState() {
        // Music stories with a non-zero songId ask the server for their liked state, and the
        // button stays disabled until that request answers or fails.
        if (currentPost.type == Media.MUSIC_STORY && currentPost.songInfoModel != null && currentPost.songInfoModel.songId != 0) {
            praiseButton.setEnabled(false);
            if (currentPost.songInfoModel == null) {
                return;
            }
            MusicStoryService.fetchSongInfo(currentPost.songInfoModel.songId, new SimpleHttpCallback<SongInfoModel>() {
                @Override
                public void onNext(SongInfoModel dataModel) {
                    praiseButton.setEnabled(true);
                    updateLikeIcon(dataModel.praisedSong);
                }

                @Override
                public void onError(int code, String errorMsg) {
                    praiseButton.setEnabled(true);
                    super.onError(code, errorMsg);
                }
            });
        } else {
            // Other posts use the local liked flag.
            updateLikeIcon(currentPost.liked);
        }
    }

    /**
     * 更新播放模式
     */
    public void syncPlayMode() {

        // Modes 1 to 4 only turn "Heart" into "ListCycle" and keep any other play mode; mode 5
        // forces "Heart" and 6 "OnlyTa"; other modes leave playMode unchanged.
        switch (audioMode) {
            case 1:
            case 2:
            case 3:
            case 4:
                if (playMode == "Heart") {
                    setPlayMode("ListCycle");
                }
                break;
            case 5:
                setPlayMode("Heart");
                break;
            case 6:
                setPlayMode("OnlyTa");
                break;
            default:
                break;
        }
    }

    /**
     * Start post playback.
     *
     * @param post   the post
     * @param onlyTa the only ta
     */
    public void startPostPlayback(NewAudioPost post, boolean onlyTa) {
        // Kept so the tracking methods can tell whether the played post differs from the one that
        // started this session.
        previousPost = post;
        // The old list is cleared, so setCurrentPost later seeds it with this post.
        if (postList != null) {
            postList.clear();
        }
        mLevitateWindow.show();

        // Both ids are reset first, and each branch then sets the one it uses.
        labelId = -1;
        styleId = -1;
        // onlyTa selects mode 6; a non-empty styleName selects mode 3; a label selects mode 7 with
        // its label id; anything else selects mode 1.
        if (onlyTa) {
            audioMode = 6;
            styleId = post.styleId;
            styleNameText.setText(post.authorName);
            bindPost(post);
            audioNameText.setText(post.audioName);
            refreshModeIcons();
            setPlayMode("OnlyTa");
        } else if (!TextUtils.isEmpty(post.styleName)) {
            audioMode = 3;
            styleId = post.styleId;
            bindPost(post);
            audioNameText.setText(post.audioName);
            setPlayMode("ListCycle");
        } else {
            if (post.hasLabel()) {
                audioMode = 7;
                labelId = post.label.getLabelId();
                bindPost(post);
                // In mode 7 the name line shows the post content when there is any, else the audio
                // name.
                if (TextUtils.isEmpty(post.postContent)) {
                    audioNameText.setText(post.audioName);

                } else {
                    audioNameText.setText(post.postContent);

                }
                setPlayMode("ListCycle");
            } else {
                audioMode = 1;
                styleId = -1;
                setPlayMode("ListCycle");

                bindPost(post);
                audioNameText.setText(post.audioName);
            }


        }
        refreshModeIcons();
        // playPost can still return without playing, for example during a call, after the views
        // above are already bound.
        playPost(post);
    }

    /**
     * 切换audioMode 模式
     *
     * @param mode   需要播放的模式
     * @param audioId 将要显示的audio id
     * @param post   需要播放的audio
     */
    public void switchAudioMode(@AudioMode int mode, long audioId, NewAudioPost post) {
        // Leaving mode 6 first resets playMode to "ListCycle", and syncPlayMode then adjusts it
        // for the new mode.
        if (audioMode == 6) {
            setPlayMode("ListCycle");
        }
        audioMode = mode;
        // Modes 4 and 7 drop the old list so the next page starts fresh.
        if (mode == 4 || mode == 7) {
            if (postList != null) {
                postList.clear();
            }
        }
        // audioId is a label id for mode 7 and a style id for every other mode.
        if (mode == 7) {
            labelId = audioId;
            styleId = -1;
        } else {
            styleId = audioId;
            labelId = -1;
        }
        syncPlayMode();
        refreshModeIcons();
        // Play time for the outgoing post is reported before anything is stopped.
        reportPlayTime(getCurrentSecond());
        // A post with the same id keeps playing untouched; a different one stops the current
        // audio, resets the UI and plays.
        if (currentPost == null || post.postId != currentPost.postId) {
            // 以下逻辑控制切换样式时的交互：
            stopAndResetUi();
            setCurrentPost(post);
            startPlayback();
        }
        // Bound again so the caption shows the new mode even when the post did not change.
        bindPost(post);
    }

    /**
     * Set play mode.
     *
     * @param mode the mode
     */
    public void setPlayMode(@ControlMode String mode) {
        // The value is stored even when unknown; unknown values leave the icon as it was.
        playMode = mode;
        switch (mode) {
            case "ListCycle":
                modeIcon.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_mode_list_loop_night : R.drawable.c_ms_mode_list_loop);
                break;
            case "OnlyTa":
                modeIcon.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_mode_onlyta_night : R.drawable.c_ms_mode_onlyta);

                break;
            case "Heart":
                modeIcon.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_mode_heartbeat_night : R.drawable.c_ms_mode_heartbeat);

                break;
            case "Random":
                modeIcon.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_mode_random_night : R.drawable.c_ms_mode_random);

                break;
            case "Single":
                modeIcon.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_mode_single_night : R.drawable.c_ms_mode_single);

                break;
            default:
                break;
        }
    }

    /**
     * Load next page.
     */
    public void loadNextPage() {

        // Each mode picks its endpoint; the cursor is usually the smallest post id in postList
        // from getMinPostId, with -1 meaning the first page.
        switch (audioMode) {
            // Mode 1 passes styleId as the audio type.
            case 1:
                loadPostsByLabel(styleId, -1, getMinPostId(postList));
                break;
            case 2:
                // Mode 2 uses the last item's id as the cursor instead of the minimum, and -1 when
                // the list has at most one item.
                long ceil = -1;
                if (postList != null && postList.size() > 0 && postList.size() != 1) {
                    ceil = postList.get(postList.size() - 1).postId;
                }
                requestPostsAfter(20, ceil);
                break;
            case 3:
            case 4:
                loadStylePosts(20, styleId, -1, getMinPostId(postList), -1, true);
                break;
            case 5:
                loadPostsByLabel(-1, -1, getMinPostId(postList));
                break;
            case 6:
                // Example: current id 50 and list minimum 50 request from the start (-1); a
                // minimum of 30 requests after 30. equals on Long compares values.
                Long currentId = currentPost != null ? currentPost.postId : -1;
                Long min = getMinPostId(postList);

                loadMorePosts(20, !min.equals(currentId) ? min : -1, currentId, true);
                break;
            case 7:
                loadStylePosts(20, -1, labelId, getMinPostId(postList), -1, true);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the smallest postId, or -1 for a null or empty list; [30, 12, 25] gives 12.
     */
    public long getMinPostId(List<NewAudioPost> postList) {
        long ceil = -1;
        if (postList != null && postList.size() > 0) {
            // A list holding a single post yields -1, so the next request starts from the first
            // page.
            if (this.postList.size() == 1) {
                return -1;
            }
            ceil = postList.get(0).postId;
            for (NewAudioPost appAudioPost : postList) {
                if (appAudioPost.postId < ceil) {
                    ceil = appAudioPost.postId;
                }
            }
        }
        return ceil;
    }

    /**
     * Gets source id.
     *
     * @return the source id
     */
    public long getSourceId() {
        // Returns the style id, which stays -1 in label and heart modes.
        return styleId;
    }

    /**
     * Sets play list at.
     *
     * @param list  the list
     * @param index the index
     */
    public void setPlayListAt(List<NewAudioPost> list, int index) {
        // An empty list is ignored, and index -1 keeps the current playIndex.
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        if (index != -1) {
            this.playIndex = index;
        }
        // Copied into a new ArrayList, so later changes to the caller's list don't reach postList;
        // no playback starts here.
        postList = new ArrayList<>(list);
    }

    @Override
    public void onPlay(MusicEntity musicEntity) {
        // Any other closable holder that is current is closed when playback starts, so two sources
        // don't play at once.
        SLogHolder.logger.d("Square_PostAudio", "play start");
        IAudioService currentPlayer = AudioServiceHolder.getCurrent();
        if (currentPlayer != null && currentPlayer.canClose() && !TextUtils.equals(currentPlayer.getHolderName(), "MusicLevitate")) {
            currentPlayer.close(Reason.SUBJECTIVE);
        }


        // Callbacks for audio that isn't the current post are ignored.
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        // If already playing, the playing UI is shown; otherwise the spinner stays until playback
        // starts.
        if (RingMusicPlayer.getInstance().isPlaying()) {
            showPlayingUi();
        } else {
            showLoading();
        }
    }

    /**
     * Update progress.
     *
     * @param currentDuration the current duration
     * @param musicEntity     the music entity
     */
    @Override
    public void updateProgress(long currentDuration, MusicEntity musicEntity) {
        // Progress for other audio switches this window to the paused look.
        if (!isCurrentMusic(musicEntity)) {
            showPausedUi();
            return;
        }
        showPlayingUi();
        // Progress is in whole seconds to match the max set in showPlayingUi; 90500 ms gives 90.
        progressBar.setProgress(((int) (currentDuration / 1000)));
        currentText.setText(AppUtils.formatDuration((int) currentDuration, 0));

    }

    /**
     * Is current music boolean.
     *
     * @param musicEntity the music entity
     * @return the boolean
     */
//  判断是否是当前播放的音乐
    private boolean isCurrentMusic(MusicEntity musicEntity) {
        // Every player callback goes through this check, so events for other audio don't change
        // this window.
        return MusicPostMatcher.isSameAudio(musicEntity, currentPost);
    }

    /**
     * Show playing ui.
     */
    private void showPlayingUi() {
        RingMusicPlayer musicPlayer = RingMusicPlayer.getInstance();
        // The bar's max is the track length in whole seconds, while the text uses milliseconds.
        progressBar.setMax((int) (musicPlayer.getDuration() / 1000));
        totalText.setText(AppUtils.formatDuration((int) musicPlayer.getDuration(), 0));
        loadingView.setVisibility(View.GONE);
        playButton.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_pause_night : R.drawable.c_ms_pause);

        // The disc animation starts only if not already running, so repeated callbacks don't
        // restart it.
        if (!discRotateAnim.isRunning()) {
            discRotateAnim.start();
        }
        // The stylus swings in only when it isn't already at 0 degrees and isn't mid-swing.
        if (!rotateInAnim.isRunning() && stylusView.getRotation() != 0) {
            rotateInAnim.start();
        }
    }

    /**
     * Show paused ui.
     */
    private void showPausedUi() {
        // The actual UI change runs through BackgroundExecutor.execute.
        BackgroundExecutor.execute(this::showPausedState);
    }

    /**
     * Shows the play icon and stops the disc rotation.
     */
    private void showPausedState() {
        playButton.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_play_night : R.drawable.c_ms_play);
        // The stylus swings out only when the disc was turning, so repeated pause events don't
        // replay it.
        if (discRotateAnim.isRunning()) {
            discRotateAnim.cancel();
            rotateOutAnim.start();
        }
    }

    @Override
    public void onPause(MusicEntity musicEntity) {
        SLogHolder.logger.d("Square_PostAudio", "play pause");
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        showPausedUi();
    }

    @Override
    public void onCompletion(MusicEntity entity) {
        SLogHolder.logger.d("Square_PostAudio", "play end");
        // Play info and reportSource are cleared before the match check, so this happens for any
        // finished audio.
        SoulRouter.instance().service(RowMusicService.class).clearPlayInfo();
        this.reportSource = "";
        if (!isCurrentMusic(entity)) {
            return;
        }
        if (currentPost != null) {
            // A finished post is reported as played for its full file duration.
            reportPlayTime(currentPost.fileDuration);
        }

        // false marks an automatic advance, which Single mode treats as a repeat.
        playNextTrack(false);
    }

    @Override
    public void onError(MusicEntity musicEntity) {
        SLogHolder.logger.d("Square_PostAudio", "play error");
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        onPlayFailed();
    }

    @Override
    public void onPrepare(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        // The play-start event is tracked only when the player is already playing at prepare time.
        if (RingMusicPlayer.getInstance().isPlaying()) {
            showPlayingUi();
            reportClick("全部");
        } else {
            showLoading();
        }
    }

    @Override
    public void onStop(boolean error, MusicEntity musicEntity) {
        SLogHolder.logger.d("Square_PostAudio", "play stop");
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        onPlayFailed();
    }

    /**
     * 播放错误时重置状态
     */
    private void onPlayFailed() {
        // If audio is playing again, for example a new track, the UI is left alone.
        if (isPlaying()) {
            return;
        }
        showPausedUi();
        // The progress reset also goes through the executor, after the paused look.
        BackgroundExecutor.execute(this::resetProgress);
    }

    /**
     * Reset progress.
     */
    private void resetProgress() {
        progressBar.setProgress(0);
        currentText.setText(timeText);
    }

    /**
     * Show loading.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the post shown in the window and refreshes its views.
     *
     * @param post the post
     */
    private void setCurrentPost(NewAudioPost post) {
        // A null post is ignored, so currentPost keeps its old value.
        if (post == null) {
            return;
        }
        // bindPost runs before currentPost changes, so its icon refresh sees the old post;
        // refreshModeIcons runs again at the end with the new one.
        bindPost(post);
        currentPost = post;
        // The marker is shown only for music stories; INVISIBLE keeps its space in the layout.
        if (post.type == Media.MUSIC_STORY) {
            qqMarkText.setVisibility(View.VISIBLE);
        } else {
            qqMarkText.setVisibility(View.INVISIBLE);
        }
        giftView.setVisibility(View.GONE);
        // An empty list is seeded with this post, so playIndex 0 points at it.
        if (CollectionUtils2.isEmpty(postList)) {
            postList = new ArrayList<>();
            postList.add(post);
        }
        MusicEntity playingEntity = RingMusicPlayer.getInstance().getCurrentEntity();
        // The spinner is shown when the player already holds the post at playIndex and the spinner
        // isn't visible yet.
        if (postList != null && postList.size() > playIndex && MusicPostMatcher.isSameAudio(playingEntity, postList.get(playIndex))
                && loadingView.getVisibility() != View.VISIBLE) {
            showLoading();
        }
        // Avatars given as http URLs are loaded with Glide and a circle crop; others go through
        // HeadHelper with the avatar color.
        if (!TextUtils.isEmpty(post.avatarName) && post.avatarName.startsWith("http")) {
            Glide.with(getContext()).asDrawable().circleCrop().load(post.avatarName).into(coverView);
        } else {
            HeadHelper.loadAvatar(currentPost.avatarName, currentPost.avatarColor, coverView);
        }
        // The menu is measured again; on a change the new width becomes the end value of the show
        // and hide animations, and the window is refreshed after the next layout pass.
        int width = measureMenuWidth();
        if (width != menuWidth) {
            menuWidth = width;
            menuLayout.post(this::onMenuMeasured);
        }
        updateLikeState();
        // Stored for reportPlayTime, which sends it as the track length.
        duration = post.fileDuration;
        refreshModeIcons();
    }

    /**
     * 开始播放一个音乐的uri
     */
    public void startPlayback() {
        if (currentPost == null) {
            return;
        }
        // The spinner stays until onPrepare or onPlay shows the playing UI.
        showLoading();
        // The post URL is passed as both constructor arguments, and looping is off, so
        // onCompletion fires at the end.
        MusicEntity musicEntity = new MusicEntity(currentPost.url, currentPost.url);
        musicEntity.setLooping(false);
        // Headers are built in onCreate, so they are missing if playback starts before it.
        if (requestHeaders != null) {
            musicEntity.setHeaders(requestHeaders);
        }
        if (RingMusicPlayer.getInstance().isPlaying()) {
            showPlayingUi();
        }
        RingMusicPlayer.getInstance().play(musicEntity);
        // Each start posts a MusicLevitateEvent with true on the default EventBus.
        EventBus.getDefault().post(new MusicLevitateEvent(true));
    }

    /**
     * Stops the player if something is loaded.
     */
    public void resumePlayback() {
        // Nothing happens when the player has no entity; otherwise the player is stopped.
        MusicEntity current = RingMusicPlayer.getInstance().getCurrentEntity();
        if (current == null) {
            return;
        }
        RingMusicPlayer.getInstance().stop();
    }

    public boolean isPlaying() {
        return RingMusicPlayer.getInstance().isPlaying();
    }

    /**
     * Gets style post list.
     *
     * @param pageSize      the page size
     * @param styleId       the style id
     * @param labelId       the label id
     * @param lastPostId    the last post id
     * @param currentPostId the current post id
     * @param simpleHttp    the simple http
     */
    public void requestStylePosts(int pageSize, long styleId, long labelId, long lastPostId, long currentPostId, SimpleHttpCallback<List<NewAudioPost>> simpleHttp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        // lastPostId, currentPostId and labelId are sent only when positive, while styleId is
        // always sent, even as -1.
        if (lastPostId > 0)
            params.put("lastPostId", lastPostId);
        if (currentPostId > 0)
            params.put("currentPostId", currentPostId);
        if (labelId > 0) {
            params.put("labelId", labelId);
        }
        params.put("styleId", styleId);
        PostApiService.styleAudio(params, simpleHttp);
    }

    /**
     * Load style posts.
     *
     * @param pageSize      the page size
     * @param styleId       the style id
     * @param labelId       the label id
     * @param lastPostId    the last post id
     * @param currentPostId the current post id
     * @param isLoadNext    the is load next
     */
    public void loadStylePosts(int pageSize, long styleId, long labelId, long lastPostId, long currentPostId, final boolean isLoadNext) {

        requestStylePosts(pageSize, styleId, labelId, lastPostId, currentPostId, new SimpleHttpCallback<List<NewAudioPost>>() {
            @Override
            public void onNext(List<NewAudioPost> list) {
                // A first load replaces the list without playing; a follow-up load plays through
                // setPlayList; an empty response replays the existing list from index 0.
                if (list != null && list.size() > 0) {
                    if (!isLoadNext) {
                        playIndex = 0;
                        postList = list;
                    } else {
                        setPlayList(list);
                    }
                } else {
                    setPlayList(postList);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
    }

    /**
     * Sets play list.
     *
     * @param list the list
     */
    private void setPlayList(List<NewAudioPost> list) {
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        // The index always restarts at 0, and the first post plays only if the user hasn't paused.
        playIndex = 0;
        postList = list;
        if (!userPaused) {
            setCurrentPost(postList.get(playIndex));
            startPlayback();
        }

    }

    @Override
    public void onShow() {
        // Shown with auto resume, unlike onlyShow.
        handleShow(true);
    }

    @Override
    public void onlyShow() {
        handleShow(false);
    }

    @Override
    public void onHide() {
        // The listener is removed before pausing, so the pause callback doesn't reach this window.
        RingMusicPlayer.getInstance().removeListener(this);
        RingMusicPlayer.getInstance().pause();
    }

    @Override
    public void onAttachToActivity(@NonNull Activity activity) {
        super.onAttachToActivity(activity);
        // Does nothing until an activity state has been recorded and the window state is non-zero.
        if (activityVisibility != null && mLevitateWindow.getState() != 0) {
            // Another holder's audio takes precedence, so this window leaves things alone.
            if (AudioPlayUtil.hasOtherHolderName("MusicLevitate")) {
                return;
            }
            // While the holder has paused this window through its service, attaching doesn't
            // restore it.
            if (audioService instanceof LevitateAudioService && ((LevitateAudioService) audioService).paused) {
                return;
            }
            // An activity class with no recorded visibility gets the window. If the player still
            // holds the current post, onAudioPaused resumes it when paused; otherwise the post is
            // bound again and played if resumeOnAttach was set.
            if (activityVisibility.get(activity.getClass()) == null) {
                if (MusicPostMatcher.isSameAudio(RingMusicPlayer.getInstance().getCurrentEntity(), currentPost)) {
                    onAudioPaused();
                } else {
                    setCurrentPost(currentPost);
                    if (resumeOnAttach) {
                        resumeOnAttach = false;
                        startPlayback();
                    }
                }
                MusicLevitateManager.getInstance().attachLevitate();
                return;
            }
            // A class with a recorded visibility detaches the window.
            MusicLevitateManager.getInstance().detachLevitate();
        }
    }

    @Override
    public void onDetachFromActivity(@NonNull Activity activity) {
        super.onDetachFromActivity(activity);
    }

    @Override
    public void onCreate(View levitateView) {
        // Paired with the unregister in onDismiss.
        EventBusHelper.register(this);
        AudioServiceHolder.register(getAudioService());
        contentView = levitateView;

        rootView = levitateView.findViewById(R.id.root);
        rootView.setBackgroundResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_bg_music_night : R.drawable.c_ms_bg_music);
        loadingView = (RingLoadingView) levitateView.findViewById(R.id.loading);
        stylusView = (ImageView) levitateView.findViewById(R.id.stylus);

        currentText = levitateView.findViewById(R.id.current_text);
        currentText.setTextColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? Color.parseColor("#686881") : Color.parseColor("#474747"));
        totalText = levitateView.findViewById(R.id.total_text);
        totalText.setTextColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? Color.parseColor("#686881") : Color.parseColor("#474747"));
        progressBar = (ProgressBar) levitateView.findViewById(R.id.progress_bar);
        // The progress drawable follows night mode once, at creation.
        progressBar.setProgressDrawable(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? progressBar.getResources().getDrawable(R.drawable.c_ms_orimusic_progress_new_night) : progressBar.getResources().getDrawable(R.drawable.c_ms_orimusic_progress_new));

        progressBar.setProgress(0);
        coverView = (RingAvatarView) levitateView.findViewById(R.id.music_cover);
        menuLayout = levitateView.findViewById(R.id.menu_layout);
        giftView = levitateView.findViewById(R.id.gift);
        playButton = levitateView.findViewById(R.id.play);
        praiseButton = levitateView.findViewById(R.id.praise_music);
        styleListIcon = levitateView.findViewById(R.id.music_style_list_icon);
        styleSpace = levitateView.findViewById(R.id.music_style_space);
        // Must come after styleListIcon and styleSpace are found, because it changes both.
        refreshModeIcons();
        qqMarkText = levitateView.findViewById(R.id.qq_mark);
        ImageView nextButton = levitateView.findViewById(R.id.next);

        nextButton.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_ic_music_next_night : R.drawable.c_ms_ic_music_next);
        styleNameText = levitateView.findViewById(R.id.music_style_text);


        styleNameText.setText("随心听");
        styleNameText.setFocused(true);//字体滚动
        styleNameText.setTextColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? Color.parseColor("#12121F") : Color.parseColor("#FFFFFF"));
        audioNameText = levitateView.findViewById(R.id.audio_name);
        audioNameText.setFocused(true);

        audioNameLayout = levitateView.findViewById(R.id.audio_name_layout);

        audioNameText.setTextColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? Color.parseColor("#686881") : Color.parseColor("#474747"));
        audioSpaceView = levitateView.findViewById(R.id.audio_space);
        ImageView modeIcon1 = levitateView.findViewById(R.id.audio_mode);
        modeIcon = modeIcon1;
        modeIcon1.setOnClickListener(v -> onModeClick(v));
        // The cover is not clickable until resetMenuView enables it.
        coverView.setClickable(false);
        coverView.setOnClickListener(v -> onAvatarClick(v));
        levitateView.setOnClickListener(v -> onRootClick(v));
        // Posted so the stylus has been laid out and its width and height are non-zero when the
        // pivot is computed.
        levitateView.post(() -> initStylusPivot());
        praiseButton.setOnClickListener(v -> onLikeClick(v));
        nextButton.setOnClickListener(v -> onNextClick(v));
        playButton.setOnClickListener(v -> onPlayClick(v));
        levitateView.findViewById(R.id.music_style_layout).setOnClickListener(v -> onStyleListClick(v));
        // Animators are built after the views they target are found.
        initAnimators();
        // These headers go onto every MusicEntity in startPlayback; the token is read once, here.
        requestHeaders = new HashMap<>();
        requestHeaders.put("X-Auth-Token", UserSession.getToken());
        requestHeaders.put("Accept", "audio/x-wav");
        requestHeaders.put("tk", UserSession.getToken());
        requestHeaders.put("av", AppConfig2.versionName);
    }

    /**
     * Init stylus pivot.
     */
    private void initStylusPivot() {
        // The pivot sits at 68% of the width and 10% of the height; a 100x200 view pivots at (68,
        // 20). The start angle -22 matches the end of rotateOutAnim.
        stylusView.setPivotX(stylusView.getWidth() * 0.68f);
        stylusView.setPivotY(stylusView.getHeight() * 0.1f);
        stylusView.setRotation(-22);
    }

    /**
     * On play click.
     *
     * @param view the view
     */
    private void onPlayClick(View view) {
        clickPlayPause();
    }

    /**
     * On next click.
     *
     * @param view the view
     */
    private void onNextClick(View view) {
        skipToNext();
    }

    /**
     * On like click.
     *
     * @param view the view
     */
    private void onLikeClick(View view) {
        clickLike();
    }

    /**
     * On root click.
     *
     * @param view the view
     */
    private void onRootClick(View view) {
        // An interceptor that returns true consumes the click.
        if (clickInterceptor != null && clickInterceptor.intercept(view, currentPost)) {
            return;
        }
        // A tap on the collapsed window expands the menu again.
        if (menuHidden) {
            showMenu();
        }
    }

    /**
     * On avatar click.
     *
     * @param view the view
     */
    private void onAvatarClick(View view) {
        boolean isExtLink = false;
        String pid = "ExtLink";
        // Ids of -1 and 0 count as external links: the click is tracked but opens nothing.
        if (this.currentPost == null || this.currentPost.postId == -1 || this.currentPost.postId == 0) {
            isExtLink = true;
        }
        if (!isExtLink) {
            pid = String.valueOf(this.currentPost.postId);
        }
        PlatformTrackRecorder.recordEventWithPairs("clk", "AudioBox_FunctionButton", "function", "AVATAR", "pId", pid);
        if (isExtLink) {
            return;
        }
        if (null != clickInterceptor && clickInterceptor.intercept(view, currentPost)) {
            return;
        }
        PostRouter.openPostDetail(currentPost.postId, "ORI_MUSIC", reportSource);
    }

    /**
     * On style list click.
     *
     * @param view the view
     */
    private void onStyleListClick(View view) {
        onFilterClick();
    }

    /**
     * On mode click.
     *
     * @param view the view
     */
    private void onModeClick(View view) {
        // 每次操作，都打开关闭层的倒计时
        resetHideTimer();
        // Cycles ListCycle to Single to Random to OnlyTa to Heart and back to ListCycle, tracking
        // each step with its own index.
        switch (playMode) {
            case "OnlyTa":
                AudioBoxModeTracker.trackModeClick(0);
                // Heart reloads mode 5 from the start; with isNext false the new list replaces the
                // old one without starting audio.
                setPlayMode("Heart");
                styleId = -1;
                audioMode = 5;
                refreshModeIcons();
                if (currentPost != null) {
                    bindPost(currentPost);
                }
                requestPosts(-1, -1, -1, false);
                break;
            case "Random":
                AudioBoxModeTracker.trackModeClick(4);
                // OnlyTa switches to mode 6 and loads the current author's list around
                // currentPost.
                setPlayMode("OnlyTa");
                styleId = -1;
                audioMode = 6;
                refreshModeIcons();
                bindPost(currentPost);
                loadMorePosts(20, -1, currentPost.postId, false);
                break;
            case "Single":
                AudioBoxModeTracker.trackModeClick(3);
                setPlayMode("Random");
                break;
            case "Heart":
                AudioBoxModeTracker.trackModeClick(1);
                setPlayMode("ListCycle");
                if (currentPost != null) {
                    // The ListCycle source comes from the current post: its style, else its label,
                    // else audio type 1 with styleId and audioMode set to 1.
                    if (!TextUtils.isEmpty(currentPost.styleName)) {
                        styleId = currentPost.styleId;
                        audioMode = 3;
                        loadStylePosts(20, styleId, -1, -1, -1, false);
                    } else if (currentPost.showLabel()) {
                        loadStylePosts(20, -1, currentPost.label.getLabelId(), -1, -1, false);
                    } else {
                        styleId = 1;
                        audioMode = 1;
                        requestPosts(1, -1, -1, false);
                    }

                }

                break;
            case "ListCycle":
                AudioBoxModeTracker.trackModeClick(2);
                setPlayMode("Single");
                break;
            default:
                break;
        }
    }

    private void onDiscRotateUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator.isRunning()) {
            return;
        }
        coverView.setRotation((Float) valueAnimator.getAnimatedValue());
    }

    public void onWindowShown() {
        // Shows the window again and restarts playback only if it had been showing when hidden and
        // the user hadn't paused.
        levitating = false;
        if (windowWasShown) {
            windowWasShown = false;
            mLevitateWindow.show();
            if (!userPaused) {
                startPlayback();
            }
        }
    }

    /**
     * On window hidden.
     */
    public void hideWindowTemporarily() {
        // A second hide while already hidden is ignored, so windowWasShown keeps the state before
        // the first hide.
        if (levitating)
            return;
        windowWasShown = mLevitateWindow.getState() == 1;
        levitating = true;
        mLevitateWindow.hide();
    }

    /**
     * 恢复显示
     */
    public void onWindowResumed() {
        levitating = false;
        if (windowWasShown) {
            windowWasShown = false;
            // Unlike onWindowShown, this sets showOnly on the window before showing it and starts
            // no playback here.
            mLevitateWindow.showOnly = true;
            mLevitateWindow.show();
        }
    }

    /**
     * On filter click.
     */
    private void onFilterClick() {
        boolean isRecType = false;
        if (this.currentPost == null || this.currentPost.postId == -1) {
            isRecType = true;
        }
        String type = isRecType ? "ExtLink" : String.valueOf(this.currentPost.postId);
        PlatformTrackRecorder.recordEventWithPairs("clk", "AudioBox_FunctionButton", "function", "FILTER", "pId", type);
        // Placeholder sessions get a login popup instead of the dialog.
        if (UserSession.isPlaceholder()) {
            VisitorUtils.showLoginPopup("登录即可操作");
            return;
        }
        String title = styleNameText.getText().toString();
        if (!TextUtils.isEmpty(title)) {
            AudioBoxModeTracker.trackFilterClick(title);
        }
        // Without a current activity no dialog can be attached, so nothing opens.
        if (currentActivity() == null) {
            return;
        }

        // A new dialog is created each time, given this window and the current post.
        filterDialog = new MusicStyleDialog(currentActivity());
        filterDialog.setLevitate(this);
        filterDialog.setAudioPost(this.currentPost);
        filterDialog.show();
    }

    @Override
    public void onSpecialStyleSelected(MusicStyle style) {
        PlatformTrackRecorder.recordEventWithPairs("clk", "AudioBox_FilterChooseType", "type", style.style);
        // A style id of -1 leaves the list icon unselected; any other id selects it.
        if (style.id == -1) {
            styleListIcon.setSelected(false);
        } else {
            styleListIcon.setSelected(true);
        }
    }

    /**
     * Skip to next.
     */
    private void skipToNext() {
        if (currentPost == null) {
            return;
        }
        // Play time is reported before the audio is stopped, so the elapsed seconds still belong
        // to the old post.
        this.reportSource = "";
        resetHideTimer();
        reportPlayTime(getCurrentSecond());
        // stopAndResetUi can return early, but playNextTrack still runs.
        stopAndResetUi();
        playNextTrack(true);
    }

    public void onAudioPaused() {
        // Resumes only if resumeIfNeeded had recorded that audio was playing, and clears that
        // record first.
        if (paused) {
            paused = false;
            pausePlayback();
        }
    }

    public void hideMenu() {
        // When collapsed the cover ignores clicks, and a root tap expands the menu.
        menuLayout.setVisibility(View.GONE);
        coverView.setClickable(false);
        menuHidden = true;
    }

    public void hideMenuAnimated() {
        // Does nothing if the menu is already collapsed.
        if (menuHidden) {
            return;
        }
        if (!mLevitateWindow.isShowing()) {
            hideMenu();
        }
        // Built once: alpha fades out in 100 ms, then the width shrinks to 0 in 200 ms, and
        // hideMenu runs at the end.
        if (hideAnimSet == null) {
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(menuLayout, "alpha", 1, 0);
            alpha.setDuration(100);
            hideWidthAnim = ValueAnimator.ofInt(menuWidth, 0);
            hideWidthAnim.addUpdateListener(NewMusicLevitate.this::onHideWidthUpdate);
            hideWidthAnim.setDuration(200);
            hideAnimSet = new AnimatorSet();
            hideAnimSet.play(alpha).before(hideWidthAnim);
            hideAnimSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    hideMenu();
                }
            });
        }
        // The start width is refreshed because menuWidth can change with each post.
        hideWidthAnim.setIntValues(menuWidth, 0);
        hideAnimSet.start();
    }

    /**
     * On hide width update.
     *
     * @param valueAnimator the value animator
     */
    private void onHideWidthUpdate(ValueAnimator valueAnimator) {
        // The width changes each frame and the window layout is cleared so the window follows the
        // menu.
        menuLayout.getLayoutParams().width = (int) valueAnimator.getAnimatedValue();
        mLevitateWindow.clearLayout();
        menuLayout.requestLayout();
    }

    private int measureMenuWidth() {
        // Measures the width up to the screen width; a height spec of 0 is UNSPECIFIED with size
        // 0.
        final int spec = View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.AT_MOST);
        menuLayout.measure(spec, 0);
        return menuLayout.getMeasuredWidth();
    }

    public void resetMenuView() {
        // Undoes everything hideMenu and the animations change, then restarts the collapse timer.
        coverView.setClickable(true);
        menuLayout.setVisibility(View.VISIBLE);
        menuLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        menuLayout.setAlpha(1);
        menuHidden = false;
        // Posted so the window is refreshed after the menu has been laid out again.
        menuLayout.post(this::refreshWindow);
        resetHideTimer();
    }

    public void showMenu() {
        // Does nothing when the menu is already expanded.
        if (!menuHidden) {
            return;
        }
        resetMenuView();
        // When the window isn't showing, the menu is simply restored without animating.
        if (!mLevitateWindow.isShowing()) {
            return;
        }
        // Built once: the width grows from 0 to menuWidth in 200 ms, then alpha fades in over 100
        // ms; the width returns to wrap content at the end.
        if (showAnimSet == null) {
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(menuLayout, "alpha", 0, 1);
            alpha.setDuration(100);
            showWidthAnim = ValueAnimator.ofInt(0, menuWidth);
            showWidthAnim.addUpdateListener(NewMusicLevitate.this::onMenuWidthUpdate);
            showWidthAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    menuLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            showWidthAnim.setDuration(200);
            showAnimSet = new AnimatorSet();
            showAnimSet.play(alpha).after(showWidthAnim);
        }

        // The end width is refreshed from the latest measurement before each run.
        showWidthAnim.setIntValues(0, menuWidth);
        showAnimSet.start();
    }

    /**
     * Reset hide timer.
     */
    private void resetHideTimer() {

        // Any pending collapse is removed first, so the menu collapses 3000 ms after the last
        // interaction.
        BackgroundExecutor.handler.removeCallbacks(hideMenuTask);
        BackgroundExecutor.handler.postDelayed(hideMenuTask, 3000);
    }

    /**
     * 判断当前是否是特殊模式
     * <p>
     * true：则是特殊模式
     * false：不是特殊模式
     *
     * @return the boolean
     */
    private boolean isSpecialMode() {
        // refreshModeIcons uses this to decide whether the list icon gives way to the spacer.
        return audioMode == 7 || audioMode == 5;
    }


    public void stopAndResetUi() {
        // Nothing changes while a chat room, video party or werewolf holder is active.
        if (AudioPlayUtil.checkHolderActive(true, HolderType.ChatRoom, HolderType.VideoParty, HolderType.WereWolf)) {
            return;
        }
        // Without a network connection a toast is shown and the current audio keeps playing.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showStringResToast(R.string.c_ms_netconnect_fail_retry);
            return;
        }
        // The cover shows the default avatar and the button shows pause, ready for the next track.
        coverView.setImageResource(R.drawable.avatar);
        playButton.setImageResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_pause_night : R.drawable.c_ms_pause);
        totalText.setText(timeText);
        currentText.setText(timeText);
        // The disc stops and returns to 0 degrees, and the stylus swings out once the player is
        // stopped.
        discRotateAnim.cancel();
        coverView.setRotation(0);
        progressBar.setProgress(0);
        musicPlayer.stopPlayer(false);
        rotateOutAnim.start();
    }


    /**
     * 刷新当前playing
     */
    private void refreshPlayState() {
        // The playing look needs both the player holding the current post and active playback;
        // anything else shows the paused look.
        if (MusicPostMatcher.isSameAudio(RingMusicPlayer.getInstance().getCurrentEntity(), currentPost) && isPlaying()) {
            showPlayingUi();
        } else {
            showPausedUi();
        }
    }

    /**
     * On width update.
     *
     * @param valueAnimator the value animator
     */
    private void onMenuWidthUpdate(ValueAnimator valueAnimator) {
        // The width changes each frame and the window layout is cleared so the window follows the
        // menu.
        menuLayout.getLayoutParams().width = (int) valueAnimator.getAnimatedValue();
        mLevitateWindow.clearLayout();
        menuLayout.requestLayout();
    }


    @Override
    public void onDismiss() {
        // The manager is reset and shows its levitate again, and the player stops, so no audio
        // outlives the window.
        MusicLevitateManager.getInstance().reset();
        MusicLevitateManager.getInstance().showLevitate();
        RingMusicPlayer.getInstance().stop();
        CommonConstants.isPraiseMusic = false;
        CommonConstants.isRandomMusic = true;
        progressBar.setProgress(0);
        currentText.setText(timeText);
        totalText.setText(timeText);
        userPaused = false;
        // Cleared so onAttachToActivity skips its logic until a new visibility is reported.
        activityVisibility = null;
        EventBusHelper.unregister(this);
        // The service is unregistered after the EventBus listener is removed.
        AudioServiceHolder.unregister(getAudioService());
        reportPlayTime(getCurrentSecond());
        resetServiceFlag();
    }

    /**
     * Report play time.
     *
     * @param duration the duration
     */
    private void reportPlayTime(int duration) {
        // isFollow drops to 0 only when the current post has the same positive id as previousPost:
        // previous 42 and current 42 give 0, current 43 gives 1.
        String albumSource = "全部";
        boolean isFollow = true;
        String pId = "ExtLink";
        if (this.currentPost != null) {
            pId = String.valueOf(this.currentPost.postId);
            if (previousPost != null && previousPost.postId > 0) {
                isFollow = !(currentPost.postId == previousPost.postId);
            } else {
                isFollow = true;
            }
        }
        // Sends the track length stored by setCurrentPost together with the seconds actually
        // played.
        SquareTracker.trackAudioPlayEnd(albumSource, isFollow ? 1 : 0, pId, this.duration, duration);
    }

    /**
     * Report click.
     *
     * @param albumSource the album source
     */
    private void reportClick(String albumSource) {
        // Follow flag computed as in reportPlayTime: 0 only when the current post equals a
        // positive previousPost id.
        boolean isFollow = true;
        String pId = "ExtLink";
        if (this.currentPost != null) {
            pId = String.valueOf(this.currentPost.postId);
            if (previousPost != null && previousPost.postId > 0) {
                isFollow = currentPost.postId == previousPost.postId ? false : true;
            } else {
                isFollow = true;
            }

        }
        SquareTracker.trackAudioPlayStart(albumSource, isFollow ? 1 : 0, pId);
    }


    @Override
    public void onTouchOutside(MotionEvent event) {
        // A touch outside collapses the menu with animation.
        hideMenuAnimated();
    }

    /**
     * 获取当前播放首选播放方式
     *
     * @return the audio mode
     */
    public int getAudioMode() {
        return this.audioMode;
    }

    /**
     * Load posts by label.
     *
     * @param audioType the audio type
     * @param pageSize  the page size
     * @param lastId    the last id
     */
    public void loadPostsByLabel(long audioType, long pageSize, long lastId) {
        // Always passes isNext true, so a non-empty result starts playback through setPlayList.
        requestPosts(audioType, pageSize, lastId, true);
    }

    /**
     * Load initial posts.
     */
    public void loadInitialPosts() {
        // The default first load is the heart list, without the birthday flag.
        loadHeartPosts(false);
    }


    /**
     * Load heart posts.
     *
     * @param fromBirthday the from birthday
     */
    public void loadHeartPosts(boolean fromBirthday) {
        // Switches to mode 5 with the "Heart" play mode and loads its first page.
        this.birthdayMode = fromBirthday;
        setPlayMode("Heart");
        styleId = -1;
        audioMode = 5;
        refreshModeIcons();
        loadPostsByLabel(styleId, -1, -1);
    }

    /**
     * Request posts.
     *
     * @param audioType the audio type
     * @param pageSize  the page size
     * @param lastId    the last id
     * @param isNext    the is next
     */
    public void requestPosts(long audioType, long pageSize, long lastId,
                             final boolean isNext) {
        // The page size sent is always 20; the second argument reaches the request as
        // currentPostId and lastId as lastPostId.
        requestAudioTypePosts(audioType, 20, pageSize, lastId, new SimpleHttpCallback<List<NewAudioPost>>() {
            @Override
            public void onNext(List<NewAudioPost> list) {
                // An empty response replays the existing list, or, when there is none, shows a
                // toast and removes the window.
                if (CollectionUtils2.isEmpty(list)) {
                    if (postList != null && postList.size() > 0) {
                        setPlayList(postList);
                    } else {
                        ToastPresenter.showString("服务器异常，请稍后重试");
                        MusicLevitateManager.getInstance().removeLevitate();
                    }
                    return;
                }
                // Any non-empty response resets the retry count.
                retryCount = 0;
                if (!isNext) {
                    playIndex = 0;
                    postList = list;
                } else {
                    setPlayList(list);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Each error retries through loadPostsByLabel: errors 1 to 3 retry, and the 4th
                // shows a toast, removes the window and resets the UI.
                retryCount++;
                if (retryCount < 4) {
                    // Retries always use isNext true, even when the first call passed false.
                    loadPostsByLabel(audioType, pageSize, lastId);
                    return;
                }
                ToastPresenter.showString("服务器异常，请稍后重试");
                MusicLevitateManager.getInstance().removeLevitate();
                onPlayFailed();
            }
        });
    }

    /**
     * Requests the next page of liked posts and plays it.
     *
     * @param pageSize the page size
     * @param lastId   the last id
     */
    public void requestPostsAfter(int pageSize, long lastId) {
        requestPostsPage(pageSize, lastId, new SimpleHttpCallback<List<NewAudioPost>>() {
            @Override
            public void onNext(List<NewAudioPost> list) {
                // An empty page replays the current list from index 0.
                if (list != null && list.size() > 0) {
                    setPlayList(list);
                } else {
                    setPlayList(postList);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
    }

    /**
     * Request posts page.
     *
     * @param pageSize   the page size
     * @param nextLastId the next last id
     * @param simpleHttp the simple http
     */
    public void requestPostsPage(int pageSize, long nextLastId, SimpleHttpCallback<List<NewAudioPost>> simpleHttp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        // lastPostId is sent only when positive, so -1 asks for the first page.
        if (nextLastId > 0)
            params.put("lastPostId", nextLastId);
        PostApiService.getLikedAudio(params, simpleHttp);
    }

    // 查询接口
    public void requestAudioTypePosts(long audioType, int limit, long lastPostId, long nextLastId, SimpleHttpCallback<List<NewAudioPost>> simpleHttp) {
        HashMap<String, Object> map = new HashMap<>();
        // audioType, currentPostId and lastPostId are sent only when positive.
        if (audioType > 0)
            map.put("audioType", audioType);
        map.put("pageSize", limit);
        if (lastPostId > 0)
            map.put("currentPostId", lastPostId);
        if (nextLastId > 0)
            map.put("lastPostId", nextLastId);
        if (UserSession.getCurrentUser() != null) {
            // isCake is true only in birthday mode, on the user's birthday, and when the per-user
            // played flag is not yet set.
            if (birthdayMode && UserSession.getCurrentUser().isBirthday && !SharedPrefs.getBoolean("isPlayedBirthdayMusic" + UserSession.getCurrentUserIdEcpt())) {
                map.put("isCake", UserSession.getCurrentUser().isBirthday);
            } else {
                map.put("isCake", false);
            }
            // The flag then stores today's birthday value, so later requests on the same birthday
            // send false.
            SharedPrefs.putBoolean("isPlayedBirthdayMusic" + UserSession.getCurrentUserIdEcpt(), UserSession.getCurrentUser().isBirthday);
        }

        PostApiService.getAudioWithType(map, simpleHttp);
    }

    /**
     * Intercepts clicks on the levitate view.
     */
    @ClassExposed
    public interface MusicLevitateClickInterceptor {
        /**
         * Intercept boolean.
         *
         * @param view the view
         * @param post the post
         * @return the boolean
         */
        boolean intercept(View view, NewAudioPost post);
    }

    /**
     * Handle event.
     *
     * @param flagsExtension the flags extension
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FlagsExtension flagsExtension) {
        // Events arriving before onCreate are ignored because rootView is still null.
        if (rootView == null) {
            return;
        }
        rootView.setBackgroundResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_bg_music_night : R.drawable.c_ms_bg_music);
    }

}
