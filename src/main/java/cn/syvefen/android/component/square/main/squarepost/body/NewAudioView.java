/*
 * Card that shows one audio post and plays or pauses it, using AudioPlayer2 when the audio URL is
 * a local file and otherwise handing the post to OriMusicService. bind fills the labels and picks
 * one of two layouts: a speech layout (play button with a Lottie animation) when the attachment
 * has neither a name nor a label, and a music layout (name icon plus play icon) otherwise. The
 * playing flag and duration are shared state. Clicks, EventBus IntValueHolder events and the
 * RingMusicPlayer listener callbacks all update them, and the callbacks use isCurrentMusic to tell
 * whether an event concerns this post. Listener and bus registration happen on attach and are
 * undone on detach.
 */
package cn.syvefen.android.component.square.main.squarepost.body;

import follow.AudioStartEvent;
import follow.AudioStopEvent;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.eventbus.EventBusHelper;
import app.model3.IntValueHolder;
import app.draberen.MusicPostParams;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayer2;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.ImageRatioChecker;
import cn.syvefen.android.square.utils.SquareConfig;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.syvefen.lib_input.bean.Coauthor;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import square.analytics.PostEvents;
import square.analytics.SquareEvents;

import app.util2.NetworkUtils;

import app.analytics.track.SquareTracker;

public class NewAudioView extends CardView implements RingMusicPlayer.MusicPlayListener {
    public String source = "";
    /**
     * Picks the corner radius in initViews: the configured pixel radius when the flag is set,
     * otherwise a fixed 24.
     */
    private boolean roundStyle = SquareConfig.isStringFlagAOrB();
    public LottieAnimationView lottieView, musicNameIcon;
    public TextView durationText, singSpeakText, musicNameText, categoryText, viewsText;
    public ImageView coverImage, coverShadow;
    public ImageView playButton, musicPlayIcon, voiceIcon;
    public Post post;
    /**
     * The view's own idea of playback. startPlay sets it true before any player confirms, and the
     * listener callbacks later correct it.
     */
    public boolean playing;
    public View controlLayout;
    /**
     * Set only by pauseFromEvent, so handleEvent resumes only audio that an event paused.
     * onPlayToggle clears it after a user pause.
     */
    private boolean pausedByEvent = false;

    public String audioUrl;
    /**
     * Length in seconds. bind clamps it to at least 1, and local-file playback overwrites it with
     * the real length and counts it down.
     */
    public long duration;
    public Attachment attachment;
    public IPageParams pageParams;

    public NewAudioView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setRadius(roundStyle ? ImageRatioChecker.INSTANCE.getCornerRadiusPx() : 24);
        setCardElevation(0);

