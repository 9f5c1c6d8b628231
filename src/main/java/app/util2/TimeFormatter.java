/*
 * Formats epoch milliseconds as text with SimpleDateFormat in the default locale: as a recent-age
 * phrase in Chinese that falls back to a date pattern, as a plain date-time, or as a compact stamp
 * of the current time.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatRelativeTime(long timeMillisecond, String format) {
        String defaultFormat = "yyyy-MM-dd HH:mm:ss";
        // A null or blank format, including spaces only, means the default pattern is used.
        if (format == null || format.trim().equals("")) {
            format = defaultFormat;
        }
        Date commitDate = new Date(timeMillisecond);
        long nowTime = System.currentTimeMillis();
        // Future times give a negative offset and read as just now; 45 seconds gives 45秒前 and 7200
        // gives 2小时前, while a day or more prints the pattern.
        long offsetSeconds = (nowTime - timeMillisecond) / 1000;
        if (offsetSeconds < 10) {
            return "刚刚";
        } else if (offsetSeconds < 60) {
            return offsetSeconds + "秒前";
        } else if (offsetSeconds < 3600) {
            return offsetSeconds / 60 + "分钟前";
        } else if (offsetSeconds < 86400) {
            return offsetSeconds / 3600 + "小时前";
        } else {
            SimpleDateFormat dataFormat = new SimpleDateFormat(format, Locale.getDefault());
            return dataFormat.format(commitDate);
        }
    }

    public static String formatDateTime(long timeMillisecond, String format) {
        String defaultFormat = "yy-MM-dd HH:mm";
        if (format == null || format.trim().equals("")) {
            format = defaultFormat;
        }
        Date commitDate = new Date(timeMillisecond);
        SimpleDateFormat dataFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dataFormat.format(commitDate);
    }

    public static String formatNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMdd-HH:mm");
        return format.format(new Date());
    }
}
