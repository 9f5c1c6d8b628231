/*
 * Glide target that turns a bitmap decoded from a downloaded sticker file into a sticker on the
 * owner's operate view. StickerFileLoadTarget creates it for URLs not ending in ".gif", and it
 * reads the tag, id, URL, owner and listener from that loader.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Bitmap;

import app.sticker.StickerItem;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class BitmapStickerTarget extends SimpleTarget<Bitmap>{

    final StickerFileLoadTarget loader;
    final File file;

    BitmapStickerTarget(StickerFileLoadTarget loader, File file) {
        this.loader = loader;
        this.file = file;
    }

    @Override
    public void onResourceReady(Bitmap bitmap,
                                Transition<? super Bitmap> transition) {

        StickerItem item = loader.owner.funcContainer.createBitmapSticker(
                        loader.tag,
                        bitmap,
                        loader.owner.operateView,
                        5, 150, 100
                );

        item.setType(loader.id);
        // The sticker's path is the local downloaded file, while its text keeps the remote URL.
        // The local-file branch in addSticker sets no text at all.
        item.setPath(file.getPath());
        item.setText(loader.imgUrl);
        loader.owner.operateView.setCurrentImageObject(item);
        loader.listener.provideStickerOpt().onStickerSelected(loader.id, loader.tag);
    }
}
