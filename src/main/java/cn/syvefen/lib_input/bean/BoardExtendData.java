/*
 * Describes one entry in the board extension grid: its icon, label, badge flags and a type that
 * BoardExtendAdapter.findByType matches on. The TYPE_ constants give the known type values, and
 * the class is Serializable so entries can be passed in a Bundle or Intent.
 */
package cn.syvefen.lib_input.bean;

import java.io.Serializable;

public class BoardExtendData implements Serializable {
    /**
     * The type values skip 2; TYPE_NONE is the only negative value.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_PIA = 3;
    public static final int TYPE_DICE = 4;
    public static final int TYPE_DRAWGAME = 5;
    public static final int TYPE_ASSISIT = 6;
    public static final int TYPE_KNEAD_FACE = 7;
    public static final int TYPE_QQ_MUSIC = 8;
    public static final int TYPE_GAME = 9;
    public static final int TYPE_PERSONALIZE_SHOP = 10;
    public static final int TYPE_LIGHT_INTERACTION = 11;
    public static final int TYPE_SMART_REPLY = 12;
    public static final int TYPE_SUPER_LIKE = 13;
    public static final int TYPE_ASK_HIM = 14;
    public static final int TYPE_MASK_GUESS = 15;
    public static final int TYPE_CHARM_STORE = 16;
    /**
     * 类型
     */
    public int type;
    /**
     * 左边图标
     */
    public int iconId;
    /**
     * 左边标题
     */
    public String desc;
    /**
     * 是否显示new标识
     */
    public boolean showNew;
    /**
     * 是否显示 限时
     */
    public boolean showTimeLimited;
    /**
     * new的文案
     */
    public int newTextId;

    /**
     * newTextId stays 0 with this constructor; the adapter reads it only when showNew is true.
     */
    public BoardExtendData(int iconId, String desc, boolean showNew, int type) {
        this.iconId = iconId;
        this.desc = desc;
        this.showNew = showNew;
        this.type = type;
    }

    /**
     * showTimeLimited is set by neither constructor, so it starts false and must be assigned
     * directly.
     */
    public BoardExtendData(int iconId, String desc, boolean showNew, int newTextId, int type) {
        this.iconId = iconId;
        this.desc = desc;
        this.showNew = showNew;
        this.newTextId = newTextId;
        this.type = type;
    }
}
