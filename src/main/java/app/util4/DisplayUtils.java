/*
 * Static helpers for dp-to-pixel conversion, integer arithmetic and a debug-gated log call.
 */
package app.util4;

import android.content.res.Resources;

public class DisplayUtils {
    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds non-negative results to the nearest pixel.
        return (int) (dp * scale + 0.5f);
    }

    public static int complementOf500(int value) {
        // Gives the largest multiple of value not above 500, e.g. 300 gives 500 - 200 = 300.
        return (500 - (500 % value));
    }

    public static int modulo(int a, int m) {
        if (m == 0) {
            return 0;
        }
        // Adding m keeps the result in [0, m) for positive m, e.g. a = -7, m = 5 gives 3.
        return ((a % m) + m) % m;
    }

    private static boolean debugEnabled;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logDebug(String str) {
        if (isDebugEnabled()) {
            log("BVP", str);
        }
    }

    public static void log(String tag, String str) {
        isDebugEnabled();
    }
}
