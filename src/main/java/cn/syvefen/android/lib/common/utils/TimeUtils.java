package cn.syvefen.android.lib.common.utils;

import java.util.Calendar;
import java.util.Locale;

/** Time helpers of the room screens: time left until a moment, same-day check, mm:ss of seconds. */
public class TimeUtils {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The time from [nowTime] until [endTime] (both epoch ms) as "X天X小时X分钟"; a moment already
     * past gives "0天0小时0分钟".
     */
    public static String getDatePoor(long endTime, long nowTime) {
        long diff = Math.max(0L, endTime - nowTime);
        long day = diff / DAY;
        long hour = diff % DAY / HOUR;
        long min = diff % DAY % HOUR / MINUTE;
        return day + "天" + hour + "小时" + min + "分钟";
    }

    /** Whether the two epoch-ms times fall on the same calendar day (device time zone). */
    public static boolean isSameData(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** [seconds] as "mm:ss" (minutes may pass 59, e.g. 3725 s gives "62:05"). */
    public static String getFormatTime(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
