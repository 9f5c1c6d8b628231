package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

import cn.quarolor.android.nawa.model.NawaAvatarMo;

/**
 * A recommendation the server makes for a camera or edit scene: what it jumps to (jumpType 7: a
 * filter, others: a sticker or an official avatar) and the id of that object (jumpObject), the
 * two images shown on the entry button, and the filter, sticker or official avatar it brings.
 * The camera keeps the last one as JSON to open with it.
 */
public class AdviceSceneParam implements Serializable {
    public int jumpType;
    public String jumpObject;
    public String showImage;
    public String subImage;
    public FilterParams cameraFilterResource;
    public StickerParams cameraStickerResource;
    public NawaAvatarMo cameraOfficialFace;
}
