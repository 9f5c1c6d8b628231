/*
 * Integer Android resource ids that name the app's colors, from black and white to purple and teal
 * shades; the private constructor prevents any instance.
 */
package cn.talvafen.android.qm;

public final class R$color {
    public static final int black = 0x7f06003b;
    public static final int purple_200 = 0x7f060317;
    public static final int purple_500 = 0x7f060318;
    public static final int purple_700 = 0x7f060319;
    public static final int teal_200 = 0x7f06035b;
    public static final int teal_700 = 0x7f06035c;
    public static final int white = 0x7f06039b;

    private R$color() {
    }
}
