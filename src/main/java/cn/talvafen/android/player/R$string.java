/*
 * Holds one int constant, ijkplayer_dummy; the private constructor prevents instances.
 */
package cn.talvafen.android.player;

public final class R$string {
    public static final int ijkplayer_dummy = 0x7f1107bb;

    private R$string() {

    }
}
