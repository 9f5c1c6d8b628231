package gifresource;

import java.io.File;

/**
 * A GIF kept as a file in Glide's temp folder; {@code GifResourceTranscoder} opens it as a
 * {@code pl.droidsonroids.gif.GifDrawable}.
 */
public class Companion {

    private final File file;

    public Companion(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
