/*
 * Custom view that paints a filled ball with a thin outline in the stroke colour, centred on the
 * middle of the screen rather than of the view. Colour and radius come from the DrawView styleable
 * attributes, and setBallRadius redraws at a new size.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.android.mediaedit.R;

import media.edit.utils.ScreenUtils;

public class BallView extends View {
    private float ballRadius; //半径
    private float ballStartX;

    private float ballStartY;

    private int fillColor;

    private float strokeWidth = 2.0f;
    private int strokeColor = Color.WHITE;

    Paint paint = new Paint();

    /**
     * Delegates to the two-argument constructor with null attributes, so the defaults apply: white
     * fill and radius 22.5. initPaint then runs a second time.
     */
    public BallView(Context context) {
        this(context, null);

        initPaint();
    }

    private int centerX, centerY;

    /**
     * Each call builds its own anti-aliased Paint from the given colour and style, with
     * strokeWidth 2, and draws at centerX, centerY.
     */
    private void drawCircle(Canvas canvas,int radius,int color,Paint.Style style){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);

        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    public void initPaint() {
        paint.setAntiAlias(false);
        paint.setColor(fillColor);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill is drawn first, then an outline one pixel larger so it sits just outside the
        // fill. With the default radius 22.5, the int cast gives a fill of 22 and an outline of
        // 23.
        drawCircle(canvas, (int)ballRadius, fillColor, Paint.Style.FILL);
        drawCircle(canvas, (int)(ballRadius+1), strokeColor, Paint.Style.STROKE);
    }

    public void setBallRadius(float ballRadius) {
        this.ballRadius = ballRadius;
        invalidate();
    }

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read only here, and the TypedArray must be recycled after the reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawView);

        fillColor = a.getColor(R.styleable.DrawView_BallColor, Color.WHITE);
        ballRadius = a.getFloat(R.styleable.DrawView_BallRadius, 45.0f / 2);
        ballStartX = a.getFloat(R.styleable.DrawView_BallStartX, 10f);;
        ballStartY = a.getFloat(R.styleable.DrawView_BallStartY, 10f);;
        // The centre is half the screen size whatever the view's position. For example, a
        // 1080-pixel-wide screen gives centerX 540.
        centerX = ScreenUtils.getScreenWidth(context) / 2;
        centerY = ScreenUtils.getScreenHeight(context) / 2;
        a.recycle();
        initPaint();
    }

    public BallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawView, defStyleAttr, 0);

        fillColor = a.getColor(R.styleable.DrawView_BallColor, Color.WHITE);
        ballRadius = a.getFloat(R.styleable.DrawView_BallRadius, 45.0f / 2);
        ballStartX = a.getFloat(R.styleable.DrawView_BallStartX, 10f);
        ballStartY = a.getFloat(R.styleable.DrawView_BallStartY, 10f);
        centerX = ScreenUtils.getScreenWidth(context) / 2;
        centerY = ScreenUtils.getScreenHeight(context) / 2;
        a.recycle();
        initPaint();
    }
}
