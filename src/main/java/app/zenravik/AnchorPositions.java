package app.zenravik;

import static cn.syvefen.lib.utils.ext.DimensionExtensionsKt.dpToPx;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import geometry.PointOffset;

import app.util3.ScreenUtils;

/**
 * Stateless helpers for computing {@link PointOffset} values used to position float tips.
 */
public abstract class AnchorPositions {

    /* ----------------------------------------------------------
       View measurement utilities
       ---------------------------------------------------------- */

    public static int measureWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.invalidate();
        return view.getMeasuredWidth();
    }

    public static int measureHeight(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.invalidate();
        return view.getMeasuredHeight();
    }

    public static int paddedWidth(View view) {
        return measureWidth(view) + dpToPx(5) * 2;
    }

    /**
     * Compare two location arrays element-by-element.
     */
    public static boolean sameLocation(int[] a, int[] b) {
        boolean retValue = (a == null && b == null);
        if (a != null && b != null) {
            if (a.length != b.length) {
                retValue = false;
            } else {
                retValue = true;
                for (int index = 0; index < a.length; index++) {
                    if (a[index] != b[index]) {
                        retValue = false;
                        break;
                    }
                }
            }
        }
        return retValue;
    }

    /* ----------------------------------------------------------
       Anchor-based position computation
       ---------------------------------------------------------- */

    /**
     * Center of {@code view} within its own measured bounds.
     */
    public static PointOffset viewCenter(View view) {
        return new PointOffset(view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
    }

    /**
     * Offset placing {@code floatView} right above {@code tapView} (relative to {@code parent}),
     * at the tap's horizontal center shifted left by {@code offsetPx} and half of 10dp.
     */
    @Nullable
    public static PointOffset belowAnchor(ViewGroup parent, View tapView, View floatView, int offsetPx) {
        if (tapView == null) return null;
        int[] loc = new int[2];
        tapView.getLocationInWindow(loc);
        if (parent == null) return null;
        int[] parentLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        int diff = dpToPx(10);
        PointOffset p = new PointOffset();
        int xPx = loc[0] - parentLoc[0] - offsetPx - diff / 2 + tapView.getMeasuredWidth() / 2;
        p.setX(xPx);
        int ph = measureHeight(floatView);
        int yPx = loc[1] - parentLoc[1] - ph;
        p.setY(yPx);
        return p;
    }

    /**
     * Offset placing {@code floatView} right above {@code tapView} (relative to {@code parent}),
     * horizontally centered on the tap minus half of {@code arrowView}'s width and 10dp.
     */
    @Nullable
    public static PointOffset belowAnchorWithArrow(ViewGroup parent, View tapView, View floatView, View arrowView) {
        if (tapView == null) return null;
        int[] loc = new int[2];
        tapView.getLocationInWindow(loc);
        if (parent == null) return null;
        int[] parentLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        int diff = dpToPx(5);
        PointOffset p = new PointOffset();
        int xPx = loc[0] - parentLoc[0] + tapView.getMeasuredWidth() / 2 - measureWidth(arrowView) / 2 - diff * 2;
        p.setX(xPx);
        int ph = measureHeight(floatView);
        int yPx = loc[1] - parentLoc[1] - ph;
        p.setY(yPx);
        return p;
    }

    /**
     * @param extraPx additional horizontal pixel adjustment (positive shifts left)
     * @param isInner shift one more dp to the left
     */
    @Nullable
    public static PointOffset belowAnchorOffset(ViewGroup parent, View tapView, View floatView, View arrowView, int extraPx, boolean isInner) {
        if (tapView == null) return null;
        int[] loc = new int[2];
        tapView.getLocationInWindow(loc);
        if (parent == null) return null;
        int[] parentLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        int diff = dpToPx(5);
        int diff2 = dpToPx(10);
        PointOffset p = new PointOffset();
        int xPx = loc[0] - parentLoc[0] + tapView.getMeasuredWidth() / 2 - (measureWidth(arrowView) + diff * 2 - diff2 / 2 + extraPx) - (isInner ? dpToPx(1) : 0);
        p.setX(xPx);
        int ph = measureHeight(floatView);
        int yPx = loc[1] - parentLoc[1] - ph;
        p.setY(yPx);
        return p;
    }

    /**
     * Offset at half of 10dp plus {@code extraXPx} horizontally, and below the measured
     * height of {@code view} plus fixed paddings and {@code extraYPx} vertically.
     */
    public static PointOffset belowViewOffset(View view, int extraXPx, int extraYPx) {
        PointOffset p = new PointOffset();
        int xPx = dpToPx(10) / 2 + extraXPx;
        p.setX(xPx);
        int yPx = dpToPx(5) + measureHeight(view) + dpToPx(10) + dpToPx(5) + extraYPx;
        p.setY(yPx);
        return p;
    }

    /**
     * Offset at y = 0 with x = {@code screenX} plus half of 10dp.
     */
    public static PointOffset centerAtX(int screenX) {
        PointOffset p = new PointOffset();
        p.setY(0);
        p.setX(screenX + dpToPx(10) / 2);
        return p;
    }

    /**
     * @param extraYPx additional vertical pixel adjustment (negative shifts up, positive shifts down)
     */
    public static PointOffset rightOfView(View view, int extraYPx) {
        PointOffset p = new PointOffset();
        int yPx = dpToPx(5) + measureHeight(view) + dpToPx(10) + dpToPx(5) + extraYPx;
        p.setY(yPx);
        int w = measureWidth(view);
        p.setX(dpToPx(5) + w / 2);
        return p;
    }

    /**
     * Offset at y = 0, horizontally at half the measured width of {@code view} plus 5dp.
     */
    public static PointOffset rightOfViewEdge(View view) {
        PointOffset p = new PointOffset();
        p.setY(0);
        int w = measureWidth(view);
        int diff = dpToPx(5);
        int xPx = w / 2 + diff;
        p.setX(xPx);
        return p;
    }

    /**
     * Offset just past the measured width of {@code view} horizontally and below its
     * measured height plus fixed paddings vertically.
     */
    public static PointOffset rightOfViewWithPad(View view, int extraXPx, int extraYPx) {
        PointOffset p = new PointOffset();
        int w = measureWidth(view);
        int xPx = w + dpToPx(10) + extraXPx - dpToPx(10) / 2;
        p.setX(xPx);
        int yPx = dpToPx(5) + measureHeight(view) + dpToPx(10) + dpToPx(5) + extraYPx;
        p.setY(yPx);
        return p;
    }

    /**
     * Offset at y = 0 just past the width of {@code view}, where the width is clamped
     * to the screen width minus 10dp.
     */
    public static PointOffset clampedRight(View view, int extraXPx) {
        PointOffset p = new PointOffset();
        p.setY(0);
        int w = measureWidth(view);
        int sw = ScreenUtils.getScreenWidth();
        int xPx = Math.min(w, sw - dpToPx(10)) + dpToPx(10) + extraXPx - dpToPx(10) / 2;
        p.setX(xPx);
        return p;
    }

    /**
     * Offset at the bottom edge of {@code tapView} (relative to {@code parent}), at the
     * tap's horizontal center shifted left by {@code offsetPx} and half of 10dp.
     */
    @Nullable
    public static PointOffset aboveAnchor(ViewGroup parent, View tapView, int offsetPx) {
        if (tapView == null) return null;
        int[] loc = new int[2];
        tapView.getLocationInWindow(loc);
        if (parent == null) return null;
        int[] parentLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        int diff = dpToPx(10);
        PointOffset p = new PointOffset();
        int xPx = loc[0] - parentLoc[0] + tapView.getMeasuredWidth() / 2 - offsetPx - diff / 2;
        p.setX(xPx);
        int yPx = loc[1] - parentLoc[1] + tapView.getMeasuredHeight();
        p.setY(yPx);
        return p;
    }

    /**
     * Offset at the bottom edge of {@code tapView} (relative to {@code parent}),
     * horizontally centered on the tap minus half of {@code arrowView}'s width and 10dp.
     */
    @Nullable
    public static PointOffset aboveAnchorWithArrow(ViewGroup parent, View tapView, View arrowView) {
        if (tapView == null) return null;
        int[] loc = new int[2];
        tapView.getLocationInWindow(loc);
        if (parent == null) return null;
        int[] parentLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        int diff = dpToPx(5);
        PointOffset p = new PointOffset();
        int xPx = loc[0] - parentLoc[0] + tapView.getMeasuredWidth() / 2 - measureWidth(arrowView) / 2 - diff * 2;
        p.setX(xPx);
        int yPx = loc[1] - parentLoc[1] + tapView.getMeasuredHeight();
        p.setY(yPx);
        return p;
    }

    /**
     * @param extraPx additional horizontal pixel adjustment (positive shifts left)
     * @param isInner shift one more dp to the left
     */
    @Nullable
    public static PointOffset aboveAnchorOffset(ViewGroup parent, View tapView, View arrowView, int extraPx, boolean isInner) {
        if (tapView == null) return null;
        int[] loc = new int[2];
        tapView.getLocationInWindow(loc);
        if (parent == null) return null;
        int[] parentLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        int diff = dpToPx(5);
        int diff2 = dpToPx(10);
        PointOffset p = new PointOffset();
        int xPx = loc[0] - parentLoc[0] + tapView.getMeasuredWidth() / 2 - (measureWidth(arrowView) + diff * 2 - diff2 / 2 + extraPx) - (isInner ? dpToPx(1) : 0);
        p.setX(xPx);
        int yPx = loc[1] - parentLoc[1] + tapView.getMeasuredHeight();
        p.setY(yPx);
        return p;
    }
}
