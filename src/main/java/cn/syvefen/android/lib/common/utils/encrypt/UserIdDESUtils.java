/*
 * Encrypts and decrypts user ids with DES under a caller-given key, and on any failure hands back
 * the input unchanged instead of throwing, so the result alone does not show whether the cipher
 * ran.
 */
package cn.syvefen.android.lib.common.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding, Base64 text) of user ids with the given key. Without a usable key (less
 * than 8 bytes) the id is passed through unchanged.
 */
public class UserIdDESUtils {

    public static String encryption(String plain, String key) {
        if (plain == null) return null;
        try {
            // A null key makes cipher throw, which is caught like a short key, returning the plain
            // id.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return plain;
        }
    }

    public static String decryption(String encrypted, String key) {
        if (encrypted == null) return null;
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return encrypted;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // DESKeySpec uses the first 8 bytes of the key's UTF-8 form, so keys that share those
        // bytes give the same cipher.
        DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }
}
