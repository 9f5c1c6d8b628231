package cn.syvefen.android.mediaedit.redit;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.io.IOException;

import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.views.OperateView;
import media.edit.utils.StickerItemFactory;

/**
 * The music mode of the video editor: it plays the chosen background music (playFromPath, the
 * downloaded file of a Bgm) looped from the music's clip start (Bgm.start, ms) together with the
 * video, restarts it when the video restarts (restartProgress, seekToBgmStart), and stops it when
 * the music is reset or the page goes (resetBgm, releasePlayer). The page is told of the music in
 * use (updateBgm; null after a reset).
 */
public class BGMEditFunc extends AbsEditFuc<NoOpEditPresenterJ, OperateView> {
    public interface IBgmEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void updateBgm(Bgm data);

        void bgmCuttingShow(boolean isShow);
    }

    MediaPlayer bgmPlayer;
    private Bgm bgm;
    private String playingPath;

    public BGMEditFunc(StickerItemFactory stickerItemFactory) {
        super(stickerItemFactory);
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.BGMMode;
    }

    @Override
    NoOpEditPresenterJ createPresenter() {
        return new NoOpEditPresenterJ();
    }

    @Override
    protected void initView(ViewGroup container, OperateView view) {
    }

    @Override
    protected void onEnter() {
        if (listener instanceof IBgmEditFuncSupportListener) {
            ((IBgmEditFuncSupportListener) listener).bgmCuttingShow(bgm != null);
        }
    }

    @Override
    protected void onExit(boolean save) {
        if (listener instanceof IBgmEditFuncSupportListener) {
            ((IBgmEditFuncSupportListener) listener).bgmCuttingShow(false);
        }
    }

    @Override
    protected void release() {
        releasePlayer();
    }

    /** Uses this music (its file) from now on and tells the page. */
    public void selectBgm(Bgm data) {
        bgm = data;
        if (data != null && !TextUtils.isEmpty(data.filePath)) {
            playFromPath(data.filePath);
        }
        if (listener instanceof IBgmEditFuncSupportListener) {
            ((IBgmEditFuncSupportListener) listener).updateBgm(data);
        }
    }

    public void playFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            if (bgmPlayer == null) {
                bgmPlayer = new MediaPlayer();
            } else {
                bgmPlayer.reset();
            }
            bgmPlayer.setDataSource(path);
            bgmPlayer.setLooping(true);
            float volume = bgm == null ? 1f : bgm.bgmVolume;
            bgmPlayer.setVolume(volume, volume);
            bgmPlayer.setOnPreparedListener(mp -> {
                mp.seekTo((int) startMs());
                mp.start();
            });
            bgmPlayer.prepareAsync();
            playingPath = path;
        } catch (IOException | RuntimeException e) {
            playingPath = null;
        }
    }

    private long startMs() {
        return bgm == null ? 0 : bgm.start;
    }

    /** The video went back to its start: the music does too. */
    public void seekToBgmStart() {
        if (bgmPlayer != null && playingPath != null) {
            try {
                bgmPlayer.seekTo((int) startMs());
            } catch (IllegalStateException ignored) {
                // not prepared yet: it starts at the clip start anyway
            }
        }
    }

    /** The video (re)started playing: the music plays again from its clip start. */
    public void restartProgress() {
        if (bgmPlayer != null && playingPath != null) {
            try {
                bgmPlayer.seekTo((int) startMs());
                bgmPlayer.start();
            } catch (IllegalStateException ignored) {
                // not prepared yet: onPrepared starts it
            }
        }
    }

    /** The music is removed: playback stops and the page hears of no music. */
    public void resetBgm() {
        bgm = null;
        if (bgmPlayer != null) {
            try {
                bgmPlayer.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
        }
        playingPath = null;
        if (listener instanceof IBgmEditFuncSupportListener) {
            ((IBgmEditFuncSupportListener) listener).updateBgm(null);
        }
    }

    public void releasePlayer() {
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
        playingPath = null;
    }

    /** A tap on the player while in music mode leaves the mode, keeping the music. */
    public void onBackPressed() {
        if (editFuncUnit != null && editFuncUnit.getCurrentFuncName() == FuncName.BGMMode) {
            editFuncUnit.exitFunc(false);
        }
    }
}
