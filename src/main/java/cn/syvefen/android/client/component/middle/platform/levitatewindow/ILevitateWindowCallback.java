package cn.syvefen.android.client.component.middle.platform.levitatewindow;

/** An activity that decides whether floating (levitate) windows may show over it. */
public interface ILevitateWindowCallback {
    boolean isLevitateWindowShow();
}
