package com.quarolor.slmediasdkandroid.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The square drawn where the user tapped to focus; it fades out after a second.
 */
public class SLTouchFocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cx;
    private float cy;
    private float half;
    private boolean showing;

    public SLTouchFocusView(Context context) {
        this(context, null);
    }

    public SLTouchFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.YELLOW);
    }

    /** Shows the square of this size centred at (x, y), then hides it. */
    public void show(float x, float y, float size) {
        cx = x;
        cy = y;
        half = size / 2f;
        showing = true;
        setAlpha(1f);
        invalidate();
        animate().alpha(0f).setStartDelay(800).setDuration(200).withEndAction(() -> {
            showing = false;
            invalidate();
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showing) {
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
        }
    }
}
