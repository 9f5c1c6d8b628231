/*
 * A clickable audio chip that plays one voice clip and shows its state three ways: the icon's
 * selected flag, a GIF that animates while playing, and a countdown of seconds left. setAudioUrl
 * must run first to build the player's data source with auth headers. Each click goes to the proxy
 * listener first. Then, unless a chat room, video party or werewolf holder is active or no audio
 * is ready, the click starts, pauses or resumes the player. Completion and errors rewind and reset
 * the display, and detaching releases the player on an IO thread.
 */
package cn.syvefen.android.component.home.voiceintro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.android.service.audio_service.HolderType;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.voiceintro.util.AudioListener;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.lib.executors.LightExecutor;

import com.google.common.base.Strings;

import task.NamedTask;

import java.util.HashMap;

import app.profile.UserSession;

import pl.droidsonroids.gif.GifDrawable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import cn.syvefen.android.component.home.voiceintro.util.VoiceIntroPlayer;

public class OtherAudioView extends FrameLayout {

    private VoiceIntroPlayer player = new VoiceIntroPlayer();
    private ImageView playStateIcon;
    private ImageView gifImage;
    private TextView durationText;
    private GifDrawable gifDrawable;

    /**
     * Seconds given by setAudioUrl; zero means the label and countdown use the player's rounded
     * length instead.
     */
    private int duration;
    private String audioUrl;

    public OtherAudioView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_other_audio, this, true);

        playStateIcon = findViewById(R.id.iv_audio_play_state);
        gifImage = findViewById(R.id.iv_audio_gig);
        durationText = findViewById(R.id.tv_audio_timer);
        // The cast requires the layout's ImageView to hold a GifDrawable, or init throws.
        gifDrawable = (GifDrawable) gifImage.getDrawable();
        gifDrawable.setLoopCount(65535);
        // Stopped right after setup, so the animation stays still until onStart.
        gifDrawable.stop();

        player.setListener(new AudioListener() {

            @Override
            public void onStart() {
                gifDrawable.start();
                playStateIcon.setSelected(true);
            }

            @Override
            public void onPause() {
                gifDrawable.stop();
                playStateIcon.setSelected(false);
            }

            @Override
            public void onUpdateProgress(long position) {
                // Shows the seconds left, e.g. a 15 s clip at position 4200 ms gives 15 - 4 = 11,
                // printed as "11s"; position / 1000 truncates.
                durationText.setText(String.format("%ds", getDuration() - position / 1000));
            }


            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                resetPlayer();
            }

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                VoiceIntroPlayer player = OtherAudioView.this.player;
                if (player == null) {
                    return;
                }
                // Once the clip is prepared, the label shows its full length, which comes from the
                // player when setAudioUrl passed zero.
                durationText.setText(getDuration() + "s");
            }

            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int j) {
                resetPlayer();
                // Returning true marks the error as handled after the view has been reset.
                return true;
            }
        });

        setOnClickListener(this::onViewClick);
    }


    private MusicEntity createMusicEntity() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "audio/x-wav");
        headers.put("X-Auth-Token", UserSession.getToken());

        // Sends a WAV Accept header and the session token; audioUrl fills both of MusicEntity's
        // first two arguments, and looping is off so completion can fire.
        MusicEntity entity = new MusicEntity(audioUrl, audioUrl, headers);
        entity.setLooping(false);

        return entity;
    }

    private void onViewClick(View view) {

        if (proxyClickListener != null) {
            // Every click reaches the proxy listener before any of the checks below.
            proxyClickListener.onClick(view);
        }

        // Local playback is refused while AudioPlayUtil reports a chat room, video party or
        // werewolf holder active.
        if (AudioPlayUtil.checkHolderActive(true, HolderType.ChatRoom, HolderType.VideoParty, HolderType.WereWolf)) {
            return;
        }

        // With no URL or a non-positive player length there is nothing to play.
        if (Strings.isNullOrEmpty(audioUrl) || player.getDuration() <= 0) {
            return;
        }

        // At position zero or below, start from the top; otherwise pause if playing, else seek to
        // the held position and resume.
        if (player.getPosition() <= 0) {
            player.start();
        } else {
            if (player.isPlaying()) {
                player.pause();
            } else {
                if (player.getPosition() > 0) {
                    player.seekTo(player.getPosition());
                    player.start();
                }
            }
        }
    }

    private View.OnClickListener proxyClickListener;


    private int getDuration() {
        // Uses the caller's seconds if non-zero, else rounds the player's milliseconds, e.g.
        // (14499 + 500) / 1000 = 14.
        return duration == 0 ? (player.getDuration() + 500) / 1000 : duration;
    }

    private void resetPlayer() {
        // Restores the full-length label before rewinding, so the countdown starts over on the
        // next play.
        durationText.setText(getDuration() + "s");
        gifDrawable.stop();
        player.pause();
        // Rewinding to 0 makes the next click take the start branch in onViewClick.
        player.seekTo(0);
        playStateIcon.setSelected(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Release runs as a named task on LightExecutor's IO executor instead of on the thread
        // handling the detach.
        LightExecutor.executeIo(new NamedTask("OtherAudio") {
            @Override
            public void execute() {
                player.release();
            }
        });
    }


    public void setAudioUrl(String audioUrl, int duration) {
        this.audioUrl = audioUrl;
        this.duration = duration;
        // A null or empty URL hides the view, but the data source is still set below.
        if (Strings.isNullOrEmpty(audioUrl)) {
            setVisibility(GONE);
        }
        player.setDataSource(createMusicEntity());
    }

    public void setProxyClickListener(View.OnClickListener l) {
        this.proxyClickListener = l;
    }

    public OtherAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OtherAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
