package util;

import android.content.res.Resources;

/** Converts sizes in dp to pixels of this screen. */
public class SizeUtils {

    private SizeUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
