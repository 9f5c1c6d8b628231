/*
 * Runs a floating music window: it shows the current music post's avatar as a spinning cover, a
 * stylus, playback progress and a collapsible menu with play, next, like and style-filter buttons,
 * all driven by the shared RingMusicPlayer singleton. Player state reaches the UI through the
 * MusicPlayListener callbacks, and each callback ignores any entity that does not match
 * currentPost. Playlists come from network loaders chosen by selectedStyleId (random, liked, or a
 * style id). setPlaylist replaces the list and starts its first post, and finishing or skipping a
 * track advances playIndex and fetches a new page at the end. A nested MusicAudioHolder registers
 * with AudioServiceHolder so other audio owners can pause, resume or close this window. onCreate
 * must run before any UI method because it binds every view and builds the animators.
 */
package cn.syvefen.android.component.music.levitatewindow;

import executor.BackgroundExecutor;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.track.SquareTracker;
import app.eventbus.EventBusHelper;
import app.levitate.LevitateWindowManager;
import app.model3.FlagsExtension;
import app.music.MusicApiHelper;
import app.music.levitate.MusicLevitateManager;
import app.draberen.MusicPostParams;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import app.music2.MusicLevitateEvent;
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
import cn.syvefen.android.component.music.dialog.MusicStyleListDialog;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.musicstory.MusicStoryService;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.MusicStyle;
import cn.syvefen.android.square.compoentservice.RowMusicService;
import cn.syvefen.android.square.compoentservice.VoiceManagerService;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.net.LikePostNet;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.utils.MusicPostMatcher;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.insight.log.core.HLog;

import com.bumptech.glide.Glide;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import guest.GuestMusicLoader;

import post.track.AudioBoxTracker;
import post.track.PostRouter;

import audio.AudioServiceHolder;
import audio.PausableAudioService;

import app.util2.AppUtils;
import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.NetworkUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 音乐悬浮窗
 */
@ClassExposed
public class MusicLevitate extends BaseLevitateProvider implements MusicStyleListDialog.Callback, RingMusicPlayer.MusicPlayListener {

    private final String baseTag = "";
    /**
     * Source list type taken from resetFromParams. When empty, loadRandomMusic goes straight to
     * the original music list; "homePageSelf" makes loadMusicList use the per-user endpoint
     * instead of the typed one.
     */
    private String listType = "";
    /**
     * Passed as the tag argument of getNextMusicList; it is set from params.subtitle.
     */
    private String listTag = "";
    //当前播放的风格id，默认随机
    private long selectedStyleId = -1;
    /** 每页大小 */
    private final int pageSize = 30;
    /**
     * Holds the same singleton the rest of the class reaches through
     * RingMusicPlayer.getInstance(); only togglePlay reads it through this field.
     */
    private RingMusicPlayer musicPlayer = RingMusicPlayer.getInstance();
    //当前播放列表
    private List<MusicPost> playlist;

    /**
     * Post handed to showPost. The two report methods send isUserClick 0 only while currentPost is
     * this post and its id is positive.
     */
    private MusicPost anchorPost; //锚点音乐
    /**
     * Every player callback compares its entity with this post, so replacing it before a callback
     * arrives turns that callback into a no-op.
     */
    private MusicPost currentPost; //当前播放音乐
    /**
     * Set by setActivityState(false) to whether music was playing at that moment, and consumed
     * once by onAttachToActivity to restart playCurrent.
     */
    private boolean resumeOnAttach = false; //音乐播放页面在onactivity manager onPause后回到onAttach时需要继续播放
    /**
     * Written by pauseForWindow just before it pauses, and cleared by resumeSuspended, so a resume
     * happens only if the pause actually interrupted playback.
     */
    private boolean playingBeforeHide = false;  //播放页面悬浮窗时暂停播放，在onAttach时播放
    /**
     * Captured by hideWindowTemporarily as whether the window state was 1; resetHideFlag and
     * restoreHiddenWindow show the window again only when it is true.
     */
    private boolean reopenWindow; //在hidePending期间重新打开悬浮窗

    /**
     * Stops hideWindowTemporarily from running again until resetHideFlag or restoreHiddenWindow
     * clears it.
     */
    private boolean hidePending = false; //悬浮窗正在临时隐藏

    //一些动画定义
    private ObjectAnimator coverRotateAnimator; //播放时专辑封面旋转动画
    /**
     * Both stylus animators rotate between -22 and 0 degrees. -22 is the resting angle set by
     * initStylusPivot, which is why showPlayingState only drops the stylus while the rotation is
     * not 0.
     */
    private Animator stylusDownAnimator;  //播放时放下唱针的动画
    private Animator stylusUpAnimator; //停止时抬起唱针的动画
    /**
     * Page cursor for loadStyleMusic: it grows by one for each non-empty page and goes back to 0
     * on an empty page or an error.
     */
    private int stylePageCount;
    /**
     * Page cursor for loadPraisedMusic, with the same reset rules as stylePageCount.
     */
    private int praisePageCount;
    /**
     * Index in playlist of the post now in currentPost. playNextSong pre-increments it and wraps
     * it to 0 before it fetches again.
     */
    private int playIndex = 0;  //播放列表中的index
    /**
     * Its background is swapped between the night and day drawables by onCreate and handleEvent.
     */
    private View rootView;

    //风格数据集
    private List<MusicStyle> styles;

    /**
     * The collapsible button strip whose width the show and hide animators drive.
     */
    private View menuLayout;
    private View giftView;
    private ImageView playButton;
    private ImageView praiseButton;
    private ImageView filterButton; //风格筛选
    private TextView qqMarkView;
    private ProgressBar progressBar;
    private RingAvatarView coverView;
    private RingLoadingView loadingView;
    private ImageView stylusView; //唱针
    private TextView currentText;
    private TextView totalText;
    /**
     * Measured width of the menu strip, refreshed by setCurrentPost. The animators use it as the
     * end or start of their width range, so a stale value animates to the wrong width.
     */
    private int menuWidth;
    /**
     * A new dialog is created on each openStyleDialog. refreshStyleSelection does nothing while
     * this is null.
     */
    private MusicStyleListDialog styleDialog;
    /**
     * One instance is kept so scheduleAutoHide can remove the pending post before posting it
     * again. The result is a 3 second hide timer that restarts on each interaction.
     */
    private Runnable autoHideTask = this::hideMenuAnimated;
    /**
     * Copied from the current post by setCurrentPost and sent as the track length by
     * reportPlayStat.
     */
    private long fileDuration;
    /**
     * Taken from params.url and passed on to openPostDetail; a manual next or a completed track
     * clears it.
     */
    private String musicTag;

    /**
     * Lazily created by getAudioService, so the same holder instance is registered, unregistered
     * and checked for its paused flag.
     */
    private IAudioService audioService;
    /**
     * Flag per activity class from setActivityState. In onAttachToActivity a class with no entry
     * counts as a page without its own player, and onDismiss drops the whole map.
     */
    private HashMap<Class<? extends Activity>, Boolean> activityStates;
    /**
     * When set and its intercept returns true, the cover and root click handlers stop there.
     */
    private MusicLevitateClickInterceptor clickInterceptor;

