/*
 * Extracts zip archives into a folder through one shared routine, which the public methods call
 * with or without overwriting and with an optional name filter. Each entry is checked to resolve
 * inside the target folder before anything is written for it.
 */
package cn.syvefen.android.lib.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks zip files into folders.
 */
public class ZipUtils {

    /** Unpacks {@code zip} into {@code folderPath}, keeping files that are already there. */
    public static void upZipFile(File zip, String folderPath) throws IOException {
        unzip(zip, folderPath, "", false);
    }

    /** Unpacks {@code zip} into {@code folderPath}, overwriting files that are already there. */
    public static void upZipFileForce(File zip, String folderPath) throws IOException {
        unzip(zip, folderPath, "", true);
    }

    /** Unpacks the entries whose names contain {@code keyword} (all of them for an empty keyword). */
    public static void unzipFileByKeyword(File zip, String folderPath, String keyword) throws IOException {
        unzip(zip, folderPath, keyword, true);
    }

    private static void unzip(File zip, String folderPath, String keyword, boolean overwrite) throws IOException {
        File root = new File(folderPath);
        // A folder that neither exists nor can be created stops the unpack before the archive is
        // opened.
        if (!root.exists() && !root.mkdirs()) {
            throw new IOException("cannot create " + folderPath);
        }
        // The trailing separator makes the prefix test exact: with a target of /d/out, an entry
        // resolving to /d/out2/x does not pass as inside it.
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // A plain substring test on the full entry name, so keyword "img" also matches
                // "a/img2/b.png".
                if (keyword != null && !keyword.isEmpty() && !name.contains(keyword)) {
                    continue;
                }
                File out = new File(root, name);
                // An entry such as "../x" resolves outside the folder and aborts the whole unpack
                // with IOException; files written before it stay.
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("zip entry outside target: " + name);
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Only regular files are skipped when present; directory entries above are created
                // in either mode.
                if (out.exists() && !overwrite) {
                    continue;
                }
                File parent = out.getParentFile();
                // Parent folders are made here because an archive need not list directory entries
                // before their files.
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
