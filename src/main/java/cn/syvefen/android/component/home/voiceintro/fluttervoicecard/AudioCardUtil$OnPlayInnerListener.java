/*
 * Callback for start, pause and stop events of audio card playback.
 */
package cn.syvefen.android.component.home.voiceintro.fluttervoicecard;

public interface AudioCardUtil$OnPlayInnerListener {
    void startPlay();

    void pausePlay();

    void stopPlay();

}
