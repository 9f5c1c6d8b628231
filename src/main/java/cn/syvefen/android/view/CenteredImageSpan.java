/*
 * Draws the span's drawable centred on the text line rather than sitting on the baseline, by
 * shifting it up by half its height from the line's midpoint.
 */
package cn.syvefen.android.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(@NonNull Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Adds the ascent line (y + ascent) and the descent line (y + descent), so halving it
        // gives their midpoint. For example, y=40, ascent=-30 and descent=8 give 58, then 29, and
        // a drawable with bottom 20 spans 19..39.
        int fontHeight = fmPaint.descent + y + y + fmPaint.ascent;
        int yPos = fontHeight / 2 - b.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, yPos);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable();
    }
}
