/*
 * Works on File objects, and each String overload turns a null path into false or null before
 * handing on to the File version. Recursive delete and directory copy call themselves once per
 * child, and both temp helpers reuse the delete on one cache subdirectory. Streams are closed by
 * try-with-resources, and an IOException becomes the return value instead of being thrown.
 */
package cn.syvefen.lib.basic.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.syvefen.lib.basic.app.MartianApp;

/** File helpers: delete, copy, read and save. Failures are answered with false or null. */
public class FileUtil {

    /** Scratch files of the editors, under the app cache. */
    private static File tempDir() {
        // Built fresh on each call and not created here, so a cleared temp directory stays gone
        // until other code makes it again.
        return new File(MartianApp.getInstance().getCacheDir(), "temp");
    }

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Deletes a file, or a directory with everything in it. */
    /** MD5 of the file's bytes as hex, "" when there is no such file. */
    public static String getFileMd5(String path) {
        return app.util2.Md5Utils.fileMd5(path);
    }

    /**
     * Children go first because File.delete fails on a directory that still has entries. Their own
     * results are ignored, so a child left behind shows only as false from the final delete. A
     * plain file gives null from listFiles, which skips the loop.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteDir(File dir) {
        return deleteFile(dir);
    }

    public static boolean deleteDir(String path) {
        return deleteFile(path);
    }

    public static boolean deleteDirectory(String path) {
        return deleteFile(path);
    }

    /**
     * Removes the temp directory itself as well as its contents; clearTempFiles does exactly the
     * same.
     */
    public static void clearTempCache() {
        deleteFile(tempDir());
    }

    public static void clearTempFiles() {
        deleteFile(tempDir());
    }

    /**
     * src must be an existing regular file. A missing parent of dest is made first, and if mkdirs
     * fails, opening dest throws and the answer is false. An existing dest is truncated and
     * written from its start.
     */
    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String src, String dest) {
        return src != null && dest != null && copyFile(new File(src), new File(dest));
    }

    /** Copies the contents of directory src into dest (created when missing). */
    public static boolean copyDir(String src, String dest) {
        // listFiles gives null when src is missing or not a directory, hence false, while an empty
        // src still makes dest and answers true. ok &= keeps copying after a failed child, so
        // every child is tried and one failure makes the whole answer false.
        File from = new File(src);
        File[] children = from.listFiles();
        if (children == null) {
            return false;
        }
        new File(dest).mkdirs();
        boolean ok = true;
        for (File child : children) {
            String target = dest + File.separator + child.getName();
            ok &= child.isDirectory() ? copyDir(child.getPath(), target) : copyFile(child, new File(target));
        }
        return ok;
    }

    public static boolean copyFolder(String src, String dest) {
        return copyDir(src, dest);
    }

    public static byte[] readBytes(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized once from file.length(), and read fills it in chunks until it is
            // full or the stream ends. A 10000-byte file returns 10000 bytes however many reads
            // that took.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readFileBytes(String path) {
        return readBytes(path);
    }

    /** Saves as PNG when the path ends with .png, otherwise as JPEG of the given quality. */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The suffix test ignores case, so photo.PNG is saved as PNG. quality matters only for
        // JPEG, PNG being lossless, and the answer is whatever compress reports.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
