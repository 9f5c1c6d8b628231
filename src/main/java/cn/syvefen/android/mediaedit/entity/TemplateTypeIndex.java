package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * The range of one template category (tab typeIndex) in the flat template list: startIndex and
 * endIndex (inclusive) are the positions of its first and last template; offset is the adapter
 * position of its first item.
 */
public class TemplateTypeIndex implements Serializable {
    public int typeIndex;
    public int startIndex;
    public int endIndex;
    public int offset;

    public TemplateTypeIndex(int typeIndex, int startIndex) {
        this.typeIndex = typeIndex;
        this.startIndex = startIndex;
        this.endIndex = startIndex;
    }
}
