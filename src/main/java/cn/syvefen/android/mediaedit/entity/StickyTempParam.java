package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * A sticker to add to the picture: its id, tag (name), image url or local path and, for stickers
 * that come with a template, the template's placement of it.
 */
public class StickyTempParam implements Serializable {
    public int id;
    public String tag;
    public String imgUrl;
    public TemplateProperty.Property property;

    public StickyTempParam() {
    }

    public StickyTempParam(int id, String tag, String imgUrl) {
        this.id = id;
        this.tag = tag;
        this.imgUrl = imgUrl;
    }
}
