/*
 * Encrypts a string with DES under a key that a native routine derives from the user id, then
 * renders the ciphertext with the nested Base64 encoder. The key string's bytes go through
 * DESKeySpec, which reads only the first eight bytes. Any exception inside encrypt returns null.
 */
package cn.quadavan.android.starringpower.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {

    private static final char[] HEX_CHARS;

    static {
        System.loadLibrary("Security");
        HEX_CHARS = "0123456789ABCDEF".toCharArray();
    }

    public static String encrypt(String value, String userId) {
        try {

            // Plain "DES" leaves mode and padding to the provider's default, and both value and
            // key are turned into bytes with the platform default charset.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, buildSecretKey(getDESV2Key(userId)));
            byte[] cleartext = value.getBytes();
            byte[] ciphertext = cipher.doFinal(cleartext);
  
            return Base64Encoder.encode(ciphertext);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * DESKeySpec throws InvalidKeyException when given fewer than eight bytes, and encrypt turns
     * that into a null result.
     */
    private static SecretKey buildSecretKey(String desKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException, InvalidKeyException {
        final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        final DESKeySpec keySpec = new DESKeySpec(desKey.getBytes());
        keyFactory.generateSecret(keySpec);

        return keyFactory.generateSecret(keySpec);
    }


    private static native String getDESV2Key(String userId);

    static class Base64Encoder {

        /**
         * Index 64 holds '=', so encode can emit padding by indexing 64 instead of a six-bit
         * value.
         */
        private static char[] BASE64_CHARS =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
        /**
         * Maps each byte value to its Base64 digit, with -1 for anything outside the alphabet:
         * 'A'-'Z' become 0-25, 'a'-'z' 26-51, '0'-'9' 52-61, '+' 62 and '/' 63.
         */
        private static byte[] DECODE_TABLE = new byte[256];

        static {
            for (int i = 0; i < 256; i++) {
                DECODE_TABLE[i] = -1;
            }

            for (int i = 'A'; i <= 'Z'; i++) {
                DECODE_TABLE[i] = (byte) (i - 'A');
            }

            for (int i = 'a'; i <= 'z'; i++) {
                DECODE_TABLE[i] = (byte) (i + 26 - 'a');
            }

            for (int i = '0'; i <= '9'; i++) {
                DECODE_TABLE[i] = (byte) (i + 52 - '0');
            }

            DECODE_TABLE['+'] = 62;
            DECODE_TABLE['/'] = 63;
        }

        static String encode(byte[] data) {
            // Rounds the input up to whole three-byte groups of four characters each; 5 bytes give
            // ((5+2)/3)*4 = 8 chars.
            char[] out = new char[((data.length + 2) / 3) * 4];

            // Each pass packs up to three bytes into a 24-bit value. For a lone final byte 0x4D,
            // val becomes 0x4D0000, trip and quad stay false, and the group is "TQ==".
            for (int i = 0, index = 0; i < data.length; i += 3, index += 4) {
                boolean quad = false;
                boolean trip = false;

                int val = (0xFF & (int) data[i]);
                val <<= 8;

                if ((i + 1) < data.length) {
                    val |= (0xFF & (int) data[i + 1]);
                    trip = true;
                }

                val <<= 8;

                if ((i + 2) < data.length) {
                    val |= (0xFF & (int) data[i + 2]);
                    quad = true;
                }

                // Characters are filled right to left because each shift discards the six low bits
                // just used.
                out[index + 3] = BASE64_CHARS[(quad ? (val & 0x3F) : 64)];
                val >>= 6;
                out[index + 2] = BASE64_CHARS[(trip ? (val & 0x3F) : 64)];
                val >>= 6;
                out[index + 1] = BASE64_CHARS[val & 0x3F];
                val >>= 6;
                out[index] = BASE64_CHARS[val & 0x3F];
            }

            return new String(out);
        }
    }
}
