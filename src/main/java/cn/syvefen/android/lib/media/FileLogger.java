/*
 * Appends timestamped log lines to text files under a Logs folder in the app's files directory.
 * init must run first to set the static path; until then every write is silently dropped. The five
 * public level methods only pick a one-letter level and delegate to the synchronized writer, which
 * opens, appends and closes the file for each message.
 */
package cn.syvefen.android.lib.media;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger {

    private static final char ERROR = 'e';
    private static final char INFO = 'i';
    private static final char VERBOSE = 'v';
    private static final char DEBUG = 'd';
    private static final char WARN = 'w';
    private static String path;
    private static String TAG = "FileLogger";

    public static void init(Context context) {
        path = getFilePath(context) + "/Logs";
    }

    /**
     * Uses the external app files directory when external storage is built in (not removable),
     * else the internal files directory.
     */
    private static String getFilePath(Context context) {
        // 外部存储不可移除时使用外部文件目录，否则使用内部文件目录
        if (!Environment.isExternalStorageRemovable()) {
            return context.getExternalFilesDir(null).getPath();
        } else {
            return context.getFilesDir().getPath();
        }
    }

    /**
     * Shared by file names and line prefixes. SimpleDateFormat is not thread-safe, and the
     * synchronized writer keeps access to it serialized.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    private static Date date = new Date();

    /**
     * Because the file name has second precision, messages logged in different seconds land in
     * different files; a line written at 10:15:07 goes to log_<day>_10-15-07.log.
     */
    private static synchronized void writeToFile(char type, String tag, String msg) {
        if (path == null) return;

        String fileName = path + "/log_" + dateFormat.format(new Date()) + ".log";
        // Formatted from a second new Date(), so near a second boundary the line's time may differ
        // from the one in the file name.
        String currentTime = dateFormat.format(new Date());
        String logText = currentTime + " " + type + " " + tag + " " + msg + "\n";

        // 创建日志文件夹
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        BufferedWriter out = null;
        try {
            // Append mode keeps earlier lines in the file. Exceptions from opening or writing are
            // swallowed, so the caller is not told when a line is lost.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName, true)));
            out.write(logText);
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    // Closing flushes the BufferedWriter; without it the buffered line would not
                    // reach the file.
                    out.close();
                } catch (IOException e) {
                }
            }
        }

    }

    public static void d(String tag, String msg) {
        writeToFile(DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        writeToFile(ERROR, tag, msg);
    }

    public static void i(String tag, String msg) {
        writeToFile(INFO, tag, msg);
    }

    public static void v(String tag, String msg) {
        writeToFile(VERBOSE, tag, msg);
    }

    public static void w(String tag, String msg) {
        writeToFile(WARN, tag, msg);
    }

}
