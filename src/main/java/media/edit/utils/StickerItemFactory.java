package media.edit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import cn.syvefen.android.mediaedit.entity.StickerItem;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;

/**
 * Makes the stickers the edit page puts on its canvas (OperateView): a rendered text, a picture
 * or a gif placed with its top-left corner at (x, y) of the canvas, or a template sticker placed
 * where the template says. Pictures larger than maxSize on their long side are scaled down to it.
 * The offsets are those of the canvas centre from the sticker's corner, as the export reads them.
 */
public class StickerItemFactory {
    private final int maxSize;

    public StickerItemFactory(Context context) {
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        this.maxSize = (int) (200 * density);
    }

    /** A rendered text (or text layout) of the given type, at its natural size. */
    public StickerItem createItem(String tag, Bitmap bitmap, View canvas, int type, int x, int y) {
        StickerItem item = new StickerItem(tag, bitmap, type);
        place(item, canvas, x, y);
        return item;
    }

    public StickerItem createBitmapItem(String tag, Bitmap bitmap, View canvas, int type, int x, int y) {
        StickerItem item = new StickerItem(tag, bitmap, type);
        fit(item, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        place(item, canvas, x, y);
        return item;
    }

    public StickerItem createGifItem(String tag, GifDrawable gif, View canvas, int type, int x, int y) {
        StickerItem item = new StickerItem(tag, gif, type);
        fit(item, gif == null ? 0 : gif.getIntrinsicWidth(), gif == null ? 0 : gif.getIntrinsicHeight());
        place(item, canvas, x, y);
        return item;
    }

    /** A template's picture sticker: centred where the template puts it, at its size and rotation. */
    public StickerItem createFromTemplate(String tag, Bitmap bitmap, View canvas, TemplateProperty.Property property) {
        StickerItem item = new StickerItem(tag, bitmap, 5);
        int w = bitmap == null ? 0 : bitmap.getWidth();
        if (property.size != null && property.size.w != null && w > 0) {
            item.setScale(property.size.w.value / w);
        }
        float cx = property.center != null && property.center.x != null ? property.center.x.value : canvas.getWidth() / 2f;
        float cy = property.center != null && property.center.y != null ? property.center.y.value : canvas.getHeight() / 2f;
        place(item, canvas, cx - item.getWidth() / 2f, cy - item.getHeight() / 2f);
        item.rotation = property.rotation;
        return item;
    }

    private void fit(StickerItem item, int width, int height) {
        int longSide = Math.max(width, height);
        if (longSide > maxSize) {
            item.setScale(maxSize / (float) longSide);
        }
    }

    private static void place(StickerItem item, View canvas, float x, float y) {
        item.left = x;
        item.top = y;
        item.offsetX = canvas.getWidth() / 2f - x;
        item.offsetY = canvas.getHeight() / 2f - y;
    }
}
