package cn.syvefen.android.lib.photopicker.utils;

import android.graphics.Rect;
import android.view.View;

/** Where a tapped view sits on screen: the start bounds the media preview opens from. */
public final class ImagePreviewHelper {

    private ImagePreviewHelper() {
    }

    /** The view's rectangle in screen coordinates (an empty rect for no view). */
    public static Rect getViewRect(View view) {
        Rect rect = new Rect();
        if (view == null) {
            return rect;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect;
    }
}
