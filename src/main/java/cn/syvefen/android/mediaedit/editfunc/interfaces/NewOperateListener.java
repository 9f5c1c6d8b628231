package cn.syvefen.android.mediaedit.editfunc.interfaces;

import android.view.View;

import app.sticker.StickerItem;

/**
 * Told what happens on the new edit canvas (NewOperateView and its sticker layer): the paint
 * layer's size once known, a tap on empty canvas, stickers being dragged, touched, tapped or
 * deleted, and a text sticker being opened for editing or tapped outside of.
 */
public interface NewOperateListener {
    void afterPaintInit(int paintWidth, int paintHeight);

    void onDownClick();

    void isImageObjectMoved(boolean focus, int x, int y, StickerItem stickerItem, View view);

    void isImageObjectTouched(boolean touched, int x, int y, StickerItem stickerItem);

    void onClick(StickerItem stickerItem);

    void onStickerDelete(StickerItem stickerItem);

    void onTextStickerEdit(StickerItem stickerItem);

    void onTextStickerOutClick(StickerItem stickerItem);
}
