package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/** A sticker of an edit sticker category: its id, the image (or gif) url and the related tag. */
public class EditSticker implements Serializable {
    public int id;
    public int type;
    public String stickerResourceUrl;
    public String relatedTag;
}
