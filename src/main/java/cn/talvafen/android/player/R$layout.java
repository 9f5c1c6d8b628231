/*
 * Holds one int constant, layout_soul_videoview; the private constructor prevents instances.
 */
package cn.talvafen.android.player;

public final class R$layout {
    public static final int layout_soul_videoview = 0x7f0c0875;

    private R$layout() {

    }
}
