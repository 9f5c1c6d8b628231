/*
 * Listener for audio recording updates, giving either the output path or a user id with start and
 * current times.
 */
package cn.talvafen.android.single.rtc.zego.interfaces;

public interface ISingleRtcAudioRecordCallBack {

    void onAudioRecordStateUpdate(String path);

    void onRecordStateUpdate(String uid, long startTime, long currentTime);
}
