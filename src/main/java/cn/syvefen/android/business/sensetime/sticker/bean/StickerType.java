/*
 * Serializable plain holder for an int type together with its picture and description strings.
 */
package cn.syvefen.android.business.sensetime.sticker.bean;

import java.io.Serializable;

public class StickerType implements Serializable {
    public int type;
    public String picture;
    public String desc;

}
