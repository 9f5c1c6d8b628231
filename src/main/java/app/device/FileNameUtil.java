package app.device;

/**
 * File names of paths.
 */
public class FileNameUtil {
    /** The part after the last '/', or the path itself. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }
}
