/*
 * Draws a vertical slider: a gradient bar across the middle half of the view's width and a round
 * thumb whose height follows progress, with 100 at the top and 0 at the bottom. Each onDraw
 * recomputes all geometry from the measured size and the current progress, so the layout fields
 * hold valid values only after a draw. Touches turn the finger's y into progress, report it to the
 * listener on down, move and up, and repaint only while moving.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.syvefen.android.mediaedit.R;
public class TouchProgressView extends View {
    private int startColor = Color.BLACK;// 起始颜色值
    private int midColor = Color.GRAY;// 中间颜色值
    private int endColor = Color.WHITE;// 底部颜色值
    private int thumbFillColor = Color.WHITE;// 滑块填充颜色值
    private int thumbBorderColor = Color.WHITE;// 滑块边框颜色值
    /**
     * Gradient stops read by drawBackground; setColor overwrites these three slots in place, while
     * the separate start, mid and end fields are only stored.
     */
    private int[] gradientColors = {Color.BLACK, Color.GRAY, Color.WHITE};
    /**
     * Percent, expected in 0 to 100; touch input is not clamped, so a finger above the top gives
     * more than 100 and one below the bottom gives a negative value.
     */
    private float progress = 50;// 进度(百分比)
    private float thumbRadius;
    private Paint paint = new Paint();
    private float rectLeft;
    private float rectRight;
    private float rectTop;
    private float rectBottom;
    private float gradientEndX;
    private float gradientEndY;
    private LinearGradient gradient;
    private float thumbCenterX;
    private float thumbY;
    protected TouchProgressView.OnStateChangeListener listener;

    public TouchProgressView(Context context) {
        this(context, null);
    }

    public TouchProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 计算
        int height = getMeasuredHeight();
        float width = getMeasuredWidth();
        // The thumb's diameter equals the view width while the bar takes the middle half, so the
        // thumb overhangs the bar by a quarter width on each side; for width 80 the bar spans 20
        // to 60 and the radius is 40.
        thumbRadius = width / 2;
        rectLeft = (float) (0.25 * width);
        rectRight = (float) (0.75 * width);
        rectTop = 0;
        rectBottom = height;

        // These hold the bar's width and height rather than its right and bottom edges; they serve
        // as the gradient's end point, and the height is also the thumb's travel range.
        gradientEndX = rectRight - rectLeft;
        gradientEndY = rectBottom - rectTop;

        thumbCenterX = thumbRadius;
        // Progress becomes a distance from the top: progress 75 with height 400 gives thumbY =
        // 0.25 * 400 = 100.
        thumbY = (float) (1 - progress * 0.01) * gradientEndY;
        drawBackground(canvas);
        drawThumb(canvas);
        paint.reset();
    }

    /**
     * 画背板
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas) {
        RectF rectF = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        // The gradient runs from the bar's top-left corner toward (bar width, bar height), and
        // MIRROR reflects the colors beyond that point instead of repeating them.
        gradient = new LinearGradient(rectLeft, rectTop, gradientEndX, gradientEndY, gradientColors, null,
                Shader.TileMode.MIRROR);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);//设置为画实心
        paint.setShader(gradient);//设置渐变颜色
        canvas.drawRect(rectF, paint);
    }

    /**
     * 画滑块
     *
     * @param canvas 画布
     */
    private void drawThumb(Canvas canvas) {
        Paint thumbPaint = new Paint();
        // Keeps the whole circle inside the view: with radius 40 and height 400 the center stays
        // within 40 to 360, so progress 0 and 100 both draw the thumb touching an end.
        thumbY = thumbY < thumbRadius ? thumbRadius : thumbY;
        thumbY = thumbY > gradientEndY - thumbRadius ? gradientEndY - thumbRadius : thumbY;
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbFillColor);
        canvas.drawCircle(thumbCenterX, thumbY, thumbRadius, thumbPaint);       //绘制圆形滑块背景
        // The border is a second pass over the same circle with a 2px stroke, drawn after the fill
        // so the fill cannot cover it.
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(thumbBorderColor);
        thumbPaint.setStrokeWidth(2);
        canvas.drawCircle(thumbCenterX, thumbY, thumbRadius, thumbPaint); //绘制滑块边框
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        thumbY = event.getY();
        // Inverts the mapping in onDraw: y 100 in a 400px bar gives (400 - 100) / 400 * 100 = 75.
        progress = (gradientEndY - thumbY) / gradientEndY * 100;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingListener(this, progress);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onStateChangeListener(this, progress);
                }
                setProgress(progress);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, progress);
                }
                break;
        }
        // Consuming every event, including down, is what makes the view receive the move and up
        // events that follow.
        return true;
    }

    public void setColor(int startColor, int midColor, int endColor, int thumbFillColor, int thumbBorderColor) {
        this.startColor = startColor;
        this.midColor = midColor;
        this.endColor = endColor;
        this.thumbFillColor = thumbFillColor;
        this.thumbBorderColor = thumbBorderColor;
        gradientColors[0] = startColor;
        gradientColors[1] = midColor;
        gradientColors[2] = endColor;
    }

    public void setOnStateChangeListener(TouchProgressView.OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setThumbBorderColor(int thumbBorderColor) {
        this.thumbBorderColor = thumbBorderColor;
    }

    /**
     * Callbacks fired from onTouchEvent: start on down, change on each move, stop on up, each
     * carrying the progress computed from that event.
     */
    public interface OnStateChangeListener {
        void onStartTrackingListener(View v, float progress);

        void onStateChangeListener(View v, float progress);

        void onStopTrackingTouch(View v, float progress);
    }
}
