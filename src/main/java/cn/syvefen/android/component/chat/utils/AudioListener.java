/*
 * One callback interface for an ijk media player that combines its error, completion and prepared
 * callbacks with start, pause and progress-update notifications.
 */
package cn.syvefen.android.component.chat.utils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface AudioListener extends IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {

    @Override
    void onCompletion(IMediaPlayer mp);

    void onStart();

    void onPause();

    void onUpdateProgress(long time);

    @Override
    void onPrepared(IMediaPlayer mp);

    @Override
    boolean onError(IMediaPlayer mp, int what, int extra);
}
