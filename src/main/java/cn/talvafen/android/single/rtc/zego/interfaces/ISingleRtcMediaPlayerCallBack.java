/*
 * Listener for a media player's lifecycle: start, pause, resume, stop and end, buffering, progress
 * ticks, seek results, snapshots, first audio and video, errors and load completion.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

import android.graphics.Bitmap;

public interface ISingleRtcMediaPlayerCallBack {

    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onPlayResume();

    void onBufferBegin();

    void onBufferEnd();

    void onProcessInterval(long progress);

    void onSeekComplete(int errCode, long progress);

    void onSnapshot(Bitmap bmp);

    void onPlayEnd();

    void onVideoBegin();

    void onAudioBegin();

    void onPlayError(int error);

    void onLoadComplete();

}
