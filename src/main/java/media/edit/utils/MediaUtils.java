package media.edit.utils;

import java.util.Locale;

/** Time texts of the media edit pages. */
public class MediaUtils {

    /** A length in milliseconds as minutes:seconds, e.g. 75000 gives "01:15"; negatives give "00:00". */
    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
