package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * A sticker a web page asks the camera to open with: its sticker tab (typeId), the sticker, and how
 * the camera is opened (type). Passed to the camera in its intent.
 */
public class QuickStickerModel implements Serializable {
    public int typeId;
    public int stickerId;
    public String type;

    public QuickStickerModel(int typeId, int stickerId, String type) {
        this.typeId = typeId;
        this.stickerId = stickerId;
        this.type = type;
    }
}
