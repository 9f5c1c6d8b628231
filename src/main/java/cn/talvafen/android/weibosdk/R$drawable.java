/*
 * Holds compile-time integer resource IDs for five drawables, which are inlined where used.
 */
package cn.talvafen.android.weibosdk;

public final class R$drawable {

    public static final int retry_btn_default = 2131236339;

    public static final int retry_btn_press = 2131236340;

    public static final int retry_btn_selector = 2131236341;

    public static final int weibosdk_common_shadow_top = 2131236832;

    public static final int weibosdk_empty_failed = 2131236833;

    /**
     * The private constructor prevents instances.
     */
    private R$drawable() {}
}
