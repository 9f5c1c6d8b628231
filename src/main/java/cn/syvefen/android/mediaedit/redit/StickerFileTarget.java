/*
 * Handles the first stage of loading a remote sticker. Glide downloads the URL to a cached File,
 * and this target then decodes that file a second time, as a GIF or a Bitmap, through
 * GifStickerTarget or BitmapStickerTarget. It holds the sticker's context (edit function, URL,
 * tag, id, listener) so those second-stage targets can build and register the item.
 */
package cn.syvefen.android.mediaedit.redit;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class StickerFileTarget extends SimpleTarget<File> {
    final StickyEditFunc editFunc;
    final String imgUrl;
    final String tag;
    final int id;
    final StickyEditFunc.IStickyEditFuncSupportListener listener;

    StickerFileTarget(StickyEditFunc editFunc, String imgUrl, String tag, int id, StickyEditFunc.IStickyEditFuncSupportListener listener) {
        this.editFunc = editFunc;
        this.imgUrl = imgUrl;
        this.tag = tag;
        this.id = id;
        this.listener = listener;
    }

    /**
     * A download failure only runs the default handling, so no sticker appears.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull final File resource, @Nullable Transition<? super File> transition) {
        // The choice rests only on the URL ending in lowercase ".gif"; a URL ending in ".GIF", or
        // with a query string after the extension, takes the bitmap branch.
        if (imgUrl.endsWith(".gif")) {
            Glide.with(editFunc.editView)
                    .asGif()
                    .load(resource)
                    .into(new GifStickerTarget(this, resource));
        } else {
            Glide.with(editFunc.editView)
                    .asBitmap()
                    .load(resource)
                    .into(new BitmapStickerTarget(this, resource));
        }
    }
}
