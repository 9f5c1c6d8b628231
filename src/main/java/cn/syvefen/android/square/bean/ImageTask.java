package cn.syvefen.android.square.bean;

/**
 * One picture on its way from the preview to the user's expressions: first the local file, then
 * the uploaded URL, with the picture's size in pixels.
 */
public class ImageTask {
    public final String path;
    public final int width;
    public final int height;

    public ImageTask(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
