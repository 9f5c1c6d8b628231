package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

/**
 * Voice recording of the chat input: holds the callback through which a recording view reports
 * the recording's lifecycle.
 */
public class SpeechUtil {

    /**
     * Callback for voice recording lifecycle. Completion reports path and length.
     */
    public interface EaseVoiceRecorderCallback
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
}
