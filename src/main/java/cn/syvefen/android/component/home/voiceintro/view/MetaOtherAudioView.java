/*
 * A clickable audio chip that plays one voice clip through a VoiceIntroPlayer and shows play state
 * only through the selected flag of one icon. setAudioUrl must run first: it stores the URL and
 * builds the player's data source with auth headers. Each click goes to the proxy listener first.
 * Then, unless VoiceRtcEngine reports a chat-room conflict or no audio is ready, the click starts,
 * pauses or resumes the player. Completion and errors rewind the player and clear the icon, and
 * detaching releases it.
 */
package cn.syvefen.android.component.home.voiceintro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.voiceintro.util.AudioListener;
import cn.syvefen.android.lib.common.bean.MusicEntity;

import com.google.common.base.Strings;

import java.util.HashMap;

import app.profile.UserSession;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import cn.syvefen.android.component.home.voiceintro.util.VoiceIntroPlayer;

public class MetaOtherAudioView extends FrameLayout {

    /**
     * Created with the view and released on detach; the listener set in init drives the icon from
     * its events.
     */
    private VoiceIntroPlayer player = new VoiceIntroPlayer();
    private ImageView playStateIcon;

    /**
     * Length in seconds given by setAudioUrl; zero makes getDuration fall back to the player's own
     * length.
     */
    private int duration;
    private String audioUrl;

    public MetaOtherAudioView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_meta_other_audio, this, true);

        playStateIcon = findViewById(R.id.iv_audio_play_state);
        player.setListener(new AudioListener() {

            @Override
            public void onStart() {
                playStateIcon.setSelected(true);
            }

            @Override
            public void onPause() {
                playStateIcon.setSelected(false);
            }

            @Override
            public void onUpdateProgress(long position) {
            }


            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                resetPlayer();
            }

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                VoiceIntroPlayer player = MetaOtherAudioView.this.player;
                if (player == null) {
                    return;
                }
            }

            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int j) {
                // Rewinds rather than leaving a half-played clip, and returns true to mark the
                // error as handled.
                resetPlayer();
                return true;
            }
        });

        setOnClickListener(this::onViewClick);
    }


    private MusicEntity createMusicEntity() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Requests carry a WAV Accept header and the session token; audioUrl fills both of
        // MusicEntity's first two arguments.
        headers.put("Accept", "audio/x-wav");
        headers.put("X-Auth-Token", UserSession.getToken());

        MusicEntity entity = new MusicEntity(audioUrl, audioUrl, headers);
        // Non-looping, so playback ends and onCompletion can rewind the clip.
        entity.setLooping(false);

        return entity;
    }

    private void onViewClick(View view) {
        // The proxy listener hears every click, even ones the checks below then ignore.
        if (proxyClickListener != null) {
            proxyClickListener.onClick(view);
        }

        if (VoiceRtcEngine.getInstance().checkChatRoomConflict()) return;

        // With no URL or no known length there is nothing to play, so the click stops here.
        if (Strings.isNullOrEmpty(audioUrl) || player.getDuration() <= 0) {
            return;
        }

        // A position at or below zero, as left by resetPlayer's seekTo(0), starts from the
        // beginning; otherwise the click toggles between pause and resume.
        if (player.getPosition() <= 0) {
            player.start();
        } else {
            if (player.isPlaying()) {
                player.pause();
            } else {
                if (player.getPosition() > 0) {
                    // Resuming seeks to the held position before start, so playback continues
                    // where it paused.
                    player.seekTo(player.getPosition());
                    player.start();
                }
            }
        }
    }

    private View.OnClickListener proxyClickListener;


    private int getDuration() {
        // Rounds the player's millisecond length to whole seconds when no duration was supplied,
        // e.g. (2600 + 500) / 1000 = 3.
        return duration == 0 ? (player.getDuration() + 500) / 1000 : duration;
    }

    /**
     * Pauses, rewinds to 0 and deselects the icon, so the next click takes the fresh-start branch.
     */
    private void resetPlayer() {
        player.pause();
        player.seekTo(0);
        playStateIcon.setSelected(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the player synchronously, on the thread that delivers the detach callback.
        player.release();
    }

    public void setAudioUrl(String audioUrl, int duration) {
        this.audioUrl = audioUrl;
        this.duration = duration;
        // A null or empty URL hides the view, yet a data source is still built from it below.
        if (Strings.isNullOrEmpty(audioUrl)) {
            setVisibility(GONE);
        }
        player.setDataSource(createMusicEntity());
    }

    public void setProxyClickListener(View.OnClickListener l) {
        this.proxyClickListener = l;
    }

    public MetaOtherAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MetaOtherAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



}
