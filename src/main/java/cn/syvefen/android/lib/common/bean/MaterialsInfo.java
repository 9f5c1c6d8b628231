package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * A material used while editing a photo or video (sticker, filter, template, music ...), reported with the post.
 * {@code type} is the material kind code (for example 1004 template, 1007 music, 2004 sticker).
 */
public class MaterialsInfo implements Serializable {

    public String id;
    public String name;
    public String imgUrl;
    public int type;
    public Boolean useFlag;
}
