/*
 * Describes a finished video merge for publishing: output and input paths, position, cover and the
 * sticker, filter and materials applied. MediaProcessTasks.finishTranscode builds it with the
 * six-argument constructor. It then copies the sticker and filter fields from the task's
 * VideoInfoCash through addFilterInfo, attaches that cache's materials list, and posts the event.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 合成事件
 */
public class PublishMergeEvent implements Serializable {
    public long publishId;
    /**
     * 当前位置
     */
    public int index;

    /**
     * 输出路径
     */
    public String path;

    /**
     * 输入路径
     */
    public String oldPath;
    /**
     * stickerId
     */
    public String stickerId;
    public String stickerImgUrl;
    /**
     * filterId
     */
    public int filterId = -1;
    public String filterImgUrl;

    public String videoCoverUrl;

    public ArrayList<MaterialsInfo> materialsInfos;

    public void addFilterInfo(VideoInfoCash videoInfoCash) {
        // A null cache leaves the sticker fields null and filterId at -1.
        if (videoInfoCash == null) return;
        this.stickerId = videoInfoCash.stickerId;
        this.stickerImgUrl = videoInfoCash.stickerImgUrl;
        this.filterId = videoInfoCash.filterId;
        this.filterImgUrl = videoInfoCash.filterImgUrl;
    }

    public boolean isFromSoulCamera;

    /**
     * 构造方法
     *  @param publishId  publishId
     * @param index      位置
     * @param path       输出路径
     * @param oldPath    输入路径
     * @param isFromSoul
     */
    public PublishMergeEvent(long publishId, int index, String path, String oldPath, boolean isFromSoul) {
        this.index = index;
        this.path = path;
        this.oldPath = oldPath;
        this.publishId = publishId;
        this.isFromSoulCamera = isFromSoul;
    }

    public void setMaterialsInfos(ArrayList<MaterialsInfo> materialsInfos) {
        this.materialsInfos = materialsInfos;
    }

    /**
     * 构造方法
     *  @param publishId  publishId
     * @param index      位置
     * @param path       输出路径
     * @param oldPath    输入路径
     * @param isFromSoul
     */
    public PublishMergeEvent(long publishId, int index, String path, String oldPath, boolean isFromSoul, String videoCoverUrl) {
        // Same as the shorter constructor, but also records the cover URL that finishTranscode
        // passes through (empty when the caller gave none).
        this.index = index;
        this.path = path;
        this.oldPath = oldPath;
        this.publishId = publishId;
        this.isFromSoulCamera = isFromSoul;
        this.videoCoverUrl = videoCoverUrl;
    }
}
