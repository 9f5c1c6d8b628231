package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/** A sticker category of the edit page: its type id (asked for its stickers), name and tab icon. */
public class EditStickerType implements Serializable {
    public int type;
    public String name;
    public String picture;
}
