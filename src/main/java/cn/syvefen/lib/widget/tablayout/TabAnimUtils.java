/*
 * Shared fast-out-slow-in interpolator plus integer interpolation.
 */
package cn.syvefen.lib.widget.tablayout;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * 扩展动画插值的实用工具方法。
 */
public class TabAnimUtils {
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Rounds the scaled difference: lerp(10, 20, 0.25f) = 10 + round(2.5) = 13.
     */
    public static int lerp(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