        // Inflated with no parent, so the addView call below supplies the layout params.
        View inflate = View.inflate(getContext(), R.layout.c_sq_new_audio_view_layout, null);
        addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        controlLayout = inflate.findViewById(R.id.audio_control_layout);
        playButton = inflate.findViewById(R.id.audio_play);
        lottieView = inflate.findViewById(R.id.audio_lottie_view);
        durationText = inflate.findViewById(R.id.audio_duration);
        coverImage = inflate.findViewById(R.id.audio_music_bg);
        coverShadow = inflate.findViewById(R.id.audio_music_bg_shadow);
        singSpeakText = inflate.findViewById(R.id.audio_sing_speak);
        musicPlayIcon = inflate.findViewById(R.id.audio_music_play);
        musicNameIcon = inflate.findViewById(R.id.audio_music_name_icon);
        // The name icon loops forever once started. Only the pause calls in resetPlayState and
        // showStopped halt it.
        musicNameIcon.setAnimation(R.raw.lot_music_story_play);
        musicNameIcon.setRepeatCount(ValueAnimator.INFINITE);
        musicNameText = inflate.findViewById(R.id.audio_music_name);
        voiceIcon = inflate.findViewById(R.id.audio_music_voice_icon);
        categoryText = inflate.findViewById(R.id.audio_music_category);
        viewsText = inflate.findViewById(R.id.audio_music_views);


    }

    /**
     * Matches by comparing the post's music URL with the entity id. A null post or entity counts
     * as not current, so callbacks with no entity are treated as belonging to some other post.
     */
    private boolean isCurrentMusic(MusicEntity musicEntity) {
        if (post == null) return false;
        if (musicEntity == null) return false;
        return post.toMusicPost().url.equals(musicEntity.getId());
    }

    private void onAudioClick(Post post, View v) {
        onPlayToggle();
        PostEvents.reportPostAudioClick(post, pageParams);
    }

    private void startLottieAnimation() {
        if (!lottieView.isAnimating()) {
            lottieView.playAnimation();
        }
    }

    /**
     * Rewinds the speech animation to frame 0, pauses the name icon and writes the full duration,
     * then applies the stopped icons through showStopped.
     */
    private void resetPlayState() {
        lottieView.pauseAnimation();
        lottieView.setProgress(0);
        musicNameIcon.pauseAnimation();
        durationText.setText(duration + "s");
        showStopped();
    }

    /**
     * Shows remaining time when the shared player holds this post. Example: duration 30 and
     * position 12500 ms give 12500/1000 = 12 by integer division, so "18s". Any result below 1 is
     * clamped to "1s".
     */
    private void refreshDuration() {
        long displayDuration = duration;
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            displayDuration = duration - RingMusicPlayer.getInstance().getCurrentPosition() / 1000;
            if (displayDuration < 1) {
                displayDuration = 1;
            }
        }
        durationText.setText(displayDuration + "s");
    }

    /**
     * Rebuilds playing and the icons from the shared player's real state rather than trusting the
     * local flag.
     */
    private void syncPlayState() {
        RingMusicPlayer player = RingMusicPlayer.getInstance();
        if (player.isPlaying() && isCurrentMusic(player.getCurrentEntity())) {
            playing = true;
            refreshDuration();
            showPlaying();
        } else {
            playing = false;
            refreshDuration();
            showIdle();
        }
    }

    /**
     * resetPlayState writes the full duration first, and refreshDuration then overwrites it with
     * the remaining time if this post is still the player's current entity.
     */
    private void showIdle() {
        resetPlayState();
        refreshDuration();
        playButton.setImageResource(R.drawable.c_sq_audio_play);
    }

    /**
     * Reads attachment, so it only works after bind has run. The branch follows audioNameExist
     * only, not the label.
     */
    public void showStopped() {
        if (attachment.audioNameExist) {
            musicNameIcon.pauseAnimation();
            musicPlayIcon.setImageResource(R.drawable.c_sq_audio_play);
        } else {
            playButton.setImageResource(R.drawable.c_sq_audio_play);
            lottieView.cancelAnimation();
        }
    }

    public void showPlaying() {
        if (attachment.audioNameExist) {
            if (!musicNameIcon.isAnimating()) {
                musicNameIcon.playAnimation();
            }
            musicNameIcon.setVisibility(View.VISIBLE);
            musicPlayIcon.setImageResource(R.drawable.c_sq_audio_pause);
        } else {
            playButton.setImageResource(R.drawable.c_sq_audio_pause);
            startLottieAnimation();
        }
    }

    /**
     * Reads the first attachment several times, so the post must have at least one attachment.
     */
    public void bind(Post post, String source) {
        this.source = source;
        this.post = post;
        this.attachment = post.getFirstAttachment();
        // Sent posts play from their file URL, and other posts from the attachment URL.
        audioUrl = post.isSend ? post.attachments.get(0).getFileUrl() : post.attachments.get(0).getUrl();
        // Example: a fileDuration of 0 becomes 1, so the label never shows "0s" before playback.
        duration = post.attachments.get(0).fileDuration < 1 ? 1 : post.attachments.get(0).fileDuration;
        // Skips the cover load when the hosting Activity is already destroyed. Non-Activity
        // contexts always load.
        if (!TextUtils.isEmpty(attachment.audioCoverUrl)
                && (!(getContext() instanceof Activity) || !((Activity) getContext()).isDestroyed())
        ) {
            Glide.with(this).load(attachment.audioCoverUrl).into(coverImage);
        }
        viewsText.setText(post.audioPlayTimes + "播放");
        // Speech layout: only the control layout with playButton is interactive here.
        if (!attachment.audioNameExist && !attachment.hasLabel()) {
            singSpeakText.setText("Ta在说");
            singSpeakText.setTextColor(Color.parseColor("#99FFFFFF"));
            musicNameText.setVisibility(INVISIBLE);
            musicNameIcon.setVisibility(GONE);
            musicPlayIcon.setVisibility(INVISIBLE);
            controlLayout.setVisibility(VISIBLE);
            Coauthor coauthor = post.coauthor;
            boolean isWaitAudio = coauthor != null && coauthor.isWaitMake();
            // Uses the plain background when there is no coauthor or the coauthor is still
            // waiting, and the "together" background otherwise.
            int bgResId = post.coauthor == null || isWaitAudio ? R.drawable.shape_publish_audio_song : R.drawable.shape_publish_audio_song_together;
            controlLayout.setBackgroundResource(bgResId);
            lottieView.setImageAssetsFolder("audio_song/");
            lottieView.setRepeatCount(ValueAnimator.INFINITE);
            lottieView.setAnimation(R.raw.audio_song);
            // Shows the raw attachment duration, not the clamped duration field, until the first
            // refresh.
            durationText.setText(attachment.fileDuration + "s");
            voiceIcon.setImageResource(R.drawable.c_sq_audio_icon);
            if (!TextUtils.isEmpty(attachment.audioStyleName)) {
                categoryText.setText(attachment.audioStyleName);
            } else {
                categoryText.setText("语音瞬间");
            }
            // playButton gets a listener only in this branch. In the music layout, musicPlayIcon
            // is the control.
            playButton.setOnClickListener(v -> onAudioClick(post, v));
        } else {
            // Music layout: the category falls back from style name, to label, to a fixed text.
            singSpeakText.setText("Ta在唱");
            singSpeakText.setTextColor(Color.parseColor("#99FFFFFF"));
            musicNameText.setText(post.audioName);
            musicNameText.setVisibility(VISIBLE);
            musicNameIcon.setVisibility(VISIBLE);
            controlLayout.setVisibility(INVISIBLE);
            voiceIcon.setImageResource(R.drawable.c_sq_audio_music);
            if (!TextUtils.isEmpty(attachment.audioStyleName)) {
                categoryText.setText(attachment.audioStyleName);
            } else if (attachment.hasLabel()) {
                categoryText.setText(attachment.label);
            } else {
                categoryText.setText("音乐瞬间");
            }


            musicPlayIcon.setVisibility(VISIBLE);
            // Tracks a second time with an empty source and type "music", on top of the tracking
            // that onPlayToggle does itself.
            musicPlayIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlayToggle();
                    SquareTracker.trackHomePostAudioClick(post, "", "music", pageParams);
                }
            });
            // Sets the stopped icons because the music branch does not go through resetPlayState.
            showStopped();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    // Event values 1 and 2 pause playback, any other value resumes it
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(IntValueHolder type) {
        if (type == null) return;
        if (type.value == 1 || type.value == 2) {
            pauseFromEvent();
        } else if (pausedByEvent) {
            resumeFromEvent();
        }
    }

    /**
     * Does nothing if not playing. Marks the pause as event-caused before resetting the visuals
     * and pausing the shared RingMusicPlayer.
     */
    public void pauseFromEvent() {
        if (!isPlaying()) return;
        pausedByEvent = true;
        playing = false;
        resetPlayState();
        RingMusicPlayer.getInstance().pause();
        showIdle();
    }

    /**
     * Does nothing if already playing. The closing syncPlayState reads the player again, so if the
     * player is not really playing this post, playing falls back to false and the idle UI shows.
     */
    public void resumeFromEvent() {
        if (isPlaying()) return;
        pausedByEvent = false;
        playing = true;
        startLottieAnimation();
        RingMusicPlayer.getInstance().resume();
        syncPlayState();
    }

    /**
     * Four cases. If playing and another entity is current, it stops. If playing and this post is
     * current, it pauses. If not playing and this post is not current, it starts fresh. If not
     * playing and this post is current, it resumes. Start analytics are sent only on the two
     * non-playing paths.
     */
    public void onPlayToggle() {
        SquareTracker.trackHomePostAudioClick(post, source, attachment.audioNameExist ? "Music" : "NormaAudio", pageParams);
        MusicEntity currentPlayingMusic = RingMusicPlayer.getInstance().getCurrentEntity();
        Coauthor coauthor = post.coauthor;
        boolean isWaitAudio = coauthor != null && coauthor.isWaitMake();

        if (isPlaying()) {
            if (!isCurrentMusic(currentPlayingMusic)) {
                stopPlay();
            } else {
                pauseFromEvent();
                // Clears the flag that pauseFromEvent set, so a later non-pausing event does not
                // resume audio the user paused.
                pausedByEvent = false;
            }
        } else {
            if (!isCurrentMusic(currentPlayingMusic)) {
                startPlay();
            } else {
                resumeFromEvent();
            }
            // Reports through SquareEvents when page params exist, otherwise through SquareTracker
            // with a 1/0 flag for a waiting coauthor.
            if (pageParams != null) {
                SquareEvents.reportSquarePostAudio(
                        post, !attachment.audioNameExist ? "audio" : "music", pageParams
                );
            } else {
                SquareTracker.trackAudioPlayStart(attachment.audioNameExist ? "music" : "audio", isWaitAudio ? 1 : 0, "" + post.id);
            }
        }

        // Sets both icons from the final playing flag, whichever layout is shown.
        playButton.setImageResource(isPlaying() ? R.drawable.c_sq_audio_pause : R.drawable.c_sq_audio_play);
        musicPlayIcon.setImageResource(isPlaying() ? R.drawable.c_sq_audio_pause : R.drawable.c_sq_audio_play);
    }

    /**
     * Returns early with a toast when offline, and returns silently during a voice call. In both
     * cases playing stays unchanged.
     */
    public void startPlay() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastPresenter.showStringRes(R.string.str_tip_network_error);
            return;
        }
        if (VoiceRtcEngine.getInstance().isInCall()) {
            return;
        }
        startLottieAnimation();
        playing = true;

        if (UriFileUtils.isLocalFile(audioUrl)) {
            // Counts the remaining seconds down once per second while a local file plays
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    duration = duration - 1;
                    durationText.setText(duration + "s");
                    // Reschedules itself every second. Only the removeCallbacks calls in onStop
                    // and onComplete end the loop.
                    postDelayed(this, 1000);
                }
            };

            AudioPlayer2.getInstance().play(MartianApp.getInstance(), Uri.fromFile(new File(audioUrl)), true, new IAudioPlayListener() {
                @Override
                public void onStart(MediaPlayer mediaPlayer) {
                    EventBusHelper.post(new AudioStartEvent());
                    // Pauses the OriMusicService music while local audio plays. onStop and
                    // onComplete resume it.
                    SoulRouter.instance().service(OriMusicService.class).pauseWithStatus();
                    try {
                        // Replaces duration with the real length in whole seconds, for example
                        // 45300 ms becomes 45. removeCallbacks runs first so repeated starts never
                        // stack two countdowns.
                        duration = mediaPlayer.getDuration() / 1000;
                        removeCallbacks(r);
                        postDelayed(r, 1000);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onStop(MediaPlayer mediaPlayer) {
                    SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    EventBusHelper.post(new AudioStopEvent(true, audioUrl));
                    try {
                        removeCallbacks(r);
                        // Restores the full length after the countdown, so the idle label shows
                        // the total again.
                        duration = mediaPlayer.getDuration() / 1000;
                    } catch (Exception e) {
                    }
                    playing = false;
                    showIdle();
                }

                @Override
                public void onComplete(MediaPlayer mediaPlayer) {
                    SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    EventBusHelper.post(new AudioStopEvent(true, audioUrl));
                    try {
                        removeCallbacks(r);
                        duration = mediaPlayer.getDuration() / 1000;
                    } catch (Exception e) {
                    }
                    playing = false;
                    showIdle();
                }
            });
        } else {
            // Remote playback needs a post to build MusicPostParams. Without one, nothing starts
            // even though playing is already true.
            if (post != null) {
                MusicPostParams musicPostParams = new MusicPostParams(post.toMusicPost(), false, source, "", source);
                SoulRouter.instance().service(OriMusicService.class).startMusicLevitate(musicPostParams);
                EventBusHelper.post(new AudioStartEvent());
            }

        }
    }

    /**
     * Chooses which player to stop by whether audioUrl is a non-empty local file path, matching
     * the choice made in startPlay.
     */
    public void stopPlay() {
        playing = false;
        resetPlayState();
        if (!TextUtils.isEmpty(audioUrl) && UriFileUtils.isLocalFile(audioUrl)) {
            AudioPlayer2.getInstance().stop();
        } else {
            RingMusicPlayer.getInstance().stop();
        }
        showIdle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (RingMusicPlayer.getInstance().isPlaying() && isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            startLottieAnimation();
        }
        RingMusicPlayer.getInstance().addListener(this);
        EventBusHelper.register(this);
    }

    @Override
    public void onCompletion(MusicEntity entity) {
        if (!isCurrentMusic(entity)) {
            resetPlayState();
            return;
        }
        playing = false;
        showIdle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetPlayState();
        RingMusicPlayer.getInstance().removeListener(this);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onError(MusicEntity entity) {
        if (!isCurrentMusic(entity)) return;
        playing = false;
        showIdle();
    }

    @Override
    public void onPause(MusicEntity entity) {
        if (!isCurrentMusic(entity)) return;
        playing = false;
        resetPlayState();
        showStopped();

    }

    @Override
    public void onPlay(MusicEntity entity) {
        // Stops the LoveBellingService music on every play event, including play events for other
        // posts.
        SoulRouter.instance().service(LoveBellingService.class).stopMusic();
        if (!isCurrentMusic(entity)) {
            resetPlayState();
            return;
        }
        playing = true;
        startLottieAnimation();
        showPlaying();
    }

    @Override
    public void onPrepare(MusicEntity entity) {
        if (!isCurrentMusic(entity)) {
            resetPlayState();
            return;
        }
        playing = true;
        showPlaying();

    }

    @Override
    public void onStop(boolean finished, MusicEntity entity) {
        if (!isCurrentMusic(entity)) {
            resetPlayState();
            return;
        }
        playing = false;
        showIdle();

    }

    @Override
    public void updateProgress(long progress, MusicEntity entity) {
        long displayDuration = duration;
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            showPlaying();
            displayDuration = duration - RingMusicPlayer.getInstance().getCurrentPosition() / 1000;
            if (displayDuration < 1) {
                displayDuration = 1;
            }
        }
        durationText.setText(displayDuration + "s");
    }
}
