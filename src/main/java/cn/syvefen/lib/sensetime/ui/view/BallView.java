/*
 * Draws a filled circle in ballColor with a white outline one pixel wider in radius. The circle
 * sits at the screen's centre, not the view's, and setBallRadius resizes and redraws it. Colour,
 * radius and start offsets come from the DrawView styleable attributes, defaulting to white, 22.5,
 * 10 and 10.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.lib.sensetime.R;

import app.util2.DisplayUtils;

public class BallView extends View {

    /**
     * Half the screen size, read once in the constructor. drawCircle uses these as view
     * coordinates, so the ball is at screen centre only when the view's origin is the screen's
     * top-left corner.
     */
    private int centerX;
    private int centerY;

    //绘制球的颜色
    private int ballColor;
    //绘制球的半径
    private float ballRadius;
    private float ballStartX;
    private float ballStartY;
    //描边颜色
    private int strokeColor = Color.WHITE;
    /**
     * The stroke width that drawBall applies to both passes; it only shows on the STROKE pass.
     */
    private float strokeWidth = 2;

    Paint paint = new Paint();

    public void initPaint() {
        paint.setAntiAlias(false);
        paint.setColor(ballColor);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
    }

    public BallView(Context context) {
        this(context, null);
        initPaint();
    }

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius and start values are read with getFloat, so they are plain numbers in pixels,
        // not dimensions scaled by density.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawView);
        ballColor = mTypedArray.getColor(R.styleable.DrawView_BallColor, Color.WHITE);
        ballRadius = mTypedArray.getFloat(R.styleable.DrawView_BallRadius, 22.5f);
        ballStartX = mTypedArray.getFloat(R.styleable.DrawView_BallStartX, 10);
        ballStartY = mTypedArray.getFloat(R.styleable.DrawView_BallStartY, 10);
        centerX = DisplayUtils.getScreenWidth()/2;
        centerY = DisplayUtils.getScreenHeight()/2;
        mTypedArray.recycle();
        initPaint();
    }

    public BallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawView, defStyleAttr, 0);
        ballColor = mTypedArray.getColor(R.styleable.DrawView_BallColor, Color.WHITE);
        ballRadius = mTypedArray.getFloat(R.styleable.DrawView_BallRadius, 22.5f);
        ballStartX = mTypedArray.getFloat(R.styleable.DrawView_BallStartX, 10);
        ballStartY = mTypedArray.getFloat(R.styleable.DrawView_BallStartY, 10);
        centerX = DisplayUtils.getScreenWidth()/2;
        centerY = DisplayUtils.getScreenHeight()/2;
        mTypedArray.recycle();
        initPaint();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill is drawn first, then the outline at radius + 1, so the outline covers the
        // fill's edge. With the default 22.5, the int casts give 22 for the fill and 23 for the
        // outline.
        drawBall(canvas, (int) ballRadius, ballColor, Paint.Style.FILL);
        drawBall(canvas, (int) (ballRadius + 1.0F), strokeColor, Paint.Style.STROKE);
    }

    private void drawBall(Canvas canvas, int radius, int color, Paint.Style style) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * The fractional part is dropped when drawing, because onDraw casts the radius to int.
     */
    public void setBallRadius(float ballRadius) {
        this.ballRadius = ballRadius;
        invalidate();
    }
}
