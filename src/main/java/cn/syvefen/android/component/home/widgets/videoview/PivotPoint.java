package cn.syvefen.android.component.home.widgets.videoview;

/**
 * Nine anchors: left, center and right, each crossed with top, center and bottom.
 */
public enum PivotPoint {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM;
}
