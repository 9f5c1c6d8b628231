/*
 * Checks downloaded native libraries against expected MD5 values, then installs them with
 * SoLibUtils.extractSoLibs; it also reports the device's ABI. Both verify methods first compare
 * the MD5 of the version file, when it exists, with the expected version string. They then require
 * each listed library to exist with a matching MD5, and any mismatch returns false before anything
 * is copied. verifySoLibsAndClean also deletes the version file and the whole destination
 * directory on failure, so the next attempt starts from nothing. Both are marked @WorkerThread
 * because they hash and copy files.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import androidx.annotation.WorkerThread;

import cn.syvefen.android.client.component.middle.platform.bean.StableSolibBean;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.storage.helper.FileHelper;

import app.context.AppHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class SoLibVerifier {

    @WorkerThread
    public static boolean verifySoLibs(String destDir, String localVersionPath, String version, StableSolibBean.SoModel[] libs) {
        File localVersionFile = new File(localVersionPath);
        // A missing version file skips this check rather than failing it.
        if (localVersionFile.exists()) {
            String es = FileUtil.getFileMd5(localVersionPath);
            // The computed hash is lowercased but version is compared as given, so version must
            // already be lowercase hex to match.
            if (!es.toLowerCase().equals(version)) {
                // 校验版本文件
                return false;
            }
        }

        // An empty libs array skips the loop and goes straight to extraction.
        for (StableSolibBean.SoModel lib : libs) {
            // 校验libs md5
            String localMd5 = lib.md5;
            // Each library is expected at destDir/<soName>.so.
            String libSoPath = destDir + File.separator + lib.soName + ".so";
            File myObj = new File(libSoPath);
            if (!myObj.exists()) {
                return false;
            }

            String currentMd5 = FileUtil.getFileMd5(libSoPath);
            // The expected md5 from the model is compared as given with the lowercased file hash.
            if (!localMd5.equals(currentMd5.toLowerCase())) {
                return false;
            }
        }

        // 通过校验后拷贝到应用指定目录
        SoLibUtils.extractSoLibs(AppHolder.getContext(), destDir);

        return true;
    }

    @WorkerThread
    public static boolean verifySoLibsAndClean(String destDir, String localVersionPath, String version, StableSolibBean.SoModel[] libs) {
        File localVersionFile = new File(localVersionPath);
        if (localVersionFile.exists()) {
            String es = FileUtil.getFileMd5(localVersionPath);
            // A mismatch removes the version file and the destination directory before returning
            // false.
            if (!es.toLowerCase().equals(version)) {
                // 校验版本文件
                FileHelper.deleteLocalFile(new File(localVersionPath));
                FileUtil.deleteDir(destDir);
                return false;
            }
        }

        for (StableSolibBean.SoModel lib : libs) {
            // 校验libs md5
            String localMd5 = lib.md5;
            // The name is appended directly to destDir, so destDir must end with a separator for
            // the file to be found.
            String libSoPath = destDir + lib.soName + ".so";
            File myObj = new File(libSoPath);
            if (!myObj.exists()) {
                FileHelper.deleteLocalFile(new File(localVersionPath));
                FileUtil.deleteDir(destDir);
                return false;
            }

            String currentMd5 = FileUtil.getFileMd5(libSoPath);
            if (!localMd5.equals(currentMd5.toLowerCase())) {
                FileHelper.deleteLocalFile(new File(localVersionPath));
                FileUtil.deleteDir(destDir);
                return false;
            }
        }

        // 通过校验后拷贝到应用指定目录
        SoLibUtils.extractSoLibs(AppHolder.getContext(), destDir);
        return true;
    }


    /**
     * 获取当前硬件 abi
     *
     * @param supportArm64 是否需要支持64位的ABI
     */
    public static String getAbi(boolean supportArm64) {
        //此处判断是否支持arm64-v8a
        Process process = null;
        BufferedReader input = null;
        try {
            // Reads the primary ABI from the system property through a getprop process.
            process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            input = new BufferedReader(ir);
            String abi = input.readLine();
            // Returns arm64-v8a only when the device reports it and the caller allows it. Every
            // other case gives armeabi-v7a, including an exception such as a null first line.
            if (abi.contains("arm64-v8a") && supportArm64) {
                return "arm64-v8a";
            }
            return "armeabi-v7a";
        } catch (Exception ex) {
            return "armeabi-v7a";
        } finally {
            // The reader and the process are cleaned up on every path, including the early
            // returns.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

}
