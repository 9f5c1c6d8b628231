package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text as a small tag: a rounded background of one colour with the text in another, at
 * its own size, with horizontal padding, centred on the line.
 */
public class GradientTextSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;
    private final float radius;
    private final float padding;
    private final float textSize;
    private final RectF rect = new RectF();

    public GradientTextSpan(int backgroundColor, int textColor, int radius, int padding, int textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
        this.padding = padding;
        this.textSize = textSize;
    }

    private float textWidth(Paint paint, CharSequence text, int start, int end) {
        float old = paint.getTextSize();
        paint.setTextSize(textSize);
        float width = paint.measureText(text, start, end);
        paint.setTextSize(old);
        return width;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(textWidth(paint, text, start, end) + padding * 2 + padding);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        float oldSize = paint.getTextSize();
        int oldColor = paint.getColor();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float width = paint.measureText(text, start, end) + padding * 2;
        float centerY = (top + bottom) / 2f;
        rect.set(x, centerY - textHeight / 2f, x + width, centerY + textHeight / 2f);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, centerY - (fm.ascent + fm.descent) / 2f, paint);
        paint.setTextSize(oldSize);
        paint.setColor(oldColor);
    }
}
