/*
 * Holds generated integer resource IDs for two colors; cannot be instantiated.
 */
package cn.talvafen.android.weibosdk;

public final class R$color {

    private R$color() {}

    public static final int color_primary = 2131100116;

    public static final int color_primary_dark = 2131100117;
}
