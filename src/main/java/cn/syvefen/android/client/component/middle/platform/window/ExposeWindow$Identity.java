package cn.syvefen.android.client.component.middle.platform.window;

/**
 * A window (dialog, popup) that the expose-window manager tells apart by a number.
 */
public interface ExposeWindow$Identity {
    int getIdentity();
}
