/*
 * Rounds bitmap drawables by masking. A black rounded shape is drawn into an offscreen layer, then
 * the bitmap is drawn with SRC_IN, so only pixels inside the shape remain. Other drawables, or a
 * radius of zero, draw unchanged.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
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

import cn.syvefen.android.square.R;

@Deprecated
public class RoundedImageView extends AppCompatImageView {
    private float cornerRadius = 0;


    public RoundedImageView(Context context) {
        // The radius stays 0, so nothing is rounded until setCornerRadius is called.
        super(context, null);
    }


    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundImage, 0, 0);
        cornerRadius = typedArray.getDimension(R.styleable.RoundImage_corner_radius, 0);
        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable && cornerRadius > 0) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Paint paint = bitmapDrawable.getPaint();
            final Rect rect = bitmapDrawable.getBounds();
            final RectF rectF = new RectF(rect);
            int saveCount = canvas.saveLayer(rectF, null);
            // Maps the drawable's bounds through the image matrix, so the mask sits where the
            // scaled bitmap lands.
            getImageMatrix().mapRect(rectF);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xFF000000);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            Xfermode xfermodeOld = paint.getXfermode();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            super.onDraw(canvas);
            // Puts the drawable paint's earlier mode back, so later draws of that drawable are not
            // masked.
            paint.setXfermode(xfermodeOld);
            canvas.restoreToCount(saveCount);
        } else {
            super.onDraw(canvas);
        }
    }

    public void setCornerRadius(float cornerRadius) {
        // No redraw is requested; the new radius appears on the next draw.
        this.cornerRadius = cornerRadius;
    }
}
