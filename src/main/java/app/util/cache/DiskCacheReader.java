/*
 * Opens a cached HTTP response stored as two files named after the MD5 hex of the URL: ".0" holds
 * the header lines and ".1" holds the body. If a header line names gzip Content-Encoding, the body
 * comes back through an Okio gunzipping stream; otherwise it comes back as a raw file stream. The
 * caller owns the returned stream and must close it.
 */
package app.util.cache;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.BufferedSource;
import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class DiskCacheReader {

    /**
     * Returns null for an empty URL, when either file is missing, or on any exception.
     * cacheFileFolder must be non-null, since it is dereferenced outside the try.
     */
    public static InputStream openCachedStream(File cacheFileFolder, String url) {
        if (TextUtils.isEmpty(url))
            return null;
        String fileName = ByteString.encodeUtf8(((url).toString()))
                .md5()
                .hex();
        final File gzipHeaderFile = new File(cacheFileFolder.getAbsolutePath(), fileName + ".0");
        final File cacheDataFile = new File(cacheFileFolder.getAbsolutePath(), fileName + ".1");
        if (gzipHeaderFile.exists() && cacheDataFile.exists()) {
            try {
                String line;
                boolean is_gzip = false;
                BufferedReader reader = new BufferedReader(new FileReader(gzipHeaderFile), 1024);
                while ((line = reader.readLine()) != null) {
                    // Both words must appear on the same line, and the scan stops at the first
                    // match.
                    if (line.contains("Content-Encoding") && line.contains("gzip")) {
                        is_gzip = true;
                        break;
                    }
                }
                reader.close();
                FileInputStream fis = null;
                fis = new FileInputStream(cacheDataFile);
                if (!is_gzip) //判断是否为gzip
                {
                    return fis;
                } else {
                    // The plain stream isn't returned in the gzip case, so it is closed and Okio
                    // opens the file again.
                    fis.close();
                    Source fileSource = Okio.source(cacheDataFile);
                    GzipSource gzipSource = new GzipSource(fileSource);
                    BufferedSource buffer1 = Okio.buffer(gzipSource);
                    return buffer1.inputStream();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
