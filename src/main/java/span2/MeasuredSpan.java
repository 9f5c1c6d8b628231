/*
 * Base span that measures its text and lets subclasses draw it. getSize stores the width from the
 * overridable measure, which defaults to the plain text width. It also copies the paint's font
 * metrics into fm, so the line height matches unstyled text. draw raises the paint to full
 * opacity, delegates to drawContent, then restores the earlier alpha.
 */
package span2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MeasuredSpan extends ReplacementSpan {

    /**
     * Cached from the most recent getSize call and read back through getWidth while drawing.
     */
    private float width;

    public float getWidth() {
        return width;
    }

    public float measure(@NonNull Paint paint,
                         @Nullable Paint.FontMetricsInt fm,
                         CharSequence text,
                         @IntRange(from = 0) int start,
                         @IntRange(from = 0) int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // A paint with alpha 128 is raised to 255 for drawContent, then set back to 128
        // afterwards, so the caller's paint keeps its alpha.
        int alpha = paint.getAlpha();
        if (alpha != 0xFF) {
            paint.setAlpha(0xFF);
        }
        drawContent(canvas, paint, text, start, end, x, top, y, bottom);
        paint.setAlpha(alpha);
    }

    public abstract void drawContent(@NonNull Canvas canvas,
                                     @NonNull Paint paint,
                                     CharSequence text,
                                     @IntRange(from = 0) int start,
                                     @IntRange(from = 0) int end, float x, int top, int y, int bottom);

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        width = measure(paint, fm, text, start, end);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // fm is null when only the width is requested; leading is not copied.
        if (fm != null) {
            fm.top = fontMetricsInt.top;
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.bottom = fontMetricsInt.bottom;
        }
        // Truncates the float width, for example 52.7 becomes 52.
        return (int) width;
    }
}
