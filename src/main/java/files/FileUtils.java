package files;

import java.io.File;

/**
 * File checks the camera's sticker list uses to tell downloaded resources.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
