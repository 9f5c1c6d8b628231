package cn.syvefen.android.lib.common.utils;

import java.util.Locale;

/**
 * Counts as the profile shows them: below ten thousand as they are, above in units of ten
 * thousand ("w") with one decimal, e.g. 12345 gives "1.2w".
 */
public class MathUtils {

    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        double tenThousands = Math.floor(count / 1000d) / 10d;
        String text = String.format(Locale.US, "%.1f", tenThousands);
        if (text.endsWith(".0")) text = text.substring(0, text.length() - 2);
        return text + "w";
    }
}
