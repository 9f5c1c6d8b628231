/*
 * Plays one MusicEntity at a time through a lazily created IjkMediaPlayer, reporting pause,
 * prepare, play, stop, completion, error and a once-per-second progress tick to listeners. play
 * first stops voice playback, the love-bell music and MusicPlayer, then either resumes the same
 * entity or stops the old one and prepares the new source asynchronously. onPrepared takes
 * transient audio focus, starts playback and begins progress polling. playWhenReady, currentEntity
 * and the main-thread handler are shared state: pause, completion and stopPlayer clear the flag
 * and remove the handler's callbacks, which ends the progress loop.
 */
package cn.syvefen.android.square.music;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.VoiceManagerService;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.slplayer.player.SLPlayerKit;
import com.walid.rxretrofit.obserable.RxSchedulers;

import logging.Logger;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.ToastUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class RingMusicPlayer implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener {
    private static RingMusicPlayer instance;
    /**
     * Static so the same listener object is passed to requestAudioFocus and abandonAudioFocus;
     * abandoning needs the instance that made the request.
     */
    public static AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> onAudioFocusChange(focusChange);
    private IjkMediaPlayer mediaPlayer;
    private boolean playWhenReady;
    private MusicEntity currentEntity;
    /**
     * Copy-on-write lets listeners add or remove themselves during a notification loop without a
     * ConcurrentModificationException.
     */
    private List<MusicPlayListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * All progress ticks run on the main thread; removeCallbacksAndMessages(null) clears every
     * pending tick at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) AppHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static RingMusicPlayer getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (RingMusicPlayer.class) {
            if (instance == null) {
                instance = new RingMusicPlayer();
            }
        }
        return instance;
    }

    /**
     * Full and transient loss both pause playback. The can-duck case leaves playback as it is.
     */
    private static void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                RingMusicPlayer.getInstance().pause();
                break;
        }
    }

    private RingMusicPlayer() {

    }

    /**
     * Focus is abandoned whenever requested, whether or not the player was still playing. reset
     * runs before release in every case.
     */
    private void releasePlayer(IjkMediaPlayer mediaPlayer, Boolean abandonAudioFocus) throws Exception {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (abandonAudioFocus) {
            abandonAudioFocus();
        }
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    public boolean isPlaying() {
        return playWhenReady && mediaPlayer != null && mediaPlayer.isPlaying();
    }


    public int getDuration() {
        // 0 without a player; the long duration is narrowed to int.
        long duration = mediaPlayer == null ? 0L : mediaPlayer.getDuration();
        return (int) duration;
    }

    public int getPlayingPosition() {
        // Returns 0 while paused, whereas getCurrentPosition reads the player even when it is
        // paused.
        if (isPlaying()) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void pause() {
        if (isPlaying()) {
            if (mediaPlayer == null) {
                return;
            }
            playWhenReady = false;
            mediaPlayer.pause();
            for (MusicPlayListener listener : listeners) {
                listener.onPause(currentEntity);
            }
            // Removing the pending tick stops the progress loop until resume or onPrepared starts
            // it again.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void resume() {
        // Needs an existing, non-playing player; resume never creates or prepares one.
        if (!isPlaying() && mediaPlayer != null) {
            MusicPlayer.getInstance().pause();
            playWhenReady = true;
            mediaPlayer.start();
            // Each call starts its own one-second chain, which runs until the handler's callbacks
            // are removed.
            startProgressUpdates();
            // Only IllegalStateException from listeners is caught, and it ends the loop for the
            // listeners after it.
            try {
                for (MusicPlayListener listener : listeners) {
                    listener.onPlay(currentEntity);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知当前进度，并每秒重复一次
     */
    private void startProgressUpdates() {
        // Reads the player on each tick, so mediaPlayer must still be set; every path that nulls
        // it also removes pending ticks first.
        for (MusicPlayListener listener : listeners) {
            listener.updateProgress(mediaPlayer.getCurrentPosition(), currentEntity);
        }
        // Re-posts itself, so ticks arrive at about 0, 1000 and 2000 ms after start, and so on.
        handler.postDelayed(() -> {
            startProgressUpdates();
        }, 1000);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        playWhenReady = false;
        // Ends the progress loop; completion does not abandon audio focus.
        handler.removeCallbacksAndMessages(null);
        for (MusicPlayListener listener : listeners) {
            listener.onCompletion(currentEntity);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Logger.d("播放出错了~");
        ToastUtils.showText("播放失败了");
        playWhenReady = false;
        for (MusicPlayListener listener : listeners) {
            listener.onError(currentEntity);
        }

        // Unhandled error; ijkplayer then also calls onCompletion, so listeners get both
        // callbacks.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Skips a preparation that completes after stopPlayer or pause cleared the flag.
        if (!playWhenReady) {
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) AppHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Passing the static listener routes later focus losses to onAudioFocusChange.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        mediaPlayer.start();

        startProgressUpdates();

        for (MusicPlayListener listener : listeners) {
            listener.onPrepare(currentEntity);
        }
    }

    /**
     * entity must be non-null, since its URL is read without a check.
     */
    public void play(MusicEntity entity) {
        VoiceManagerService voiceManagerService = SoulRouter.instance().service(VoiceManagerService.class);
        if (voiceManagerService != null) {
            voiceManagerService.stopPlayVoice();
        }

        LoveBellingService loveBellingService = SoulRouter.instance().service(LoveBellingService.class);
        if (loveBellingService != null) {
            loveBellingService.stopMusic();
        }
        MusicPlayer.getInstance().pause();
        // An empty URL returns only after the other audio sources have already been stopped.
        if (TextUtils.isEmpty(entity.getUrl())) {
            return;
        }
        if (currentEntity != null) {
            // Same entity by equals: looping is reapplied and playback resumes if paused; if it is
            // already playing nothing changes.
            if (currentEntity.equals(entity)) {
                if (!isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(entity.isLooping());
                        resume();
                    }
                }
                return;
            } else {
                // Focus is kept because the new source requests it again in onPrepared.
                stopPlayer(false);
            }
        }
        // stopPlayer clears the field, so each different entity gets a freshly built player with
        // its listeners set.
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
        }
        mediaPlayer.setLooping(entity.isLooping());

        try {
            // Local paths are wrapped with Uri.fromFile, anything else is parsed as a URI; headers
            // are passed only when present.
            if (UriFileUtils.isLocalFile(entity.getUrl())) {
                if (entity.getHeaders() != null) {
                    mediaPlayer.setDataSource(AppHolder.getContext(), Uri.fromFile(new File(entity.getUrl())), entity.getHeaders());
                } else {
                    mediaPlayer.setDataSource(AppHolder.getContext(), Uri.fromFile(new File(entity.getUrl())));
                }
            } else {
                if (entity.getHeaders() != null) {
                    mediaPlayer.setDataSource(AppHolder.getContext(), Uri.parse(entity.getUrl()), entity.getHeaders());
                } else {
                    mediaPlayer.setDataSource(AppHolder.getContext(), Uri.parse(entity.getUrl()));
                }
            }
            mediaPlayer.prepareAsync();
            // currentEntity and the flag are set only after prepareAsync returns without an
            // exception.
            currentEntity = entity;
            playWhenReady = true;
            SLPlayerKit.getInstance().log("music:  " + entity.getUrl());

        } catch (IOException e) {
            e.printStackTrace();
            // The field is cleared before release, so no other method reaches the released player;
            // currentEntity is already null on this path.
            IjkMediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
            abandonAudioFocus();
            for (MusicPlayListener listener : listeners) {
                listener.onError(entity);
            }
        }
    }

    public MusicEntity getCurrentEntity() {
        return currentEntity;
    }

    /** Moves the playing music to the given position; nothing happens without a player. */
    public void seekTo(long positionMs) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : (int) mediaPlayer.getCurrentPosition();
    }

    public void addListener(MusicPlayListener l) {
        // No duplicate check, so a listener added twice is called twice per event.
        listeners.add(l);
    }

    public void removeListener(MusicPlayListener l) {
        listeners.remove(l);
    }

    public boolean stop() {

        // Stopping here also gives up audio focus, unlike switching entities in play.
        return stopPlayer(true);
    }

    /**
     * 停止播放，释放player对象
     */
    public boolean stopPlayer(boolean abandonAudioFocus) {
        // Returns false with no callbacks when nothing is loaded.
        if (currentEntity == null) {
            return false;
        }
        playWhenReady = false;
        handler.removeCallbacksAndMessages(null);
        IjkMediaPlayer player = mediaPlayer;
        if (player != null) {
            // The release is chained after the emission and observed on the main thread, while the
            // field is cleared right away so a following play builds a new player.
            Observable.just(abandonAudioFocus).doAfterNext(aBoolean -> {
                releasePlayer(player, aBoolean);
            }).compose(RxSchedulers.observableToMain()).subscribe();
            mediaPlayer = null;
        }

        for (MusicPlayListener listener : listeners) {
            // isManual is false here even when the call came through stop.
            listener.onStop(false, currentEntity);
        }
        currentEntity = null;
        return true;
    }

    public interface MusicPlayListener {
        void onPause(MusicEntity entity);

        void onPrepare(MusicEntity entity);

        void onPlay(MusicEntity entity);

        void onStop(boolean isManual, MusicEntity entity);

        void onCompletion(MusicEntity entity);

        void onError(MusicEntity entity);

        void updateProgress(long currentPosition, MusicEntity currentEntity);
    }

}
