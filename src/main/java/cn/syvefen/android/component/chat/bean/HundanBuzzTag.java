package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * A tag of the buzz card: the name and icon shown in the grid, and the text offered once picked.
 */
public class HundanBuzzTag implements Serializable {
    public String name;
    public String iconUrl;
    public String text;
}
