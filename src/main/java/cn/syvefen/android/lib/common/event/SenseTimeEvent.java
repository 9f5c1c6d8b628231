package cn.syvefen.android.lib.common.event;

import java.io.Serializable;
import java.util.ArrayList;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;

/**
 * Posted on the EventBus when the camera, preview or edit pages have produced a photo or video:
 * type ("photo" or "video"), the new path and the path it replaces (oldPath), and what was applied.
 * filterId is -1 until a filter is assigned.
 */
public class SenseTimeEvent implements Serializable {

    /** "photo" or "video". */
    public String type;
    /** Path of the produced file. */
    public String path;
    /** Path of the file the produced one stands for (the picked original), may be empty. */
    public String oldPath;
    /** Keep the original (no re-encoding) or finish the page, as the sender sets it. */
    public boolean flag;
    /** Video length in ms (the preview's play time), or the sender's state value for photos. */
    public long duration;
    /** Where the result goes: 101 back to the caller, 102 publish, 103 chat. */
    public int code;
    public String tag;
    /** True when the sticker of the shot is offered for quick apply. */
    public boolean quickApply;
    public int proportion;
    public int faceMatchSource;
    public boolean isFromSoulCamera;
    /** The page (or source) the edit was started from. */
    public int pageFlag;
    public boolean fromVote;
    public boolean edit;
    public boolean isBrush;
    public boolean hasMosaic;
    public ArrayList<MaterialsInfo> materialsInfos;

    public String stickerId;
    public String stickerImgUrl;
    public int filterId = -1;
    public String filterImgUrl;
    public String soulStickerId;
    public String aIFilterId;
    public String wordId;
    public String voiceChangerId;

    public SenseTimeEvent(String type, String path, boolean flag, int faceMatchSource) {
        this.type = type;
        this.path = path;
        this.flag = flag;
        this.faceMatchSource = faceMatchSource;
    }

    public SenseTimeEvent(String type, String path, boolean flag, long duration, int code) {
        this.type = type;
        this.path = path;
        this.flag = flag;
        this.duration = duration;
        this.code = code;
    }

    public SenseTimeEvent(String type, String path, boolean flag, long duration, int code, String tag) {
        this(type, path, flag, duration, code);
        this.tag = tag;
    }

    public SenseTimeEvent(String type, String path, boolean flag, long duration, int code, String tag,
                          boolean quickApply, String stickerId, String stickerImgUrl, int proportion) {
        this(type, path, flag, duration, code, tag);
        this.quickApply = quickApply;
        this.stickerId = stickerId;
        this.stickerImgUrl = stickerImgUrl;
        this.proportion = proportion;
    }

    public SenseTimeEvent(String type, String path, boolean flag, int code, boolean isFromSoulCamera) {
        this.type = type;
        this.path = path;
        this.flag = flag;
        this.code = code;
        this.isFromSoulCamera = isFromSoulCamera;
    }

    public SenseTimeEvent(String type, String path, String oldPath, boolean flag, int code, boolean isFromSoulCamera) {
        this.type = type;
        this.path = path;
        this.oldPath = oldPath;
        this.flag = flag;
        this.code = code;
        this.isFromSoulCamera = isFromSoulCamera;
    }

    public SenseTimeEvent(String type, String path, String oldPath, boolean flag, int code, boolean isFromSoulCamera,
                          int pageFlag) {
        this(type, path, oldPath, flag, code, isFromSoulCamera);
        this.pageFlag = pageFlag;
    }

    public SenseTimeEvent(String oldPath, String path, String type, boolean isFromSoulCamera) {
        this.oldPath = oldPath;
        this.path = path;
        this.type = type;
        this.isFromSoulCamera = isFromSoulCamera;
    }

    public SenseTimeEvent(String oldPath, String path, String type, boolean isFromSoulCamera, boolean fromVote) {
        this(oldPath, path, type, isFromSoulCamera);
        this.fromVote = fromVote;
    }
}
