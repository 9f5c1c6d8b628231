// Stand-in for libpag's PAGFile (Tencent's PAG animation library; no libpag artifact in the registry):
// a PAG template whose images can be replaced. There is no PAG decoder here, so Load answers null, as
// libpag does for a file it cannot read.
package org.libpag;

public class PAGFile {

    private final int width;
    private final int height;
    private final PAGImage[] images;

    private PAGFile(int width, int height, int numImages) {
        this.width = width;
        this.height = height;
        this.images = new PAGImage[numImages];
    }

    public static PAGFile Load(String path) {
        return null;
    }

    /** A template from the app's assets; as unreadable as a file here. */
    public static PAGFile Load(android.content.res.AssetManager assets, String name) {
        return null;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int numImages() {
        return images.length;
    }

    public void replaceImage(int editableIndex, PAGImage image) {
        images[editableIndex] = image;
    }
}
