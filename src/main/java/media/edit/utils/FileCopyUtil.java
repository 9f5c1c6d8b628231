package media.edit.utils;

import java.io.File;
import java.io.IOException;

import cn.syvefen.android.lib.common.utils.ZipUtils;

/** File helpers of the editor's material downloads. */
public class FileCopyUtil {
    private FileCopyUtil() {
    }

    /** Unpacks the zip at zipPath into outDir; false when the zip is missing or cannot be read. */
    public static boolean unzip(String zipPath, String outDir) {
        File zip = new File(zipPath);
        if (!zip.isFile()) {
            return false;
        }
        try {
            ZipUtils.upZipFile(zip, outDir);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
