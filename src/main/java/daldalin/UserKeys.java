package daldalin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A small keyed disk store set up by a {@link DaldaLin} config: files are kept by name in the
 * config's folder ({@code pages}); when their total size passes the config's limit (bytes) the
 * least recently written ones are deleted. A disabled or missing config stores and finds nothing.
 */
public final class UserKeys {

    private static final UserKeys INSTANCE = new UserKeys();

    private DaldaLin config;

    private UserKeys() {
    }

    public static UserKeys getInstance() {
        return INSTANCE;
    }

    public synchronized void init(DaldaLin config) {
        this.config = config;
        File dir = folder();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Stores the stream's bytes under name, replacing an older file of that name, and closes the
     * stream. The bytes go to a temporary file first, so the stream may read the very file it
     * replaces.
     */
    public synchronized void addDiskFile(String name, InputStream in) {
        File dir = folder();
        try {
            if (dir == null || name == null || in == null) {
                return;
            }
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            File target = new File(dir, name);
            File temp = new File(dir, name + ".tmp");
            try (OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (target.exists() && !target.delete()) {
                temp.delete();
                return;
            }
            if (!temp.renameTo(target)) {
                temp.delete();
                return;
            }
            trim(dir, target);
        } catch (IOException e) {
            // a file that cannot be written is simply not stored
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The stored file of this name, or null when there is none (or no enabled config). */
    public synchronized File getDiskFile(String name) {
        File dir = folder();
        if (dir == null || name == null) {
            return null;
        }
        File file = new File(dir, name);
        return file.isFile() ? file : null;
    }

    private File folder() {
        DaldaLin c = config;
        if (c == null || !c.isEnabled() || c.getPages() == null || c.getPages().isEmpty()) {
            return null;
        }
        return new File(c.getPages());
    }

    /** Deletes the oldest files (never keep) until the folder fits the limit; no limit below 1. */
    private void trim(File dir, File keep) {
        long limit = config.getLimit();
        File[] files = dir.listFiles(File::isFile);
        if (limit <= 0 || files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= limit) {
                break;
            }
            if (f.equals(keep)) {
                continue;
            }
            long size = f.length();
            if (f.delete()) {
                total -= size;
            }
        }
    }
}
