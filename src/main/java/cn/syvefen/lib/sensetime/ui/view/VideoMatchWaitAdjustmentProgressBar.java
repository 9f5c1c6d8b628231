/*
 * Draws a pill-shaped outline track and a progress stroke that runs clockwise around it: along the
 * top edge from the left cap, around the right semicircle, back along the bottom edge, then around
 * the left semicircle. The drawn length is progress/maxProgress of the full outline perimeter.
 * That length is recomputed from the current view size on every onDraw. setProgress redraws
 * immediately, while setMaxProgress takes effect on the next redraw.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.syvefen.lib.sensetime.R;

import app.util2.DisplayUtils;

public class VideoMatchWaitAdjustmentProgressBar extends View {
    int progress = 0;
    /**
     * Divisor in onDraw, so it must stay non-zero.
     */
    int maxProgress = 20;
    int cornerColor;

    public VideoMatchWaitAdjustmentProgressBar(Context context) {
        super(context);
        initColor();
    }

    public VideoMatchWaitAdjustmentProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initColor();
    }

    public VideoMatchWaitAdjustmentProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColor();
    }

    private void initColor() {
        cornerColor = getContext().getResources().getColor(R.color.color_half_transparent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int stroke = (int) DisplayUtils.dpToPx(3.0F);
        int mWidth = getWidth();
        int mHeight = getHeight();
        int baseColor = Color.parseColor("#33000000");
        int progressColor = Color.parseColor("#15D2A8");
        // The cap radius is half the height inside the stroke, and random is the cap diameter.
        // Example with width 300, height 60 and stroke 3 px: rectRadius 27, random 54,
        // endLinearWidth 240, circleRadius 54π ≈ 169.6 (both caps together), totalLength ≈ 649.6.
        int rectRadius = (mHeight - stroke * 2) / 2;
        int random = rectRadius * 2;
        float endLinearWidth = mWidth - random - stroke * 2;
        double circleRadius = (getHeight() - stroke * 2) * Math.PI;
        float totalLength = (float) (circleRadius + endLinearWidth * 2);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(baseColor);
        paint.setStrokeWidth(stroke);
        RectF lastRect = new RectF(stroke, stroke, mWidth - stroke, mHeight - stroke);
        canvas.drawRoundRect(lastRect, rectRadius, rectRadius, paint);
        paint.setColor(progressColor);
        Path mPath = new Path();
        // With the example sizes and maxProgress 20, progress 5 gives 162.4, which falls in the
        // top-edge branch and ends the line at x = 192.4.
        float progressLength = progress * totalLength / maxProgress;
        mPath.moveTo(rectRadius + stroke, stroke);
        if (progressLength <= endLinearWidth) {
            mPath.lineTo(progressLength + rectRadius + stroke, stroke);
        } else if (progressLength <= endLinearWidth + Math.PI * rectRadius) {
            mPath.lineTo(endLinearWidth + rectRadius + stroke, stroke);
            RectF lastRectF = new RectF(mWidth - random - stroke, stroke, mWidth - stroke, mHeight - stroke);
            mPath.arcTo(lastRectF, -90f, (float) ((progressLength - endLinearWidth) * 360f / (Math.PI * 2 * rectRadius)), true);
        } else if (progressLength <= endLinearWidth * 2 + Math.PI * rectRadius) {
            mPath.lineTo(endLinearWidth + rectRadius + stroke, stroke);
            RectF rightRectF = new RectF(mWidth - random - stroke, stroke, mWidth - stroke, mHeight - stroke);
            mPath.arcTo(rightRectF, -90f, 180, true);
            // Starts a new contour at the bottom end of the right cap so the bottom edge is drawn
            // right to left.
            mPath.moveTo(mWidth - rectRadius - stroke, mHeight - stroke);
            mPath.lineTo((float) (mWidth - rectRadius - stroke) - (float) (progressLength - endLinearWidth - Math.PI * rectRadius), mHeight - stroke);
        } else if (progressLength < totalLength || progress == maxProgress) {
            mPath.lineTo(endLinearWidth + rectRadius + stroke, stroke);
            RectF rightRectF = new RectF(mWidth - random - stroke, stroke, mWidth - stroke, mHeight - stroke);
            mPath.arcTo(rightRectF, -90f, 180f, true);
            mPath.moveTo(mWidth - rectRadius - stroke, mHeight - stroke);
            mPath.lineTo(mWidth - rectRadius - stroke - endLinearWidth, mHeight - stroke);
            // Square box of the left cap; its arc starts at 90° (bottom) and sweeps back up toward
            // the top-left start point.
            RectF leftRectF = new RectF(stroke, stroke, random + stroke, random + stroke);
            mPath.arcTo(leftRectF, 90f, (float) ((float) (progressLength - endLinearWidth * 2 - Math.PI * rectRadius) * 360f / (Math.PI * 2 * rectRadius)), true);
        }
        canvas.drawPath(mPath, paint);
    }

    public void setConnerColor(int connerColor) {
        this.cornerColor = connerColor;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
