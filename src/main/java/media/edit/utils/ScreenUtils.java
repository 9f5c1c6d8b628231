/*
 * Converts dp to pixels and reads screen heights. Most dp helpers take the density from
 * Resources.getSystem(); only dpToPx(Context, float) uses the given context. The int forms round,
 * and the float forms keep the fraction.
 */
package media.edit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes and dp to pixel conversions of the editing screens.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values, so 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5; negative results are cut toward zero instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPx(float dp) {
        return dp * density();
    }

    public static int dipToPixels(float dip) {
        return (int) (dip * density() + 0.5f);
    }

    public static int dpToPxRounded(float dp) {
        // For negative input Math.round differs from the +0.5 cast: -1 dp at density 1.2 gives -1
        // here but 0 from dipToPixels.
        return Math.round(dp * density());
    }

    public static int dpiScaledPx(int dp) {
        return Math.round(dp * density());
    }

    public static float dpiScaledPx(float dp) {
        return dp * density();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the whole display, system bars included. */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window service, the app-area height from the display metrics is returned
        // instead.
        if (wm == null) {
            return getScreenHeight(context);
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    /** Height the activity's window can use (without the status bar). */
    public static int getUsableScreenHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // An empty frame, such as one read before the window is laid out, falls back to the
        // display metrics height.
        return frame.height() > 0 ? frame.height() : getScreenHeight(activity);
    }
}
