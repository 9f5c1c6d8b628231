package cn.syvefen.android.client.component.middle.platform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

/** Snapshots of views, e.g. the small picture sent along with a share. */
public class ViewUtils {
    private ViewUtils() {
    }

    /**
     * The view as drawn, shrunk by sampleSize (6 gives a sixth of each side) and passed through
     * JPEG at the given quality (0-100), so the result is small enough to travel as a share
     * thumbnail. Null when the view has no size yet.
     */
    public static Bitmap getViewBitmap(View view, int sampleSize, int quality) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        int sample = Math.max(1, sampleSize);
        int w = Math.max(1, view.getWidth() / sample);
        int h = Math.max(1, view.getHeight() / sample);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(w / (float) view.getWidth(), h / (float) view.getHeight());
        view.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out);
        byte[] bytes = out.toByteArray();
        Bitmap compressed = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (compressed == null) {
            return bitmap;
        }
        bitmap.recycle();
        return compressed;
    }
}
