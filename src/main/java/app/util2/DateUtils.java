/*
 * Formats and compares times for display. It covers fixed-pattern date strings and chat timestamps
 * that switch between clock time, a yesterday word and month-day by testing against today's and
 * yesterday's local ranges. It also gives relative ages in Chinese and minute:second durations.
 * The chat and relative formatters read the current clock and default locale on each call, and
 * isToday and isYesterday rebuild their TimeRange every time. A second group serves downloads: it
 * names files from URLs, derives ids by MD5, keeps expected sizes per absolute path (filled by
 * recordFileSize, checked by findLocalFile) and computes rounded progress percentages.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.FastDateFormat;

public class DateUtils {

    /**
     * The patterns are shared statics; FastDateFormat may be used from several threads at once,
     * while the SimpleDateFormat instances below are created fresh per call.
     */
    private static final FastDateFormat fullFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
    private static final FastDateFormat minuteFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm");
    private static final FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd");
    private static final FastDateFormat monthDayFormat = FastDateFormat.getInstance("MM-dd");
    private static final FastDateFormat yearMonthFormat = FastDateFormat.getInstance("yyyy年MM月");
    private static final FastDateFormat yearMonthCompactFormat = FastDateFormat.getInstance("yyyyMM");
    private static final FastDateFormat hourFormat = FastDateFormat.getInstance("hh");

    public static String formatYearMonthCompact(long millis) {
        Date date = new Date(millis);
        return yearMonthCompactFormat.format(date);
    }

    public static String formatYearMonth(long millis) {
        Date date = new Date(millis);
        return yearMonthFormat.format(date);
    }

    public static String formatMonthDayMillis(long millis) {
        return formatMonthDay(new Date(millis));
    }

    public static String formatMonthDay(Date date) {
        // Only the Date overloads check for null; the millis overloads always build a Date, so
        // they never return null.
        if (date == null) return null;

        return monthDayFormat.format(date);
    }

    public static String formatDateMillis(long millis) {
        return formatDate(new Date(millis));
    }

    public static String formatDate(Date date) {
        if (date == null) return null;

        return dateFormat.format(date);
    }

    public static String formatMinuteMillis(long millis) {
        return formatMinute(new Date(millis));
    }

    public static String formatMinute(Date date) {
        if (date == null) return null;
        return minuteFormat.format(date);
    }

    public static String formatChatTime(Date date) {
        Locale locale = Locale.getDefault();
        // Chinese is detected from the default locale's language code alone, so any zh region or
        // script takes the Chinese branch; date is not null-checked and a null throws at getTime
        // below.
        boolean isZhLang = locale.getLanguage().startsWith("zh");
        String pattern = "HH:mm";
        long time = date.getTime();
        // Three cases: today gives HH:mm, yesterday gives a fixed word, and anything else,
        // including times after today, gives month and day.
        if (!isToday(time)) {
            if (isYesterday(time)) {
                if (!isZhLang) {
                    return "Yesterday";
                }
                // The Chinese word has no ASCII letters, so SimpleDateFormat prints it literally
                // instead of reading it as pattern fields.
                pattern = "昨天";
            } else {
                pattern = isZhLang ? "M月d日" : "MM-dd";
            }
        }
        SimpleDateFormat sdf;

        if (isZhLang) {
            sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
        } else {
            sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        }
        return sdf.format(date);
    }

    public static String formatChatTimeWithClock(Date date) {
        Locale locale = Locale.getDefault();
        boolean isZhLang = locale.getLanguage().startsWith("zh");

        String pattern = "HH:mm";
        long time = date.getTime();
        if (!isToday(time)) {
            if (isYesterday(time)) {
                if (!isZhLang) {
                    // The English word is kept out of the pattern because its letters would be
                    // read as date fields; the clock is formatted on its own and appended.
                    return "Yesterday " + new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
                }
                pattern = "昨天 HH:mm";
            } else {
                // English older dates use the abbreviated month name and a two-digit day, unlike
                // the numeric MM-dd of formatChatTime.
                pattern = isZhLang ? "M月d日 HH:mm" : "MMM dd HH:mm";
            }
        }
        SimpleDateFormat sdf;

        if (isZhLang) {
            sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
        } else {
            sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        }
        return sdf.format(date);
    }

    /**
     * Both dates are moved to local midnight first, so times within the same day count as 0. The
     * result is positive when anotherDate is later, and the division rounds to whole days.
     */
    public static int daysBetween(Date date, Date anotherDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(anotherDate);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        long timeInMillis = cal2.getTime().getTime() - cal.getTime().getTime();
        // Rounding rather than truncation absorbs days of 23 or 25 hours at daylight-saving
        // changes: a 25-hour span gives 1.04 and rounds to 1.
        int days = (int) Math.round(timeInMillis / 86400000d);
        return days;
    }

    public static String formatDuration(int ms) {
        if (ms <= 0) {
            return "00:00";
        }

        // ms is cut to whole seconds here, and the check below moves up a second when the
        // remainder is within half a second of the next one: 4600 ms gives 5 seconds, while 4400
        // ms stays at 4.
        int total = ms / 1000;
        int minute = total / 60;
        int second = total % 60;
        int nextSecond = second + 1;
        // 接近整秒时进位
        if (nextSecond * 1000 - ms % 60000 < 500 || ms % 60000 - (second - 1) * 1000 < 500) {
            second = nextSecond;
        }
        // Rounding can turn 59 into 60; this carries it into the minute, so 59600 ms prints 01:00.
        if (second >= 60) {
            minute += second / 60;
            second %= 60;
        }
        StringBuilder sb = new StringBuilder();
        // Minutes are not wrapped into hours, so 3725000 ms prints 62:05.
        sb.append(minute >= 10 ? String.valueOf(minute) : "0" + String.valueOf(minute));
        sb.append(":");
        if (second >= 10) {
            sb.append(String.valueOf(second));
        } else {
            sb.append("0");
            sb.append(String.valueOf(second));
        }
        return sb.toString();
    }

    public static String formatSeconds(int ms) {
        // Sub-second remainders are dropped, not rounded, and both fields print with two digits,
        // e.g. 125000 ms gives 02:05.
        int total = ms / 1000;
        int minute = total / 60;
        if (minute >= 60) {
            int hour = minute / 60;
            minute = minute % 60;
        }
        int second = total % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Inclusive start and end of a period in epoch milliseconds, as built by todayRange and
     * yesterdayRange.
     */
    public static class TimeRange {
        private long start;
        private long end;

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }
    }

    public static TimeRange todayRange() {
        // Both bounds follow the default time zone: start is 00:00:00.000 and end is 23:59:59.999
        // of the current local day, so a <= test on end covers every millisecond of the day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date begin = calendar.getTime();
        long beginTimeStamp = begin.getTime();
        SimpleDateFormat sdfOutput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");

        // 定义结束时间
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        Date end = calendar.getTime();
        long endTimeStamp = end.getTime();

        TimeRange timeRange = new TimeRange();
        timeRange.setStart(beginTimeStamp);
        timeRange.setEnd(endTimeStamp);
        return timeRange;
    }


    public static TimeRange yesterdayRange() {
        Calendar calendar = Calendar.getInstance();
        // Stepping back one day before setting the clock fields lets Calendar roll over month and
        // year, so on the first of a month the range covers the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date begin = calendar.getTime();
        long beginTimeStamp = begin.getTime();

        // 定义结束时间
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        Date end = calendar.getTime();
        long endTimeStamp = end.getTime();

        TimeRange timeRange = new TimeRange();
        timeRange.setStart(beginTimeStamp);
        timeRange.setEnd(endTimeStamp);
        return timeRange;
    }

    public static boolean isToday(long time) {
        DateUtils.TimeRange timeRange = DateUtils.todayRange();
        // Both ends are inclusive; a time on any later day is neither today nor yesterday.
        if (time >= timeRange.getStart() && time <= timeRange.getEnd()) {
            return true;
        }
        return false;
    }

    public static boolean isYesterday(long time) {
        DateUtils.TimeRange timeRange = DateUtils.yesterdayRange();
        if (time >= timeRange.getStart() && time <= timeRange.getEnd()) {
            return true;
        }
        return false;
    }

    /**
     * 将时间转换为相对当前时间的描述性文字，一年及以上显示年月日
     *
     * @param timeMillis 时间毫秒
     */
    public static String formatFriendlyTime(long timeMillis) {
        // sec is negative for future times, which land in the first branch.
        long sec = (System.currentTimeMillis() - timeMillis) / 1000;

        // Buckets: under 3 minutes reads as just now, then whole minutes, hours and days, then
        // weeks up to 30 days, so 8 to 29 days show 1 to 4 weeks.
        if (sec < 3 * 60) { //3分钟内
            return "刚刚";
        } else if (sec < 60 * 60) {
            return sec / 60 + "分钟前";
        } else if (sec < 60 * 60 * 24) {
            return sec / 60 / 60 + "小时前";
        } else if (sec < 60 * 60 * 24 * 7) {
            return sec / 60 / 60 / 24 + "天前";
        } else if (sec < 60 * 60 * 24 * 30) {
            return sec / 60 / 60 / 24 / 7 + "周前";
        } else if (sec < 60 * 60 * 24 * 365) {
            // Months count as 30 days and are capped at 11: 200 days gives 6, and 364 days would
            // give 12 but shows 11.
            int minValue = Math.min((int) (sec / 60 / 60 / 24 / 30), 11);
            return minValue + "月前";
        } else {
            return dateFormat.format(new Date(timeMillis));
        }
    }

    /**
     * Download helpers of the download library (cn.quarolor.android.lib.download).
     * Expected sizes of files being downloaded, by path, as the server announced them.
     */
    private static final java.util.Map<String, Long> fileSizes = new java.util.concurrent.ConcurrentHashMap<>();

    /** The last path segment of the url, without query or fragment. */
    public static String getFileNameFromUrl(String url) {
        if (url == null) return "";
        // Everything from the first ? or # is dropped, then the text after the last slash is kept.
        // For example, /a/b.apk?x=1#y gives b.apk, a trailing slash gives an empty name, and a
        // string without slashes is returned whole.
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A stable id for a download url: the md5 of the url. */
    public static String generateId(String url) {
        // A null url is hashed as the empty string, so it shares its id with an empty url.
        return Md5Utils.md5(url == null ? "" : url);
    }

    /** The task's file if it is already on disk and, when its size was recorded, complete. */
    public static java.io.File findLocalFile(cn.quarolor.android.lib.download.task.DownloadTask task) {
        java.io.File file = new java.io.File(task.getSaveDir(), task.getFilename());
        // A missing path or a directory gives null.
        if (!file.isFile()) return null;
        Long size = fileSizes.get(file.getAbsolutePath());
        // A recorded size of 0 or less, or no record at all, accepts the file as it is; otherwise
        // its length must match exactly, so a partly written file gives null.
        return size == null || size <= 0 || size == file.length() ? file : null;
    }

    /** True when no md5 is given or the file's md5 matches it (case ignored). */
    public static boolean checkMd5(java.io.File file, String md5) {
        // A null or empty expected md5 returns true without reading the file.
        return md5 == null || md5.isEmpty() || md5.equalsIgnoreCase(Md5Utils.getFileMd5(file));
    }

    public static void recordFileSize(java.io.File file, long size) {
        // Keys are absolute paths, so findLocalFile, which builds its path from the task's save
        // dir and filename, finds the same entry; a later record for a path replaces the earlier
        // size.
        fileSizes.put(file.getAbsolutePath(), size);
    }

    /** Percent of total that sum is, rounded to pointDigit decimals, e.g. 79.36. */
    public static float calculateProgress(float sum, long total, int pointDigit) {
        // A zero or negative total returns 0 before any division.
        if (total <= 0) return 0f;
        // Example: sum 1, total 3, pointDigit 1 gives 33.333 and then 33.3; the float is widened
        // into BigDecimal, so its exact binary value, not a decimal string, is what gets rounded.
        return new java.math.BigDecimal(sum * 100f / total).setScale(pointDigit, java.math.RoundingMode.HALF_UP).floatValue();
    }
}
