/*
 * Plain holder for the arguments of a quick merge: publish id, transcoder, source and target
 * paths, logo path and time range. Its fields match the parameters of
 * MediaProcessTasks.quickDoMergeVideo, which stores it through setMergeInfo.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.task;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;

import java.io.Serializable;

public class QuickVideoInfoCash implements Serializable {

    public Transcoder encoder;

    public String inputPath;

    public String outputPath;

    public String logo;

    public float startDuration;

    public float endDuration;

    public long publishId;

    public QuickVideoInfoCash(long publishId, Transcoder encoder, String inputPath, String outputPath, String logo,
                              float startDuration, float endDuration) {
        this.encoder = encoder;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.logo = logo;
        this.startDuration = startDuration;
        this.endDuration = endDuration;
        this.publishId = publishId;
    }
}
