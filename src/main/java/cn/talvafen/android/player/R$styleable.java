/*
 * VideoView lists one attribute id equal to R$attr.notSingletonMedia, and
 * VideoView_notSingletonMedia is its index, 0.
 */
package cn.talvafen.android.player;

public final class R$styleable {
    public static final int VideoView_notSingletonMedia = 0;
    public static final int[] VideoView = {0x7f040433};

    private R$styleable() {

    }
}
