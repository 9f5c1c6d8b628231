/*
 * Integer Android resource id for the app name string; it cannot be instantiated.
 */
package cn.talvafen.android.qm;

public final class R$string {
    public static final int app_name = 0x7f110075;

    private R$string() {
    }
}
