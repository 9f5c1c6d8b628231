package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * A music style (genre filter) of the music float window: id -1 is "all", -2 the liked songs;
 * style is the name shown; isSelected marks the chosen one in the list.
 */
public class MusicStyle implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String style;
    public boolean isSelected;

    public MusicStyle() {
    }

    public MusicStyle(String style) {
        this.style = style;
    }
}
