/*
 * Converts dp to pixels with the system density, rounding half up: 10dp at density 2.75 gives 27.5
 * + 0.5, so 28.
 */
package app.emoji;

import android.content.res.Resources;

public class DensityUtils {
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
