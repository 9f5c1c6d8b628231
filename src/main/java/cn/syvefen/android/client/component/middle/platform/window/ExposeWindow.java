package cn.syvefen.android.client.component.middle.platform.window;

import java.util.ArrayList;
import java.util.List;

/**
 * The expose windows (dialogs, popups) on screen: each tells its kind by a number
 * ({@link Identity}), and {@link Manager} keeps those that are showing, so code can ask whether a
 * window of some identity is up before it shows another one.
 */
public final class ExposeWindow {

    private ExposeWindow() {
    }

    /**
     * A window (dialog, popup) that the expose-window manager tells apart by a number.
     */
    public interface Identity {
        int getIdentity();
    }

    /**
     * Keeps the expose windows that are on screen.
     */
    public static final class Manager {
        public static final Manager Instance = new Manager();

        private final List<Identity> showing = new ArrayList<>();

        private Manager() {
        }

        public synchronized void show(Identity window) {
            if (!showing.contains(window)) {
                showing.add(window);
            }
        }

        public synchronized void dismiss(Identity window) {
            showing.remove(window);
        }

        public synchronized boolean isShow(int identity) {
            for (Identity window : showing) {
                if (window.getIdentity() == identity) {
                    return true;
                }
            }
            return false;
        }
    }
}
