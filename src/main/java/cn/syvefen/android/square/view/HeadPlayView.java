/*
 * Shows a 45dp avatar with a play or pause icon and tracks the player from
 * HeadMusicPlayer.getInstance(). Showing the pause icon registers the view as a listener. Each
 * player callback then updates the playing and idle flags, resets the icon where needed and posts
 * a HeadPlayEvent code over the event bus: 6 prepare, 5 start, 3 stop, 4 error, 7 completion. When
 * detached while playing from topic detail, the view stops and releases the player.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.event.HeadPlayEvent;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.music.HeadMusicPlayer;
import cn.syvefen.android.utils.HeadHelper;

import cn.syvefen.android.lib.common.bean.MusicEntity;

import app.util2.DisplayUtils;

import app.eventbus.EventBusHelper;

import cn.syvefen.android.square.music.file.SoundFile;

public class HeadPlayView extends FrameLayout implements HeadMusicPlayer.MusicPlayerListener {

    /**
     * headImage shows the avatar; countryImage shows the play or pause icon that setPlayIcon
     * switches.
     */
    private ImageView headImage,
            countryImage;
    private HeadMusicPlayer musicPlayer = HeadMusicPlayer.getInstance();
    private boolean playing;
    private boolean topicDetail;//是否是话题详情进入
    private boolean idle = true;

    public HeadPlayView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HeadPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeadPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the root layout's own size, so explicit 45dp by 45dp
        // params are set before adding it.
        View view = View.inflate(getContext(), R.layout.userhead_play, null);
        headImage = view.findViewById(R.id.iv_header);
        countryImage = view.findViewById(R.id.iv_play_contry);
        LayoutParams layoutParams = new LayoutParams((int) DisplayUtils.dpToPx(45f), (int) DisplayUtils.dpToPx(45f));
        view.setLayoutParams(layoutParams);
        addView(view);
    }

    public void setImage(String url, String voiceUser, int isObscure) {
        // Only a value of 1 selects loadImageAvatarNoCallback; every other value uses
        // loadNamedAvatarLegacy.
        if (isObscure == 1) {
            HeadHelper.loadImageAvatarNoCallback(url, voiceUser, headImage);
        } else {
            HeadHelper.loadNamedAvatarLegacy(url, voiceUser, headImage);
        }
    }

    public void setPlayIcon(boolean isPause) {
        // Only the pause state registers the listener; showing the play icon does not remove it,
        // which is left to onStop, onError and onCompletion.
        if (isPause) {
            musicPlayer.addListener(this);
        }
        countryImage.setImageResource(isPause ? R.drawable.icon_player_pause : R.drawable.icon_player_play);
    }

    /**
     * Clears the flag and shows the play icon before releasing the player, so the view looks
     * stopped whatever the player reports afterwards.
     */
    public void stopPlaying() {
        playing = false;
        setPlayIcon(false);
        musicPlayer.release();
    }

    @Override
    public void onCompletion(MusicEntity voiceMatchInfo) {
        playing = false;
        idle = true;
        musicPlayer.removeListener(this);
        setPlayIcon(false);
        EventBusHelper.post(new HeadPlayEvent(7));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Views not marked through setTopicDetail leave playback running after they leave the
        // window.
        if (playing && topicDetail) {
            stopPlaying();
        }
    }

    @Override
    public void onError(MusicEntity voiceMatchInfo) {
        playing = false;
        idle = true;
        musicPlayer.removeListener(this);
        setPlayIcon(false);
        EventBusHelper.post(new HeadPlayEvent(4));
    }

    @Override
    public void onPrepare(MusicEntity voiceMatchInfo) {
        EventBusHelper.post(new HeadPlayEvent(6));
    }

    @Override
    public void onSetData(MusicEntity voiceMatchInfo, SoundFile tempMsg) {

    }

    @Override
    public void onStart(MusicEntity voiceMatchInfo, HeadMusicPlayer.Mode mode) {
        playing = true;
        idle = false;
        EventBusHelper.post(new HeadPlayEvent(5));
    }

    @Override
    public void onStop(MusicEntity voiceMatchInfo, boolean isDelete) {
        playing = false;
        idle = true;
        musicPlayer.removeListener(this);
        setPlayIcon(false);
        EventBusHelper.post(new HeadPlayEvent(3));
    }

    public void setTopicDetail(boolean topicDetail) {
        this.topicDetail = topicDetail;
    }
}
