/*
 * Draws an outline of the span's text with its own Paint. That paint is copied from the text paint
 * on each draw, then switched to stroke style with the configured width and color. Measurement
 * uses MeasuredSpan's default text width.
 */
package span2;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StrokeSpan extends MeasuredSpan {

    /**
     * Reused across draws; set(paint) resets it from the text paint every time.
     */
    private final Paint strokePaint;

    private int strokeWidth;

    private int color;


    public StrokeSpan() {
        strokePaint = new Paint();
    }

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence text, int start, int end, float x, int top, int y, int bottom) {
        // Copying first keeps the typeface and other text settings before the stroke overrides are
        // applied.
        strokePaint.set(paint);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setTextSize(paint.getTextSize());
        // If no stroke width is set it stays 0, which Paint draws as a hairline.
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        // If no color is set it stays 0, which is fully transparent.
        strokePaint.setColor(color);
        canvas.drawText(text, start, end, x, y, strokePaint);
    }

    @Override
    public float measure(@NonNull Paint paint, @Nullable Paint.FontMetricsInt fm, CharSequence text, int start, int end) {
        return super.measure(paint, fm, text, start, end);
    }

    public StrokeSpan setColor(int color) {
        this.color = color;
        return this;
    }

    public StrokeSpan setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

}
