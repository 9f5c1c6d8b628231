package app.imagedecode;

import cn.syvefen.android.square.ui.largeImageView.factory.BitmapDecoderFactory;

/**
 * A large image view's source read from one path (a file path or a content uri): subclasses
 * decode regions of it and read its size.
 */
public abstract class ImageSourceBase implements BitmapDecoderFactory {
    protected final String sourcePath;

    protected ImageSourceBase(String sourcePath) {
        this.sourcePath = sourcePath;
    }
}