    private View contentView;
    /**
     * The show and hide animators are built on first use and then reused; each run resets their
     * int range from the current menuWidth.
     */
    private ValueAnimator showWidthAnimator;
    private AnimatorSet showAnimatorSet;
    private ValueAnimator hideWidthAnimator;
    private AnimatorSet hideAnimatorSet;
    /**
     * Lets the animated show run only from the hidden state and the animated hide only from the
     * shown state; hideMenu sets it and showMenu clears it.
     */
    private boolean menuHidden;
    /**
     * Built once in onCreate with the session token read at that moment and attached to every
     * entity that playCurrent creates.
     */
    private HashMap<String, String> requestHeaders;

    /**
     * Layout resource whose views onCreate binds by id.
     */
    @Override
    protected int getLevitateLayoutId() {
        return R.layout.c_ms_layout_levitate_music;
    }


    /**
     * Any FlagsExtension event reapplies the night or day background on the main thread, using the
     * stored night-mode flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FlagsExtension event) {
        if (rootView != null) {
            rootView.setBackgroundResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_bg_music_night : R.drawable.c_ms_bg_music);
        }
    }

    /**
     * Acts only after setActivityState has created activityStates and while the window state is
     * not 0. It returns early when another audio holder name is active or when this holder is
     * marked paused by MusicAudioHolder.pause.
     */
    @Override
    public void onAttachToActivity(@NonNull Activity activity) {
        super.onAttachToActivity(activity);
        if (activityStates != null && mLevitateWindow.getState() != 0) {
            if(AudioPlayUtil.hasOtherHolderName("MusicLevitate")){
                return;
            }
            IAudioService audioService = this.audioService;
            if(audioService instanceof  MusicAudioHolder){
                if(((MusicAudioHolder)audioService).paused){
                    return;
                }
            }
            // 是否在播放音乐的页面，
            if (activityStates.get(activity.getClass()) == null) {
                // Page without a recorded state: if the player still holds this post's music, only
                // a suspended play is resumed. Otherwise the post is rebound, and it is replayed
                // once if it was playing when the player page went to the background.
                if (MusicPostMatcher.isSameMusic(RingMusicPlayer.getInstance().getCurrentEntity(), currentPost)) {
                    resumeSuspended();
                } else {
                    setCurrentPost(currentPost);
                    if (resumeOnAttach) {
                        resumeOnAttach = false;
                        playCurrent();
                    }
                }
                MusicLevitateManager.getInstance().releaseLevitate();
            }else{
                // A page with a recorded state, true or false alike, hides the window at once,
                // because a stored Boolean false is still non-null.
                MusicLevitateManager.getInstance().hideLevitateNow();
            }
        }
    }

    @Override
    public void onDetachFromActivity(@NonNull Activity activity) {
        super.onDetachFromActivity(activity);
    }

    /**
     * Registers for events and for the audio holder first, then binds the views. The click
     * listeners and animators depend on those views being bound.
     */
    @Override
    public void onCreate(View contentView) {
        EventBusHelper.register(this);
        AudioServiceHolder.register(getAudioService());
        this.contentView = contentView;
        rootView = contentView.findViewById(R.id.root);
        rootView.setBackgroundResource(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.c_ms_bg_music_night : R.drawable.c_ms_bg_music);
        loadingView = contentView.findViewById(R.id.loading);
        stylusView = contentView.findViewById(R.id.stylus);
        currentText = contentView.findViewById(R.id.current_text);
        totalText = contentView.findViewById(R.id.total_text);
        progressBar = contentView.findViewById(R.id.progress_bar);
        coverView = contentView.findViewById(R.id.music_cover);
        menuLayout = contentView.findViewById(R.id.menu_layout);
        giftView = contentView.findViewById(R.id.gift);
        playButton = contentView.findViewById(R.id.play);
        praiseButton = contentView.findViewById(R.id.praise_music);
        filterButton = contentView.findViewById(R.id.filter);
        qqMarkView = contentView.findViewById(R.id.qq_mark);
        ImageView nextButton = contentView.findViewById(R.id.next);
        //封面点击进入帖子
        coverView.setClickable(false);
        coverView.setOnClickListener(this::onCoverClick);
        contentView.setOnClickListener(this::onRootClick);
        //设置唱针枢轴点
        contentView.post(this::initStylusPivot);
        //点赞
        praiseButton.setOnClickListener(this::onPraiseClick);
        //下一首
        nextButton.setOnClickListener(this::onNextClick);
        //播放
        playButton.setOnClickListener(this::onPlayClick);
        filterButton.setOnClickListener(this::onFilterClick);
        // Must come after the findViewById calls because the animators capture stylusView and
        // coverView as their targets.
        initAnimators();
        // The token is read only here, so a later token change does not reach requestHeaders.
        requestHeaders = new HashMap<>();
        requestHeaders.put("X-Auth-Token", UserSession.getToken());
        requestHeaders.put("Accept", "audio/x-wav");
    }

