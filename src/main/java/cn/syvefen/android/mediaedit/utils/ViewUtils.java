package cn.syvefen.android.mediaedit.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Captures of the edit canvas and its overlays as bitmaps. */
public class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Draws the view into a bitmap of the given size, scaled from the view's own size so the
     * whole view fits (the canvas at the size of the edited picture).
     */
    public static Bitmap createBitmapFromView(View view, int height, int width) {
        int w = width > 0 ? width : Math.max(1, view.getWidth());
        int h = height > 0 ? height : Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            canvas.scale(w / (float) view.getWidth(), h / (float) view.getHeight());
        }
        view.draw(canvas);
        return bitmap;
    }

    /** The view as drawn at its own size (a mask or frame laid over a crop of the same size). */
    public static Bitmap createViewMask(View view) {
        return createBitmapFromView(view, view.getMeasuredHeight(), view.getMeasuredWidth());
    }
}
