package cn.syvefen.android.client.component.middle.platform.levitatewindow;

/** The screen edge the floating window sticks to. */
public enum LevitateSide {
    LEFT, RIGHT
}
