/*
 * Stacks several ReplacementSpans over the same text range. Drawing is forwarded to each child in
 * list order at the same position, so later children paint over earlier ones. The reported size is
 * the widest child's size. Paint-state updates go to the base class first and then to each child.
 */
package span2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class CompositeSpan extends ReplacementSpan {

    private final List<ReplacementSpan> spans;

    private float maxWidth;

    public CompositeSpan(ReplacementSpan... spans) {
        // Arrays.asList is backed by the varargs array, and argument order becomes drawing order.
        this.spans = Arrays.asList(spans);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        for (ReplacementSpan span : spans) {
            // Every child gets the same x and paint, so any paint changes a child makes carry into
            // the children after it.
            span.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        maxWidth = 0;
        for (ReplacementSpan span : spans) {
            // Every child receives the same fm object, so font metrics written by a later child
            // overwrite those from an earlier one.
            int width = span.getSize(paint, text, start, end, fm);
            // maxWidth is reset on each call, so the size follows the current paint. Children
            // measuring 40 and 52 give 52.
            maxWidth = Math.max(maxWidth, width);
        }
        return (int) maxWidth;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        for (ReplacementSpan span : spans) {
            span.updateDrawState(ds);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        super.updateMeasureState(p);
        for (ReplacementSpan span : spans) {
            span.updateMeasureState(p);
        }
    }
}
