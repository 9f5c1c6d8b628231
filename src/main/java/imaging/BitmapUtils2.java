package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmap helpers of the custom-drawn cards: validity, scaling, and rendering a view off screen.
 */
public final class BitmapUtils2 {

    private BitmapUtils2() {
    }

    /** True for a bitmap that can still be drawn (non-null, not recycled). */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * src drawn at width x height; with recycleSrc the source is recycled when a new bitmap was
     * made. An invalid source or a size below 1 gives src back unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height, boolean recycleSrc) {
        if (!isValid(src) || width < 1 || height < 1) {
            return src;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycleSrc && scaled != src) {
            src.recycle();
        }
        return scaled;
    }

    /**
     * The view rendered into a new bitmap. A view that was not laid out yet is measured unbounded
     * and laid out at its measured size first; null when it has no size.
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
