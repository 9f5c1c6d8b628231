package cn.syvefen.android.mediaedit.callback;

import android.view.View;

import java.util.List;

import cn.syvefen.android.mediaedit.entity.StickerItem;

/**
 * Told what happens on the edit canvas (OperateView and its paint, mosaic and sticker layers):
 * the paint layer's size once known, the strokes after each one, a drag starting and ending, a tap
 * on empty canvas or on the canvas in general, and stickers being dragged, touched or tapped.
 */
public interface OperateListener {
    void afterPaintInit(int width, int height);

    void afterEachPaint(List penPathAttrs);

    void onDrawPath(boolean isDrawing);

    void onClick();

    void onDownClick();

    void isImageObjectMoved(boolean focus, int x, int y, StickerItem stickerItem, View view);

    void isImageObjectTouched(boolean touched, int x, int y, StickerItem stickerItem);

    void onClick(StickerItem stickerItem);
}
