/*
 * Serializable transcription request; IflytekRecognizer reads audioUrl and ignores requests where
 * it is empty.
 */
package cn.talvafen.android.audiolib.nls;

import java.io.Serializable;

public class SpeechConvertInfo implements Serializable {
    public static final String GROUP_CHAT = "GROUP_CHAT";
    public static final String PRIVATE_CHAT = "PRIVATE_CHAT";
    public String audioUrl;
    public boolean itnFlag;
    public String source;
}
