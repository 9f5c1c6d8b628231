package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * A style of the music filter (id -1 all styles, -2 liked music); isSelected marks the chosen one.
 */
public class MusicStyle implements Serializable {
    public long id;
    public String style;
    public transient boolean isSelected;

    public MusicStyle(String style) {
        this.style = style;
    }
}