    /**
     * Skips when an earlier call already recorded playback and the same music now sits paused.
     * This keeps a second call from overwriting playingBeforeHide with false and losing the
     * pending resume.
     */
    public void pauseForWindow() {
        if (playingBeforeHide && isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity()) && !isMusicPlaying()) {
            return;
        }
        playingBeforeHide = isMusicPlaying();
        stopMusic();
    }

    /**
     * Pauses rather than stops, so the player keeps its current entity and resumePlay can continue
     * it.
     */
    public void stopMusic() {
        RingMusicPlayer.getInstance().pause();
    }

    public void resumePlay() {
        RingMusicPlayer.getInstance().resume();
    }

    /**
     * Clears the flag as it resumes, so a second call does nothing.
     */
    public void resumeSuspended() {
        //如果播放页面后台时悬浮窗正在播放，在进入音乐播放时检测到需要恢复播放
        if (playingBeforeHide) {
            playingBeforeHide = false;
            resumePlay();
        }
    }

    /**
     * Ends a temporary hide and shows the window again only if it was in state 1 when
     * hideWindowTemporarily ran; unlike restoreHiddenWindow, it does not set showOnly.
     */
    public void resetHideFlag() {
        hidePending = false;
        if (reopenWindow) {
            reopenWindow = false;
            mLevitateWindow.show();
        }
    }

    /**
     * Instant collapse, used on its own and as the final step of the hide animation; cover clicks
     * are turned off with it.
     */
    public void hideMenu() {
        menuLayout.setVisibility(View.GONE);
        coverView.setClickable(false);
        menuHidden = true;
    }

    /**
     * Instant expand. The width goes back to WRAP_CONTENT to undo the 0 left by the hide
     * animation, the window layout is refreshed after the next layout pass, and the 3 second
     * auto-hide timer restarts.
     */
    public void showMenu() {
        coverView.setClickable(true);
        menuLayout.setVisibility(View.VISIBLE);
        menuLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        menuLayout.setAlpha(1f);
        menuHidden = false;
        menuLayout.post(this::refreshWindow);
        scheduleAutoHide();
    }


    /**
     * Fades alpha from 1 to 0 over 100 ms, then shrinks the width from menuWidth to 0 over 200 ms,
     * and hideMenu runs when the set ends. The auto-hide timer and touches outside the window call
     * it.
     */
    public void hideMenuAnimated() {
        if (menuHidden) return;
        if (!mLevitateWindow.isShowing()) {
            hideMenu();
        }
        if (hideAnimatorSet == null) {
            ObjectAnimator ans1 = ObjectAnimator.ofFloat(menuLayout, "alpha", 1, 0);
            ans1.setDuration(100);
            hideWidthAnimator = ValueAnimator.ofInt(menuWidth, 0);
            hideWidthAnimator.addUpdateListener(this::updateMenuWidthHide);
            hideWidthAnimator.setDuration(200);
            hideAnimatorSet = new AnimatorSet();
            hideAnimatorSet.play(ans1).before(hideWidthAnimator);
            hideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    hideMenu();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        // The range is reset on every run because setCurrentPost may have remeasured menuWidth
        // since the set was built.
        hideWidthAnimator.setIntValues(menuWidth, 0);
        hideAnimatorSet.start();
    }

    /**
     * showMenu runs first, so the strip is visible and menuHidden is false before any animation;
     * when the window is not showing, that instant expand is all that happens.
     */
    public void showMenuAnimated() {
        if (!menuHidden) return;
        showMenu();
        if (!mLevitateWindow.isShowing()) return;
        // The width grows from 0 to menuWidth over 200 ms first, then alpha goes from 0 to 1 over
        // 100 ms. When the width animation ends, the params return to WRAP_CONTENT so later
        // content changes can resize the strip.
        if (showAnimatorSet == null) {
            ObjectAnimator ans1 = ObjectAnimator.ofFloat(menuLayout, "alpha", 0, 1);
            ans1.setDuration(100);
            showWidthAnimator = ValueAnimator.ofInt(0, menuWidth);
            showWidthAnimator.addUpdateListener(this::updateMenuWidth);
            showWidthAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    menuLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            showWidthAnimator.setDuration(200);
            showAnimatorSet = new AnimatorSet();
            showAnimatorSet.play(ans1).after(showWidthAnimator);
        }
        showWidthAnimator.setIntValues(0, menuWidth);
        showAnimatorSet.start();
    }

    /**
     * Music-story posts become an entity built from their song info, and other posts pass their
     * url as both constructor arguments. Looping is off so every track reaches onCompletion and
     * advances. The headers are attached, and a MusicLevitateEvent(true) is posted after the play
     * request.
     */
    public void playCurrent() {
        if (currentPost == null) return;
        showLoading();
        MusicEntity musicEntity;

        if (currentPost.type == Media.MUSIC_STORY) {
            musicEntity = MusicPostMatcher.toMusicEntity(currentPost.songInfoModel);
            musicEntity.setLooping(false);
        } else {
            musicEntity = new MusicEntity(currentPost.url, currentPost.url);
            musicEntity.setLooping(false);
        }
        if (requestHeaders != null) {
            musicEntity.setHeaders(requestHeaders);
        }
        // If the player is already playing, the playing UI appears at once; otherwise the spinner
        // from showLoading stays until a player callback replaces it.
        if(RingMusicPlayer.getInstance().isPlaying()){
            showPlayingState();
        }
        RingMusicPlayer.getInstance().play(musicEntity);
        EventBus.getDefault().post(new MusicLevitateEvent(true));
    }

    public MusicPost getCurrentPost() {
        return currentPost;
    }

    /**
     * Stops the player, rather than pausing it, and only when it holds an entity.
     */
    public void pauseIfActive() {
        if (RingMusicPlayer.getInstance().getCurrentEntity() == null) return;
        RingMusicPlayer.getInstance().stop();
    }

    /**
     * Takes the list context from params: subtitle becomes the list tag, title the list type and
     * url the music tag. An existing playlist is emptied and playIndex reset, so the next
     * playNextSong goes to selectStyle and fetches again.
     */
    public void resetFromParams(MusicPostParams params) {
        listTag = params.subtitle;
        listType = params.title;
        musicTag = params.url;
        if (playlist != null) {
            playlist.clear();
            playIndex = 0;
        }
    }

    /**
     * Records a flag for the activity's class. true pauses playback through pauseForWindow; false
     * only saves whether music is playing into resumeOnAttach for onAttachToActivity. Creating the
     * map here is what enables onAttachToActivity at all.
     */
    public void setActivityState(Activity activity, boolean state) {
        if (activityStates == null) {
            activityStates = new HashMap<>();
        }
        activityStates.put(activity.getClass(), state);

        if (state) {
            pauseForWindow();
        } else {

            resumeOnAttach = isMusicPlaying();
        }
    }

    /**
     * Reached through MusicAudioHolder.pause. The hidePending guard stops a repeat call from
     * recomputing reopenWindow while the window is already hidden.
     */
    public void hideWindowTemporarily() {
        if(hidePending) return;
        reopenWindow = mLevitateWindow.getState() == 1;
        hidePending = true;
        mLevitateWindow.hide();
    }

    public boolean isMusicPlaying() {
        return RingMusicPlayer.getInstance().isPlaying();
    }

    /**
     * Shows with autoPlay on, which resumes the player.
     */
    @Override
    public void onShow() {
        showWindow(true);
    }

    /**
     * Shows without resuming the player.
     */
    @Override
    public void onlyShow() {
        showWindow(false);
    }

    /**
     * Removes the listener before pausing, so the pause callback never reaches this provider;
     * showWindow adds the listener back.
     */
    @Override
    public void onHide() {
        RingMusicPlayer.getInstance().removeListener(this);
        RingMusicPlayer.getInstance().pause();
    }

    /**
     * Full teardown: resets the manager, stops playback, resets the global flags to random on and
     * liked off, drops the activity states, and unregisters from EventBus and the audio holder.
     * The play stat is then read and reported after stop() has already run, and the pause flag is
     * cleared.
     */
    @Override
    public void onDismiss() {
        MusicLevitateManager.getInstance().reset();
        MusicLevitateManager.getInstance().showLevitate();
        RingMusicPlayer.getInstance().stop();
        CommonConstants.isPraiseMusic = false;
        CommonConstants.isRandomMusic = true;
        activityStates = null;
        EventBusHelper.unregister(this);
        AudioServiceHolder.unregister(getAudioService());
        reportPlayStat(getCurrentSecond());
        clearAudioPauseFlag();
    }

    /**
     * Any touch outside the window collapses the menu with the animation.
     */
    @Override
    public void onTouchOutside(MotionEvent event) {
        hideMenuAnimated();
    }

    /**
     * The pivot sits at 68% of the width and 10% of the height, and the resting angle of -22
     * degrees matches where stylusDownAnimator starts and stylusUpAnimator ends. onCreate posts
     * this call because getWidth and getHeight return 0 before layout.
     */
    private void initStylusPivot() {
        stylusView.setPivotX(stylusView.getWidth() * 0.68f);
        stylusView.setPivotY(stylusView.getHeight() * 0.1f);
        stylusView.setRotation(-22);
    }

    private void onPraiseClick(View view) {
        toggleLike();
    }

    private void onNextClick(View view) {
        playNextManual();
    }

    private void onPlayClick(View view) {
        togglePlay();
    }

    private void onFilterClick(View view) {
        openStyleDialog();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Every player callback uses this to ignore any entity other than the one for currentPost.
     */
    private boolean isCurrentMusic(MusicEntity musicEntity) {
        return MusicPostMatcher.isSameMusic(musicEntity, currentPost);
    }

    /**
     * Shows the play icon. The stylus is lifted only while the cover is spinning, so repeated
     * pause or stop callbacks do not replay the lift from 0 to -22.
     */
    private void resetToPlayState() {
        playButton.setImageResource(R.drawable.c_ms_ic_music_play);
        if (coverRotateAnimator.isRunning()) {
            coverRotateAnimator.cancel();
            stylusUpAnimator.start();
        }
    }

    private void schedulePlayReset() {
        BackgroundExecutor.runOnMain(this::resetToPlayState);
    }

    /**
     * The duration is read as milliseconds, and the bar maximum is in whole seconds: 215000 gives
     * 215, which matches updateProgress dividing the position by 1000. The stylus drops only when
     * it is not already at 0 and is not mid-animation.
     */
    private void showPlayingState() {
        RingMusicPlayer ringMusicPlayer = RingMusicPlayer.getInstance();
        progressBar.setMax(ringMusicPlayer.getDuration() / 1000);
        totalText.setText(AppUtils.formatDuration(ringMusicPlayer.getDuration(), 0));
        loadingView.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.c_ms_ic_music_stop);
        if (!coverRotateAnimator.isRunning()) coverRotateAnimator.start();
        if (!stylusDownAnimator.isRunning() && stylusView.getRotation() != 0) {
            stylusDownAnimator.start();
        }
    }

    /**
     * Posted from showWindow so the UI catches up with the player: it shows the playing UI only
     * when the player holds this post and is playing, and otherwise schedules the reset.
     */
    private void syncPlayState() {
        RingMusicPlayer player = RingMusicPlayer.getInstance();
        MusicEntity currentEntity = player.getCurrentEntity();
        if (MusicPostMatcher.isSameMusic(currentEntity, currentPost) && isMusicPlaying()) {
            showPlayingState();
        } else {
            schedulePlayReset();
        }
    }

    /**
     * Ignored while the player is playing, so a stale stop or error for this post cannot reset the
     * UI during playback. Otherwise the icon, the stylus and the progress are reset on the main
     * thread.
     */
    private void showStoppedState() {
        if (isMusicPlaying()) {
            return;
        }
        schedulePlayReset();
        BackgroundExecutor.runOnMain(this::resetProgress);
    }

    private void resetProgress() {
        progressBar.setProgress(0);
        currentText.setText("00:00");
    }

    //刷新悬浮窗
    private void refreshWindow() {
        mLevitateWindow.clearLayout();
    }


    /**
     * A null post keeps the previous one. Music-story posts show the mark and hide the filter, and
     * other posts do the reverse; the gift view shows only for non-story posts whose officialTag
     * is not 1.
     */
    private void setCurrentPost(MusicPost currentPost) {
        if (currentPost == null) {
            return;
        }
        this.currentPost = currentPost;
        if (currentPost.type == Media.MUSIC_STORY) {
            qqMarkView.setVisibility(View.VISIBLE);
            filterButton.setVisibility(View.GONE);
        } else {
            qqMarkView.setVisibility(View.INVISIBLE);
            filterButton.setVisibility(View.VISIBLE);
        }
        if (currentPost.type != Media.MUSIC_STORY && this.currentPost != null && this.currentPost.officialTag != 1) {
            giftView.setVisibility(View.VISIBLE);
        } else {
            giftView.setVisibility(View.GONE);
        }
        // With no playlist, a one-item list of this post is created so that index 0 is valid for
        // the check below and for playNextSong.
        if (CollectionUtils2.isEmpty(playlist)) {
            playlist = new ArrayList<>();
            playlist.add(currentPost);
        }
        // If the player already holds the post at playIndex and the spinner is hidden, the spinner
        // is shown until a callback brings in the playing state.
        if (MusicPostMatcher.isSameMusic(RingMusicPlayer.getInstance().getCurrentEntity(), playlist.get(playIndex))
                && loadingView.getVisibility() != View.VISIBLE) {
            showLoading();
        }


        //显示头像
        if (!TextUtils.isEmpty(currentPost.avatarName) && currentPost.avatarName.startsWith("http")) {
            // An avatar name starting with http loads directly as a circular image. Otherwise,
            // posts with officialTag 1 use the configured anonymous avatar when the flag allows it
            // and one is set, and all other posts go through HeadHelper with name and color.
            Glide.with(getContext())
                    .asDrawable()
                    .circleCrop()
                    .load(currentPost.avatarName)
                    .into(coverView);
        } else {
            if (this.currentPost.officialTag == 1) {
                String currentHeader = SquareConfig.getAnonymousUserAvatar();
                if (SquareConfig.isCharFlagA() && !TextUtils.isEmpty(currentHeader)) {
                    HeadHelper.loadAvatarSimple(coverView, currentHeader);
                } else {
                    HeadHelper.loadAvatarOrAnonymous(coverView, this.currentPost.avatarName, this.currentPost.avatarColor);
                }
            } else {
                HeadHelper.loadAvatarWithFlag(coverView, this.currentPost.avatarName, this.currentPost.avatarColor);
            }
        }
        // The strip is remeasured because button visibility just changed. Only a change in width
        // updates the value the animators use and refreshes the window layout after the next
        // layout pass.
        int menuWidth = measureMenuWidth();
        if (menuWidth != this.menuWidth) {
            this.menuWidth = menuWidth;
            menuLayout.post(this::refreshWindowAfterLayout);
        }
        updatePraiseButton(); //更新点赞按钮状态
        fileDuration = this.currentPost.fileDuration;
    }

    private void refreshWindowAfterLayout() {
        mLevitateWindow.clearLayout();
    }

    /**
     * 菜单条宽度
     */
    private int measureMenuWidth() {
        // AT_MOST with the screen width caps the strip at the screen width; the height spec 0
        // means UNSPECIFIED with size 0.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(), View.MeasureSpec.AT_MOST);
        menuLayout.measure(widthMeasureSpec, 0);
        return menuLayout.getMeasuredWidth();
    }

    //随机播放时请求数据
    private void loadMusicList(SimpleHttpCallback<List<MusicPost>> callback) {
        // Guests get 10 posts from GuestMusicLoader. Logged-in users get the list that follows
        // currentPost, from the per-user endpoint for homePageSelf and by listType and listTag
        // otherwise, so currentPost must be set on that path, as loadRandomMusic checks.
        if (UserSession.isPlaceholder()) {
            GuestMusicLoader.loadNextMusicList(10, callback);
        } else {
            if (listType.equals("homePageSelf")) {
                PostApiService.getUserNextMusicList(currentPost.postId, currentPost.authorIdEcpt, callback);
            } else {
                PostApiService.getNextMusicList(currentPost.postId, listType, currentPost.authorIdEcpt, listTag, callback);
            }
        }
    }

    /**
     * Asks with the birthday flag only on the first call of a birthday. The per-user stored flag
     * is overwritten with isBirthday after each request: with birthday true and stored false, the
     * request uses true and stores true, and the next call sees true and asks with false.
     */
    private void loadBirthdayMusic(SimpleHttpCallback<List<MusicPost>> callback) {
        if (UserSession.getCurrentUser() != null) {
            if (UserSession.getCurrentUser().isBirthday && !SharedPrefs.getBoolean("isPlayedBirthdayMusic" + UserSession.getCurrentUserIdEcpt())) {
                PostApiService.getOriMusicList(UserSession.getCurrentUser().isBirthday, callback);
            } else {
                PostApiService.getOriMusicList(false, callback);
            }
            SharedPrefs.putBoolean("isPlayedBirthdayMusic" + UserSession.getCurrentUserIdEcpt(), UserSession.getCurrentUser().isBirthday);
        }
    }

    /**
     * Pages through liked music by praisePageCount, and a non-empty page replaces the playlist and
     * starts it. An empty page switches the mode back to random: the selection, the global flags,
     * the filter button, the cursor and the dialog are reset before loadRandomMusic runs.
     */
    private void loadPraisedMusic() {
        MusicApiHelper.loadPraisedMusic(praisePageCount, pageSize, new SimpleHttpCallback<List<MusicPost>>() {
            @Override
            public void onNext(List<MusicPost> musicPosts) {
                if (!CollectionUtils2.isEmpty(musicPosts)) {
                    praisePageCount++;
                    setPlaylist(musicPosts);
                } else {
                    //匹配不到指定数据则播放随机音乐
                    selectedStyleId = -1;
                    CommonConstants.isRandomMusic = true;
                    CommonConstants.isPraiseMusic = false;
                    filterButton.setSelected(false);
                    praisePageCount = 0;
                    refreshStyleSelection();
                    loadRandomMusic();
                }
            }

            // Resets the cursor and falls back to random selection, but starts no playback and
            // leaves the UI unchanged.
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                praisePageCount = 0;
                selectedStyleId = -1;
            }
        });
    }

    //弹窗中的选中项恢复为随机
    private void refreshStyleSelection() {
        // Marks only the entry with id -1 as selected and pushes the list to the open dialog.
        if (styleDialog == null) {
            return;
        }
        for (MusicStyle style : styles) {
            style.isSelected = style.id == -1;
        }
        styleDialog.setStyles(styles);
    }

    /**
     * With no listType or no currentPost it goes straight to the original music list; otherwise it
     * first asks for the list that follows currentPost. An empty result clears listType and asks
     * for the original list with the same callback, and an error does the same unless listType is
     * already empty, in which case the stopped state is shown.
     */
    public void loadRandomMusic() {
        selectedStyleId = -1;
        SimpleHttpCallback<List<MusicPost>> callback = new SimpleHttpCallback<List<MusicPost>>() {
            @Override
            public void onNext(List<MusicPost> musicPosts) {
                if (CollectionUtils2.isEmpty(musicPosts)) {
                    listType = "";
                    loadBirthdayMusic(this);
                } else {
                    setPlaylist(musicPosts);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                if (!TextUtils.isEmpty(listType)) {
                    listType = "";
                    loadBirthdayMusic(this);
                } else {
                    showStoppedState();
                }
            }
        };
        if (TextUtils.isEmpty(listType) || currentPost == null) {
            loadBirthdayMusic(callback);
        } else {
            loadMusicList(callback);
        }
    }

    //播放指定风格的歌曲
    public void selectStyle(long styleId, boolean forceFirstPlay) {
        // The id is stored before dispatch so the loaders and getSelectedStyleName see it;
        // forceFirstPlay only affects style loads.
        selectedStyleId = styleId;
        if (styleId == -1) {// -1为随机播放
            loadRandomMusic();
            return;
        }
        if (styleId == -2) { //-2为已点赞音乐
            loadPraisedMusic();
            return;
        }
        loadStyleMusic(styleId, forceFirstPlay);
    }

    /**
     * With forceFirstPlay, the stat for the track being replaced is reported before setPlaylist
     * swaps currentPost. An empty page resets the cursor and retries from page 0 after 1000 ms
     * through selectStyle, using whatever selectedStyleId holds at that moment.
     */
    private void loadStyleMusic(long styleId, boolean forceFirstPlay) {
        MusicApiHelper.loadStyledMusic(stylePageCount, pageSize, styleId, new SimpleHttpCallback<List<MusicPost>>() {
            @Override
            public void onNext(List<MusicPost> musicPosts) {
                if (!CollectionUtils2.isEmpty(musicPosts)) {
                    stylePageCount++;
                    if (forceFirstPlay) {
                        reportPlayStat(getCurrentSecond());
                    }
                    setPlaylist(musicPosts);
                } else {
                    stylePageCount = 0;
                    RxUtils2.runDelayedOnMain(bol -> selectStyle(selectedStyleId, forceFirstPlay), 1000, TimeUnit.MILLISECONDS);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Resets the cursor and falls back to random selection without starting playback.
                super.onError(code, message);
                stylePageCount = 0;
                selectedStyleId = -1;
            }
        });
    }

    /**
     * An empty list is ignored, so the old playlist and index stay. The list is kept by reference,
     * so resetFromParams later clears the caller's own list.
     */
    private void setPlaylist(List<MusicPost> posts) {
        if (CollectionUtils2.isEmpty(posts)) return;
        playIndex = 0;
        playlist = posts;
        MusicPost nextPost = playlist.get(0);
        setCurrentPost(nextPost);
        playCurrent();
    }

    /**
     * The stylus animators run for 500 ms between -22 and 0 degrees. The cover turns 360 degrees
     * every 10 s, linearly and without end, so cancel is the only way it stops.
     */
    private void initAnimators() {
        stylusDownAnimator = ObjectAnimator.ofFloat(stylusView, "rotation", -22, 0);
        stylusDownAnimator.setDuration(500);
        stylusUpAnimator = ObjectAnimator.ofFloat(stylusView, "rotation", 0, -22);
        stylusUpAnimator.setDuration(500);
        coverRotateAnimator = ObjectAnimator.ofFloat(coverView, "rotation", 0, 360);
        coverRotateAnimator.setDuration(10000);
        coverRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        coverRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        coverRotateAnimator.setInterpolator(new LinearInterpolator());
        coverRotateAnimator.addUpdateListener(this::updateCoverRotation);
    }

    /**
     * Each frame writes the animated width into the layout params, clears the window layout so the
     * window resizes with the strip, and requests a layout.
     */
    private void updateMenuWidth(ValueAnimator valueAnimator) {
        menuLayout.getLayoutParams().width = (int) valueAnimator.getAnimatedValue();
        mLevitateWindow.clearLayout();
        menuLayout.requestLayout();
    }

    /**
     * Same per-frame steps as updateMenuWidth, attached to the hide animator.
     */
    private void updateMenuWidthHide(ValueAnimator valueAnimator) {
        menuLayout.getLayoutParams().width = (int) valueAnimator.getAnimatedValue();
        mLevitateWindow.clearLayout();
        menuLayout.requestLayout();
    }

    private void updateCoverRotation(ValueAnimator valueAnimator) {
        if (valueAnimator.isRunning()) return;
        coverView.setRotation((float) valueAnimator.getAnimatedValue());
    }

    /**
     * The AVATAR click is tracked even for placeholder posts (null, id -1 or id 0), with an empty
     * id. Only real posts open the detail page, with source "ORI_MUSIC" and the current musicTag,
     * and an interceptor that returns true blocks the page.
     */
    private void onCoverClick(View view) {
        boolean placeholderPost = currentPost == null || currentPost.postId == -1 || currentPost.postId == 0;
        PlatformTrackRecorder.recordEventWithPairs("", "AudioBox_FunctionButton", "function", "AVATAR", "", placeholderPost ? "" : String.valueOf(currentPost.postId));
        if (placeholderPost) {
            return;
        }
        //点击拦截
        if (clickInterceptor != null
                && clickInterceptor.intercept(view, currentPost)) {
            return;
        }
        PostRouter.openPostDetail(currentPost.postId, "ORI_MUSIC", musicTag);
    }

    /**
     * A root tap only expands a hidden menu and never collapses it; collapsing is left to the
     * timer and to outside touches.
     */
    private void onRootClick(View view) {
        //点击拦截
        if (clickInterceptor != null
                && clickInterceptor.intercept(view, currentPost)) {
            return;
        }
        if (menuHidden) {
            showMenuAnimated();
        }
    }

    /**
     * The tag is cleared and the timer restarted before the checks, and NEXT is tracked. A voice
     * call conflict or a missing network then aborts before any UI change. Otherwise the UI is
     * reset, the stylus lifted, and the stat for the skipped track reported with the current
     * position before playNextSong changes currentPost.
     */
    private void playNextManual() {
        if (currentPost == null) return;
        musicTag = "";
        scheduleAutoHide();
        PlatformTrackRecorder.recordEventWithPairs("", "AudioBox_FunctionButton", "function", "NEXT", "", currentPost == null || currentPost.postId == -1 ? "" : String.valueOf(currentPost.postId));
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict())
            return;
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showStringResToast(R.string.c_ms_netconnect_fail_retry);
            return;
        }
        coverView.setImageResource(R.drawable.avatar);
        playButton.setImageResource(R.drawable.c_ms_ic_music_stop);
        totalText.setText("00:00");
        currentText.setText("00:00");
        coverRotateAnimator.cancel();
        coverView.setRotation(0);
        progressBar.setProgress(0);
        stylusUpAnimator.start();
        reportPlayStat(getCurrentSecond());
        playNextSong();
    }

    /**
     * Advances within the playlist: with size 30, index 28 moves to 29 and plays it, while index
     * 29 wraps to 0 and asks selectStyle for a new page in the current mode. A missing or empty
     * playlist goes straight to selectStyle.
     */
    private void playNextSong() {
        if (playlist == null || playlist.isEmpty()) {
            selectStyle(selectedStyleId, false);
            return;
        }
        int size = playlist.size();
        if (playIndex < size - 1) {
            MusicPost nextPost = playlist.get(++playIndex);
            setCurrentPost(nextPost);
            playCurrent();
        } else {
            playIndex = 0;
            selectStyle(selectedStyleId, false);
        }
    }


    /**
     * PAUSE or PLAY is tracked from the state before acting, and a voice call conflict aborts
     * after tracking. Pausing needs no network. Playing checks the network, then calls
     * playCurrent, which builds a new entity instead of calling resume.
     */
    private void togglePlay() {
        if (currentPost == null) return;
        boolean placeholderPost = currentPost.postId == -1;
        if (musicPlayer.isPlaying()) {
            PlatformTrackRecorder.recordEventWithPairs("", "AudioBox_FunctionButton", "function", "PAUSE", "", placeholderPost ? "" : String.valueOf(currentPost.postId));
        } else {
            PlatformTrackRecorder.recordEventWithPairs("", "AudioBox_FunctionButton", "function", "PLAY", "", placeholderPost ? "" : String.valueOf(currentPost.postId));
        }
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict())
            return;
        showMenu();
        if (musicPlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.c_ms_ic_music_play);
            stopPlayer();
        } else {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showStringResToast(R.string.c_ms_netconnect_fail_retry);
                return;
            }
            playButton.setImageResource(R.drawable.c_ms_ic_music_stop);
            if (currentPost == null) {
                stylusUpAnimator.start();
                loadRandomMusic();
            } else {
                playCurrent();
            }
        }
    }

    private void stopPlayer() {
        RingMusicPlayer.getInstance().pause();
    }

    /**
     * Music-story posts with a song id keep the button disabled until the song info request
     * returns, then take the icon from its praisedSong; other posts use the local liked flag. Both
     * callbacks enable the button again.
     */
    private void updatePraiseButton() {
        if (currentPost.type == Media.MUSIC_STORY && currentPost.songInfoModel.songId != 0) {
            praiseButton.setEnabled(false);
            SongInfoModel song = currentPost.songInfoModel;
            if (song == null) return;

            MusicStoryService.fetchSongInfo(song.songId, new SimpleHttpCallback<SongInfoModel>() {
                @Override
                public void onNext(SongInfoModel model) {
                    praiseButton.setEnabled(true);
                    updateFollowIcon(model.praisedSong);
                }

                @Override
                public void onError(int code, String errorMsg) {
                    praiseButton.setEnabled(true);
                    super.onError(code, errorMsg);
                }
            });

        } else {
            updateFollowIcon(currentPost.liked);
        }
    }


    /**
     * LIKE is tracked before guests get the login prompt. Music-story posts send operation 2 when
     * liked and 1 otherwise, and flip the local flag only after success. Other posts call
     * LikePostNet with the old value and flip liked at once, so the icon updates without waiting.
     */
    private void toggleLike() {
        PlatformTrackRecorder.recordEventWithPairs("", "AudioBox_FunctionButton", "function", "LIKE", "", currentPost == null || currentPost.postId == -1 ? "" : String.valueOf(currentPost.postId));
        if (UserSession.isPlaceholder()) {
            VisitorUtils.showLoginPopup("登录即可点赞");
            return;
        }
        scheduleAutoHide();
        if (currentPost == null) return;
        AudioBoxTracker.trackPostLike(currentPost.postId + "", currentPost.algExt);
        MusicPost post = currentPost;
        if (post.type == Media.MUSIC_STORY && post.songInfoModel != null) {
            SongInfoModel song = post.songInfoModel;
            int operation = post.liked ? 2 : 1;
            MusicStoryService.sendSongInteract((int) song.songId, song.songMId, operation, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    currentPost.liked = !currentPost.liked;
                    updatePraiseButton();
                }
            });
            return;
        }

        LikePostNet.updateLikeById(post.liked, post.postId, "oriMusic", null);
        currentPost.liked = !post.liked;
        updatePraiseButton();
    }

    /**
     * Tracks FILTER, then blocks guests. A new dialog is shown first, and its styles are set only
     * when loadStyleList reports success.
     */
    private void openStyleDialog() {
        PlatformTrackRecorder.recordEventWithPairs("", "AudioBox_FunctionButton", "function", "FILTER", "", currentPost == null || currentPost.postId == -1 ? "" : String.valueOf(currentPost.postId));
        if (UserSession.isPlaceholder()) {
            VisitorUtils.showLoginPopup("登录即可操作");
            return;
        }
        styleDialog = new MusicStyleListDialog(currentActivity());
        styleDialog.setCallback(this);
        styleDialog.show();
        loadStyleList(new CallBackObject() {
            @Override
            public <T> void callSuc(T msg) {
                styleDialog.setStyles(styles);
            }

            @Override
            public <T> void callFailure(T msg) {
            }
        });
    }

    /**
     * The list starts with a local random entry (id -1) and gets the remote styles appended. The
     * global flags decide the selection: random mode marks the -1 entry, and liked mode marks
     * index 1 only if its id is -2. applyStyleSelection then carries over the earlier pick, and
     * the filter button is cleared if nothing ends up selected.
     */
    private void loadStyleList(CallBackObject callBack) {
        List<MusicStyle> allStyles = new ArrayList<>();
        MusicStyle defaultStyle = new MusicStyle("");
        defaultStyle.id = -1;
        if (CommonConstants.isRandomMusic) {
            selectedStyleId = -1;
            filterButton.setSelected(false);
            defaultStyle.isSelected = true;
        } else {
            defaultStyle.isSelected = false;
            filterButton.setSelected(true);
        }
        allStyles.add(defaultStyle);
        MusicApiHelper.loadMusicStyles(new SimpleHttpCallback<List<MusicStyle>>() {
            @Override
            public void onNext(List<MusicStyle> musicStyles) {
                allStyles.addAll(musicStyles);
                if (CommonConstants.isPraiseMusic) {
                    selectedStyleId = -2;
                    filterButton.setSelected(true);
                    if (allStyles.size() > 1 && allStyles.get(1).id == -2) {
                        allStyles.get(1).isSelected = true;
                    }
                } else {
                    if (allStyles.size() > 1 && allStyles.get(1).id == -2) {
                        allStyles.get(1).isSelected = false;
                    }
                }
                applyStyleSelection(allStyles);
                boolean selectNone = true;
                for (MusicStyle style : styles) {
                    if (style.isSelected) {
                        selectNone = false;
                        break;
                    }
                }
                if (selectNone) {
                    filterButton.setSelected(false);
                }
                if (callBack != null) {
                    callBack.callSuc("");
                }
            }
        });
    }

    /**
     * Finds the first selected entry of the old list, with -3 meaning none. A selected -2 while
     * liked mode is off is unselected, and -2 is never carried over here because loadStyleList
     * handles it. Any other id marks the matching new entry: old style 7 selected marks new style
     * 7. The new list then replaces styles.
     */
    private void applyStyleSelection(List<MusicStyle> remote) {
        if (!CollectionUtils2.isEmpty(styles)) {
            long selected = -3;
            // 查出当前选中项
            for (MusicStyle style : styles) {
                if (style.isSelected && style.id == -2 && !CommonConstants.isPraiseMusic) {
                    style.isSelected = false;
                    selected = style.id;
                    break;
                }
                if (style.isSelected) {
                    selected = style.id;
                    break;
                }
            }
            // 远程选中
            for (MusicStyle style : remote) {
                if (selected != -3 && selected != -2 && style.id == selected) {
                    style.isSelected = true;
                }
            }
            styles = remote;
        } else {
            styles = remote;
        }
    }

    /**
     * Removes any pending hide before posting, so the menu collapses 3000 ms after the latest
     * call.
     */
    private void scheduleAutoHide() {
        BackgroundExecutor.HANDLER.removeCallbacks(autoHideTask);
        BackgroundExecutor.HANDLER.postDelayed(autoHideTask, 3000);
    }

    /**
     * Each player callback logs first and then ignores any entity other than the music of
     * currentPost.
     */
    @Override
    public void onStop(boolean completed, MusicEntity musicEntity) {
        HLog.instance.debug("Square_PostAudio", "play stop");
        if (!isCurrentMusic(musicEntity)) return;
        showStoppedState();
    }

    /**
     * A pause resets the icon and the stylus but keeps the progress, unlike stop or error.
     */
    @Override
    public void onPause(MusicEntity musicEntity) {
        HLog.instance.debug("Square_PostAudio", "play pause");
        if (!isCurrentMusic(musicEntity)) return;
        schedulePlayReset();
    }

    /**
     * The close check runs before the entity filter, so any play start can close the current
     * closable audio holder.
     */
    @Override
    public void onPlay(MusicEntity musicEntity) {
        HLog.instance.debug("Square_PostAudio", "play start");
        IAudioService service = AudioServiceHolder.getCurrent();
        if(service!=null&& service.canClose()){
            service.close(Reason.SUBJECTIVE);
        }
        if (!isCurrentMusic(musicEntity)) return;
        if(RingMusicPlayer.getInstance().isPlaying()){
            showPlayingState();
        }else{
            showLoading();
        }
    }

    /**
     * The play-start stat with the selected style name is reported only here, when preparation
     * finds the player already playing.
     */
    @Override
    public void onPrepare(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) return;
        if(RingMusicPlayer.getInstance().isPlaying()){
            showPlayingState();
            reportStyleStat(getSelectedStyleName());
        }else{
            showLoading();
        }
    }

    /**
     * The position is in milliseconds: the bar takes whole seconds (65400 becomes 65), and the
     * text gets the formatted millisecond value.
     */
    @Override
    public void updateProgress(long position, MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) return;
        progressBar.setProgress((int) (position / 1000));
        currentText.setText(AppUtils.formatDuration((int) position, 0));
    }

    /**
     * Play info and musicTag are cleared for every completed entity before the filter; for this
     * post, playback moves on through playNextSong.
     */
    @Override
    public void onCompletion(MusicEntity musicEntity) {
        HLog.instance.debug("Square_PostAudio", "play end");
        SoulRouter.instance().service(RowMusicService.class).clearPlayInfo();
        musicTag = "";
        if (!isCurrentMusic(musicEntity)) return;
        playNextSong();
        if(currentPost!=null)
            reportPlayStat(currentPost.fileDuration);
    }

    @Override
    public void onError(MusicEntity musicEntity) {
        HLog.instance.debug("Square_PostAudio", "play error");
        if (!isCurrentMusic(musicEntity)) return;
        showStoppedState();
    }

    /**
     * isUserClick is 1 unless currentPost is the anchor with a positive id: with anchor 42,
     * current 42 gives 0 and current 43 gives 1. fileDuration is whatever the last setCurrentPost
     * stored.
     */
    private void reportPlayStat(int totalSecond) {
        int isUserClick = 1;
        String audioId = "";
        if(currentPost!=null){
            audioId = String.valueOf(currentPost.postId);
            if(anchorPost!=null){
                isUserClick = (anchorPost.postId<=0||currentPost.postId!=anchorPost.postId) ? 1 : 0;
            }
        }
        SquareTracker.trackAudioPlayEnd(getSelectedStyleName(), isUserClick, audioId, fileDuration, totalSecond);
    }

    /**
     * Uses the same isUserClick rule as reportPlayStat, for the play-start event.
     */
    private void reportStyleStat(String styleName) {
        int isUserClick = 1;
        String audioId = "";
        if(currentPost!=null){
            audioId = String.valueOf(currentPost.postId);
            if(anchorPost!=null){
                isUserClick = (anchorPost.postId<=0||currentPost.postId!=anchorPost.postId) ? 1 : 0;
            }
        }
        SquareTracker.trackAudioPlayStart(styleName,isUserClick,audioId);
    }

    /**
     * Dialog callback: tracks the chosen style name and marks the filter button selected for any
     * choice other than random (-1); playback does not change here.
     */
    @Override
    public void onSpecialStyleSelected(MusicStyle style) {
        PlatformTrackRecorder.recordEventWithPairs("", "AudioBox_FilterChooseType", "type", style.style);
        if (style.id == -1) {
            filterButton.setSelected(false);
        } else {
            filterButton.setSelected(true);
        }
    }

    /**
     * The window is shown first. During a voice call, or when the voice manager reports a system
     * start, the method stops without playing. Otherwise the first LevitateWindow instance is also
     * shown, and the anchor post is bound and played.
     */
    public void showPost(MusicPost anchorPost) {
        this.anchorPost = anchorPost;
        mLevitateWindow.show();
        if (VoiceRtcEngine.getInstance().isInCall()
                || SoulRouter.instance().service(VoiceManagerService.class).systemStart()) return;

        LevitateWindow window = LevitateWindow.getFirstInstance();
        window.show();
        setCurrentPost(anchorPost);
        playCurrent();
    }

    /**
     * Registers the holder again, expands the menu, queues syncPlayState and adds back the
     * listener removed in onHide; autoPlay also resumes the player.
     */
    private void showWindow(boolean autoPlay) {
        AudioServiceHolder.register(getAudioService());
        showMenu();
        BackgroundExecutor.HANDLER.post(this::syncPlayState);
        RingMusicPlayer.getInstance().addListener(this);
        if (autoPlay) {
            RingMusicPlayer.getInstance().resume();
        }
        IAudioService oldAudioService = AudioServiceHolder.getCurrent();
        if (
                oldAudioService != null
                        && !(oldAudioService instanceof MusicAudioHolder)
                        && oldAudioService.canClose()
                        && !TextUtils.equals(audioService.getHolderName(), "MusicLevitate")
        ) {
            oldAudioService.close(Reason.SUBJECTIVE);
        }
        //显示的时候一定不能是暂停状态
        clearAudioPauseFlag();
    }

    private void clearAudioPauseFlag() {
        IAudioService audioService = this.audioService;
        if(audioService instanceof MusicAudioHolder){
            ((MusicAudioHolder)audioService).paused = false;
        }
    }

    /**
     * Turns the millisecond position into whole seconds by truncation: 65400 gives 65.
     */
    private int getCurrentSecond() {
        int playingPosition = RingMusicPlayer.getInstance().getPlayingPosition();
        return playingPosition==0?0:(playingPosition / 1000);
    }

    /**
     * Creates the holder once, so register and unregister always receive the same instance.
     */
    private IAudioService getAudioService() {
        if (audioService == null) {
            audioService = new MusicAudioHolder();
        }
        return audioService;
    }

    /**
     * Adapter through which the audio coordinator controls this window: pause hides the window
     * temporarily and sets paused, play brings it back, and close stops the player and removes the
     * window. Being static, it reaches the provider only through runWithProvider on window 1201.
     */
    private static class MusicAudioHolder extends PausableAudioService {
        public boolean paused = false;

        @Override
        public boolean close(@NotNull Reason reason) {
            RingMusicPlayer.getInstance().stop();
            MusicLevitateManager.getInstance().removeLevitate();
            paused = false;
            return true;
        }

        @NotNull
        @Override
        public HolderType getHolderType() {
            return HolderType.Audio;
        }

        /**
         * Reports paused only when the flag is set and the window says this provider is hidden.
         */
        @Override
        public boolean isPause() {
            LevitateWindow window = LevitateWindowManager.getWindow(1201);
            if(window!=null&&window.isProviderHidden(MusicLevitate.class)&&paused){
                return true;
            }else{
                return false;
            }
        }

        /**
         * Counts as running while the player plays or while the window shows this provider, so a
         * visible but paused window still counts.
         */
        @Override
        public boolean isRunning() {
            LevitateWindow window = LevitateWindowManager.getWindow(1201);
            return RingMusicPlayer.getInstance().isPlaying() || (window!=null&&window.isProviderShowing(MusicLevitate.class));
        }

        @Override
        public void pause() {
            // The flag is set before the hide runs, so onAttachToActivity already sees this holder
            // as paused.
            paused = true;
            LevitateWindow levitateWindow = LevitateWindowManager.getWindow(1201);
            levitateWindow.runWithProvider(MusicLevitate.class, MusicLevitate::hideWindowTemporarily);
        }

        @Override
        public void play() {
            paused = false;
            LevitateWindow levitateWindow = LevitateWindowManager.getWindow(1201);
            levitateWindow.runWithProvider(MusicLevitate.class, MusicLevitate::restoreHiddenWindow);
        }

        /**
         * Closing and pausing are allowed in every state.
         */
        @Override
        public boolean canClose() {
            return true;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @NotNull
        @Override
        public String getHolderName() {
            return "MusicLevitate";
        }
    }

    @ClassExposed
    public interface MusicLevitateClickInterceptor {
        //如果完成拦截则返回true
        boolean intercept(View target, MusicPost post);
    }

    /**
     * Returns an empty string when styles are not loaded or no entry matches, for example -1
     * before the dialog has ever been opened.
     */
    private String getSelectedStyleName() {
        if (!CollectionUtils2.isEmpty(styles)) {
            for (MusicStyle style : styles) {
                if (style.id == selectedStyleId) {
                    return style.style;
                }
            }
        }
        return "";
    }

    private void updateFollowIcon(boolean liked) {
        if (liked) {
            praiseButton.setImageResource(R.drawable.c_ms_icon_music_follow_pre);
        } else {
            praiseButton.setImageResource(R.drawable.c_ms_icon_music_follow);
        }
    }

    /**
     * Counterpart of hideWindowTemporarily used by MusicAudioHolder.play; unlike resetHideFlag, it
     * sets showOnly before showing.
     */
    public void restoreHiddenWindow() {
        hidePending = false;
        if (reopenWindow) {
            reopenWindow = false;
            mLevitateWindow.showOnly = true;
            mLevitateWindow.show();
        }
    }

}
