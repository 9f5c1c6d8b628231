package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the loudness of the recording as a row of bars; the volume is given against max.
 */
public class VoiceLineView extends View {
    private static final int BARS = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int volume;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(volume, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() / (float) (BARS * 2);
        float mid = getHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            // Bars near the middle are tallest, each scaled by the current volume.
            float shape = 1f - Math.abs(i - BARS / 2f) / (BARS / 2f);
            float h = Math.max(2f, mid * shape * volume / max);
            float x = (i * 2 + 0.5f) * w;
            canvas.drawRect(x, mid - h, x + w, mid + h, paint);
        }
    }
}
