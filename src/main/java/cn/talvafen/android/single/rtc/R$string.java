/*
 * Integer Android resource ids for this module's strings; app_name has the same id as app_name in
 * the qm R$string.
 */
package cn.talvafen.android.single.rtc;

public final class R$string {
    public static final int agora_app_id = 0x7f110065;
    public static final int app_name = 0x7f110075;

    private R$string() {
    }
}
