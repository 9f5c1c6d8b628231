/*
 * Lets an image model return a URL for a requested width and height.
 */
package cn.syvefen.android.square.photopicker;

public interface CustomImageSizeModel {
    String requestCustomSizeUrl(int width, int height);
}
