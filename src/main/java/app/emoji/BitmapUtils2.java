/*
 * Renders views and stacks bitmaps with Canvas. captureView draws a view at a fixed width into a
 * new bitmap, and concatBitmaps paints a list top to bottom into one bitmap whose height is best
 * taken from totalHeight.
 */
package app.emoji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;

import java.util.List;

import app.util2.CollectionUtils;

public class BitmapUtils2 {

    /**
     * Measures with an exact width and unspecified height so the view takes its full content
     * height, then lays out and draws; a null view or zero width returns null.
     */
    public static Bitmap captureView(int width, View view) {
        if (view == null || width == 0)
            return null;

        view.measure(
                View.MeasureSpec.makeMeasureSpec(width,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        int totalHeight = view.getMeasuredHeight();
        view.layout(0, 0, width, totalHeight);
        // The measured height must be positive, since Bitmap.createBitmap rejects zero dimensions.
        Bitmap bitmap = Bitmap.createBitmap(width, totalHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);


        canvas.save();
        canvas.translate(0, 0);
        view.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * 图片纵向拼接
     */
    public static Bitmap concatBitmaps(List<Bitmap> childBitmaps, int width,
                                       int height, @ColorInt int bgColor) {
        if (CollectionUtils.isCollectionEmpty(childBitmaps) || height == 0)
            return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        Paint paint = new Paint();
        int offsetY = 0;
        // Each child is drawn at x 0 under the previous one: heights 100 and 50 land at y 0 and y
        // 100, so a height of 150 fits both and anything lower is cut off.
        for (Bitmap bmp : childBitmaps) {
            canvas.drawBitmap(bmp, 0, offsetY, paint);
            offsetY += bmp.getHeight();
        }
        return bitmap;
    }

    public static int totalHeight(List<Bitmap> childBitmaps) {
        if (CollectionUtils.isCollectionEmpty(childBitmaps))
            return 0;
        int height = 0;
        for (Bitmap bmp : childBitmaps) {
            height += bmp.getHeight();
        }
        return height;
    }


}
