/*
 * Copies native .so libraries from a source directory into the app's private libs/<abi> directory,
 * and checks whether the three required libraries are already there. extractSoLibs is the entry
 * point: it picks the ABI folder from the source path, creates the target, and calls copyLibDir
 * only when hasRequiredSoLibs finds one missing. copyLibDir first deletes the files in the target
 * tree and then copies recursively; copyFile copies one file through an in-memory buffer.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.jetbrains.annotations.NotNull;

public class SoLibUtils {

    // 清空目标目录后拷贝so至指定目录
    public static int copyLibDir(String fromFolder, String toFolder) {
        int ret = 0;
        File folder = new File(fromFolder);

        // Returns -1 only when the source does not exist. Otherwise it returns 0, even if
        // individual file copies fail.
        if (!folder.exists()) {
            return -1;
        }

        File[] file = folder.listFiles();

        File tempFile = new File(toFolder);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }

        // Clearing happens before copying, so old libraries that the source no longer contains do
        // not remain.
        deleteDirContents(tempFile);

        for (int ii = 0; ii < file.length; ii++) {

            if (file[ii].isDirectory()) { // copy 目录
                // A subdirectory recurses into a same-named folder under the target, which the
                // recursive call creates and clears.
                copyLibDir(file[ii].getPath() + "/",
                        toFolder + File.separator + file[ii].getName() + "/");
            } else {

                // The filter is a substring test, so a name such as "libx.so.1" matches too, while
                // files without ".so" are skipped.
                if (file[ii].getName().contains(".so")) {
                    copyFile(file[ii].getPath(), toFolder + File.separator + file[ii].getName());
                }
            }
        }

        return ret;
    }

    public static int copyFile(String sSourceFile, String sTargetFile) {

        int ret = 0;
        // Any exception, such as a missing source or an unwritable target, makes the result -1.
        // The whole file is held in memory before the single write.
        try (FileInputStream vInput = new FileInputStream(sSourceFile);
             FileOutputStream vOutput = new FileOutputStream(sTargetFile)) {

            ByteArrayOutputStream vBuffer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n = 0;

            while ((n = vInput.read(buffer)) != -1) {
                vBuffer.write(buffer, 0, n);
            }

            vOutput.write(vBuffer.toByteArray());

            vBuffer.close();
            vOutput.close();
            vInput.close();
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

    private static void deleteDirContents(File dir) {
        // Only files are deleted; subdirectories are emptied recursively but left in place.
        if (null == dir || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        new StringBuilder().append("deleteFileInDir --- ").append(dir.getAbsolutePath());
        if (dir != null && dir.listFiles() != null && dir.listFiles().length > 0) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDirContents(file);
                }
            }
        }
    }

    public static boolean hasRequiredSoLibs(File libDistDir) {
        boolean hasFuai = false;
        boolean hasNama = false;
        boolean hasPta = false;
        File[] soFiles = libDistDir.listFiles();
        if (soFiles == null) {
            return false;
        }
        for (int i = 0; i < soFiles.length; i++) {
            // Names are matched by substring, and the else-if chain lets each file set at most one
            // flag.
            if (soFiles[i].getName().contains("libCNamaSDK")) {
                hasNama = true;
            } else if (soFiles[i].getName().contains("libfuai")) {
                hasFuai = true;
            } else if (soFiles[i].getName().contains("libpta")) {
                hasPta = true;
            }
        }
        //需要的so都已存在
        return hasFuai & hasNama & hasPta;
    }

    public static void extractSoLibs(@NotNull Context context, String libSrcPath) {
        if (TextUtils.isEmpty(libSrcPath)) {
            return;
        }
        // Any path without arm64-v8a is treated as armeabi-v7a.
        String arm = libSrcPath.contains("arm64-v8a") ? "arm64-v8a" : "armeabi-v7a";
        // getDir creates the private libs directory when it does not exist yet.
        File libContext = context.getDir("libs", Context.MODE_PRIVATE);
        // 应用so包目录
        File libDistDir = new File(libContext.getAbsoluteFile() + File.separator + arm);
        if (!libDistDir.exists()) {
            libDistDir.mkdirs();
        }

        // Copying is skipped when all three libraries are present, whatever their contents.
        if (!hasRequiredSoLibs(libDistDir)) {
            copyLibDir(libSrcPath, libDistDir.getAbsolutePath());
        }

    }

}
