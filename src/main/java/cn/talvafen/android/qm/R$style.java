/*
 * Integer Android resource id for the app's theme style; it cannot be instantiated.
 */
package cn.talvafen.android.qm;

public final class R$style {
    public static final int Theme_SoulQMSDK = 0x7f120220;

    private R$style() {
    }
}
