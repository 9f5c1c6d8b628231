/*
 * Callback contract, exposed with @ClassExposed, that receives the MediaPlayer when audio playback
 * starts, completes or stops.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.media.MediaPlayer;

import cn.cynevel.android.component.annotation.ClassExposed;

/**
 * @Description 音频播放
 */
@ClassExposed
public interface IAudioPlayListener {
    void onStart(MediaPlayer mp);

    void onComplete(MediaPlayer mp);

    void onStop(MediaPlayer mp);
}
