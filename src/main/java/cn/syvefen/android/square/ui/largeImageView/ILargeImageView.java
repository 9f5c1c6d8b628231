/*
 * The contract for a view that shows an image at a settable scale. The image can come from a
 * Drawable, a Bitmap, a resource id or a BitmapDecoderFactory. The view reports load state, image
 * dimensions and its BlockImageLoader load listener.
 */
package cn.syvefen.android.square.ui.largeImageView;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import cn.syvefen.android.square.ui.largeImageView.factory.BitmapDecoderFactory;

/**
 * ILargeImageView接口
 */

public interface ILargeImageView {
    void setScale(float scale);

    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener);

    void setImage(Drawable backgroundDrawable);

    void setImage(Bitmap backgroundBitmap);

    void setImage(@DrawableRes int resId);

    void setImage(BitmapDecoderFactory bitmapDecoderFactory);

    void setImage(BitmapDecoderFactory bitmapDecoderFactory, Drawable backgroundState);

    void setImageDrawable(Drawable backgroundDrawable);

    boolean hasLoad();

    float getScale();

    int getImageWidth();

    int getImageHeight();

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();
}
