/*
 * Fills the whole card with a translucent white rectangle blurred inward by a radius of 50 pixels,
 * so the fill fades at the edges, and then lets the card draw on top; setColor changes the fill
 * color and requests a redraw.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

public class BlurCornerView extends CardView {
    private RectF rect = new RectF();

    private Paint paint = null;
    private int color = Color.parseColor("#40FFFFFF");

    public BlurCornerView(Context context) {
        super(context);
    }

    public BlurCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // BlurMaskFilter is not applied under hardware acceleration, so the view switches to a
        // software layer before drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        rect.set(0, 0, getWidth(), getHeight());

        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // A color of 0 skips setColor, so the paint keeps its last color, which on the first draw
        // is the Paint default.
        if (color != 0) paint.setColor(color);
        paint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.INNER));
        canvas.drawRect(rect, paint);
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        this.color = color;
        // postInvalidate can be called from any thread.
        postInvalidate();
    }
}
