/*
 * Holds one int constant, notSingletonMedia; the private constructor prevents instances.
 */
package cn.talvafen.android.player;

public final class R$attr {
    public static final int notSingletonMedia = 0x7f040433;

    private R$attr() {

    }
}
