/*
 * Listener notified, with no arguments, when video playback starts and stops.
 */
package cn.syvefen.android.lib.media;

public interface IVideoPlayerCallback {

    void onPlayStart();

    void onPlayStop();
}
