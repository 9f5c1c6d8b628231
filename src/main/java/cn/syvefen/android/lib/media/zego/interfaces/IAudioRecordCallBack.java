package cn.syvefen.android.lib.media.zego.interfaces;

/**
 * Audio recording events: the recorded file is ready at path, and progress while recording.
 */
public interface IAudioRecordCallBack {
    void onAudioRecordStateUpdate(String path);

    void onRecordStateUpdate(String path, long duration, long fileSize);
}
