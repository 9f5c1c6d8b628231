// Stand-in for the media SDK's Pag2Gif: renders a PAG template (libpag) with the given pictures into a GIF
// file. No PAG renderer runs here (the PAGFile stand-in loads nothing), so start() writes no file and the
// listener is never called: a merge does not finish.
package com.quarolor.slmediasdkandroid.p2Gif;

import org.libpag.PAGFile;

public class Pag2Gif {

    /** Called once the GIF has been written to the output path. */
    public interface Pag2GifListener {
        void onFinish();
    }

    private final PAGFile file;
    private final String[] imagePaths;
    private final String outputPath;
    private Pag2GifListener listener;

    public Pag2Gif(PAGFile file, String[] imagePaths, String outputPath) {
        this.file = file;
        this.imagePaths = imagePaths;
        this.outputPath = outputPath;
    }

    public void setPag2GifListener(Pag2GifListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (file == null) {
            return;
        }
    }
}
