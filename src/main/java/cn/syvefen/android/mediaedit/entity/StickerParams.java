package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * A face sticker of the edit page's sticker panel: its id ("stop" is the "no sticker" entry), the
 * cover image, the resource bundle to download with its md5, and its position in the list.
 */
public class StickerParams implements Serializable {
    public String id;
    public String imageUrl;
    public String resourceUrl;
    public String md5;
    public int index;
}
