/*
 * A tappable voice card that plays an audio URL through the shared VoicePlayer, shows a play-state
 * icon and a looping wave animation, and counts down the remaining seconds in a text view. A click
 * first goes to the optional proxy listener, then starts, pauses or resumes depending on the
 * playing and paused flags. The player callbacks set those flags and restart or clear the
 * one-second tick. The tick, the callbacks and setTime all share totalDuration and remainingTime,
 * and a music service is paused while a clip plays and resumed when it completes or stops.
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
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.imlib.msg.ImMessage;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.common.base.Strings;

import app.util2.ToastUtils;

public class VoiceCardAudioView extends FrameLayout {
    private ImageView playStateView;
    private LottieAnimationView animationView;
    private TextView timerView;
    private long totalDuration;//总时长 秒
    private long remainingTime;//剩余时间 秒
    private String audioUrl;
    /**
     * Called on every click before any check, even when there is no URL or a recording blocks
     * playback.
     */
    private View.OnClickListener proxyClickListener;
    /**
     * playing and paused are never both true. When both are false the card is idle, and the next
     * click starts fresh playback.
     */
    private boolean playing;
    private boolean paused;
    /**
     * Replaced on each startPlayback; pause and resume remove or post whichever instance was
     * stored last.
     */
    private Runnable timerRunnable;

    public VoiceCardAudioView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VoiceCardAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceCardAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from each constructor, so setup happens once per instance.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_voice_card_audio, this, true);
        playStateView = findViewById(R.id.iv_audio_play_state);
        animationView = findViewById(R.id.iv_audio_gig);
        timerView = findViewById(R.id.tv_audio_timer);
        // The wave loops forever, reversing on each pass, until resetPlayState cancels it.
        animationView.setRepeatMode(LottieDrawable.REVERSE);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setAnimation(R.raw.c_ct_voice_card_audio_anim);
        Typeface dynCon = Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold-2.ttf");
        timerView.setTypeface(dynCon);
        //重置播放状态
        resetPlayState();
        setOnClickListener(this::onVoiceCardClick);
    }

    /**
     * Checks run in order: proxy notification, empty URL, active recording (shows a tip and
     * returns), then the toggle. The hit report goes out on start and resume, never on pause.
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
        PlatformTrackRecorder.recordClick("ChatDetail_VoiceCardCik", "tUid", userId);
        if (playing) {
            pausePlayback();
        } else {
            if (paused) {
                resumePlayback();
            } else {
                startPlayback();
            }
            if (null != voiceContent) {
                FollowApis.sendVoiceHit2(userId, voiceContent.getId());
            }
        }
    }

    //暂停播放
    private void pausePlayback() {
        playing = false;
        paused = true;
        removeCallbacks(timerRunnable);
        // The wave is reset and the label redrawn from remainingTime. setTime raises values below
        // 1 to 1, so a pause at 0 shows "1s" and resume counts down from 1.
        resetPlayState();
        setTime(remainingTime);
        VoicePlayer.getInstance().pausePlayback();
    }

    private ImMessage message;
    private ChatUserCardVoiceContent voiceContent;
    private int position;
    private String userId;

    //开启播放
    private void startPlayback() {
        // Each tick decrements remainingTime, updates the label and reposts itself after 1000 ms.
        // It never stops on its own; only removeCallbacks ends it.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                remainingTime--;
                timerView.setText(remainingTime + "s");
                postDelayed(this, 1000);
            }
        };
        // message and position are passed to the player along with the URL.
        VoicePlayer.getInstance().playExternal(message, position, audioUrl, new IAudioPlayListener() {
            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                playing = true;
                // The music service is paused here and resumed in onComplete and onStop.
                SoulRouter.instance().service(OriMusicService.class).pauseWithStatus();
                try {
                    paused = false;
                    // A remainingTime of 0, either the initial value or a countdown that ran down,
                    // makes the duration come from the player in whole seconds. For example, 12
                    // 500 ms gives 12, which is also stored as the total for later resets.
                    if (0 == remainingTime) {
                        remainingTime = mediaPlayer.getDuration() / 1000;
                        totalDuration = remainingTime;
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
                SoulRouter.instance().service(OriMusicService.class).resumeWithStatus();
                try {
                    removeCallbacks(timerRunnable);
                    resetPlayState();
                    if (0 == remainingTime) {
                        remainingTime = mediaPlayer.getDuration() / 1000;
                    }
                } catch (Exception e) {
                }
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
                // Flag and display reset are left to stopPlayback.
                stopPlayback();
            }
        });
    }

    //恢复播放
    private void resumePlayback() {
        playing = true;
        paused = false;
        // Removing the pending tick before reposting keeps a repeated resume from running two
        // countdowns.
        removeCallbacks(timerRunnable);
        postDelayed(timerRunnable, 1000);
        showPlayingState();
        VoicePlayer.getInstance().resumePlayback();
    }

    //显示播放状态
    private void showPlayingState() {
        playStateView.setSelected(true);
        // The animation starts only if it is not already running, so it does not restart mid-loop.
        if (!animationView.isAnimating()) animationView.playAnimation();
    }

    //停止播放
    public void stopPlayback() {
        playing = false;
        paused = false;
        resetPlayState();
        resetTime();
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
        // Values of 0 or below are stored and shown as 1. setTime(0) sets remainingTime to 1 and
        // shows "1s".
        if (second <= 0) second = 1;
        this.remainingTime = second;
        timerView.setText(second + "s");
    }

    //设置音频链接
    public void setAudioUrl(String url) {
        this.audioUrl = url;
        if (Strings.isNullOrEmpty(url)) {
            setVisibility(GONE);
        }
    }

    public void setProxyClickListener(OnClickListener proxyClickListener) {
        this.proxyClickListener = proxyClickListener;
    }
}
