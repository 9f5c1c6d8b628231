/*
 * Renders a chat audio post as a cover image with a countdown label and drives its playback.
 * setAudioAttachment must run first, because it stores the post, the audio path and the length in
 * seconds that later steps read. Local files play through AudioPlayer2 with a self-posting
 * one-second ticker; other URLs go to MusicLevitateManager. RingMusicPlayer callbacks for the
 * post's track keep the shared playing flag and progressTicker in step. While attached to a window
 * the view listens to RingMusicPlayer and EventBus, and IntValueHolder events pause playback or
 * resume only what the view paused itself.
 */
package cn.syvefen.android.component.chat.view;

import follow.AudioStopEvent;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model3.IntValueHolder;
import app.eventbus.EventBusHelper;
import app.music.levitate.MusicLevitateManager;
import app.draberen.MusicPostParams;
import app.profile.UserSession;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayer2;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib_input.bean.Coauthor;
import cn.cynevel.android.component.SoulRouter;

import app.util2.ToastUtils;
import app.util2.NetworkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantAudioPostView extends RelativeLayout implements RingMusicPlayer.MusicPlayListener {
    /**
     * Set in setAudioAttachment; UriFileUtils.isLocalFile on this value selects the AudioPlayer2
     * route in playAudio and stopAudio.
     */
    private String audioUrl;
    private String source;
    private Map<String, String> headers;
    private View playButton;
    private View playingView;
    private TextView durationText;
    /**
     * Length in whole seconds, at least 1 after setAudioAttachment; the local-file ticker counts
     * it down in place, and the player callbacks restore it.
     */
    private long duration;
    /**
     * True while this view treats its audio as playing; progressTicker stops rescheduling once it
     * turns false.
     */
    private boolean playing;
    private Post post;
    private String location = "";
    private ImageView coverImage, transImage;

    /**
     * 每秒更新进度
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // Reschedules every 1000 ms only while the player reports a position above 0 and
            // playing is set, so the loop ends as soon as either condition fails.
            if (RingMusicPlayer.getInstance().getCurrentPosition() > 0 && playing) {
                updateDurationText();
                AssistantAudioPostView.this.postDelayed(this, 1000);
            }
        }
    };
    /**
     * 是否恢复播放
     */
    private boolean resumePending = false;

    public AssistantAudioPostView(Context context) {
        super(context);
        initView(context);
    }

    public AssistantAudioPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AssistantAudioPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.c_ct_assistant_post_audio_view, this);

        playButton = findViewById(R.id.post_audio_play);
        coverImage = findViewById(R.id.ivAudioBackGround);
        playingView = findViewById(R.id.post_audio_playing);
        transImage = findViewById(R.id.trans);
        durationText = findViewById(R.id.post_audio_duration);
        playingView.setVisibility(GONE);
    }

    /**
     * Only the AUDIO type qualifies; a null attachment or a null type yields false.
     */
    private boolean isAudioAttachment(Attachment attachment) {
        if (attachment == null || attachment.type == null) {
            return false;
        }
        switch (attachment.type) {
            case AUDIO:
                return true;
            default:

        }
        return false;
    }

    /**
     * Compares the post's music URL with the entity id; returns false when no post was set or the
     * entity is null.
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

    /**
     * Shows the remaining time when the player's current entity is this post, otherwise the full
     * length. Example: duration 95 s at position 30500 ms gives 95 - 30 = 65, shown as 1:05"; the
     * floor of 1 keeps the label from reaching 0:00.
     */
    private void updateDurationText() {
        long seconds = duration;

        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            seconds = duration - RingMusicPlayer.getInstance().getCurrentPosition() / 1000;
            if (seconds < 1) {
                seconds = 1;
            }
        }
        long min = seconds / 60;
        seconds = seconds % 60;

        durationText.setText(String.format("%d:%02d\"", min, seconds));
    }

    private void refreshPlayState() {
        RingMusicPlayer player = RingMusicPlayer.getInstance();
        if (player.isPlaying() && isCurrentMusic(player.getCurrentEntity())) {
            playing = true;
            // Delay to the next whole second so ticks line up with the position: at 2300 ms the
            // first tick comes after 700 ms.
            long nextTime = 1000 - player.getCurrentPosition() % 1000;

            updateDurationText();
            startProgress(nextTime);
        } else {
            playing = false;

            updateDurationText();
            resetView();
        }
    }

    private void resetView() {
        // Stops the ticker first so a pending tick cannot redraw progress after the reset.
        removeCallbacks(progressTicker);
        onPlayStop();
        playButton.setVisibility(GONE);
        playingView.setVisibility(GONE);

        updateDurationText();
    }

    private void startProgress(long nextTime) {
        postDelayed(progressTicker, nextTime);
        onPlayStart();
        playButton.setVisibility(GONE);
        playingView.setVisibility(GONE);
    }

    /**
     * Values 1 and 2 pause; every other value attempts a resume, which does nothing unless
     * resumePending is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(IntValueHolder holder) {
        if (holder == null) {
            return;
        }
        int i = holder.value;
        if (i == 1 || i == 2) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pausePlayback() {
        if (!playing) {
            return;
        }
        // Only this path sets resumePending, and resumePlayback clears it, so a resume event acts
        // only on playback this view paused. The early return above keeps it from being set when
        // nothing was playing.
        resumePending = true;
        playing = false;
        onPlayStop();
        RingMusicPlayer.getInstance().pause();
        resetView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isCurrentMusic(RingMusicPlayer.getInstance().getCurrentEntity())) {
            onPlayStart();
        }
        // Registered here and removed in onDetachedFromWindow, so player and bus events reach the
        // view only while it is attached.
        RingMusicPlayer.getInstance().addListener(this);
        EventBusHelper.register(this);
    }

    @Override
    public void onCompletion(MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        playing = false;
        resetView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPlayStop();
        RingMusicPlayer.getInstance().removeListener(this);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onError(MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        playing = false;
        resetView();
    }

    @Override
    public void onPause(MusicEntity music) {

    }

    /**
     * Runs for every track the player starts, not only this post's, and asks LoveBellingService,
     * when the router provides one, to stop its music.
     */
    @Override
    public void onPlay(MusicEntity music) {
        LoveBellingService service = SoulRouter.instance()
                .service(LoveBellingService.class);
        if (service == null) {
            return;
        }
        service.stopMusic();
    }

    @Override
    public void onPrepare(MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        // The first tick comes after a full second because playback of this post's track is just
        // starting.
        playing = true;
        playButton.setVisibility(GONE);
        playingView.setVisibility(GONE);
        startProgress(1000);
    }

    @Override
    public void onStop(boolean complete, MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        playing = false;
        resetView();
    }

    @Override
    public void updateProgress(long progress, MusicEntity music) {

    }

    /**
     * The refreshPlayState call at the end re-reads the player, so if the resumed track is not
     * this post's, playing drops back to false and the view resets.
     */
    public void resumePlayback() {
        if (!resumePending) {
            return;
        }
        resumePending = false;
        playing = true;
        onPlayStart();
        RingMusicPlayer.getInstance().resume();
        refreshPlayState();
    }

    @Override
    public boolean performClick() {
        // The click animation runs on the cover image; normal click handling proceeds at once
        // without waiting for it.
        AnimUtil.clickAnim(coverImage, () -> onClickAnimEnd());
        return super.performClick();
    }

    private static void onClickAnimEnd() {
    }


    private void onPlayStop() {
    }

    private void onPlayStart() {
    }

    /**
     * Clears only the URL and headers; the post, duration and playing state are kept.
     */
    public void clearAudioData() {
        audioUrl = null;
        headers = null;
    }

    public void playAudio() {
        // Returns before any state change when offline, so playing keeps its previous value.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showStringResToast(R.string.str_tip_network_error);
            return;
        }

        playButton.setVisibility(GONE);
        playingView.setVisibility(GONE);

        onPlayStart();

        playing = true;
        if (UriFileUtils.isLocalFile(audioUrl)) {
            // Countdown for local playback. Each tick first decrements duration, then shows the
            // value from before the decrement, so with duration 10 the first tick shows 0:10 and
            // leaves 9. The tick reposts itself until a listener callback removes it.
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    duration = duration - 1;
                    long seconds = duration + 1;
                    long min = seconds / 60;
                    seconds = seconds % 60;
                    if (seconds < 0) {
                        seconds = 0;
                    }
                    durationText.setText(String.format("%d:%02d\"", min, seconds));
                    postDelayed(this, 1000);
                }
            };
            AudioPlayer2.getInstance().play(MartianApp.getInstance(), Uri.fromFile(new File(audioUrl)), true, new IAudioPlayListener() {
                @Override
                public void onComplete(MediaPlayer mediaPlayer) {
                    MusicLevitateManager.getInstance().stopLevitate();
                    EventBusHelper.post(new AudioStopEvent(true, audioUrl));
                    try {
                        AssistantAudioPostView.this.removeCallbacks(runnable);
                        // Restores the full length so resetView shows it instead of the last
                        // countdown value; media-player exceptions are swallowed so that playing
                        // and the view are still reset.
                        duration = mediaPlayer.getDuration() / 1000;
                    } catch (Exception ignore) {
                    }
                    playing = false;
                    resetView();
                }

                @Override
                public void onStart(MediaPlayer mediaPlayer) {
                    MusicLevitateManager.getInstance().pauseLevitate();
                    try {
                        // Takes the real length from the player and restarts the countdown one
                        // second later; it removes any earlier instance first so only one loop
                        // runs.
                        duration = mediaPlayer.getDuration() / 1000;
                        AssistantAudioPostView.this.removeCallbacks(runnable);
                        AssistantAudioPostView.this.postDelayed(runnable, 1000);
                    } catch (Exception ignore) {
                    }
                }

                @Override
                public void onStop(MediaPlayer mediaPlayer) {
                    MusicLevitateManager.getInstance().stopLevitate();
                    // Handled like completion: the same stop event is posted with the local path,
                    // and the countdown is removed.
                    EventBusHelper.post(new AudioStopEvent(true, audioUrl));
                    try {
                        AssistantAudioPostView.this.removeCallbacks(runnable);
                        duration = mediaPlayer.getDuration() / 1000;
                    } catch (Exception ignore) {
                    }
                    playing = false;
                    resetView();
                }
            });
        } else {
            // Requires the post from setAudioAttachment; the remote track is described by the
            // post's music data, not by audioUrl.
            MusicPostParams mpp = new MusicPostParams(post.toMusicPost(), false, source, "", "CHAT");
            MusicLevitateManager.getInstance().startLevitate(mpp);
        }
    }

    /**
     * Only the first attachment is inspected; if it is not audio, the call returns without
     * changing any state. Sent posts take getFileUrl, received ones take getUrl.
     */
    public void setAudioAttachment(Post post, String from, String src) {
        List<Attachment> attachments = post.attachments;
        if (!isAudioAttachment(attachments.get(0))) {
            return;
        }
        this.post = post;
        this.source = src;
        if (post.isSend) {
            audioUrl = post.attachments.get(0).getFileUrl();
        } else {
            audioUrl = post.attachments.get(0).getUrl();
        }
        // Durations below 1 become 1, so the label starts at 0:01 or more.
        duration = post.attachments.get(0).fileDuration < 1 ? 1 : (post.attachments.get(0).fileDuration);
        headers = new HashMap<>();
        headers.put("X-Auth-Token", UserSession.getToken());
        headers.put("Accept", "audio/x-wav");

        // Syncs with the player in case this post's track is already playing when the view is
        // bound.
        refreshPlayState();
        boolean isWaitMake = post.coauthor != null && post.coauthor.isWaitMake();
        // Co-authored posts get the co-create icon unless their coauthor is still waiting to be
        // made; every other post gets the plain audio icon.
        coverImage.setBackgroundResource(post.coauthor != null && !isWaitMake ? R.drawable.c_ct_icon_cocreate_audio_post : R.drawable.c_ct_icon_audio_post);
    }

    /**
     * Overrides the icon chosen in setAudioAttachment.
     */
    public void setBg(boolean isSelf) {
        coverImage.setBackgroundResource(isSelf ? R.drawable.c_ct_icon_cocreate_audio_post : R.drawable.c_ct_icon_audio_post);
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void stopAudio() {
        playing = false;
        onPlayStop();
        // Empty or non-local URLs are stopped through RingMusicPlayer; only local paths use
        // AudioPlayer2, matching the split in playAudio.
        if (TextUtils.isEmpty(audioUrl)
                || !UriFileUtils.isLocalFile(audioUrl)) {
            RingMusicPlayer.getInstance().stop();
        } else {
            AudioPlayer2.getInstance().stop();
        }
        resetView();
    }
}
