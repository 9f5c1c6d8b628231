package cn.syvefen.android.client.component.middle.platform.model.api.post;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.lib.utils.util.CameraInfo;
import cn.syvefen.lib.utils.util.ImageInfo;

/**
 * One media file of a post (image, video, audio ...): where it is, its size and duration, its covers and the
 * materials and camera data that came with it. {@code fileUrl} is the uploaded file; before upload the local
 * file is in {@code originImagePath}.
 */
public class Attachment implements Serializable {

    /** Side (px) from which an image counts as a large ("size A") picture. */
    private static final int SIZE_A_MIN = 1080;

    public long id;
    public Media type;
    public String fileUrl;
    public int fileWidth;
    public int fileHeight;
    public int fileDuration;
    public long fileSize;
    public String fileFormat;
    public String fileSource;
    public String domain;
    public String ext;
    public String originImagePath;
    public String videoCoverUrl;
    public String videoPreviewImg;
    public String audioCoverUrl;
    public String audioMojiUrl;
    public String audioStyleName;
    public boolean audioNameExist;
    public String label;
    public ArrayList<MaterialsInfo> materialsInfo;
    public ImageInfo pictureInfo;
    public CameraInfo cameraInfo;
    public cn.syvefen.lib.utils.util.MobileDeviceInfo deviceInfo;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getUrl() {
        return fileUrl;
    }

    public void setUrl(String url) {
        this.fileUrl = url;
    }

    /** The video frame shown before the video plays: the preview image, else the cover. */
    public String getVideoPreviewImg() {
        return TextUtils.isEmpty(videoPreviewImg) ? videoCoverUrl : videoPreviewImg;
    }

    public boolean hasLabel() {
        return !TextUtils.isEmpty(label);
    }

    public boolean isSizeA() {
        return Math.max(fileWidth, fileHeight) >= SIZE_A_MIN;
    }

    /**
     * Whether an audio attachment shows as the new audio card (the square card with its cover
     * and the "create together" button): audio that carries a cover image.
     */
    public boolean newAudioView() {
        return audioCoverUrl != null && !audioCoverUrl.isEmpty();
    }
}
