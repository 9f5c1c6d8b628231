/*
 * Holder for one full video merge: transcoder, paths, trim range, position, publish id and
 * materials. MediaProcessTasks stores it through setMergeInfo. When a merge finishes, its sticker
 * and filter fields are copied into PublishMergeEvent and its materials list is forwarded.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.task;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaTranscoder;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoInfoCash implements Serializable {

    public MediaTranscoder encoder;

    public String inputPath;

    public String outputPath;

    public float startDuration;

    public float endDuration;

    public int index;

    public long publishId;

    public String stickerId;

    public String stickerImgUrl;

    /**
     * The constructor does not set this field, so it stays 0 until assigned; addFilterInfo copies
     * that value over the event's -1 default.
     */
    public int filterId;

    public String filterImgUrl;

    public ArrayList<MaterialsInfo> materialsInfos;

    public VideoInfoCash(MediaTranscoder encoder, String inputPath, String outputPath, float startDuration,
                         float endDuration, int index, long publishId, ArrayList<MaterialsInfo> materialsInfos) {
        this.encoder = encoder;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.startDuration = startDuration;
        this.endDuration = endDuration;
        this.index = index;
        this.publishId = publishId;
        this.materialsInfos = materialsInfos;
    }
}
