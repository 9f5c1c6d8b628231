/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, taking key and IV bytes from native
 * getters in the Security library. Strings are encoded as UTF-8 throughout, and any failure is
 * printed and returns null instead of throwing.
 */
package cn.quadavan.android.starringpower.utils;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
	
    static {
        System.loadLibrary("Security");
    }

	public static byte[] encrypt(String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(getKey().getBytes("utf-8"), "AES");
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(getIv().getBytes("utf-8"));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // The parameter named key is the plaintext here; its UTF-8 bytes are what gets
            // encrypted.
            return cipher.doFinal(key.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}

    private static native String getKey();

    private static native String getIv();
}
