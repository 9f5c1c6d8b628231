/*
 * Renders an audio post card: a rounded cover image, a play bar with a Lottie wave and a countdown
 * of remaining seconds, and a horizontal row of comment barrages. setAudioAttachment binds a Post,
 * takes its cached comments from AudioPhotoCommentManager and picks the audio path, duration and
 * request headers. togglePlay then sends remote audio to the music service and RingMusicPlayer,
 * and local files to AudioPlayer2. While attached, the view listens to RingMusicPlayer and
 * EventBus, and each player callback is filtered by isCurrentMusic. A repeating ValueAnimator
 * drives scrollBarrage, which moves the barrage row by reflection and rewinds it at the end;
 * window visibility pauses and resumes that loop.
 */
package cn.syvefen.android.square.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayer2;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.adapter.MusicBarrageAdapter;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.music.VoiceCreateHelper;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.publish.inter.OnAudioClickListener;
import cn.syvefen.android.square.utils.AudioPhotoCommentManager;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.profile.UserSession;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model3.IntValueHolder;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils;
import app.util2.DisplayUtils;
import app.util2.NetworkUtils;
import app.util2.ToastUtils;

import app.eventbus.EventBusHelper;

import transform.RoundedCornersTransform;

import square.analytics.SquareEvents;

import app.rxutil.RxUtils2;

import imageutils.GlideOptionsBuilder;

import follow.AudioStopEvent;

import app.draberen.MusicPostParams;

/**
 * Serves as the shared music player's listener and as the click handler for the cover, tag text,
 * delete icon and bottom bar; onClick only forwards to the OnAudioClickListener and never starts
 * playback itself.
 */
public class AudioPhotoPostView extends FrameLayout implements RingMusicPlayer.MusicPlayListener, View.OnClickListener {
    private RelativeLayout rootView, bottomLayout;
    private ConstraintLayout constraintView;
    private ImageView playIcon, deleteIcon, makeMusicIcon;
    private RoundImageView coverImage;
    private TextView tagText, durationText;
    private OnAudioClickListener clickListener;// 添加监听
    /**
     * Local play-state flag, written by the playback methods and by player callbacks that pass
     * isCurrentMusic; togglePlay branches on it rather than asking the player.
     */
    private boolean playing;
    /**
     * audioPath is either a local file path (posts still being sent, or set through setLocalPath)
     * or a remote URL, and UriFileUtils.isLocalFile on it chooses between AudioPlayer2 and the
     * music service.
     */
    private String audioPath, location = "";
    private Post post;
    private FrameLayout.LayoutParams rootParams;
    private RelativeLayout.LayoutParams constraintParams, bottomParams, playIconParams, waveParams;
    private LottieAnimationView waveView;
    /**
     * Countdown base in seconds; setAudioAttachment clamps it to at least 1, and the
     * local-playback runnable decrements it in place.
     */
    private long durationSeconds;
    private RequestOptions glideOptions;
    private Map<String, String> requestHeaders;
    /**
     * 2 selects the large square layout in setDisplayModel and any other value the compact one;
     * loadCover also uses it to choose a 180dp or 120dp decode size.
     */
    private int displayModel = 1;
    /**
     * Barrage source list, replaced wholesale by the comment observer or by
     * AudioPhotoCommentManager.getComments rather than copied into.
     */
    private List<CommentInfo> comments = new ArrayList<>();
    private ValueAnimator animator;
    /**
     * Read once per instance; chooses a 4dp rather than 8dp corner radius for both the cover view
     * and the Glide transform.
     */
    private boolean smallMode = SquareConfig.isStringFlagAOrB();
    private String pageTag, sourcePage;//跳转跟来源页面
    private LinearLayoutManager layoutManager;
    private RecyclerView barrageRecycler;
    private MusicBarrageAdapter barrageAdapter;
    /**
     * Reflective handle to RecyclerView.scrollByInternal, resolved in onFinishInflate; if it is
     * null, scrollBarrage's invoke throws and its catch hides the barrage row.
     */
    private Method scrollMethod;
    /**
     * Guards showBarrage against restarting a running loop; it is cleared on attach, when the
     * window hides and when scrollBarrage stops for a hidden or paused state.
     */
    private boolean commentsLoaded = false;
    /**
     * Set by the scroll listener; scrollBarrage clears it before each reflective scroll and reads
     * it afterwards to learn whether the row could still move.
     */
    private boolean barrageScrolled = false;
    private AudioPhotoPostView.OnAudioBarrageClickListener barrageClickListener;
    private int barrageCount = 0;

