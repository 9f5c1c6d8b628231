package cn.syvefen.android.lib.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

/** Writes base64 text (a page's image, possibly as a data: url) out as a file. */
public final class Base64Converter {
    private Base64Converter() {
    }

    /**
     * Decodes base64 into the file at filePath, replacing it. A "data:...;base64," prefix is
     * skipped. Returns false when there is nothing to decode or the file cannot be written.
     */
    public static boolean decoderBase64File(String base64, String filePath) {
        if (TextUtils.isEmpty(base64) || TextUtils.isEmpty(filePath)) {
            return false;
        }
        String data = base64;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
