/*
 * Serializable options object that ISingleRtcChatRoomEngine.startAudioRecord takes.
 */
package cn.talvafen.android.single.rtc.zego.beans;

import java.io.Serializable;

public class SingleRtcAudioRecordingParams implements Serializable {
    /**
     * 保存文件路径
     */
    public String filePath;
}
