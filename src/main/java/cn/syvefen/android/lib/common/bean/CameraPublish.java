package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.lib.common.location.bean.Poi;

/**
 * A post made straight from the camera: the media file (type 1 video, else image), its text, place and
 * tags, the filter, sticker and materials used, and the card question it answers.
 */
public class CameraPublish implements Serializable {

    public int type;
    public String mediaPath;
    public String videoCoverUrl;
    /** Video length in ms. */
    public long dutation;
    public String postContent;
    public Poi poi;
    public List<String> tags;
    public ArrayList<MaterialsInfo> materialsInfos;
    public long filterId;
    public String filterImgUrl;
    public long stickerId;
    public String stickerImgUrl;
    public String cardQuestionId;
    public boolean isFromSoulCamera;
}
