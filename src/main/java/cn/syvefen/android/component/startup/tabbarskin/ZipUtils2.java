/*
 * Extracts a zip archive into a target directory, creating the directory if needed. Each entry
 * name is re-decoded from ISO-8859-1 bytes as GB2312 and checked with isWithinDir. An entry is
 * skipped if its full path already exists. Directories are created at their full path, but files
 * are written directly under the target using only the last segment of their name.
 */
package cn.syvefen.android.component.startup.tabbarskin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import cn.cynevel.insight.log.core.SLogHolder;

public class ZipUtils2 {

    public static void unzip(File zipFile, String descDir) throws IOException {
        // A missing archive returns silently.
        if (!zipFile.exists()) {
            return;
        }
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        ZipFile zip = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            zip = new ZipFile(zipFile);
            for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // The previous entry's streams are closed before the next opens, so finally only
                // has to close the last pair.
                if (os != null) {
                    os.close();
                    os = null;
                }
                if (is != null) {
                    is.close();
                    is = null;
                }
                is = zip.getInputStream(entry);
                String zipEntryName = descDir + File.separator + entry.getName();
                // The round trip leaves ASCII characters unchanged, so only non-ASCII names are
                // affected.
                zipEntryName = new String(zipEntryName.getBytes("8859_1"), "GB2312");
                //判断路径是否存在,不存在则创建文件路径
                File file = new File(zipEntryName);
                if (!isWithinDir(pathFile, file)) {
                    continue;
                }
                if (!file.exists()) {
                    File parentPathFile = file.getParentFile();
                    if (!parentPathFile.exists()) {
                        parentPathFile.mkdirs();
                    }
                    //目录处理
                    if (entry.isDirectory()) {
                        file.mkdirs();
                    } else {
                        // Example: entry a/b/c.png is written to descDir/c.png, so files are not
                        // placed in subfolders.
                        String str = entry.toString();
                        String[] ss = str.split("/");
                        String fileName = ss[ss.length - 1];
                        File newFile = new File(descDir + File.separator + fileName);
                        if (newFile.isDirectory()) {
                            continue;
                        }
                        // Returns false for an existing file, which is then overwritten by the
                        // FileOutputStream.
                        if (newFile.createNewFile()) {
                            SLogHolder.logger.dOnlyPrint("ZipUtils", newFile.getAbsolutePath());
                        }
                        os = new FileOutputStream(newFile);
                        int len = 0;
                        byte[] buff = new byte[4096];
                        while ((len = is.read(buff)) > 0) {
                            os.write(buff, 0, len);
                        }
                    }
                }
            }
        } catch (ZipException e) {
            // Only a ZipException is printed and swallowed. Any other IOException reaches the
            // caller after finally runs.
            e.printStackTrace();
        } finally {
            if (zip != null) {
                zip.close();
            }
            if (os != null) {
                os.close();
            }
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * Canonical paths resolve .. segments and links first, and the trailing separator stops /d
     * from matching /dx. Example: /d/../x resolves to /x and fails the test.
     */
    private static boolean isWithinDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }
}
