/*
 * Loads the native RTC library from a given directory at most once per process, reports each
 * failure to analytics and then notifies the caller's callback. loadSo builds the path for each
 * listed library and passes it to loadSpecialLibrary. That method tries System.load on the path;
 * on a link error it copies the file into the app's private libs/ext directory and loads the copy.
 * copyFile does the byte copy. loadSo is synchronized, so concurrent callers see the flag set by
 * whichever call ran first.
 */
package cn.syvefen.android.lib.media.volcengine;

import android.content.Context;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VolcSoUtils {


    /**
     * Set once a load attempt has finished, whether or not it succeeded, so a failed load is not
     * retried in this process. Left unset when the library file is missing, so a later call retries.
     */
    private static boolean isSoLoad = false;

    /**
     * Streams src into dest in 64 KB chunks, creating dest's parent directories first and
     * truncating any existing dest. It flushes after every tenth chunk and once more at the end.
     * Returns true whenever no IOException escapes.
     */
    private static boolean copyFile(File src, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            byte[] buf = new byte[64 * 1024];
            int read = 0;
            int count = 0;
            bis = new BufferedInputStream(new FileInputStream(src));
            bos = new BufferedOutputStream(
                    new FileOutputStream(dest, false));
            while ((read = bis.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, read);
                count++;
                if (count % 10 == 0) {
                    bos.flush();
                }
            }
            bos.flush();
        } finally {
            if (bis != null)
                bis.close();
            if (bos != null)
                bos.close();
        }
        return true;
    }

    /**
     * Resolves a subdirectory of the app's private "libs" directory, which Context.getDir creates
     * if it is absent. The subdirectory itself is not created here.
     */
    private static File getCustomizeLibDir(Context context, String suffix) {
        File libPath = context.getDir("libs", 0);
        File realPath = new File(libPath, suffix);
        return realPath;
    }

    public static synchronized void loadSo(Context context, String dirAbsolutePath,
                                           ISoCallBack iSoCallBack) {
        // Already loaded: skip all work but still notify the callback, so callers continue the
        // same way on every call.
        if (isSoLoad) {
            if (iSoCallBack != null) {
                iSoCallBack.done();
            }
            return;
        }
        // Only one library is listed, so found reflects that single file.
        String[] fullNames = new String[]{"libvolcenginertc.so"};
        File dir = new File(dirAbsolutePath);
        boolean found = true;
        int length = fullNames.length;
        for (int i = 0; i < length; i++) {
            String fullName = fullNames[i];
            File file = new File(dir, fullName);
            try {
                // False means the file is absent. found is cleared, so isSoLoad stays false and
                // the next call tries again.
                if (!loadSpecialLibrary(file.getAbsolutePath(), context)) {
                    found = false;
                    Map<String, Object> map = new HashMap<>();
                    map.put("description", String.format("load %s failed", file.getAbsolutePath()));
                    map.put("exception", "file not found");
                    RingAnalyticsV2.getInstance().onEvent("clk", "Java_Volc_Exception_Other", map);
                }
            } catch (UnsatisfiedLinkError e) {
                String.format("load %s failed", file.getAbsolutePath());
                Map<String, Object> map = new HashMap<>();
                map.put("description", String.format("load %s failed", file.getAbsolutePath()));
                map.put("exception", e.getMessage());
                RingAnalyticsV2.getInstance().onEvent("clk", "Java_Volc_Exception_UnsatisfiedLink", map);
            } catch (Exception e) {
                String.format("load %s failed", file.getAbsolutePath());
                Map<String, Object> map = new HashMap<>();
                map.put("description", String.format("load %s failed", file.getAbsolutePath()));
                map.put("exception", e.getMessage());
                RingAnalyticsV2.getInstance().onEvent("clk", "Java_Volc_Exception_Other", map);
            }
        }
        isSoLoad = found;
        if (iSoCallBack != null) {
            iSoCallBack.done();
        }
    }


    /**
     * Returns false only when the file does not exist. Otherwise it returns true after a
     * successful load, or throws UnsatisfiedLinkError if the fallback load also fails.
     */
    private static boolean loadSpecialLibrary(String path, Context context) {
        File f = new File(path);
        if (f.exists() == false) {
            return false;
        }
        try {
            System.load(path);
        } catch (UnsatisfiedLinkError e) {
            // Fall back to a private copy of the library when loading from the original path fails
            File customizeLibDir = getCustomizeLibDir(context, "ext");
            File destFile = new File(customizeLibDir, f.getName());
            // The private copy is refreshed when it is missing or its size differs from the
            // source. For example, a 5 MB copy next to a 6 MB source is overwritten, while equal
            // sizes reuse the existing copy.
            if (!destFile.exists() || destFile.length() != f.length()) {
                try {
                    copyFile(f, destFile);
                } catch (Exception e1) {
                    String.format("copyFile from %s to %s failed", f, destFile);
                }
            }
            System.load(destFile.getAbsolutePath());
        }
        return true;
    }

    public interface ISoCallBack {
        void done();
    }


}
