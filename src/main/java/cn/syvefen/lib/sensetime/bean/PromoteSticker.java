package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * A sticker the editor promotes on its sticker button: the button's image and the sticker's
 * resource package.
 */
public class PromoteSticker implements Serializable {
    public String id;
    public String stickerImgUrl;
    public String stickerResourceUrl;
}
