package cn.syvefen.android.square.ralrito.model.bean;

import java.io.Serializable;

/**
 * A category tab of the real-gift wall (id -1 is the user's backpack).
 */
public class RalritoCateInfo implements Serializable {
    public int id;
    public String name;
}
