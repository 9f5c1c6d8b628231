/*
 * ImageSpan that vertically centers its drawable on the middle of the text's ascent-to-descent
 * band rather than sitting it on the baseline.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    // 垂直偏移量
    private int verticalOffset;

    public CenteredImageSpan(@NonNull Drawable b) {
        super(b);
    }


    /**
     * The band middle is the average of y + ascent and y + descent, and half the drawable's bounds
     * bottom is subtracted so its center sits there. Example: y 100, ascent -30 and descent 10
     * give 90, so a drawable with bounds bottom 20 is drawn from 80.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // 获取 ImageSpan 的 Drawable
        Drawable drawable = getDrawable();

        // 获取文本的 Metrics
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 计算垂直居中的位置
        int transY = (fm.descent + y + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;

        // 考虑自定义的垂直偏移量
        transY += verticalOffset;

        // 绘制 Drawable
        canvas.save();
        // save and restore keep this translation from carrying over to later drawing on the same
        // canvas.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable();
    }
}
