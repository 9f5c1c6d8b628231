/*
 * Integer Android resource ids for the square and round launcher icons.
 */
package cn.talvafen.android.qm;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f0e0009;
    public static final int ic_launcher_round = 0x7f0e000a;

    private R$mipmap() {
    }
}
