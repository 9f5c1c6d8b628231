/*
 * Builds the file paths for recorded audio in a fixed folder tree below the storage root from
 * FileUtil.getRootPath(), with one folder each for pcm, wav and m4a and a soundtouch folder inside
 * the wav folder. Each path getter adds the extension if it is missing, creates the folder on
 * demand and returns the joined path. The pcm, wav and m4a getters first check that external
 * storage is mounted; if not, they show a toast and return "". Two small helpers check whether a
 * path exists and delete a single file.
 */
package audio;

import android.os.Environment;
import android.text.TextUtils;

import cn.syvefen.lib.basic.utils.FileUtil;

import java.io.File;

import app.util2.ToastUtils;

/**
 * 集中管理所有录音文件的路径
 */
@Deprecated
public class AudioPaths {
    /**
     * Read once when the class loads, so every path built later uses this root even if the storage
     * root changes afterwards.
     */
    private static final String rootDir = FileUtil.getRootPath();
    /**
     * Each folder constant starts and ends with a separator, so with a root of /r the pcm folder
     * becomes /r/soul/audio/pcm/ and a file name can be appended directly.
     */
    private static final String pcmDir = File.separator + "soul/audio" + File.separator + "pcm/";
    private static final String wavDir = File.separator + "soul/audio" + File.separator + "wav/";
    private static final String m4aDir = File.separator + "soul/audio" + File.separator + "m4a/";

    private static final byte[] amrHeader = new byte[]{0x23, 0x21, 0x41, 0x4d, 0x52, 0x0a};

    /**
     * Does nothing for null or empty paths and for directories, and ignores whether the delete
     * succeeded.
     */
    public static void deleteFile(String file) {
        if (TextUtils.isEmpty(file)) {
            return;
        }
        File deleteFile = new File(file);
        if (deleteFile.exists() && deleteFile.isFile()) {
            deleteFile.delete();
        }
    }

    /**
     * A null name shows a toast and returns "" instead of throwing. For example, "a" becomes
     * rootDir + "/soul/audio/m4a/a.m4a", and "a.m4a" is kept as it is.
     */
    public static String getM4aPath(String fileName) {
        String result = "";
        if (fileName == null) {
            ToastUtils.showText("fileName can't be null");
            return "";
        }
        if (!isSdCardMounted()) {
            ToastUtils.showText("sd卡不存在");
            return "";
        }
        if (isSdCardMounted()) {
            if (!fileName.endsWith(".m4a")) {
                fileName += ".m4a";
            }
            String audioPathDir = rootDir + m4aDir;
            File dirFile = new File(audioPathDir);
            if (!dirFile.exists()) {
                // mkdirs also creates missing parent folders, so the first call can build the
                // whole soul/audio tree.
                dirFile.mkdirs();
            }
            result = audioPathDir + fileName;
        }
        return result;
    }


    /**
     * Unlike the m4a and wav getters, a null or empty name returns "" silently, with no toast and
     * no exception.
     */
    public static String getPcmPath(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        if (!isSdCardMounted()) {
            ToastUtils.showText("sd卡不存在");
            return "";
        }
        if (isSdCardMounted()) {
            if (!fileName.endsWith(".pcm")) {
                fileName += ".pcm";
            }
            String pcmPathDir = rootDir + pcmDir;
            File dirFile = new File(pcmPathDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            return pcmPathDir + fileName;
        }
        return "";
    }

    /**
     * 获取Sound touch 需要输入文件路劲
     */
    public static String getSoundTouchPath(String fileName) {
        // Skips the storage check and the extension handling. Because wavDir already ends with a
        // separator, the joined string has a doubled separator, which java.io.File collapses when
        // it builds the absolute path.
        String wavSoundTouchDir = rootDir + wavDir + File.separator + "soundtouch/";
        File fileDir = new File(wavSoundTouchDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // A null fileName makes this File constructor throw a NullPointerException.
        File file = new File(fileDir, fileName);
        return file.getAbsolutePath();
    }


    /**
     * wav文件路径
     */
    public static String getWavPath(String fileName) {
        if (fileName == null) {
            // This is the only getter that throws on a null name.
            throw new NullPointerException("fileName can't be null");
        }
        String result = "";
        if (!isSdCardMounted()) {
            ToastUtils.showText("sd卡不存在");
            return "";
        }
        if (isSdCardMounted()) {
            if (!fileName.endsWith(".wav")) {
                fileName += ".wav";
            }
            String wavPathDir = rootDir + wavDir;
            File dirFile = new File(wavPathDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            result = wavPathDir + fileName;
        }
        return result;
    }

    /**
     * 文件是否存在
     */
    public static boolean fileExists(String path) {
        // Also returns true when the path names a directory, not only a file.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Sd卡是否可用
     *
     * @return true : 可用<br>false : 不可用
     */
    public static boolean isSdCardMounted() {
        // Only the fully mounted state counts, so read-only mounted storage is reported as
        // unavailable.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
