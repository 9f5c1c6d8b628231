package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the record button: fills in with the seconds recorded, out of 60.
 */
public class ChatAudioCircleProgressView extends View {
    private static final int MAX = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ChatAudioCircleProgressView(Context context) {
        this(context, null);
    }

    public ChatAudioCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.parseColor("#25D4D0"));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
