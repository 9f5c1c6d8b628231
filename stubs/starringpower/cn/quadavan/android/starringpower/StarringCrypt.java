package cn.quadavan.android.starringpower;

/**
 * Stand-in for the native cipher of the "starringpower" bridge, which cannot load on the host.
 * Key setup always fails (non-zero result), and encrypting or decrypting throws, so no data is
 * ever encoded or decoded.
 */
public final class StarringCrypt {

    private StarringCrypt() {
    }

    /** Key setup; 0 is success. */
    public static int g(byte[] publicKey, byte[] key, byte flag) {
        return -1;
    }

    public static byte[] d(byte[] source) {
        throw unavailable();
    }

    public static byte[] e(byte[] key, byte[] nonce, byte[] source) {
        throw unavailable();
    }

    public static byte[] c(byte[] encrypted) {
        throw unavailable();
    }

    public static byte[] b(byte[] key, byte[] nonce, byte[] encrypted) {
        throw unavailable();
    }

    public static byte[] KtvAesDecrypt(byte[] key, byte[] data) {
        throw unavailable();
    }

    private static IllegalStateException unavailable() {
        return new IllegalStateException("native cipher not available");
    }
}
