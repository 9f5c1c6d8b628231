/*
 * Places a downloaded non-GIF sticker on the edit view once Glide has decoded its cached file into
 * a Bitmap, then reports the selection. It reads all its context (edit function, tag, id, remote
 * URL, listener) from the StickerFileTarget that created it.
 */
package cn.syvefen.android.mediaedit.redit;

import android.graphics.Bitmap;

import cn.syvefen.android.mediaedit.entity.StickerItem;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class BitmapStickerTarget extends SimpleTarget<Bitmap> {
    final StickerFileTarget fileTarget;
    final File file;

    BitmapStickerTarget(StickerFileTarget fileTarget, File file) {
        this.fileTarget = fileTarget;
        this.file = file;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        StickerFileTarget fileTarget = this.fileTarget;
        // The arguments 5, 150, 100 are the same ones used by the other non-template sticker paths
        // in StickyEditFunc.
        StickerItem item = fileTarget.editFunc.stickerItemFactory.createBitmapItem(
                fileTarget.tag, resource, fileTarget.editFunc.editView, 5, 150, 100);
        item.setId(fileTarget.id);
        // The local path is the Glide-cached download, while the remote URL keeps the original
        // address, so the item carries both.
        item.setLocalPath(file.getPath());
        item.setRemoteUrl(fileTarget.imgUrl);
        fileTarget.editFunc.editView.addTextItem(item);
        // Selection is reported only after the item has been added to the view.
        fileTarget.listener.provideStickerOpt().onStickerSelected(fileTarget.id, fileTarget.tag);
    }
}
