package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * What the card editor starts from: the picture or text to edit and whether it carries a
 * decoration.
 */
public class CardEditModule implements Serializable {
    public String editContent;
    public boolean hasDec;

    public CardEditModule(String editContent, boolean hasDec) {
        this.editContent = editContent;
        this.hasDec = hasDec;
    }
}
