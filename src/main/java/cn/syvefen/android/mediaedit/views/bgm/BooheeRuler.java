package cn.syvefen.android.mediaedit.views.bgm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The music cutting strip: a ruler of evenly spaced ticks (every fifth one taller) that stands for
 * the track's wave; the cut window slides over it.
 */
public class BooheeRuler extends View {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;

    public BooheeRuler(Context context) {
        this(context, null);
    }

    public BooheeRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spacing = 6 * density;
        tickPaint.setColor(0xB3FFFFFF);
        tickPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        float mid = h / 2f;
        int i = 0;
        for (float x = spacing / 2; x < getWidth(); x += spacing, i++) {
            float half = (i % 5 == 0 ? 0.4f : 0.2f) * h;
            canvas.drawLine(x, mid - half, x, mid + half, tickPaint);
        }
    }
}
