/*
 * Converts dp to pixels with the system display metrics, rounding to nearest by adding 0.5 before
 * the int cast, so 26.6 px becomes 27.
 */
package app.util2;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {
    public static int dpToPx(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics()) + 0.5);
    }
}
