/*
 * Replaces a text range with the same characters drawn in this span's own color and size, given in
 * sp, centred vertically within the line.
 */
package app.textspan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import app.util2.DisplayUtils;

public class ColoredTextSizeSpan extends ReplacementSpan {

    private Context context;
    private int textSize;
    private int color;

    public ColoredTextSizeSpan(Context context, int textSize, int color) {
        this.context = context;
        this.textSize = textSize;
        this.color = color;
    }

    /**
     * Copies the host paint so the typeface and flags carry over, then sets the size, converted
     * from sp to px by DisplayUtils, and the color. A new paint is built on every measure and
     * draw.
     */
    private TextPaint buildPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(DisplayUtils.spToPx(context, textSize));
        textPaint.setColor(color);
        return textPaint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        CharSequence textToDraw = text.subSequence(start, end);
        TextPaint textPaint = buildPaint(paint);
        // Only the width is returned; fm is left untouched, so the line height still comes from
        // the surrounding text.
        return (int) textPaint.measureText(textToDraw.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        CharSequence textToDraw = text.subSequence(start, end);
        TextPaint textPaint = buildPaint(paint);
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // Text centre minus line centre. For example, with top 0, bottom 60, y 45, ascent -30 and
        // descent 8: (-30+45+45+8)/2 - 30 = 4, so the baseline is drawn at 45-4+2 = 43.
        int upDown = (metrics.ascent + y + y + metrics.descent) / 2 - (bottom + top) / 2;
        canvas.drawText(textToDraw.toString(), x, y - upDown + (2), textPaint);
    }

}
