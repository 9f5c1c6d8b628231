/*
 * Shows a song card for a post (cover, title and singer) and lets the user start or pause that
 * song, or open its story detail screen. Taps on the card container, the cover icon and the delete
 * icon first check whether another audio service is busy, then report analytics and either
 * navigate or call startPlay. startPlay toggles the shared RingMusicPlayer singleton, or hands the
 * post to a floating music service when square is set. While attached to a window the view listens
 * to the player, and its callbacks turn the play indicator back off. Callers set post, source,
 * pageParams and the flags, then setSongInfoModel fills the card and refreshes its play state
 * after a delay.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import square.analytics.PostEvents;
import square.analytics.SquareEvents;
import square.analytics.SquarePostMusicEvents;
import audio.AudioServiceHolder;
import app.ui.click.DebounceClickListener;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.music.levitatewindow.NewMusicLevitate;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.musicstory.MusicStoryService;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.music.bean.Params;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.SquareAnalyticsHelper;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.utils.MusicPostMatcher;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import imageutils.GlideOptionsBuilder;

import app.draberen.MusicPostParams;

import app.rxutil.RxUtils2;

import app.profile.UserSession;

import app.util2.ToastUtils;

import app.analytics.track.SquareTracker;

@ClassExposed
public class MusicStoryPlayView extends FrameLayout implements RingMusicPlayer.MusicPlayListener {
    private ImageView deleteView;
    private ImageView tagView;
    private ImageView iconView;
    private ImageView playView;
    private TextView titleView;
    private TextView descView;
    private LottieAnimationView playAnimation;
    /**
     * Built once in initView with centerCrop and reused for every cover load in setSongInfoModel.
     */
    private RequestOptions requestOptions;

    /**
     * Delete icon is hidden by default and the tag icon is shown; the setters below change both
     * the field and the live view.
     */
    private boolean showDelete;
    private boolean showTag = true;
    /**
     * When true, startPlay sends the post to the floating music service instead of the in-process
     * player.
     */
    private boolean square = false;
    /**
     * Marks the posting page: container taps play directly, and startPlay skips the song
     * interaction request.
     */
    private boolean publish = false;

    /**
     * Same singleton that other methods fetch again through RingMusicPlayer.getInstance().
     */
    private RingMusicPlayer musicPlayer;

    private OnDeleteClickListener onDeleteClickListener;
    private OnPlayListener onPlayListener;

    private SongInfoModel songInfoModel;
    private Post post;

    /**
     * Key matched by the switch in reportSquareEvent; null or empty means that fallback sends no
     * report.
     */
    private String source;
    /**
     * When SquareConfig.checkPageParams accepts this, clicks report through SquareEvents;
     * otherwise they fall back to the source-based switch.
     */
    public IPageParams pageParams;

    public MusicStoryPlayView(@NonNull Context context) {
        super(context);
        musicPlayer = RingMusicPlayer.getInstance();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_music_story_play, this);
        deleteView = findViewById(R.id.iv_delete);
        tagView = findViewById(R.id.iv_tag);
        ViewGroup musicContainer = findViewById(R.id.music_container);
        iconView = findViewById(R.id.iv_icon);
        playView = findViewById(R.id.iv_play);
        playAnimation = findViewById(R.id.lot_play);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        // Applies the field values at construction time; setShowDelete and setShowTag keep the
        // views in step afterwards.
        deleteView.setVisibility(showDelete ? VISIBLE : GONE);
        tagView.setVisibility(showTag ? VISIBLE : GONE);

        requestOptions = new GlideOptionsBuilder()
                .centerCrop();

        // publish and showDelete are read here from inside the constructor, so they still hold
        // their field defaults. The container listener checks publish again at click time, so a
        // later setPublish also decides whether startPlay sends the interaction report.
        if (publish) { // 如果是发帖页面
            musicContainer.setOnClickListener(this::onPublishClick);
        } else {
            // The non-publish container click goes through DebounceClickListener and is handled in
            // its onSafeClick override.
            musicContainer.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (publish) {
                        onPublishClick(v);
                        return;
                    }
                    // If another audio service is running, only a toast is shown and nothing is
                    // reported or opened.
                    if (isMusicBusy()) {
                        ToastUtils.showText("媒体正在占用中");
                    } else {
                        // Click position 1 marks a container tap; startPlay reports 0 for
                        // playback.
                        if (SquareConfig.checkPageParams(pageParams)) {
                            SquareEvents.reportSquarePostMusic(post, 1, pageParams);
                        } else {
                            reportSquareEvent(1);
                        }
                        // Reads post.songInfoResModel and post.id, so setPost must have been
                        // called before the container is tapped.
                        SoulRouter.instance().build("/music/StoryDetail")
                                .withParam("param", new Params(post.songInfoResModel, post.id, ""))
                                .navigate();
                    }
                }
            });
            // The cover icon plays in place instead of opening the detail screen; it is wired only
            // in this branch.
            iconView.setOnClickListener(this::onIconClick);
        }
        // Delete taps go through RxUtils2.throttleClicks and reach the listener through
        // handleDeleteClick.
        RxUtils2.throttleClicks(this::handleDeleteClick, deleteView);
    }

    /**
     * Returns true only when the holder has a non-null service that is not a LevitateAudioService
     * and reports isRunning. For example, a running floating-window service gives false, so
     * playback goes ahead.
     */
    private boolean isMusicBusy() {
        IAudioService audioService = AudioServiceHolder.getAudioService();
        if (audioService instanceof NewMusicLevitate.LevitateAudioService) {
            return false;
        }
        if (audioService != null) {
            return audioService.isRunning();
        } else {
            return false;
        }
    }

    /**
     * Unlike onIconClick, this path does not check songInfoModel.canPlay before starting.
     */
    private void onPublishClick(View v) {
        if (isMusicBusy()) {
            ToastUtils.showText("媒体正在占用中");
            return;
        }
        startPlay();
    }

    private void onIconClick(View v) {
        if (isMusicBusy()) {
            ToastUtils.showText("媒体正在占用中");
            return;
        }
        // Plays only when a model is set and allows playback; otherwise the toast uses the model's
        // own toast text, or a fixed failure text when there is no model.
        if (songInfoModel != null && songInfoModel.canPlay()) {
            startPlay();
            // Reported after startPlay with label "2", even when startPlay only paused the current
            // song.
            PostEvents.reportPostMusicStory(post, "2", pageParams);
        } else {
            ToastUtils.showText(songInfoModel == null ? "播放失败" : songInfoModel.toast);
        }
    }

    private void handleDeleteClick(Object v) throws Exception {
        if (onDeleteClickListener != null) {
            onDeleteClickListener.onDeleteClick();
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    @ClassExposed
    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    public interface OnPlayListener {
        void onPlay();
    }

    public void setPageParams(IPageParams pageParams) {
        this.pageParams = pageParams;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        if (deleteView != null) {
            deleteView.setVisibility(showDelete ? VISIBLE : GONE);
        }
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
        if (this.tagView != null) {
            this.tagView.setVisibility(showTag ? VISIBLE : GONE);
        }
    }

    public void setSquare(boolean square) {
        this.square = square;
    }

    /**
     * A null model is ignored, which leaves the previous song and its display in place.
     */
    public void setSongInfoModel(SongInfoModel songInfoModel) {
        if (songInfoModel == null) {
            return;
        }
        this.songInfoModel = songInfoModel;
        // An empty cover URL falls back to the bundled cover drawable.
        if (StringUtils.isEmpty(songInfoModel.songPic)) {
            iconView.setImageResource(R.drawable.img_musicstory_cover);
        } else {
            // Skips the image load when the view's context is already destroyed; title and singer
            // are still set below.
            if (!GlideUtils.isContextDestroyed(iconView.getContext())) {
                if (CDNSwitchUtils.isCutTestA()) {
                    // The CDN test branch asks for a square variant 48dp on each side in pixels;
                    // at a density of 3 that is 144 by 144.
                    int coverSize = DpUtils.dpToPx(48f);
                    Glide.with(iconView).asDrawable()
                            .load(CDNSwitchUtils.getImgParamUrl(songInfoModel.songPic, coverSize, coverSize))
                            .apply(requestOptions)
                            .into(iconView);
                } else {
                    Glide.with(iconView).asDrawable()
                            .load(songInfoModel.songPic)
                            .apply(requestOptions)
                            .into(iconView);
                }
            }
        }
        titleView.setText(songInfoModel.songName);
        descView.setText(songInfoModel.singerName);
        // new Handler() binds to the calling thread's looper. The lambda captures this call's
        // model, so each call schedules its own refresh 400 ms later.
        new Handler().postDelayed(() -> {
            updatePlayState(songInfoModel);
        }, 400);
    }

    /**
     * Checks the same condition three times: the player is playing and its current entity's id
     * equals songMId. When it holds, the play icon is selected and the animation is shown and
     * running; otherwise it is hidden and paused.
     */
    private void updatePlayState(SongInfoModel songInfoModel) {
        playView.setSelected(RingMusicPlayer.getInstance().isPlaying() &&
                RingMusicPlayer.getInstance().getCurrentEntity().getId().equals(songInfoModel.songMId));

        playAnimation.setVisibility(RingMusicPlayer.getInstance().isPlaying() &&
                RingMusicPlayer.getInstance().getCurrentEntity().getId().equals(songInfoModel.songMId) ?
                VISIBLE : GONE);
        if (RingMusicPlayer.getInstance().isPlaying() &&
                RingMusicPlayer.getInstance().getCurrentEntity().getId().equals(songInfoModel.songMId)) {
            playAnimation.playAnimation();
        } else {
            playAnimation.pauseAnimation();
        }
    }

    /**
     * Puts the play icon and animation in the idle state, the inverse of showPlaying.
     */
    private void resetPlayState() {
        playView.setSelected(false);
        playAnimation.setVisibility(GONE);
        playAnimation.pauseAnimation();
    }

    private void startPlay() {
        // Tapping while this same song plays, as matched by MusicPostMatcher, pauses it and
        // returns before any report, request or callback.
        if (musicPlayer.isPlaying() && MusicPostMatcher.isSameSong(musicPlayer.getCurrentEntity(), songInfoModel)) {
            RingMusicPlayer.getInstance().pause();
            return;
        }
        if (SquareConfig.checkPageParams(pageParams)) {
            SquareEvents.reportSquarePostMusic(post, 0, pageParams);
        } else {
            reportSquareEvent(0);
        }
        if (square) {
            // The session token and a WAV Accept header travel in MusicPostParams to the floating
            // service. This branch calls post.toMusicPost(), so post must be set.
            Map<String, String> headers = new HashMap<>();
            headers.put("X-Auth-Token", UserSession.getToken());
            headers.put("Accept", "audio/x-wav");
            MusicPostParams musicPostParams = new MusicPostParams(post.toMusicPost(), false, headers, "POST_DETAIL", "", "squareRecommend");
            OriMusicService componentService = SoulRouter.instance().service(OriMusicService.class);
            // If the router has no OriMusicService, nothing plays here, yet the card still
            // switches to the playing state below.
            if (componentService != null) {
                componentService.startMusicLevitate(musicPostParams);
            }
        } else {
            // Converts the model to a MusicEntity and plays it through the shared player.
            RingMusicPlayer.getInstance().play(MusicPostMatcher.toMusicEntity(songInfoModel));
        }
        // Sends an interaction request with fixed type 3 only off the posting page and only when
        // the post carries songInfoResModel. songId is cast to int, and the callback ignores the
        // response.
        if (!publish && post != null && post.songInfoResModel != null) {
            MusicStoryService.sendSongInteract((int) post.songInfoResModel.songId, post.songInfoResModel.songMId, 3, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                }
            });
        }
        // Shows the playing state at once instead of waiting for onPrepare, which also calls
        // showPlaying when the ids match.
        showPlaying();
        // The external listener is notified last, after playback has been requested.
        if (onPlayListener != null) {
            onPlayListener.onPlay();
        }
    }

    /**
     * Maps source to one report call; an unmatched source sends nothing. For example, source
     * "TAG_SQUARE" with clickPos 1 calls reportTagPostMusic(post.id, 1, post.pSearch).
     */
    private void reportSquareEvent(int clickPos) {
        if (post == null || StringUtils.isEmpty(source)) {
            return;
        }
        switch (source) {
            case "USER_COLLECT":
                SquarePostMusicEvents.reportHomeTaPostMusic(post.id, clickPos);
                break;
            case "NEWEST_SQUARE":
                SquarePostMusicEvents.reportNewestPostMusic(post.id, clickPos);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostMusicEvents.reportSearchResultPostMusic(post.id, clickPos, post.pSearch, post.searchId);
                break;
            case "IMG_SQUARE":
            case "VIDEO_SQUARE":
            case "AUDIO_SQUARE":
            case "PLANET_SQUARE":
            case "SOULMATE_SQUARE":
            case "TXT_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "TOP_SQUARE":
                SquarePostMusicEvents.reportContentPostMusic(post.id, clickPos);
                break;
            case "NOTICE_LIST":
                SquarePostMusicEvents.reportInteractedPostMusic(post.id, clickPos);
                break;
            case "search":
                SquarePostMusicEvents.reportSoulmatePostMusic(post.id, clickPos);
                break;
            case "TAG_SQUARE":
                SquarePostMusicEvents.reportTagPostMusic(post.id, clickPos, post.pSearch);
                break;
            case "LOCAT_CITY_SQUARE":
                SquareAnalyticsHelper.trackLocalCitySquarePostMusic(String.valueOf(clickPos));
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquarePostMusicEvents.reportAnonymousPostMusic(String.valueOf(post.id), String.valueOf(clickPos));
                break;
            case "FOLLOW_SQUARE":
                SquarePostMusicEvents.reportFollowPostMusic(post.id, clickPos, post.isFocusRecommend ? 1 : 0);
                break;
            case "POST_DETAIL":
                // Reads post.extraData to choose between the detail-header report and the
                // detail-recommendation report.
                if (post.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackPostDetailMusic(String.valueOf(clickPos));
                } else {
                    SquarePostEventUtilsV2.trackPostDetailRecommendMusic(post.algExt, post.id + "", clickPos + "");
                }
                break;
            case "RECOMMEND_SQUARE":
                SquarePostMusicEvents.reportRecommendPostMusic(post.id, clickPos, post.algExt);
                break;
            case "HOT_CONTENT":
                SquarePostEventUtilsV2.trackHotContentSquarePostMusic(String.valueOf(clickPos));
                break;
            case "PostSquare_Campus":
                // Builds throwaway page params for each call, with source as the id and an empty
                // parameter map.
                IPageParams iPageParams = new IPageParams() {
                    @Override
                    public String id() {
                        return source;
                    }

                    @Override
                    public Map<String, Object> params() {
                        return new HashMap<>();
                    }
                };
                SquarePostEventUtilsV2.trackCampusSquarePostMusic(post.id + "", clickPos + "", iPageParams);
                break;
            case "USER_HOME":
                if (SquareConfig.checkPageParams(pageParams)) {
                    SquareTracker.trackHomePostMusicClick(post, clickPos, pageParams);
                } else {
                    SquarePostMusicEvents.reportHomePostMusic(post.id, clickPos);
                }
                break;
            case "MAP_SQUARE":
                SquarePostMusicEvents.reportMapPostMusic(post.id, clickPos);
                break;
        }
    }

    /**
     * Only stores the flag; the container listener reads it at click time, and the icon listener
     * set up in initView stays attached.
     */
    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Posts to the view's message queue, so the reset runs on the UI thread after the current
     * player callback returns.
     */
    private void resetPlayStateLater() {
        post(() -> resetPlayState());
    }

    private void showPlaying() {
        playView.setSelected(true);
        playAnimation.setVisibility(VISIBLE);
        playAnimation.playAnimation();
    }

    @Override
    public void updateProgress(long progress, MusicEntity currentMusic) {

    }

    /**
     * Ignores callbacks until a model is set, then shows the playing state only when the prepared
     * entity's id equals songMId.
     */
    @Override
    public void onPrepare(MusicEntity currentMusic) {
        if (songInfoModel == null) {
            return;
        }
        if (currentMusic.getId().equals(songInfoModel.songMId)) {
            showPlaying();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RingMusicPlayer.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RingMusicPlayer.getInstance().removeListener(this);
    }

    /**
     * Asks the LoveBellingService component to stop its music when it is available; this view's
     * indicator is not changed here.
     */
    @Override
    public void onPlay(MusicEntity currentMusic) {
        LoveBellingService componentService = SoulRouter.instance().service(LoveBellingService.class);
        if (componentService != null) {
            componentService.stopMusic();
        }
    }

    /**
     * Pause, stop, completion and error all reset this card without comparing currentMusic to its
     * song, so every attached card returns to idle.
     */
    @Override
    public void onPause(MusicEntity currentMusic) {
        resetPlayStateLater();
    }

    @Override
    public void onStop(boolean isManual, MusicEntity currentMusic) {
        resetPlayStateLater();
    }

    @Override
    public void onCompletion(MusicEntity currentMusic) {
        resetPlayStateLater();
    }

    @Override
    public void onError(MusicEntity currentMusic) {
        resetPlayStateLater();
    }
}
