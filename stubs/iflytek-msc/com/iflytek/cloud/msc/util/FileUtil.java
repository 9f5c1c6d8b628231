package com.iflytek.cloud.msc.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stands in for FileUtil of the iFlytek speech SDK (no registry serves it): saveFile writes the
 * queued audio buffers, in order, to the file at path (parent folders made), replacing it.
 */
public class FileUtil {

    public static boolean saveFile(ConcurrentLinkedQueue<byte[]> buffers, String path) {
        if (buffers == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (byte[] buffer : buffers) {
                if (buffer != null) {
                    out.write(buffer);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
