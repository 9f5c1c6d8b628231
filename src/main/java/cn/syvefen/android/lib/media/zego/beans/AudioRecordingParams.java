package cn.syvefen.android.lib.media.zego.beans;

import java.io.Serializable;

/**
 * Where an audio recording is written.
 */
public class AudioRecordingParams implements Serializable {
    /**
     * 保存文件路径
     */
    public String filePath;
}
