/*
 * ImageSpan that draws its drawable with a fixed alpha, at a vertical position derived from the
 * line bounds plus a pixel offset.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class AlphaImageSpan extends ImageSpan {
    private int alpha;
    private int verticalOffset;
    public AlphaImageSpan(Drawable d) {
        super(d);
        // The one-argument form draws fully opaque with no vertical offset.
        alpha = 255;
    }

    public AlphaImageSpan(Drawable drawable, int deltaY, int v) {
        super(drawable);
        verticalOffset = deltaY;
        alpha = v;
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Any exception while drawing is printed, and the span is left undrawn.
        try {
            Drawable drawable = getDrawable();
            drawable.setAlpha(alpha);
            // The image top is half the gap between baseline y and line bottom, added to the line
            // top and verticalOffset: top 0, y 40, bottom 50 and offset 0 give 5.
            int granularity = (bottom  - y) / 2 + top + verticalOffset;
            canvas.save();
            canvas.translate(x, granularity);
            drawable.draw(canvas);
            canvas.restore();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
