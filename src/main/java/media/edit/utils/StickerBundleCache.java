package media.edit.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.context.AppHolder;

/**
 * The downloaded face-sticker bundles: each is kept under the app's files dir in
 * "sticker_bundle/", named after the last path segment of its url. A bundle counts as cached when
 * the file exists and, if an md5 is given, its content matches it.
 */
public class StickerBundleCache {
    private StickerBundleCache() {
    }

    public static File bundleFile(Context context, String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        return new File(new File(context.getFilesDir(), "sticker_bundle"), name);
    }

    public static boolean verifyBundle(String url, String md5) {
        Context context = AppHolder.getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        File file = bundleFile(context, url);
        if (!file.isFile()) {
            return false;
        }
        return TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(md5Of(file));
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
