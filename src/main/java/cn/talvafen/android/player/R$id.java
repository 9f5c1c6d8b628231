/*
 * Holds the int constants key_data and videoView; the private constructor prevents instances.
 */
package cn.talvafen.android.player;

public final class R$id {
    public static final int key_data = 0x7f090c7f;
    public static final int videoView = 0x7f091e26;

    private R$id() {

    }
}
