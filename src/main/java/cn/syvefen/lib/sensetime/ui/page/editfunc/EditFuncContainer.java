package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.app.Activity;
import android.graphics.Bitmap;

import app.sticker.StickerItem;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * What the edit functions of one edit page share: the page, and the making of the sticker items
 * they put on the operate view (still image, gif, or laid out by a template). Stickers are drawn
 * with their own frame; the operate view draws the rotate and close handles, so the items carry
 * none.
 */
public class EditFuncContainer {
    private final Activity activity;

    public EditFuncContainer(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * A still-image sticker with the given frame width, centred at (x, y) of the operate view and
     * at the view's current zoom.
     */
    public StickerItem createBitmapSticker(String tag, Bitmap bitmap, NewOperateView operateView,
                                           int borderWidth, int x, int y) {
        StickerItem item = new StickerItem(bitmap, x, y, null, null);
        return setUp(item, tag, operateView, borderWidth);
    }

    /** An animated sticker, as createBitmapSticker. */
    public StickerItem createGifSticker(String tag, GifDrawable gif, NewOperateView operateView,
                                        int borderWidth, int x, int y) {
        StickerItem item = new StickerItem(gif, x, y, null, null);
        return setUp(item, tag, operateView, borderWidth);
    }

    /**
     * A still-image sticker that a template places: centred on the operate view, sized by the
     * template's property (mirrored marks it as laid out by the template).
     */
    public StickerItem createTemplateSticker(String tag, Bitmap bitmap, NewOperateView operateView,
                                             TemplateProperty.Property property) {
        int x = operateView == null ? 0 : operateView.getWidth() / 2;
        int y = operateView == null ? 0 : operateView.getHeight() / 2;
        StickerItem item = new StickerItem(bitmap, x, y, null, null);
        item.templateProperty = property;
        item.mirrored = property != null;
        return setUp(item, tag, operateView, 0);
    }

    private StickerItem setUp(StickerItem item, String tag, NewOperateView operateView, int borderWidth) {
        item.tag = tag;
        item.timestamp = System.currentTimeMillis();
        item.setBorderWidth(borderWidth);
        item.setSelectable(true);
        item.setVisible(true);
        if (operateView != null) {
            item.setOperateView(operateView);
            item.setZoom(operateView.getZoom());
        }
        return item;
    }
}
