/*
 * Converts dp and sp values to whole pixels; every public method ends in px, which scales by the
 * given metrics and rounds. Methods without a Context use the system metrics, which ignore any
 * app-level resource overrides.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp and sp to pixels, by the system display metrics (or a context's), rounded to whole pixels.
 */
public class DpUtils {

    private static int px(DisplayMetrics metrics, int unit, float value) {
        // Math.round rounds half up, so 1.5 dp at density 3 is 4.5 px and becomes 5; negative
        // halves round toward positive, so -4.5 gives -4.
        return Math.round(TypedValue.applyDimension(unit, value, metrics));
    }

    private static DisplayMetrics system() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return px(system(), TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return px(context.getResources().getDisplayMetrics(), TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int dpToPxInt(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * sp also scales by the user's font size setting, so it can differ from dp for the same value.
     */
    public static int sp(Context context, float sp) {
        return px(context.getResources().getDisplayMetrics(), TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
