package cn.syvefen.android.client.component.middle.platform.window;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the expose windows (dialogs, popups) that are on screen, so code can ask whether a window
 * of some identity is showing before it shows another one.
 */
public final class ExposeWindow$Manager {
    public static final ExposeWindow$Manager Instance = new ExposeWindow$Manager();

    private final List<ExposeWindow$Identity> showing = new ArrayList<>();

    private ExposeWindow$Manager() {
    }

    public synchronized void show(ExposeWindow$Identity window) {
        if (!showing.contains(window)) {
            showing.add(window);
        }
    }

    public synchronized void dismiss(ExposeWindow$Identity window) {
        showing.remove(window);
    }

    public synchronized boolean isShow(int identity) {
        for (ExposeWindow$Identity window : showing) {
            if (window.getIdentity() == identity) {
                return true;
            }
        }
        return false;
    }
}
