/*
 * Clips a FrameLayout's children to a rounded rectangle whose four corner radii are set
 * separately. Each setter writes into one shared radii array and invalidates the view, and
 * dispatchDraw rebuilds the path from the current size on every draw, clips the canvas to it,
 * draws the children and restores the canvas.
 */
package cn.syvefen.lib.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout whose children are clipped to a rectangle with its own radius at each corner. */
public class RoundLayout extends FrameLayout {
    /**
     * Eight values, an x and a y radius per corner, in the order Path.addRoundRect reads them:
     * top-left, top-right, bottom-right, bottom-left. All start at 0, so the layout clips to a
     * plain rectangle until a radius is set.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * index 0..3 picks the corner and both of its radii get the same value, so corners stay
     * circular; index 2, for example, writes radii[4] and radii[5].
     */
    private void setCorner(int index, float radius) {
        radii[index * 2] = radius;
        radii[index * 2 + 1] = radius;
        invalidate();
    }

    public void setRadius(float radius) {
        for (int i = 0; i < 4; i++) {
            setCorner(i, radius);
        }
    }

    public void setLeftTopRadius(float radius) {
        setCorner(0, radius);
    }

    public void setRightTopRadius(float radius) {
        setCorner(1, radius);
    }

    public void setRightBottomRadius(float radius) {
        setCorner(2, radius);
    }

    public void setLeftBottomRadius(float radius) {
        setCorner(3, radius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilt on every draw so the clip follows size changes without a size-change hook.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
