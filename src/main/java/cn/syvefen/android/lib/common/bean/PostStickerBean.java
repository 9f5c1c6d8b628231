package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/** The camera sticker a post's media was made with: its id and image. */
public class PostStickerBean implements Serializable {
    public String id;
    public String imgUrl;

    public PostStickerBean(String id, String imgUrl) {
        this.id = id;
        this.imgUrl = imgUrl;
    }
}
