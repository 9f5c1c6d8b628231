package cn.syvefen.android.mediaedit.views.bgm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The music cutting strip: a ruler of evenly spaced ticks (every fifth one taller) that stands for
 * the track's wave; the cut window slides over it. Dragging it moves the current scale (one tick a
 * scale unit, 0 to the max scale); the inner ruler reports the scale while dragging and where it
 * came to rest.
 */
public class BooheeRuler extends View {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;
    private final InnerRuler innerRuler = new InnerRuler();
    private int maxScale = 34;
    private float lastX;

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

    public InnerRuler getInnerRuler() {
        return innerRuler;
    }

    public int getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = Math.max(0, maxScale);
        innerRuler.currentScale = Math.min(innerRuler.currentScale, this.maxScale);
    }

    public void setCurrentScale(float scale) {
        innerRuler.currentScale = Math.max(0, Math.min(scale, maxScale));
        invalidate();
    }

    /** Starts the ruler over from its start. */
    public void refreshRuler() {
        innerRuler.currentScale = 0;
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float scale = innerRuler.currentScale + (lastX - event.getX()) / spacing;
                lastX = event.getX();
                setCurrentScale(scale);
                if (innerRuler.callback != null) innerRuler.callback.onScaleChanging(innerRuler.currentScale);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (innerRuler.callback != null) innerRuler.callback.afterScaleChanged(innerRuler.currentScale);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The ruler's position (its current scale) and who is told of its moves. */
    public static class InnerRuler {
        private float currentScale;
        private RulerCallback callback;

        public float getCurrentScale() {
            return currentScale;
        }

        public void setRulerCallback(RulerCallback callback) {
            this.callback = callback;
        }
    }
}
