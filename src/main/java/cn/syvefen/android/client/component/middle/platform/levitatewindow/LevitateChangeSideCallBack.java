package cn.syvefen.android.client.component.middle.platform.levitatewindow;

/**
 * Told when a levitate window snaps over to the other edge of the screen.
 */
public interface LevitateChangeSideCallBack {
    void changeSide(LevitateSide side);
}
