/*
 * Image span that draws its drawable at a vertical offset and a fixed alpha. Any exception while
 * drawing is printed, not thrown.
 */
package app.emoji3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class OffsetImageSpan extends ImageSpan {

    private int offset;
    private int alpha = 255;

    public OffsetImageSpan(Drawable d, int offset) {
        super(d);
        this.offset = offset;
    }

    public OffsetImageSpan(Drawable d, int offset, int alpha) {
        super(d);
        this.offset = offset;
        this.alpha = alpha;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        try {
            Drawable b = getDrawable();
            b.setAlpha(alpha);
            // Top edge of the drawable is half the gap between baseline and line bottom, plus top
            // and offset. For example, top 0, y 30, bottom 40 and offset 2 give 5 + 0 + 2 = 7.
            int transY = (bottom - y) / 2 + top + offset;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }catch (Exception e ){
            e.printStackTrace();
        }
    }
}
