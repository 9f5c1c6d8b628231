/*
 * Holds the integer resource ID of one XML resource; cannot be instantiated.
 */
package cn.talvafen.android.weibosdk;

public final class R$xml {

    private R$xml() {}

    public static final int filepaths = 2132017154;
}
