package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * The server's version of the edit sticker lists (edit/sticker/version): a newer version than the
 * one cached means the sticker types and stickers are fetched again.
 */
public class StickerVersion implements Serializable {
    public long version;
}
