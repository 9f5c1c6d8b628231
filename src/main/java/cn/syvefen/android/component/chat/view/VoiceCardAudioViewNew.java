/*
 * A tappable voice card that plays an audio URL through the shared VoicePlayer, shows a play-state
 * icon and a looping wave animation chosen by night mode, and counts down remaining seconds with
 * an "S" suffix. Clicks pass the optional proxy listener and the URL and recording checks, then
 * handleCardClick starts, pauses or resumes based on the playing and paused flags. Pause, resume
 * and stop change the flags at once but hand their view work to LightExecutor.runBodyOnMain. The
 * player callbacks update the views directly. A single tick runnable, totalDuration and
 * remainingTime are shared by all of these paths.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.FollowApis;
import cn.syvefen.android.component.chat.bean.ChatUserCardVoiceContent;
import cn.syvefen.android.component.chat.utils.VoicePlayer;
import cn.syvefen.android.lib.common.utils.settings.RingSettings;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.common.base.Strings;

import kotlin.Unit;

import app.util2.ToastUtils;

public class VoiceCardAudioViewNew extends FrameLayout {
    private ImageView playStateView;
    private LottieAnimationView animationView;
    private TextView timerView;
    private long totalDuration;//总时长 秒
    private long remainingTime;//剩余时间 秒
    private String audioUrl;
    private View.OnClickListener proxyClickListener;
    private boolean playing;
    private boolean paused;
    /**
     * One instance for the view's whole life, so each removeCallbacks removes the same tick that
     * was posted. Each run decrements remainingTime, updates the label and reposts after 1000 ms.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            remainingTime--;
            timerView.setText(remainingTime + "S");
            postDelayed(this, 1000);
        }
    };

    public VoiceCardAudioViewNew(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VoiceCardAudioViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceCardAudioViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs once from each constructor.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_voice_card_audio_new, this, true);
        playStateView = findViewById(R.id.iv_audio_play_state);
        animationView = findViewById(R.id.iv_audio_gig);
        timerView = findViewById(R.id.tv_audio_timer);
        animationView.setRepeatMode(LottieDrawable.REVERSE);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        // The animation resource is picked once, here, from the night-mode setting.
        if (RingSettings.isNightMode()) {
            animationView.setAnimation(R.raw.c_ct_voice_card_audio_anim_new_night);
        } else {
            animationView.setAnimation(R.raw.c_ct_voice_card_audio_anim_new);
        }
        Typeface dynCon = Typeface.createFromAsset(context.getAssets(), "SF-Pro-Display-HeavyItalic.otf");
        timerView.setTypeface(dynCon);
        //重置播放状态
        resetPlayState();
        setOnClickListener(this::onVoiceCardClick);
    }

    /**
     * The proxy is notified before the URL and recording checks, so it fires even when nothing
     * plays.
     */
    private void onVoiceCardClick(View view) {
        if (null != proxyClickListener) {
            proxyClickListener.onClick(view);
        }
        if (Strings.isNullOrEmpty(audioUrl)) {
            return;
        }
        if (AudioRecorder.recording) {
            ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.c_ct_chat_audio_tip1));
            return;
        }
        handleCardClick(view);
    }

    //暂停播放
    private void pausePlayback() {
        playing = false;
        paused = true;
        removeCallbacks(timerRunnable);
        // The flags and tick removal take effect at once; the wave reset and label redraw run
        // later through runBodyOnMain, and then the player is paused.
        LightExecutor.runBodyOnMain(this::resetPlaybackTime);
        VoicePlayer.getInstance().pausePlayback();
    }

    //恢复播放
    private void resumePlayback() {
        playing = true;
        paused = false;
        removeCallbacks(timerRunnable);
        // The pending tick is removed here, but the new one is posted inside startTimer on the
        // main thread, which also shows the playing state.
        LightExecutor.runBodyOnMain(this::startTimer);
        VoicePlayer.getInstance().resumePlayback();
    }

    //显示播放状态
    private void showPlayingState() {
        playStateView.setSelected(true);
        if (!animationView.isAnimating()) animationView.playAnimation();
    }

    //重置波形状态
    private void resetPlayState() {
        playStateView.setSelected(false);
        animationView.cancelAnimation();
        animationView.setProgress(0);
    }

    //重置倒计时
    private void resetTime() {
        setTime(totalDuration);
    }

    //设置总时长
    private void setDuration(long second) {
        this.totalDuration = second;
        setTime(second);
    }

    //设置时间进度
    private void setTime(long second) {
        // Values of 0 or below become 1, so setTime(-3) stores 1 and shows "1S".
        if (second <= 0) second = 1;
        this.remainingTime = second;
        timerView.setText(String.format("%dS", second));
    }

    //设置音频链接
    public void setAudioUrl(String url) {
        this.audioUrl = url;
        // A null or empty URL hides the card; a non-empty URL does not show it again.
        if (Strings.isNullOrEmpty(url)) {
            setVisibility(GONE);
        }
    }

    public void setProxyClickListener(OnClickListener proxyClickListener) {
        this.proxyClickListener = proxyClickListener;
    }

    /**
     * message and position go to playExternal, userId to the click record and hit report, and
     * voiceContent's id to the hit report.
     */
    private ImMessage message;
    private ChatUserCardVoiceContent voiceContent;
    private int position;
    private String userId;

    //开启播放
    private void startPlayback() {
        // The flags are not set here; they change only when the player calls onStart.
        VoicePlayer.getInstance().playExternal(message, position, audioUrl, new IAudioPlayListener() {
            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                playing = true;
                SoulRouter.instance().service(OriMusicService.class).pauseWithStatus();
                try {
                    paused = false;
                    // A remainingTime of 0, either the initial value or a countdown that ran down,
                    // makes setDuration take the player's length in whole seconds. For example, 8
                    // 900 ms gives 8.
                    if (0 == remainingTime) {
                        setDuration(mediaPlayer.getDuration() / 1000);
                    }
                    // The pending tick is removed before posting, so only one countdown runs.
                    removeCallbacks(timerRunnable);
                    showPlayingState();
                    postDelayed(timerRunnable, 1000);
                } catch (Exception e) {
                }
            }

            @Override
            public void onComplete(MediaPlayer mediaPlayer) {
                // The music service paused in onStart is resumed on completion and also on stop.
                SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                try {
                    removeCallbacks(timerRunnable);
                    resetPlayState();
                    if (0 == remainingTime) {
                        remainingTime = mediaPlayer.getDuration() / 1000;
                    }
                } catch (Exception e) {
                }
                // Completion returns to idle: both flags cleared and the label reset to
                // totalDuration, at least 1.
                paused = false;
                playing = false;
                resetTime();
            }

            @Override
            public void onStop(MediaPlayer mediaPlayer) {
                SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                try {
                    removeCallbacks(timerRunnable);
                    if (0 == remainingTime) {
                        remainingTime = mediaPlayer.getDuration() / 1000;
                    }
                } catch (Exception e) {
                }
                // Flag and view reset are left to stopPlayback, which posts the view part through
                // runBodyOnMain.
                stopPlayback();
            }
        });
    }

    /**
     * Records the click with userId, then pauses if playing, resumes if paused, and otherwise
     * starts. The hit report is sent on start and resume only.
     */
    private void handleCardClick(View view) {
        PlatformTrackRecorder.recordClick("ChatDetail_VoiceCardCik", "tUid", userId);
        if (playing) {
            pausePlayback();
        } else {
            if (paused) {
                resumePlayback();
            } else {
                startPlayback();
            }
            if (voiceContent != null) {
                FollowApis.sendVoiceHit2(userId, voiceContent.getId());
            }
        }
    }


    /**
     * Public reset: the flags clear at once and the wave and label reset on the main thread.
     * onStop also ends here.
     */
    public void stopPlayback() {
        playing = false;
        paused = false;
        LightExecutor.runBodyOnMain(this::stopAndResetTime);
    }

    /**
     * The Unit return type fits these method references to what runBodyOnMain accepts; null is
     * returned in place of the Unit instance. The label is redrawn from remainingTime, at least 1.
     */
    private Unit resetPlaybackTime() {
        resetPlayState();
        setTime(remainingTime);
        return null;
    }

    /**
     * Callers have already removed any pending tick, so posting here starts a single countdown one
     * second out.
     */
    private Unit startTimer() {
        postDelayed(timerRunnable, 1000);
        showPlayingState();
        return null;
    }

    /**
     * Idle display: wave cancelled at frame 0 and the label back at totalDuration, at least 1.
     */
    private Unit stopAndResetTime() {
        resetPlayState();
        resetTime();
        return null;
    }
}
