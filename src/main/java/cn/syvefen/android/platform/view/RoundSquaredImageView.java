/*
 * Image view that clips bitmap drawables to a rounded rectangle and forces its height to match its
 * measured width. The radius comes from the corner_radius attribute or setCornerRadius, and a
 * radius of zero or less, or a drawable that is not a bitmap, falls back to plain drawing.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.melvono.lib.ring_view.R;

/**
 * 圆角长方形控件，长宽是自适应和一致的
 */
@Deprecated
public class RoundSquaredImageView extends AppCompatImageView {
    private float cornerRadius = 0;

    public RoundSquaredImageView(Context context) {
        // Reads no attributes, so the radius stays 0 and no rounding happens until setCornerRadius
        // is called.
        super(context, null);
    }

    public RoundSquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundImage, 0, 0);

        cornerRadius = array.getDimension(R.styleable.RoundImage_corner_radius, 0);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();

        if (!(d instanceof BitmapDrawable) || cornerRadius <= 0) {
            //非bitmap或者圆角半径小于等于0的時候不做任何处理
            super.onDraw(canvas);
            return;
        }
        Paint paint = ((BitmapDrawable) d).getPaint();
        Rect bounds = d.getBounds();
        RectF rectF = new RectF(bounds);
        // An offscreen layer makes SRC_IN mix only with the rounded mask, not with whatever is
        // already on the canvas.
        int saveCount = canvas.saveLayer(rectF, null);
        Matrix matrix = getImageMatrix();
        // Mapping through the image matrix puts the mask where the scaled bitmap actually lands.
        matrix.mapRect(rectF);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff000000);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        Xfermode xfermode = paint.getXfermode();
        // The paint is the drawable's own, so super.onDraw draws the bitmap with SRC_IN and keeps
        // pixels only inside the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        super.onDraw(canvas);
        // The old mode is restored because the drawable keeps using this paint on later draws.
        paint.setXfermode(xfermode);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //使高度等于宽度
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    /**
     * 圆角半径
     *
     * @param cornerRadius cornerRadius
     */
    public void setCornerRadius(float cornerRadius) {
        // Does not invalidate, so the new radius shows at the next redraw.
        this.cornerRadius = cornerRadius;
    }

}
