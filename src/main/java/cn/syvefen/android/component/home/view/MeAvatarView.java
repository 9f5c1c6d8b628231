/*
 * Avatar view that, when a status text is set, draws over the inherited foreground a translucent
 * black circular segment across the bottom and the text in white, centred horizontally. The arc
 * bounds are recomputed in onSizeChanged, and setStatusDesc triggers a redraw.
 */
package cn.syvefen.android.component.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import app.util2.DensityUtils;

/**
 * 头像视图
 */
public class MeAvatarView extends RingAvatarView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcRect = new RectF();
    private Rect textBounds = new Rect();
    private String statusDesc = "";

    public MeAvatarView(Context context) {
        super(context);
    }


    public MeAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (TextUtils.isEmpty(statusDesc)) {
            return;
        }
        paint.setColor(0x7f000000);
        // The arc runs from 30 to 150 degrees, clockwise from three o'clock. With useCenter false
        // and the paint's default fill, it draws the segment below a chord across the lower part.
        canvas.drawArc(arcRect, 30, 120, false, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(DensityUtils.dpToPx(10f));
        paint.getTextBounds(statusDesc, 0, statusDesc.length(), textBounds);
        // Places the baseline roughly centred in the bottom quarter of the arc box. With a height
        // of 80 and text 10 high, y = 80 - (20 - 10) / 2 = 75.
        float y = arcRect.height() - (arcRect.height() / 4 - textBounds.height()) / 2f;
        float x = (getWidth() - textBounds.width()) / 2f - DensityUtils.dpToPx(2f);
        canvas.drawText(statusDesc, x, y, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the arc by the inherited mBorderWidth on every side.
        arcRect.left = mBorderWidth;
        arcRect.top = mBorderWidth;
        arcRect.right = getWidth() - mBorderWidth;
        arcRect.bottom = getHeight() - mBorderWidth;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
        invalidate();
    }
}
