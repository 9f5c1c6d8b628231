package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import app.util2.DisplayUtils;

/** Sizes of the screen and of an activity's window, for laying out panels over the keyboard. */
public class WindowUtils {

    private WindowUtils() {
    }

    /** The full height of the screen the activity is on, in pixels. */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** The height the activity's window shows content in (the screen less the system bars). */
    public static int getWindowHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int height = frame.height();
        return height > 0 ? height : getScreenHeight(activity);
    }

    /** The height of the navigation bar, 0 when there is none. */
    public static int getNavigationBarHeight(Context context) {
        return DisplayUtils.getNavigationBarHeight(context);
    }
}
