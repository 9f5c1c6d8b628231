/*
 * Integer Android resource ids for the launcher icon's background and foreground drawables.
 */
package cn.talvafen.android.qm;

public final class R$drawable {
    public static final int ic_launcher_background = 0x7f08108f;
    public static final int ic_launcher_foreground = 0x7f081090;

    private R$drawable() {
    }
}
