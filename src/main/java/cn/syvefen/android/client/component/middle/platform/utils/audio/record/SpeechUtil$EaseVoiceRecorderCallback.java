package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

/**
 * Callback for voice recording lifecycle. Completion reports path and length.
 */
public interface SpeechUtil$EaseVoiceRecorderCallback
{

    /**
     * 
     * @param voicePath 录音文件的地址 以及录制的时间长度
     */
    void onVoiceRecordComplete(String voicePath, int voiceTimeLength);
    
    void onVoiceStart();
    
    void onVoiceStop();
    
    void onSendMessage();
}
