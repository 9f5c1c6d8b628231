/*
 * Formats dates with SimpleDateFormat in the default locale, and compares timestamps in the
 * device's time zone. Each format method goes through format, which turns a null date into an
 * empty string. The comparisons take epoch milliseconds: isToday and daysBetween look at calendar
 * days in the local zone, while isCloseEnough only looks at the raw gap.
 */
package cn.syvefen.android.lib.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and comparison for lists and dialogs.
 */
public class DateUtil {

    /** Two message times closer than this show under one time label. */
    private static final long CLOSE_ENOUGH_MS = 5 * 60 * 1000L;
    /**
     * One day in milliseconds. daysBetween divides local wall-clock time by it.
     */
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /**
     * A new formatter is made on each call because SimpleDateFormat keeps mutable state and cannot
     * be shared between threads.
     */
    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String date2String(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    public static String date2yyyyMMDD(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String dateMMddHHmm(Date date) {
        return format(date, "MM-dd HH:mm");
    }

    public static String date2HHmmss(Date date) {
        return format(date, "HH:mm:ss");
    }

    /**
     * Same year and day of year in the default zone, so 23:59 and 00:01 the next day are not the
     * same day.
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The bound is strict: times 4 minutes apart give true, and times exactly 5 minutes apart give
     * false. Order does not matter.
     */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MS;
    }

    /** Whole days from {@code start} to {@code end}, counted by calendar day. */
    public static int daysBetween(long start, long end) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(start);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(end);
        // Each time is shifted by its own zone and daylight offsets so that local midnight falls
        // on a day boundary. With UTC+8, 23:00 one day and 01:00 the next day give 1, even though
        // they are only 2 hours apart. If end comes before start, the result is negative.
        long startDay = (start + a.get(Calendar.ZONE_OFFSET) + a.get(Calendar.DST_OFFSET)) / DAY_MS;
        long endDay = (end + b.get(Calendar.ZONE_OFFSET) + b.get(Calendar.DST_OFFSET)) / DAY_MS;
        return (int) (endDay - startDay);
    }
}
