/*
 * Draws a shape over the image after it renders: a circle when the shape type is 0, otherwise a
 * rounded rectangle with the configured corner radius. initAttributes reads the shape type, radius
 * and pressed-state values from the UIButton styleable and builds the overlay paint. onSizeChanged
 * stores the view size that onDraw uses for the shape bounds. The one-argument constructor and
 * edit mode skip attribute setup, so no paint exists and nothing extra is drawn.
 */
package cn.syvefen.android.platform.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.melvono.lib.ring_view.R;

/**
 * note：通用圆角图片
 */
public class UISquaredImageView extends SquaredImageView {

    /**
     * Stays null when initAttributes is skipped; onDraw checks this to decide whether to draw.
     */
    private Paint paint;
    /**
     * Set only in onSizeChanged, so it is 0 until the first layout pass.
     */
    private int viewWidth;
    private int viewHeight;
    private int pressedColor;
    private int pressedAlpha = 48;
    /**
     * 0 selects a circle; any other value, including the default of 1, selects a rounded
     * rectangle.
     */
    private int shapeType;
    private int radius;
    /**
     * Does not call initAttributes, so paint stays null and onDraw adds no shape.
     */
    public UISquaredImageView(Context context) {
        super(context);
    }

    public UISquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UISquaredImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The layout preview returns here before reading attributes, leaving paint null.
        if(isInEditMode()){
            return;
        }
        // The TypedArray must be recycled once all values are read, which happens just below.
        TypedArray ca = context.obtainStyledAttributes(attrs, R.styleable.UIButton);
        pressedColor = ca.getColor(R.styleable.UIButton_color_pressed, getResources().getColor(R.color.color_pressed));
        pressedAlpha = ca.getInteger(R.styleable.UIButton_alpha_pressed, pressedAlpha);
        shapeType = ca.getInt(R.styleable.UIButton_shape_type, 1);
        radius = ca.getDimensionPixelSize(R.styleable.UIButton_ui_radius, getResources().getDimensionPixelSize(R.dimen.ui_radius));
        ca.recycle();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor( Color.parseColor("#ffffff"));
        // Turns on drawing for this view so onDraw is called.
        setWillNotDraw(false);
        // The overlay starts fully transparent, so the shape in onDraw shows nothing until this
        // alpha changes.
        paint.setAlpha(0);
        paint.setAntiAlias(true);
        setDrawingCacheEnabled(true);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Guards the two set-ups that never create the paint.
        if (paint == null) {
            return;
        }
        if (shapeType == 0) {
            // Centred on the view, with a radius of the view width divided by the fixed factor.
            canvas.drawCircle((int) (viewWidth/2) , (int) (viewHeight/2), viewWidth/2.1038F, paint);
        } else {
            // Covers the whole cached view size; a radius of 0 gives plain square corners.
            RectF r =new RectF();
            r.set(0, 0, viewWidth, viewHeight);
            canvas.drawRoundRect(r, radius, radius, paint);}

    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        viewWidth = xNew;
        viewHeight = yNew;
    }

    /**
     * Does not call invalidate, so the new radius shows only on the next redraw.
     */
    public void setmRadius(int radius) {
        this.radius = radius;
    }
}
