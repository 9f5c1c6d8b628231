/*
 * Callback for one voice clip, keyed by URL, covering upload results, loading, recording progress
 * and stop, playback progress, pause, and stop or end.
 */
package cn.syvefen.android.component.home.voiceintro.fluttervoicecard;

public interface RecordPlayVoiceCallBack {
    void uploaded(String url,String audioKey);
    void uploaderror(String url,String err);
    void audioLoaded(String url);
    //1
    void recording(String url,int time);
    //2
    void stopRecord(String url,int second);


    //3
    void playingAudio(String url, int currentPosition,int duration);
    //4
    void pauseAudio(String url);

    //5  播放完 or 停止
    void stopAudio(String url);


}
