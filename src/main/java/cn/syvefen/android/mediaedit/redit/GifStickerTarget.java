/*
 * Turns a GifDrawable, which Glide decoded from a downloaded sticker file, into an animated
 * sticker item on the edit view; it is the GIF counterpart of BitmapStickerTarget. It reads the
 * id, tag, URL, factory, view and listener from its StickerFileTarget. It stores the downloaded
 * file's path as the local path and the original URL as the remote one, then reports the
 * selection.
 */
package cn.syvefen.android.mediaedit.redit;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.entity.StickerItem;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class GifStickerTarget extends SimpleTarget<GifDrawable> {
    final StickerFileTarget fileTarget;
    final File file;

    GifStickerTarget(StickerFileTarget fileTarget, File file) {
        this.fileTarget = fileTarget;
        this.file = file;
    }

    /**
     * A failed decode only runs the default handling, so no item is added and no selection is
     * reported.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
        StickerFileTarget fileTarget = this.fileTarget;
        StickerItem item = fileTarget.editFunc.stickerItemFactory.createGifItem(
                fileTarget.tag, resource, fileTarget.editFunc.editView, 5, 150, 100);
        item.setId(fileTarget.id);
        item.setLocalPath(file.getPath());
        item.setRemoteUrl(fileTarget.imgUrl);
        fileTarget.editFunc.editView.addTextItem(item);
        fileTarget.listener.provideStickerOpt().onStickerSelected(fileTarget.id, fileTarget.tag);
    }
}
