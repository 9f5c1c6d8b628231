/*
 * Receives start, pause and stop playback events; same shape as the inner listener.
 */
package cn.syvefen.android.component.home.voiceintro.fluttervoicecard;

/** 播放回调 */
public interface AudioCardUtil$OnPlayListener {

    void startPlay();

    void pausePlay();

    void stopPlay();

}
