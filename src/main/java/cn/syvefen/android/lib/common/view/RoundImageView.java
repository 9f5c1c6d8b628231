/*
 * Clips the image and both overlays to one rounded rectangle, rebuilt on each draw from the view
 * size and cornerRadius. Every setter stores its value and invalidates. onDraw applies the clip,
 * draws the image, then the cover colour (only when shown and not transparent), then the mask on
 * top, and finally restores the canvas.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners. It can lay a cover colour over the image ({@link #showTopRoundCoverColor})
 * and a dark mask ({@link #showMask}).
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Black at alpha 66 of 255, roughly a quarter-opaque shade.
     */
    private static final int MASK_COLOR = Color.argb(66, 0, 0, 0);

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cornerRadius;
    private int roundCoverColor = Color.TRANSPARENT;
    private boolean showCover;
    private boolean showMask;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default radius is 8dp in pixels, e.g. 24 px at density 3; setCornerRadius takes
        // pixels.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setRoundCoverColor(int color) {
        roundCoverColor = color;
        invalidate();
    }

    public void showTopRoundCoverColor(boolean show) {
        showCover = show;
        invalidate();
    }

    public void showMask(boolean show) {
        showMask = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving here lets restoreToCount remove the clip, so whatever is drawn after this view's
        // content is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // A transparent cover would draw nothing, so it is skipped even when shown.
        if (showCover && roundCoverColor != Color.TRANSPARENT) {
            overlayPaint.setColor(roundCoverColor);
            canvas.drawRect(bounds, overlayPaint);
        }
        if (showMask) {
            // The mask is drawn after the cover, so it darkens the cover too when both are on.
            overlayPaint.setColor(MASK_COLOR);
            canvas.drawRect(bounds, overlayPaint);
        }
        canvas.restoreToCount(save);
    }
}
