package cn.syvefen.android.lib.common.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES decryption of texts the server ships encrypted (such as the sensitive-word file): the text is
 * Base64, the key the first 8 bytes of the given key string.
 */
public class DESUtil {

    /** The plain text, or null when the text or key is missing or does not decrypt. */
    public static String decryption(String encrypted, String key) {
        if (encrypted == null || key == null) return null;
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
