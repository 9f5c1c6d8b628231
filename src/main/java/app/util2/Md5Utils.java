/*
 * Every public method ends in md5 for text or in getFileMd5(File) for files, and both render the
 * digest through hex. No method throws for bad input: null, an unreadable file or a digest failure
 * each give an empty string.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex: of a string (UTF-8) or of a file's bytes ("" when the file
 * cannot be read).
 */
public class Md5Utils {

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // b & 0xff gives 0..255, so each byte becomes exactly two hex digits; the 16 MD5 bytes
            // make 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return hex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(String text) {
        return md5(text);
    }

    public static String getMd5(String text) {
        return md5(text);
    }

    public static String getFileMd5(File file) {
        // isFile turns away directories and missing paths before any stream is opened.
        if (file == null || !file.isFile()) {
            return "";
        }
        // The stream is closed on both the normal and the exception path.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                // Only the n bytes actually read go into the digest, so the final short chunk is
                // not padded with stale buffer data.
                md.update(buf, 0, n);
            }
            return hex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getFileMd5(String path) {
        // A null path becomes a null File, which the File overload answers with "".
        return getFileMd5(path == null ? null : new File(path));
    }

    public static String fileMd5(File file) {
        return getFileMd5(file);
    }

    public static String fileMd5(String path) {
        return getFileMd5(path == null ? null : new File(path));
    }

    public static String md5Hex(String path) {
        return fileMd5(path);
    }
}