    public interface OnAudioBarrageClickListener {
        void onMusicBarrageClick(Post post, CommentInfo commentInfo);
    }

    /**
     * True while the window is not visible; both scrollBarrage and showBarrage stop when it is
     * set.
     */
    private boolean hidden = false;

    /**
     * Receives comment lists pushed for the registered order number, replaces the list, gives it
     * to the adapter and tries to restart the barrage loop; the orderNo argument is not used.
     */
    private AudioPhotoCommentManager.AudioPhotoCommentObserver commentObserver = new AudioPhotoCommentManager.AudioPhotoCommentObserver() {
        @Override
        public void notifyComment(String orderNo, List<CommentInfo> data) {
            comments = data;
            barrageAdapter.setData(comments);
            showBarrage();
        }
    };

    /**
     * Default params with an empty map and id, in place until setPageParams supplies others;
     * reportSquareEvent passes them to SquareConfig.checkPageParams to choose between the generic
     * report and the per-page switch.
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


    /**
     * Source-retained marker for setDisplayModel's argument; it lists no values, so only
     * setDisplayModel itself shows that 2 is the large layout.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayModel {
    }

    public AudioPhotoPostView(@NonNull Context context) {
        this(context, null);
    }

    public AudioPhotoPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this FrameLayout and caches the child views and their layout params
     * so setDisplayModel can resize them in place; it also wires the barrage RecyclerView. The
     * shorter constructors chain down to this one.
     */
    public AudioPhotoPostView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.post_audio_photo_view, this);
        rootView = findViewById(R.id.root_view);
        constraintView = findViewById(R.id.constraint_layout);
        barrageRecycler = findViewById(R.id.music_barrage_rv);
        coverImage = findViewById(R.id.iv_audio_photo);
        tagText = findViewById(R.id.tv_photo);
        deleteIcon = findViewById(R.id.iv_delete);
        bottomLayout = findViewById(R.id.ll_bottom);
        playIcon = findViewById(R.id.iv_play);
        waveView = findViewById(R.id.lottie_view);
        // The wave loops forever, playing forward and backward, until resetAnimation cancels it.
        waveView.setRepeatMode(LottieDrawable.REVERSE);
        waveView.setRepeatCount(LottieDrawable.INFINITE);
        durationText = findViewById(R.id.tv_duration);
        // Loads a condensed font from the app assets for the countdown text, once per constructed
        // view.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold-2.ttf");
        durationText.setTypeface(typeface);
        makeMusicIcon = findViewById(R.id.ivMakeMusic);

        // Layout params are kept as fields and changed later by setDisplayModel, which then
        // reassigns them so each child lays out again.
        rootParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        constraintParams = (RelativeLayout.LayoutParams) constraintView.getLayoutParams();
        bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        playIconParams = (RelativeLayout.LayoutParams) playIcon.getLayoutParams();
        waveParams = (RelativeLayout.LayoutParams) waveView.getLayoutParams();

        coverImage.setCornerRadius(DensityUtils.dpToPx(smallMode ? 4.0f : 8.0f));

        coverImage.setOnClickListener(this);
        tagText.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        // RGB_565 decoding uses half the memory of ARGB_8888 but has no alpha channel; loadCover
        // adds its corner transform to this same options object.
        glideOptions = new GlideOptionsBuilder()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .placeholder(R.drawable.placeholder_loading_corner8)
                .error(R.drawable.placeholder_loading_corner8)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        barrageAdapter = new MusicBarrageAdapter();

        // Touch scrolling is turned off, so the row moves only through scrollBarrage's reflective
        // call, which scrolls the layout manager directly.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        };
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        barrageRecycler.setHasFixedSize(false);
        barrageRecycler.setLayoutManager(layoutManager);
        barrageRecycler.setAdapter(barrageAdapter);
        // At this point post and barrageClickListener are still null; setAudioAttachment and
        // setmOnAudioBarrageClickListener give the adapter the real values later.
        barrageAdapter.setPost(post);
        barrageAdapter.setBarrageClickListener(barrageClickListener);
        addScrollListener();
    }


    public void setPageParams(IPageParams pageParams) {
        this.pageParams = pageParams;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // scrollByInternal is a private RecyclerView method taking dx, dy, a MotionEvent and
            // an int; making it accessible lets scrollBarrage scroll by pixels even though
            // canScrollHorizontally returns false.
            Method scrollByInternal = RecyclerView.class.getDeclaredMethod("scrollByInternal", int.class, int.class, MotionEvent.class, int.class/*必传*/);
            if (scrollByInternal != null) {
                scrollMethod = scrollByInternal;
                scrollMethod.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Used only as a per-frame tick: the 0..100 value is ignored, the repeat count of -1 makes
        // it run until paused, and each update calls scrollBarrage, which moves the row 3px per
        // frame.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(1000);
        animator.setRepeatCount(-1);
        animator.addUpdateListener(animation -> onAnimationTick(animation));
    }

    /**
     * When attached again, restores the wave if the player is already playing this post and clears
     * the barrage flags so showBarrage may restart the loop; it then subscribes to player and
     * EventBus events that onDetachedFromWindow removes.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (RingMusicPlayer.getInstance().isPlaying()) {
            if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
                playAnimation();
            }
        }
        if (post != null) {
            commentsLoaded = false;
            hidden = false;
        }
        RingMusicPlayer.getInstance().addListener(this);
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the wave and drops this post's comment observer; onWindowVisibilityChanged
        // registers it again once the window is visible.
        resetAnimation();
        if (post != null)
            unregisterComments("" + post.id);
        RingMusicPlayer.getInstance().removeListener(this);
        EventBusHelper.unregister(this);
    }

    private boolean stopped = false;

    /**
     * Pauses rather than stops the shared RingMusicPlayer so startPlayback can continue from the
     * same position; it does nothing when this card is not marked playing.
     */
    public void pauseMusic() {
        if (!isPlaying()) {
            return;
        }
        stopped = true;
        playing = false;
        resetAnimation();
        RingMusicPlayer.getInstance().pause();
        showPlayIcon();
    }

    /**
     * When no comments are held, the adapter is cleared through the RecyclerView's message queue
     * so barrages of a previously bound post disappear; the observer is then registered for the
     * order number.
     */
    public void registerComments(String orderNo) {
        if (comments == null || comments.size() == 0) {
            barrageRecycler.post(new Runnable() {
                @Override
                public void run() {
                    barrageAdapter.clearBarrages();
                }
            });
        }
        AudioPhotoCommentManager.getInstance().registerObserver(orderNo, commentObserver);
    }

    /**
     * Takes only the order number, so it removes whatever observer is registered under it.
     */
    public void unregisterComments(String orderNo) {
        AudioPhotoCommentManager.getInstance().unregisterObserver(orderNo);
    }

    /**
     * Resumes the shared player rather than loading a track, so togglePlay calls it only when the
     * player's current entity is this post; syncPlayState then re-reads the player and may reset
     * playing to false if the player is not yet reporting playback.
     */
    public void startPlayback() {
        if (isPlaying()) {
            return;
        }
        stopped = false;
        playing = true;
        playAnimation();
        RingMusicPlayer.getInstance().resume();
        syncPlayState();
    }

    /**
     * Checks isAnimating first so repeated calls from callbacks leave a running wave alone.
     */
    private void playAnimation() {
        if (!waveView.isAnimating()) {
            waveView.playAnimation();
        }
    }

    /**
     * Cancelling alone would freeze the wave mid-frame; progress 0 returns it to its first frame.
     */
    private void resetAnimation() {
        waveView.cancelAnimation();
        waveView.setProgress(0f);
    }

    /**
     * Stops rather than pauses: remote or empty paths stop the shared RingMusicPlayer and local
     * files stop AudioPlayer2, so playing again starts from the beginning.
     */
    public void pausePlayback() {
        playing = false;
        resetAnimation();
        if (TextUtils.isEmpty(audioPath) || !UriFileUtils.isLocalFile(audioPath))
            RingMusicPlayer.getInstance().stop();
        else
            AudioPlayer2.getInstance().stop();
        showPlayIcon();
    }

    /**
     * 清理状态
     */
    public void clearState() {
        // Leaves views and the comment observer as they are; the next setAudioAttachment then sees
        // a null post, skips the id-change re-registration and refills comments from the manager's
        // cache.
        audioPath = null;
        requestHeaders = null;
        post = null;
        comments.clear();
    }

    /**
     * Builds VoiceCreateInfo from the post's first attachment and metadata with from set to 1,
     * returns early on a voice-call conflict, and opens the creation page only after
     * VoiceCreateHelper has downloaded an http(s) URL, so an empty or non-http URL opens nothing.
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
        info.officialTags = post.officialTags;
        info.atList = post.atList;
        info.innerTags = post.innerTags;

        info.from = 1;
        info.duration = post.attachments.get(0).fileDuration;
        info.tags = post.tags;
        info.content = post.content;
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) {
            return;
        }
        if (!TextUtils.isEmpty(info.url) && info.url.startsWith("http")) {
            VoiceCreateHelper.download(getContext(), info.url, () -> {
                openVoiceCreatePage(info);
            });
        }
    }

    /**
     * Handles both remote and local audio after the network and voice-call checks: a non-local
     * path passes the post, headers and page tags to the music service's levitating player, while
     * a local file plays through AudioPlayer2 with its own per-second countdown. The flag and wave
     * are set before either branch; for remote audio the later state comes from RingMusicPlayer
     * callbacks.
     */
    public void playRemoteMusic() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showStringResToast(R.string.str_tip_network_error);
            return;
        }
        if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) {
            return;
        }
        playAnimation();
        playing = true;
        if (!UriFileUtils.isLocalFile(audioPath)) {
            if (post != null) {
                MusicPostParams params = new MusicPostParams(post.toMusicPost(), false, requestHeaders, pageTag, "", sourcePage);
                SoulRouter.instance().service(OriMusicService.class).startMusicLevitate(params);
            }
            return;
        }
        // Counts down once per second by reposting itself and floors at 1; for a 3s clip the label
        // reads 2s, 1s, 1s and so on until onComplete or onStop removes it.
        Runnable progressRunnable = new Runnable() {
            public void run() {
                durationSeconds -= 1;
                if (durationSeconds < 1) durationSeconds = 1;
                durationText.setText(durationSeconds + "s");
                postDelayed(this, 1000);
            }
        };
        AudioPlayer2.getInstance().play(MartianApp.getInstance(), Uri.fromFile(new File(audioPath)), true, new IAudioPlayListener() {
            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                // Pauses the music service so the two players do not overlap, then resets the
                // countdown base from MediaPlayer's duration, truncating milliseconds (4500ms
                // becomes 4s), and restarts the ticker; any exception here is swallowed.
                SoulRouter.instance().service(OriMusicService.class).pauseWithStatus();
                try {
                    durationSeconds = mediaPlayer.getDuration() / 1000;
                    removeCallbacks(progressRunnable);
                    postDelayed(progressRunnable, 1000);
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onComplete(MediaPlayer mediaPlayer) {
                // Resumes the music service, broadcasts an AudioStopEvent for this path, stops the
                // ticker and restores the full duration so the idle label shows the clip length
                // again.
                SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                EventBusHelper.post(new AudioStopEvent(true, audioPath));
                try {
                    removeCallbacks(progressRunnable);
                    durationSeconds = mediaPlayer.getDuration() / 1000;
                } catch (Exception ignore) {
                }
                playing = false;
                showPlayIcon();
            }

            @Override
            public void onStop(MediaPlayer mediaPlayer) {
                // Applies the same cleanup as onComplete when local playback is interrupted.
                SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                EventBusHelper.post(new AudioStopEvent(true, audioPath));
                try {
                    removeCallbacks(progressRunnable);
                    durationSeconds = mediaPlayer.getDuration() / 1000;
                } catch (Exception ignore) {
                }
                playing = false;
                showPlayIcon();
            }
        });
    }

    /**
     * Binds a post only when its first attachment is audio; otherwise the previous post stays
     * bound. Order matters: comments are checked against the old post before post is replaced, so
     * a changed id clears the barrages and registers the observer for the new id. The fromPublish
     * argument is not read.
     */
    public void setAudioAttachment(Post newPost, boolean fromPublish, String fromPage, String tag) {
        if (newPost == null) return;
        if (CollectionUtils2.isEmpty(newPost.attachments)) return;
        if (!isAudioAttachment(newPost.attachments.get(0))) return;
        if (post != null) {
            if (post.id != newPost.id) {
                if (comments != null) {
                    comments.clear();
                    barrageAdapter.clearBarrages();
                    registerComments("" + newPost.id);
                }
            }
        }
        // Runs on the first bind and after an id change, since both leave comments empty;
        // showBarrage here still sees the previous sourcePage, which is assigned only below.
        if (comments == null || comments.isEmpty()) {
            comments = AudioPhotoCommentManager.getInstance().getComments("" + newPost.id);
            barrageAdapter.setData(comments);
            showBarrage();
        }
        // Runs before post and durationSeconds are replaced, so it shows the old duration;
        // syncPlayState below sets the icon and text for the new post.
        showPlayIcon();
        post = newPost;
        if (barrageAdapter != null)
            barrageAdapter.setPost(post);

        pageTag = tag;
        sourcePage = fromPage;
        // No coauthor, or a coauthor still waiting to be made, gets the solo background; any other
        // coauthored post gets the together background.
        boolean waitMake = newPost.coauthor != null && newPost.coauthor.isWaitMake();
        bottomLayout.setBackgroundResource(newPost.coauthor == null || waitMake ? R.drawable.shape_publish_audio_song : R.drawable.shape_publish_audio_song_together);
        // Posts still being sent play from getFileUrl, which can be a local path; published posts
        // use the remote getUrl.
        audioPath = newPost.isSend ? newPost.attachments.get(0).getFileUrl() /*可能本地url*/ : newPost.attachments.get(0).getUrl();
        // Durations below 1 become 1, so a fileDuration of 0 shows 1s.
        durationSeconds = newPost.attachments.get(0).fileDuration < 1 ? 1L : newPost.attachments.get(0).fileDuration;
        // Fresh headers on each bind carry the session token to remote playback through
        // MusicPostParams; setLocalPath sets them back to null.
        requestHeaders = new HashMap<>();
        requestHeaders.put("X-Auth-Token", UserSession.getToken());
        requestHeaders.put("Accept", "audio/x-wav");
        syncPlayState();
        if (post.coauthor != null) {
            // The make-music button shows only for a coauthor still waiting to be made whose priv
            // is not 1.
            makeMusicIcon.setVisibility(waitMake && post.coauthor.priv != 1 ? View.VISIBLE : View.GONE);
            // Throttled clicks play a click animation and then run handleMakeMusic for this post
            // and tag.
            RxUtils2.throttleClicks(obj -> onMakeMusicAnimated(newPost, tag, obj), makeMusicIcon);
        } else {
            makeMusicIcon.setVisibility(View.GONE);
        }

    }

    private void onMakeMusicAnimated(Post newPost, String tag, Object ignore) throws Exception {
        AnimUtil.clickAnim(makeMusicIcon, () -> {
            handleMakeMusic(newPost, tag);
        });
    }

    /**
     * Placeholder sessions are sent to login instead. The listener is told first; posts still
     * being sent are fetched again by id and openVoiceCreate receives the fetched copy, while
     * published posts report the analytics event and open directly.
     */
    private void handleMakeMusic(Post newPost, String tag) {
        if (UserSession.isPlaceholder()) {
            //游客模式，提升登录
            VisitorUtils.gotoLogin("登录即可共创");
            return;
        }
        if (clickListener != null)
            clickListener.onMakeMusicClick(newPost);
        if (newPost.isSend) {
            PostApiService.getPost(newPost.id, tag, new SimpleHttpCallback<Post>() {
                @Override
                public void onNext(Post post) {
                    openVoiceCreate(post);
                }
            });
        } else {
            reportSquareEvent();
            openVoiceCreate(newPost);
        }
    }

    /**
     * Does nothing without a source page; when SquareConfig accepts pageParams one generic event
     * is sent, otherwise sourcePage chooses a per-page tracker. Each tracker receives the coauthor
     * flag as "1" or "0" and the type "audio", and a page name not listed reports nothing.
     */
    private void reportSquareEvent() {
        if (sourcePage == null) {
            return;
        }
        if (SquareConfig.checkPageParams(pageParams)) {
            SquareEvents.reportSquarePostAudio(post, "audio", pageParams);
            return;
        }
        switch (sourcePage) {
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackTagSquarePostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio", post.pSearch);
                break;
            case "SEARCH_SQUARE":
                SquarePostEventUtilsV2.trackSearchResultSquarePostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio", post.pSearch, post.searchId);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackRecommendSquarePostAudio("" + post.id, PostApiService.getRecommendAlgExt(), post.coauthor == null ? "0" : "1", "audio");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackNewestSquarePostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            // These feed tabs all share the hot-content tracker.
            case "AUDIO_SQUARE":
            case "VIDEO_SQUARE":
            case "IMG_SQUARE":
            case "TXT_SQUARE":
            case "PLANET_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "SOULMATE_SQUARE":
            case "TOP_SQUARE":
                SquarePostEventUtilsV2.trackHotContentSquarePostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackMapSquarePostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackInteractedSquarePostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "POST_DETAIL":
                SquarePostEventUtilsV2.trackPostDetailAudio(post.coauthor == null ? "0" : "1", "audio");
                break;
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackFollowSquarePostAudio("" + post.id, post.isFocusRecommend ? "1" : "0", post.coauthor == null ? "0" : "1", "audio");
                break;
        }
    }

    /**
     * Routes to the voice creation activity with the info passed as intentData.
     */
    private static void openVoiceCreatePage(VoiceCreateInfo info) {
        SoulRouter.instance()
                .build("/voice/voiceCreateActivity")
                .withParam("intentData", info)
                .navigate();
    }

    public void setLocation(String position) {
        location = position;
    }

    /**
     * The cover and its tag text fire the same callback; with no listener set, clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_audio_photo) {
            if (clickListener != null)
                clickListener.onAudioPhotoClick();
        } else if (id == R.id.tv_photo) {
            if (clickListener != null)
                clickListener.onAudioPhotoClick();
        } else if (id == R.id.iv_delete) {
            if (clickListener != null) {
                clickListener.onAudioDelete();
            }
        } else if (id == R.id.ll_bottom) {
            if (clickListener != null) {
                clickListener.onAudioClick();
            }
        }
    }

    /**
     * Four cases from the local flag and whether the player's current entity is this post: playing
     * on another track stops, playing on this track pauses, idle on another track starts through
     * playRemoteMusic, idle on this track resumes. The icon is then set from the flag, which
     * syncPlayState inside startPlayback may have changed.
     */
    public void togglePlay() {
        MusicEntity musicEntity = RingMusicPlayer.getInstance().getCurrentEntity();
        if (isPlaying()) {
            if (!isCurrentMusic(musicEntity)) {
                pausePlayback();
            } else {
                pauseMusic();
            }
        } else {
            if (!isCurrentMusic(musicEntity)) {
                playRemoteMusic();
            } else {
                startPlayback();
            }
        }
        playIcon.setImageResource(isPlaying() ? R.drawable.audio_publish_cover_pause : R.drawable.audio_btn_play);
    }

    /**
     * Takes the shared player's word over the local flag: the card counts as playing only if the
     * player is active on this post's URL.
     */
    private void syncPlayState() {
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
     * Shows remaining seconds when the player's current entity is this post, otherwise the full
     * duration; for example 30s with a position of 12400ms gives 30 - 12 = 18s, floored at 1.
     */
    private void updateDurationText() {
        long seconds = durationSeconds;
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            seconds = durationSeconds - (RingMusicPlayer.getInstance().getCurrentPosition() / 1000);
            if (seconds < 1) seconds = 1;
        }
        durationText.setText(seconds + "s");
    }

    /**
     * Besides the icon, this also resets the wave and refreshes the duration text, which
     * showPauseIcon does not.
     */
    private void showPlayIcon() {
        resetAnimation();
        updateDurationText();
        playIcon.setImageResource(R.drawable.audio_btn_play);
    }

    private void showPauseIcon() {
        playAnimation();
        playIcon.setImageResource(R.drawable.audio_publish_cover_pause);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 2 switches to the large square card (176dp cover, 38dp bar, 18sp text, tag and delete
     * hidden); any other value gives the compact layout with tag and delete shown. The wave
     * animation file changes with it, and setAudioAttachment later overwrites the bar background
     * set here.
     */
    public void setDisplayModel(@DisplayModel int model) {
        this.displayModel = model;
        if (model == 2) {
            rootParams.height = (int) DisplayUtils.dpToPx(195.0f);
            constraintParams.width = (int) DisplayUtils.dpToPx(176.0f);
            constraintParams.height = (int) DisplayUtils.dpToPx(176.0f);

            playIconParams.width = (int) DisplayUtils.dpToPx(26.0f);
            playIconParams.height = (int) DisplayUtils.dpToPx(26.0f);
            playIconParams.leftMargin = (int) DisplayUtils.dpToPx(6.0f);

            bottomParams.width = (int) DisplayUtils.dpToPx(180.0f);
            bottomParams.height = (int) DisplayUtils.dpToPx(38.0f);

            waveParams.width = (int) DisplayUtils.dpToPx(104.0f);
            waveParams.height = (int) DisplayUtils.dpToPx(24.0f);

            durationText.setTextSize(18.0f);

            tagText.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.GONE);
            bottomLayout.setBackgroundResource(R.drawable.shape_publish_audio_square);
            waveView.setAnimation(R.raw.square_audio_wave);
        } else {
            rootParams.height = (int) DisplayUtils.dpToPx(130.0f);
            constraintParams.width = (int) DisplayUtils.dpToPx(116.0f);
            constraintParams.height = (int) DisplayUtils.dpToPx(116.0f);

            playIconParams.width = (int) DisplayUtils.dpToPx(20.0f);
            playIconParams.height = (int) DisplayUtils.dpToPx(20.0f);
            playIconParams.leftMargin = (int) DisplayUtils.dpToPx(4.0f);

            bottomParams.width = (int) DisplayUtils.dpToPx(120.0f);
            bottomParams.height = (int) DisplayUtils.dpToPx(28.0f);

            waveParams.width = (int) DisplayUtils.dpToPx(64.0f);
            waveParams.height = (int) DisplayUtils.dpToPx(22.0f);

            durationText.setTextSize(14.0f);

            tagText.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.VISIBLE);
            bottomLayout.setBackgroundResource(R.drawable.shape_publish_audio_video);
            waveView.setAnimation(R.raw.publish_audio_wave);
        }
        rootView.setLayoutParams(rootParams);
        constraintView.setLayoutParams(constraintParams);
        playIcon.setLayoutParams(playIconParams);
        bottomLayout.setLayoutParams(bottomParams);
        waveView.setLayoutParams(waveParams);
    }

    /**
     * Returns early for empty paths and for a destroyed Activity context, since Glide refuses to
     * start a load for a destroyed activity.
     */
    public void loadCover(String coverPath) {
        if (TextUtils.isEmpty(coverPath)) {
            return;
        }
        if (getContext() != null && getContext() instanceof Activity) {
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
        }
        // Under the CDN test switch, remote URLs are rewritten by getImgParamUrl with a 176dp
        // square size, separate from the decode size chosen below.
        if (CDNSwitchUtils.isCutTestA() && coverPath.startsWith("http")) {
            int dpSize = (int) DisplayUtils.dpToPx(176.0f);
            coverPath = CDNSwitchUtils.getImgParamUrl(coverPath, dpSize, dpSize);
        }
        String finalCoverPath = coverPath;
        int radius = smallMode ? 4 : 8;
        glideOptions.transform(new RoundedCornersTransform(radius));
        Glide.with(getContext())
                .load(coverPath)
                .apply(glideOptions)
                .override((int) DisplayUtils.dpToPx(displayModel == 2 ? 180.0f : 120.0f)) // 预设值
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    // A GIF set on a custom target has to be started by hand; a remote .gif whose
                    // resource is not a GifDrawable is not set at all, and every other case sets
                    // the drawable as it is.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (finalCoverPath.startsWith("http") || finalCoverPath.startsWith("https")) {
                            if (finalCoverPath.endsWith(".gif") || finalCoverPath.endsWith(".GIF")) {
                                if (resource instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) resource;
                                    coverImage.setImageDrawable(resource);
                                    gifDrawable.start();
                                }
                            } else {
                                coverImage.setImageDrawable(resource);
                            }
                        } else {
                            coverImage.setImageDrawable(resource);
                        }
                    }
                });
    }

    /**
     * Points the view at a local file and ignores a null path; headers are dropped because local
     * playback goes through AudioPlayer2, which is given none.
     */
    public void setLocalPath(String localPath, int duration) {
        if (localPath == null) return;
        audioPath = localPath;
        durationSeconds = duration;
        requestHeaders = null;
        syncPlayState();
    }

    /**
     * Only the AUDIO type counts; VIDEO, any other type and a null attachment or type all return
     * false.
     */
    private boolean isAudioAttachment(Attachment attachment) {
        if (attachment == null || attachment.type == null) {
            return false;
        }
        boolean isAudio = false;
        switch (attachment.type) {
            case AUDIO:
                isAudio = true;
                break;
            case VIDEO:
                isAudio = false;
                break;
            default:
                break;
        }
        return isAudio;
    }

    /**
     * Used by each player callback except updateProgress, which checks the player's current entity
     * instead: the post's music URL must equal the entity id, and the post is converted by
     * toMusicPost on each call.
     */
    private boolean isCurrentMusic(MusicEntity entity) {
        if (post == null) return false;
        if (entity == null) return false;
        return post.toMusicPost().url.equals(entity.getId());
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onPrepare(MusicEntity entity) {
        if (!isCurrentMusic(entity)) return;
        playing = true;
        showPauseIcon();
    }

    @Override
    public void onPause(MusicEntity entity) {
        if (!isCurrentMusic(entity)) return;
        resetAnimation();
        playIcon.setImageResource(R.drawable.audio_btn_play);
    }

    @Override
    public void onPlay(MusicEntity entity) {
        SoulRouter.instance().service(LoveBellingService.class).stopMusic();
        if (!isCurrentMusic(entity)) return;
        playAnimation();
        playIcon.setImageResource(R.drawable.audio_publish_cover_pause);
    }

    @Override
    public void onStop(boolean autoComplete, MusicEntity entity) {
        if (!isCurrentMusic(entity)) return;
        playing = false;
        showPlayIcon();
    }

    @Override
    public void onCompletion(MusicEntity entity) {
        if (!isCurrentMusic(entity)) return;
        playing = false;
        showPlayIcon();
    }

    @Override
    public void onError(MusicEntity entity) {
        if (!isCurrentMusic(entity)) return;
        playing = false;
        showPlayIcon();
    }

    @Override
    public void updateProgress(long time, MusicEntity entity) {
        long seconds = durationSeconds;
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            seconds = durationSeconds - (RingMusicPlayer.getInstance().getCurrentPosition() / 1000);
            if (seconds < 1) seconds = 1;
        }
        durationText.setText(seconds + "s");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(IntValueHolder intValueHolder) {
        if (intValueHolder == null) return;
        if (intValueHolder.value == 1 || intValueHolder.value == 2) {
            pauseMusic();
        } else {
            startPlayback();
        }
    }

    /**
     * Ignores the animated value; each frame only advances the barrage.
     */
    private void onAnimationTick(ValueAnimator animation) {
        scrollBarrage();
    }

    /**
     * RecyclerView reports onScrolled only for movement that actually happened, so barrageScrolled
     * tells scrollBarrage whether the row reached its end.
     */
    public void addScrollListener() {
        barrageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                barrageScrolled = true;
            }
        });
    }

    /**
     * 驱动伪弹幕滚动，滚到底后从头开始
     */
    public void scrollBarrage() {
        // A hidden window or an already paused animator keeps the loop paused and clears
        // commentsLoaded so showBarrage can restart it later.
        if (hidden || animator.isPaused()) {
            animator.pause();
            commentsLoaded = false;
            return;
        }
        try {
            // Needs more than one adapter item and a non-empty comment list; with a single item
            // there is nothing to scroll, so the row is hidden and the loop paused.
            boolean hasbarrage = barrageAdapter.getItemCount() - 1 > 0 && !comments.isEmpty();
            if (hasbarrage) {
                //加载完了barrage之后
                barrageScrolled = false;
                // Moves the row 3px; if no onScrolled followed, the list is at its end, so it is
                // hidden, jumped back to position 0, refilled and shown again before the animator
                // resumes.
                scrollMethod.invoke(barrageRecycler, 3, 0, null, 1);
                if (barrageScrolled) {
                    commentsLoaded = true;
                } else {
                    animator.pause();
                    barrageRecycler.setVisibility(GONE);
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    barrageAdapter.setData(comments);
                    barrageRecycler.setVisibility(VISIBLE);
                    animator.resume();
                }
            } else {
                animator.pause();
                barrageRecycler.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            barrageRecycler.setVisibility(GONE);
        }

    }

    /**
     * Barrages run only on the RECOMMEND_SQUARE page while visible and not already running; a
     * paused animator is resumed, otherwise a new run starts. commentsLoaded becomes true only
     * when comments exist, so with none the animator still starts and scrollBarrage then pauses it
     * and hides the row.
     */
    public void showBarrage() {
        if ("RECOMMEND_SQUARE".equals(sourcePage) && !hidden && !commentsLoaded) {//恢复弹幕
            barrageRecycler.setVisibility(VISIBLE);
            if (comments != null && comments.size() > 0) {
                commentsLoaded = true;
                if (comments.size() > 0 && barrageAdapter.getItemCount() == 0) {
                    barrageAdapter.setData(comments);
                }
            }
            if (animator.isPaused()) {
                animator.resume();
            } else {
                animator.start();
            }
        }
    }


    /**
     * Becoming visible registers the comment observer again and tries to restart barrages;
     * becoming hidden pauses the animator and sets hidden so any later tick stops itself.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (post != null)
                registerComments("" + post.id);
            hidden = false;
            showBarrage();
        } else {
            if (animator != null)
                animator.pause();
            hidden = true;
            commentsLoaded = false;
        }
    }

    public void setOnAudioPhotoClickListener(OnAudioClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Also hands the listener to the adapter, which was given only null in the constructor.
     */
    public void setmOnAudioBarrageClickListener(OnAudioBarrageClickListener arrageClickListener) {
        this.barrageClickListener = arrageClickListener;
        if (barrageAdapter != null)
            barrageAdapter.setBarrageClickListener(barrageClickListener);
    }

}
