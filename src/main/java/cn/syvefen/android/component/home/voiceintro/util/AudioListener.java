/*
 * Puts the player's error, completion and prepared callbacks together with start, pause and
 * progress events, so one object receives every playback notification.
 */
package cn.syvefen.android.component.home.voiceintro.util;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface AudioListener extends IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {

    void onStart();

    void onPause();

    void onUpdateProgress(long position);

    void onCompletion(IMediaPlayer iMediaPlayer);

    void onPrepared(IMediaPlayer iMediaPlayer);

    boolean onError(IMediaPlayer iMediaPlayer, int i, int j);
}
