/*
 * Glide target that turns a GIF decoded from a downloaded sticker file into an animated sticker.
 * StickerFileLoadTarget creates it when the URL ends in ".gif". Once the sticker is built, it
 * becomes the current object on the operate view and the host is told which sticker was selected.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sticker.StickerItem;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class GifStickerTarget extends SimpleTarget<GifDrawable> {

    final StickerFileLoadTarget loader;
    final File file;

    GifStickerTarget(StickerFileLoadTarget loader, File file) {
        this.loader = loader;
        this.file = file;
    }


    /**
     * Only delegates to the base class, so a failed GIF decode adds no sticker and shows the user
     * no message.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull GifDrawable resource,
                                @Nullable Transition<? super GifDrawable> transition) {

        //添加贴纸
        StickerItem item =
                loader.owner.funcContainer.createGifSticker(
                        loader.tag,
                        resource,
                        loader.owner.operateView,
                        5, 150, 100
                );
        item.setType(loader.id);
        // The path is the cached local file and the text is the original URL, which keeps both
        // values on the item.
        item.setPath(file.getPath());
        item.setText(loader.imgUrl);
        loader.owner.operateView.setCurrentImageObject(item);
        loader.listener.provideStickerOpt().onStickerSelected(loader.id, loader.tag);
    }
}
