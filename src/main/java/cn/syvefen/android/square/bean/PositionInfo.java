/*
 * Holds where a post was published: place names, whether to show it, and coordinates.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * 帖子的发布位置
 */
public class PositionInfo implements Serializable {
    public String position;
    public String cityName;
    public String locationStr;
    public boolean showPosition;
    public double longitude;
    public double latitude;
}
