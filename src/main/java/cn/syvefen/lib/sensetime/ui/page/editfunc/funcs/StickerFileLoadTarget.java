/*
 * First stage of loading a remote sticker: Glide has downloaded the URL to a local file, and this
 * target decodes that file a second time. It passes itself to GifStickerTarget or
 * BitmapStickerTarget, which read its id, tag, URL, owner and listener to build and report the
 * sticker. It holds only immutable request data, so one instance serves one click.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class StickerFileLoadTarget extends SimpleTarget<File> {

    final String imgUrl;
    final String tag;
    final int id;
    final NewStickyEditFunc.IStickyEditFuncSupportListener listener;
    final NewStickyEditFunc owner;

    StickerFileLoadTarget(NewStickyEditFunc owner, String imgUrl, String tag, int id, NewStickyEditFunc.IStickyEditFuncSupportListener listener) {
        this.owner = owner;
        this.imgUrl = imgUrl;
        this.tag = tag;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);

    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        // The decoder is chosen from the URL's suffix, not from the file's name or content. For
        // example, ".../a.gif" decodes as a GIF and ".../a.png" as a bitmap.
        if (imgUrl.endsWith(".gif")) {
            Glide.with(owner.operateView)
                    .asGif()
                    .load(resource)
                    .into(new GifStickerTarget(this, resource));
        } else {
            Glide.with(owner.operateView)
                    .asBitmap()
                    .load(resource)
                    .into(new BitmapStickerTarget(this, resource));
        }
    }
}
